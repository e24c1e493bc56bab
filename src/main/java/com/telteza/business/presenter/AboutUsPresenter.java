/*
 * Fetches the app version information and passes the parsed result to the about-us view.
 * checkAppVersion first checks connectivity; when offline it only shows the network message and
 * starts no request. An online request's subscription goes into the inherited
 * CompositeSubscription, so detachView cancels it if the screen goes away first.
 */
package com.telteza.business.presenter;

import com.google.gson.JsonObject;
import com.telteza.business.App;
import com.telteza.business.R;
import com.telteza.business.biz.AppVersionLoader;
import com.telteza.business.response.AppVersionResponse;
import com.telteza.business.utils.BaseObserver;
import com.telteza.business.utils.JsonUtils;
import com.telteza.business.utils.NetUtils;
import com.telteza.business.utils.StringUtils;
import com.telteza.business.view.IAboutUsView;

import java.lang.ref.WeakReference;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

public class AboutUsPresenter extends BasePresenter<IAboutUsView>{

    private AppVersionLoader appVersionLoader;

    /**
     * subscriptions must be created here, because BasePresenter never creates it and
     * checkAppVersion adds to it.
     */
    public AboutUsPresenter(IAboutUsView view) {
        this.view = new WeakReference<IAboutUsView>(view);
        this.appVersionLoader = new AppVersionLoader();
        this.subscriptions = new CompositeSubscription();
    }

    public void checkAppVersion() {
        if (NetUtils.isNetworkAvailable(App.context)) {
            Subscription subscription = appVersionLoader.checkAppVersion().subscribe(new BaseObserver(new BaseObserver.ObserverResult() {
                               @Override
                               public void onFailure(int code, String msg) {
                                   // A failure with code 0 is silent; any other code shows msg to
                                   // the user.
                                   if (code != 0) {
                                       view.get().showMessage(msg);
                                   }
                               }
                               @Override
                               public void onSuccess(JsonObject json) {
                                   // The JsonObject is turned back into text and parsed as
                                   // AppVersionResponse before it reaches the view.
                                   AppVersionResponse versionResponse = JsonUtils.fromJson(json.toString(),AppVersionResponse.class);
                                   view.get().showVersionInfo(versionResponse);
                               }
                           }
                    )
            );
            subscriptions.add(subscription);
        } else {
            view.get().showMessage(StringUtils.getString(R.string.network_unvalaible));
        }
    }
}
