/*
 * Presenter for the user center view: it holds the view weakly and creates a BusinessInfoLoader
 * and an empty subscription set, but issues no requests itself.
 */
package com.telteza.business.presenter;

import com.telteza.business.biz.BusinessInfoLoader;
import com.telteza.business.view.IUserCenterFragmentView;

import java.lang.ref.WeakReference;

import rx.subscriptions.CompositeSubscription;

public class UserCenterPresenter extends BasePresenter<IUserCenterFragmentView> {

    private BusinessInfoLoader businessInfoLoader;

    public UserCenterPresenter(IUserCenterFragmentView view) {
        this.view = new WeakReference<IUserCenterFragmentView>(view);
        businessInfoLoader = new BusinessInfoLoader();
        subscriptions = new CompositeSubscription();
    }
}
