/*
 * Creates the store-info presenter, holding its view only through a WeakReference, with no request
 * logic.
 */
package com.telteza.business.presenter;

import com.telteza.business.view.IStoreInfoView;

import java.lang.ref.WeakReference;

public class StoreInfoPresenter extends BasePresenter<IStoreInfoView>{
    public StoreInfoPresenter(IStoreInfoView view){
        this.view = new WeakReference<>(view);
    }
}
