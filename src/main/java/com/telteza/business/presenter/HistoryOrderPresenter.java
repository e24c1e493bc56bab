/*
 * Wraps the history order view in a weak reference at construction and adds no loaders, requests
 * or subscriptions.
 */
package com.telteza.business.presenter;

import com.telteza.business.view.IHistoryOrderView;

import java.lang.ref.WeakReference;

/**
 * 仅控制View层显示而无任何逻辑的Presenter
 */
public class HistoryOrderPresenter extends BasePresenter<IHistoryOrderView> {

    public HistoryOrderPresenter(IHistoryOrderView view) {
        this.view = new WeakReference<IHistoryOrderView>(view);
    }
}
