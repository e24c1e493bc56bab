package com.telteza.business.view;

/**
 * 员工管理界面回调
 */
public interface IEmployeeManageView extends IBaseView {
}
