/*
 * Posts a service-info JSON object to the server through an OrderLoader and reports the outcome to
 * the view. submitServiceInfo checks connectivity, shows loading, serializes the object into a
 * UTF-8 JSON body and subscribes with a BaseObserver whose callbacks pick a view method. The
 * subscription joins the CompositeSubscription built in the constructor.
 */
package com.telteza.business.presenter;

import com.google.gson.JsonObject;
import com.telteza.business.App;
import com.telteza.business.R;
import com.telteza.business.biz.OrderLoader;
import com.telteza.business.utils.BaseObserver;
import com.telteza.business.utils.JsonUtils;
import com.telteza.business.utils.NetUtils;
import com.telteza.business.utils.StringUtils;
import com.telteza.business.view.IServiceInfoUploadView;

import java.lang.ref.WeakReference;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

public class ServiceInfoUploadPresenter extends BasePresenter<IServiceInfoUploadView> {

    private OrderLoader orderLoader;

    public ServiceInfoUploadPresenter(IServiceInfoUploadView view) {
        this.view = new WeakReference<>(view);
        orderLoader = new OrderLoader();
        subscriptions = new CompositeSubscription();
    }

    /**
     * The JsonObject is serialized through JsonUtils.toJson before sending. Without a network,
     * only the unavailable-network string resource is shown.
     */
    public void submitServiceInfo(JsonObject jsonObject){

        if (NetUtils.isNetworkAvailable(App.context)){
            view.get().showLoading();

            MediaType mediaType = MediaType.parse("application/json; charset=utf-8");
            RequestBody body = RequestBody.create(mediaType, JsonUtils.toJson(jsonObject));

            Subscription subscribe = orderLoader.uploadServiceFile(body).subscribe(new BaseObserver
                    (new BaseObserver.ObserverResult() {
                        @Override
                        public void onSuccess(JsonObject jb) {
                            view.get().showUploadSuccess();
                        }

                        @Override
                        public void onFailure(int errorCode, String msg) {
                            // Code 0 stays silent, 19 calls showAuthorError and other codes show
                            // the server message. The loading indicator is hidden only on this
                            // failure path; success goes straight to showUploadSuccess.
                            switch (errorCode){
                                case 0:
                                    break;
                                case 19:
                                    view.get().showAuthorError();
                                    break;
                                default:
                                    view.get().showMessage(msg);
                                    break;
                            }
                            view.get().hideLoading();
                        }
                    }));

            subscriptions.add(subscribe);

        }else{
            view.get().showMessage(StringUtils.getString(R.string.network_unvalaible));
        }
    }

}
