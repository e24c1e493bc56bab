/*
 * Asks the server for app version information when a network is available and hands the parsed
 * AppVersionResponse to the weakly held view, or shows the server or network message instead. The
 * request subscription joins a CompositeSubscription so it can be unsubscribed together with any
 * others.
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
import com.telteza.business.view.IMainView;

import java.lang.ref.WeakReference;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

public class MainPresenter extends BasePresenter<IMainView> {
    private AppVersionLoader appVersionLoader;

    public MainPresenter(IMainView view) {
        this.view = new WeakReference<>(view);
        appVersionLoader = new AppVersionLoader();
        subscriptions = new CompositeSubscription();
    }

    /**
     * 检查app版本
     */
    public void checkAppVersion() {
        // 判断网络设置
        if (NetUtils.isNetworkAvailable(App.context)) {
            // No loading indicator is shown for this request, so neither path has one to hide.
            Subscription subscription = appVersionLoader.checkAppVersion()
                    .subscribe(new BaseObserver(new BaseObserver.ObserverResult() {
                        @Override
                        public void onFailure(int code, String message) {
                            // A zero code shows nothing; any other code shows the server message.
                            if (code != 0)
                                view.get().showMessage(message);
                        }

                        @Override
                        public void onSuccess(JsonObject result) {
                            // The whole result object is parsed into AppVersionResponse and passed
                            // to the view as it is.
                            AppVersionResponse versionResponse = JsonUtils.fromJson(result.toString(), AppVersionResponse.class);
                            view.get().showVersionInfo(versionResponse);
                        }
                    }));
            subscriptions.add(subscription);
        } else {
            view.get().showMessage(StringUtils.getString(R.string.network_unvalaible));
        }
    }
}
