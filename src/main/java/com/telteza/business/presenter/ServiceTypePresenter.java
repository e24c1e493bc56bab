/*
 * Creates the service-type presenter, holding its view only through a WeakReference, with no
 * request logic.
 */
package com.telteza.business.presenter;

import com.telteza.business.view.IServiceTypeView;

import java.lang.ref.WeakReference;

public class ServiceTypePresenter extends BasePresenter<IServiceTypeView> {
    public ServiceTypePresenter(IServiceTypeView view) {
        this.view = new WeakReference<>(view);
    }
}
