package com.telteza.business.view;

/**
 * 功能：服务商信息页面回调
 */
public interface IStoreInfoView extends IBaseView {
}
