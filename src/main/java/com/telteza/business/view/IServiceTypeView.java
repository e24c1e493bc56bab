package com.telteza.business.view;

/**
 * 服务类型页面回调
 */
public interface IServiceTypeView extends IBaseView {
}
