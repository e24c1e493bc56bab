/*
 * Drives the SMS-code login screen: getCheckCode checks the phone number, asks the server for a
 * code and runs a one-minute countdown on the view, while login sends the phone and code and, on
 * success, stores the returned business and authorization before picking a view callback from the
 * shop status. Every view call goes through a weak reference to the view. Every request and timer
 * subscription joins one CompositeSubscription, so they can all be unsubscribed together. Server
 * failures arrive through BaseObserver as a code and a message.
 */
package com.telteza.business.presenter;

import cn.jpush.android.api.JPushInterface;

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
import com.telteza.business.view.ILoginView;

import java.lang.ref.WeakReference;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class LoginPresenter extends BasePresenter<ILoginView> {
    private SMSCodeLoader smsCodeLoader;//验证码
    private BusinessInfoLoader businessInfoLoader;//商家信息

    /**
     * The view is held only weakly, so this presenter does not keep it from being collected; both
     * loaders and the subscription set are built here, so either method can be called right after
     * construction.
     */
    public LoginPresenter(ILoginView view) {
        this.view = new WeakReference<>(view);
        smsCodeLoader = new SMSCodeLoader();
        businessInfoLoader = new BusinessInfoLoader();
        subscriptions = new CompositeSubscription();
    }

    /**
     * 获取验证码
     */
    public void getCheckCode(String phone) {
        // 手机号验证匹配
        if (!InputUtils.isMobile(phone)) {
            // An invalid number returns here, before the network check, so neither the code
            // request nor the countdown starts.
            view.get().showMessage(App.context.getString(R.string.invalid_phone_num));
            return;
        }

        // 判断网络设置
        if (NetUtils.isNetworkAvailable(App.context)) {
            // 请求服务成功或失败 显示对应的消息
            Subscription getCodeSubscription = smsCodeLoader.sendCode(phone, "0")
                    .subscribe(object -> view.get().showMessage(object.get("msg").getAsString()),
                            e -> view.get().showMessage(e.getMessage()));
            // The countdown below is started straight after this request is issued and does not
            // wait for its reply.
            subscriptions.add(getCodeSubscription);
            // 显示60秒倒计时
            Subscription timerSubscription = Observable.interval(0L, 1L, TimeUnit.SECONDS)
                    .take(61)
                    .map(aLong -> 60 - aLong)
                    .subscribeOn(Schedulers.io())
                    .doOnSubscribe(() -> view.get().onCodeSent())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer() {
                        // interval emits 0, 1, 2 and so on, the first at once and then one per
                        // second, take(61) keeps 61 of them and map turns each n into 60 - n, so
                        // ticks arrive on the main thread as 60, 59, ..., 0; the cast holds
                        // because map yields a long.
                        @Override
                        public void onNext(Object o) {
                            onTick((Long) o);
                        }

                        // Runs once, after the 0 tick has been delivered, about 60 seconds after
                        // subscription.
                        @Override
                        public void onCompleted() {
                            view.get().onCountdownFinished();
                        }

                        @Override
                        public void onError(Throwable e) {

                        }

                        public void onTick(Long second) { view.get().showCountdown(second); }
                    });
            // Being in the same set as the request, the countdown stops when the set is
            // unsubscribed.
            subscriptions.add(timerSubscription);
        } else {
            view.get().showMessage(StringUtils.getString(R.string.network_unvalaible));
        }
    }

    /**
     * 登录
     */
    public void login(String phone, String code) {
        // 判断网络设置
        if (NetUtils.isNetworkAvailable(App.context)) {
            // 手机号验证匹配
            if (!InputUtils.isMobile(phone)) {
                // Reached only when a network is available; with no network the network message is
                // shown even for an invalid number, because that check comes first.
                view.get().showMessage(App.context.getString(R.string.invalid_phone_num));
                return;
            }
            // 判断网络设置
            if (NetUtils.isNetworkAvailable(App.context)) {
                view.get().showLoading();
                Subscription loginSubscription = businessInfoLoader.loginByMobile(phone, code)
                        .subscribe(new BaseObserver(new BaseObserver.ObserverResult() {
                            @Override
                            public void onFailure(int code, String message) {
                                // A zero code shows no message, but hideLoading runs for every
                                // failure code.
                                if (code != 0) {
                                    view.get().showMessage(message);
                                }
                                view.get().hideLoading();
                            }

                            @Override
                            public void onSuccess(JsonObject result) {
                                // The whole result object is parsed as a LoginResponse, which
                                // supplies both the business and the authorization used below.
                                LoginResponse businessResult = JsonUtils.fromJson(result.toString(), LoginResponse.class);
                                // The business goes into App.business and then into the database
                                // before any status branch runs.
                                App.business = businessResult.getBusiness();
                                DBManager.getHelper(App.context).saveBusiness(App.business);

                                // Stored as the id, an underscore, then the token; for example id
                                // 42 and token abc give 42_abc.
                                SpUtils.putString("authorization", businessResult.getAuthorization().getId() + "_" +
                                        businessResult.getAuthorization().getToken());
                                // -1 goes to onInfoIncomplete, 1 to onReviewFailed, and 2 to the
                                // logged-in path; any other value reaches no view callback, though
                                // the business and token are already saved.
                                if(businessResult.getBusiness().getIsShopPass() == -1)
                                    view.get().onInfoIncomplete();
                                else if(businessResult.getBusiness().getIsShopPass() == 1)
                                    view.get().onReviewFailed();
                                else if(businessResult.getBusiness().getIsShopPass() == 2){
                                    SpUtils.putBoolean("isLogin",true);
                                    // resumePush is called only when isPushStopped reports true,
                                    // and this happens before the alias is set.
                                    if(JPushInterface.isPushStopped(App.context)){
                                        JPushInterface.resumePush(App.context);
                                    }
                                    // The alias is the authorization id turned into text, for
                                    // example 42.
                                    JPushInterface.setAlias(App.context, 240, String.valueOf(businessResult.getAuthorization().getId()));
                                    view.get().onLoginSuccess();
                                }
                            }
                        }));
                subscriptions.add(loginSubscription);
            } else {
                view.get().showMessage(StringUtils.getString(R.string.network_unvalaible));
            }
        } else {
            view.get().showMessage(StringUtils.getString(R.string.network_unvalaible));
        }
    }
}
