/*
 * Adds registration failure and success callbacks to the message, loading and SMS countdown
 * callbacks.
 */
package com.telteza.business.view;

/**
 * 功能：服务商注册页界面接口
 */
public interface IStoreRegisterView extends IBaseView ,ILoadingView ,ISMSView {
    void showRegisterFailure();

    void showRegisterSuccess();
}
