/*
 * Backs the settings screen with three independent actions: server logout through a
 * BusinessInfoLoader, and reading or clearing the on-disk cache through a CacheManageLoader. The
 * cache actions wrap CacheManager calls in an Observable.OnSubscribe, so the work runs when the
 * loader's observable is subscribed, and they report text to showCacheSize. Both cache actions
 * share one error handler that shows the throwable's message. Every subscription goes into the
 * CompositeSubscription created in the constructor.
 */
package com.telteza.business.presenter;

import com.google.gson.JsonObject;
import com.telteza.business.App;
import com.telteza.business.R;
import com.telteza.business.biz.BusinessInfoLoader;
import com.telteza.business.biz.CacheManageLoader;
import com.telteza.business.utils.BaseObserver;
import com.telteza.business.utils.CacheManager;
import com.telteza.business.utils.NetUtils;
import com.telteza.business.utils.StringUtils;
import com.telteza.business.view.ISettingsView;

import java.io.File;
import java.lang.ref.WeakReference;

import rx.Observable;
import rx.Subscription;
import rx.functions.Action1;
import rx.subscriptions.CompositeSubscription;

public class SettingsPresenter extends BasePresenter<ISettingsView> {

    /**
     * Shared by readCacheFile and clearCache. It shows error.getMessage(), which is null for
     * exceptions created without a message.
     */
    Action1<Throwable> errorHandler = error -> view.get().showMessage(error.getMessage());
    private BusinessInfoLoader businessInfoLoader;
    private CacheManageLoader cacheManageLoader;

    public SettingsPresenter(ISettingsView view){
        this.view = new WeakReference<>(view);
        businessInfoLoader = new BusinessInfoLoader();
        cacheManageLoader = new CacheManageLoader();
        subscriptions = new CompositeSubscription();
    }

    /**
     * Offline, the view gets the network message and then showLogoutSuccess anyway, so logging out
     * locally does not wait on the server. Online, the outcome follows the server reply.
     */
    public void logout(){
        if (NetUtils.isNetworkAvailable(App.context)){
            view.get().showLoading();

            Subscription subscription = businessInfoLoader.logout()
                    .subscribe(new BaseObserver(new BaseObserver.ObserverResult() {
                        @Override
                        public void onSuccess(JsonObject jo) {
                            view.get().showLogoutSuccess();
                        }

                        @Override
                        public void onFailure(int errorCode, String msg) {
                            // Code 0 shows nothing, 19 calls showAuthorError and other codes go to
                            // showLogoutError with the server message.
                            switch (errorCode){
                                case 0:
                                    break;
                                case 19:
                                    view.get().showAuthorError();
                                    break;
                                default:
                                    view.get().showLogoutError(msg);
                                    break;
                            }
                            view.get().hideLoading();
                        }
                    }));

            subscriptions.add(subscription);

        }else{
            view.get().showMessage(StringUtils.getString(R.string.network_unvalaible));
            view.get().showLogoutSuccess();
            view.get().hideLoading();
        }

    }

    public void readCacheFile(final File cacheFile) {
        Observable.OnSubscribe<String> subscribe = subscriber -> {
            String cacheSize = "";
            // If getCacheSize throws, the stack trace is printed and the empty string is still
            // emitted. The subscriber therefore gets an empty size text instead of an error.
            try {
                cacheSize = CacheManager.getCacheSize(cacheFile);
            } catch (Exception e) {
                e.printStackTrace();
            }
            subscriber.onNext(cacheSize);
        };

        Subscription subscription = cacheManageLoader.loadCache(subscribe)
                .subscribe(cacheSize -> {
                    view.get().showCacheSize(cacheSize);
                },errorHandler);

        subscriptions.add(subscription);
    }

    public void clearCache(){
        Observable.OnSubscribe<String> subscribe = subscriber -> {
            CacheManager.clearAllCache(App.context);
            // After clearing, a fixed string is emitted, and showCacheSize displays it as the new
            // size text.
            subscriber.onNext("0k");
        };

        Subscription subscription = cacheManageLoader.loadCache(subscribe)
                .subscribe(cacheSize -> {
                    view.get().showCacheSize(cacheSize);
                },errorHandler);
        subscriptions.add(subscription);
    }

}
