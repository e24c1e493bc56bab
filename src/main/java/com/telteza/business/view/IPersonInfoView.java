package com.telteza.business.view;

/**
 *服务商个人信息页面回调
 */
public interface IPersonInfoView extends IBaseView,IAuthorErrorView {
}
