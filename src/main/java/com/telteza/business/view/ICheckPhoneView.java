package com.telteza.business.view;

/**
 * 校验手机号页面回调
 */
public interface ICheckPhoneView extends IBaseView ,ILoadingView, IAuthorErrorView,ISMSView{
}
