/*
 * Base for presenters: holds the view through a weak reference and a subscription container that
 * subclasses create. detachView cancels every subscription, then clears and drops the view
 * reference.
 */
package com.telteza.business.presenter;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

import rx.subscriptions.CompositeSubscription;

/**
 * Presenter的基类
 */
public abstract class BasePresenter<V> {
    protected Reference<V> view;
    protected CompositeSubscription subscriptions;

    public void attachView(V view) {
        this.view = new WeakReference<V>(view);
    }

    public void detachView() {
        if (subscriptions != null) {
            subscriptions.unsubscribe();
        }

        if (view != null) {
            view.clear();
            view = null;
        }
    }
}
