package com.telteza.business.view;

/**
 * 职工列表界面回调
 */
public interface IEmployeeListView extends IBaseView {
}
