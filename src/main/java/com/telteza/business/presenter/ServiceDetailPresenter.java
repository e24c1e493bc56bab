/*
 * Creates the service-detail presenter, which holds its view only through a WeakReference and has
 * no request logic.
 */
package com.telteza.business.presenter;

import com.telteza.business.view.IServiceDetailView;

import java.lang.ref.WeakReference;

public class ServiceDetailPresenter extends BasePresenter<IServiceDetailView> {
    public ServiceDetailPresenter(IServiceDetailView view){
        this.view = new WeakReference<>(view);
    }
}
