package com.telteza.business.view;

/**
 * 注册详情页界面接口
 */
public interface IRegisterView extends IBaseView{
}
