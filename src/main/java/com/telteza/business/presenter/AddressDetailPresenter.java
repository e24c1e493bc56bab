/*
 * Keeps only a weak reference to the address detail view; it sends no requests and creates no
 * subscription container.
 */
package com.telteza.business.presenter;

import com.telteza.business.view.IAddressDetailView;

import java.lang.ref.WeakReference;

/**
 * 仅控制View层显示而无任何逻辑的Presenter
 */
public class AddressDetailPresenter extends BasePresenter<IAddressDetailView> {

    public AddressDetailPresenter(IAddressDetailView view) {
        this.view = new WeakReference<IAddressDetailView>(view);
    }
}
