/*
 * Holds only a weak reference to its view and adds no loaders, requests or subscription set.
 */
package com.telteza.business.presenter;

import com.telteza.business.view.IOwnedEnterpriseView;

import java.lang.ref.WeakReference;

public class OwnedEnterprisePresenter extends BasePresenter<IOwnedEnterpriseView> {
    public OwnedEnterprisePresenter(IOwnedEnterpriseView view) {
        this.view = new WeakReference<>(view);
    }
}
