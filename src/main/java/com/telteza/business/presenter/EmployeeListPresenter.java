/*
 * Holds just a weak reference to the employee list view, passed in at construction; it makes no
 * requests of its own.
 */
package com.telteza.business.presenter;

import com.telteza.business.view.IEmployeeListView;

import java.lang.ref.WeakReference;

/**
 * 仅控制View层显示而无任何逻辑的Presenter
 */
public class EmployeeListPresenter extends BasePresenter<IEmployeeListView> {

    public EmployeeListPresenter(IEmployeeListView view) {
        this.view = new WeakReference<IEmployeeListView>(view);
    }
}
