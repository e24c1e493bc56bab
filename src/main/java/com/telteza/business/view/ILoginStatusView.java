/*
 * Three login outcomes: info incomplete, review failed, or login success.
 */
package com.telteza.business.view;

/**
 * 登录状态回调
 */
public interface ILoginStatusView {

    void onInfoIncomplete();

    void onReviewFailed();

    void onLoginSuccess();

}
