/*
 * Chooses the first screen after a splash delay. It subscribes to DelayLoader's observable and, on
 * completion, reads the stored isLogin flag and calls onLoggedIn or onNotLoggedIn. Emitted items
 * are ignored; only completion drives the choice.
 */
package com.telteza.business.presenter;

import com.telteza.business.biz.DelayLoader;
import com.telteza.business.utils.SpUtils;
import com.telteza.business.view.ISplashView;

import java.lang.ref.WeakReference;

import rx.Subscriber;
import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

public class SplashPresenter extends BasePresenter<ISplashView> {

    private DelayLoader delayLoader;

    public SplashPresenter(ISplashView view) {
        this.view = new WeakReference<>(view);
        delayLoader = new DelayLoader();
        subscriptions = new CompositeSubscription();
    }

    public void checkLoginStatus() {

        Subscription subscription = delayLoader.delay()
                .subscribe(new Subscriber() {
                    @Override
                    public void onCompleted() {
                        // The flag is read when the delay completes, not when checkLoginStatus is
                        // called, so a value written during the delay is the one used.
                        boolean isAutoLogin = SpUtils.getBoolean("isLogin");
                        if (isAutoLogin) {
                            view.get().onLoggedIn();
                        } else {
                            view.get().onNotLoggedIn();
                        }
                    }

                    // On error neither onLoggedIn nor onNotLoggedIn runs.
                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(Object o) {
                    }
                });

        subscriptions.add(subscription);
    }
}
