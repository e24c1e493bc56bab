/*
 * Stores the employee management view in a weak reference and nothing else; there are no loaders
 * or subscriptions to cancel.
 */
package com.telteza.business.presenter;

import com.telteza.business.view.IEmployeeManageView;

import java.lang.ref.WeakReference;

/**
 * 仅控制View层显示而无任何逻辑的Presenter
 */
public class EmployeeManagePresenter extends BasePresenter<IEmployeeManageView> {

    public EmployeeManagePresenter(IEmployeeManageView view) {
        this.view = new WeakReference<IEmployeeManageView>(view);
    }
}
