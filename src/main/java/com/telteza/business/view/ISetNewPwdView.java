/*
 * Adds a success callback to the message, author-error and loading callbacks.
 */
package com.telteza.business.view;

/**
 * 设置密码页面回调
 */
public interface ISetNewPwdView extends IBaseView, IAuthorErrorView, ILoadingView {

    void showSetPwdSuccess();
}
