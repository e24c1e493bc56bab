/*
 * Keeps the view weakly and builds a BusinessInfoLoader and a CompositeSubscription at
 * construction, but adds no methods, so only the inherited attachView and detachView act on them.
 */
package com.telteza.business.presenter;

import com.telteza.business.biz.BusinessInfoLoader;
import com.telteza.business.view.IInfoCommitSuccessView;

import java.lang.ref.WeakReference;

import rx.subscriptions.CompositeSubscription;

/**
 * 仅控制View层显示而无任何逻辑的Presenter
 */
public class InfoCommitSuccessPresenter extends BasePresenter<IInfoCommitSuccessView> {

    private BusinessInfoLoader businessInfoLoader;

    public InfoCommitSuccessPresenter(IInfoCommitSuccessView view) {
        this.view = new WeakReference<IInfoCommitSuccessView>(view);
        this.businessInfoLoader = new BusinessInfoLoader();
        this.subscriptions = new CompositeSubscription();
    }
}
