package com.telteza.business.view;

/**
 * 功能：发布服务页面的界面回调
 */
public interface IPublishServiceView extends IBaseView {
}
