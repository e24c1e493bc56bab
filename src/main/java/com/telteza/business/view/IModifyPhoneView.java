package com.telteza.business.view;

/**
 * 修改手机号页面回调
 */
public interface IModifyPhoneView extends IBaseView ,ILoadingView, IAuthorErrorView,ISMSView{

}
