/*
 * Only wraps the employee task view in a weak reference, so the presenter never keeps that view
 * alive by itself.
 */
package com.telteza.business.presenter;

import com.telteza.business.view.IEmployeeTaskView;

import java.lang.ref.WeakReference;

/**
 * 仅控制View层显示而无任何逻辑的Presenter
 */
public class EmployeeTaskPresenter extends BasePresenter<IEmployeeTaskView> {

    public EmployeeTaskPresenter(IEmployeeTaskView view) {
        this.view = new WeakReference<IEmployeeTaskView>(view);
    }
}
