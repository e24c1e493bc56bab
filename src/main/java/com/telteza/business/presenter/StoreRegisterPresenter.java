/*
 * Registers a store by phone number. getCheckCode requests an SMS code and runs a 60-second
 * countdown on screen; register sends the phone and code, then stores the returned business and
 * authorization. Both methods check the number with InputUtils.isMobile before checking
 * connectivity, and every subscription is added to the CompositeSubscription created in the
 * constructor.
 */
package com.telteza.business.presenter;

import com.google.gson.JsonObject;
import com.telteza.business.App;
import com.telteza.business.R;
import com.telteza.business.biz.BusinessInfoLoader;
import com.telteza.business.biz.SMSCodeLoader;
import com.telteza.business.response.LoginResponse;
import com.telteza.business.utils.BaseObserver;
import com.telteza.business.utils.DBManager;
import com.telteza.business.utils.InputUtils;
import com.telteza.business.utils.JsonUtils;
import com.telteza.business.utils.NetUtils;
import com.telteza.business.utils.SpUtils;
import com.telteza.business.utils.StringUtils;
import com.telteza.business.view.IStoreRegisterView;

import java.lang.ref.WeakReference;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class StoreRegisterPresenter extends BasePresenter<IStoreRegisterView> {

    private BusinessInfoLoader businessInfoLoader;
    private SMSCodeLoader smsCodeLoader;

    public StoreRegisterPresenter(IStoreRegisterView view) {
        this.view = new WeakReference<>(view);
        businessInfoLoader = new BusinessInfoLoader();
        smsCodeLoader = new SMSCodeLoader();
        subscriptions = new CompositeSubscription();
    }

    /**
     * The SMS request and the countdown start together and do not depend on each other. The
     * countdown runs even if the code request fails, and the request's result only produces a
     * message.
     */
    public void getCheckCode(String mobile) {
        if (!InputUtils.isMobile(mobile)) {
            view.get().showMessage(StringUtils.getString(R.string.invalid_phone_num));
        } else if (NetUtils.isNetworkAvailable(App.context)) {
            Subscription subscribe = smsCodeLoader.sendCode(mobile, "0")
                    .subscribe(object -> view.get().showMessage(object.get("msg").getAsString()),
                            error -> view.get().showMessage(error.getMessage()));

            subscriptions.add(subscribe);

            // 发送验证码倒计时
            Subscription codeSubscription = Observable.interval(0L, 1L, TimeUnit.SECONDS).take(61)
                    .map(aLong -> 60L - aLong).subscribeOn(Schedulers.io()).doOnSubscribe(() ->
                            view.get().onCodeSent())
                    .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Long>() {
                        // interval starts at 0 with a one-second period, and take(61) keeps ticks
                        // 0 through 60, which map turns into 60, 59, down to 0. The first value
                        // arrives at once, so 0 arrives after about 60 seconds, followed by this
                        // onCompleted. Because doOnSubscribe sits after subscribeOn, onCodeSent
                        // runs on the subscribing thread before the first tick. observeOn delivers
                        // the ticks on the main thread.
                        @Override
                        public void onCompleted() {
                            view.get().onCountdownFinished();
                        }

                        @Override
                        public void onError(Throwable e) {
                        }

                        @Override
                        public void onNext(Long time) {
                            view.get().showCountdown(time);
                        }
                    });

            subscriptions.add(codeSubscription);
        } else {
            view.get().showMessage(StringUtils.getString(R.string.network_unvalaible));
        }
    }

    /**
     * An invalid number or a missing network only produces a message. The code itself is not
     * checked locally and goes to the server as given.
     */
    public void register(String phone, String code) {
        if (!InputUtils.isMobile(phone)) {
            view.get().showMessage(App.context.getString(R.string.invalid_phone_num));
        } else if (NetUtils.isNetworkAvailable(App.context)) {
            view.get().showLoading();

            Subscription subscription = businessInfoLoader.registerByMobile(phone, code)
                    .subscribe(new BaseObserver(new BaseObserver.ObserverResult() {
                        @Override
                        public void onSuccess(JsonObject jb) {
                            LoginResponse result = JsonUtils.fromJson(jb.toString(),
                                    LoginResponse.class);
                            // The success JSON is parsed again into LoginResponse. App.business is
                            // set first, so the database save and later readers use the same
                            // object.
                            App.business = result.getBusiness();

                            // 保存商户信息到数据库
                            DBManager.getHelper(App.context).saveBusiness(App.business);

                            // Saved as id, underscore, token. For example, id 42 and token abc
                            // give "42_abc".
                            // 保存登录信息
                            SpUtils.putString("authorization", result.getAuthorization().getId() + "_" +
                                    result.getAuthorization().getToken());
                            // The view hears of success only after the business and the
                            // authorization have both been stored.
                            view.get().showRegisterSuccess();
                        }

                        @Override
                        public void onFailure(int errorCode, String msg) {
                            // Here code 32 maps to showRegisterFailure, and with no 19 case, code
                            // 19 just shows the server message. Code 0 stays silent, and loading
                            // is hidden afterward.
                            switch (errorCode){
                                case 0:
                                    break;
                                case 32:
                                    view.get().showRegisterFailure();
                                    break;
                                default:
                                    view.get().showMessage(msg);
                                    break;
                            }
                            view.get().hideLoading();
                        }
                    }));
            subscriptions.add(subscription);

        } else {
            view.get().showMessage(StringUtils.getString(R.string.network_unvalaible));
        }
    }
}
