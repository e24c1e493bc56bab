package com.telteza.business.view;

/**
 * 找回密码界面回调
 */
public interface IFindPwdView extends IBaseView ,ISMSView ,ILoginStatusView,ILoadingView ,IAuthorErrorView{
}
