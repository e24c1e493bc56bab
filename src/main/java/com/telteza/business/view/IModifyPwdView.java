/*
 * Adds a success callback to the message, author-error and loading callbacks.
 */
package com.telteza.business.view;

/**
 * 修改密码页面回调
 */
public interface IModifyPwdView extends IBaseView, IAuthorErrorView, ILoadingView {

    void showModifySuccess();
}
