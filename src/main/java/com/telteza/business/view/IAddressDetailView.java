package com.telteza.business.view;

/**
 * 功能：地址详情页界面回调
 */
public interface IAddressDetailView extends IBaseView {
}
