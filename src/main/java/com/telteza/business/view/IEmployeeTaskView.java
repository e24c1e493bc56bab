package com.telteza.business.view;

/**
 * 员工任务界面回调
 */
public interface IEmployeeTaskView extends IBaseView {
}
