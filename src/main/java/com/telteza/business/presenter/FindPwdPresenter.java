/*
 * Sends an SMS code and runs a 60-second countdown the same way CheckPhonePresenter does, but with
 * send type "1", and signs in with phone and code through BusinessInfoLoader.findPassword. A
 * successful sign-in stores the returned business both in App.business and in the local database.
 * It then saves the authorization in shared preferences and routes the view by the business's
 * isShopPass value. Both requests and the countdown go into the CompositeSubscription, so
 * detachView cancels whatever is still running.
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
import com.telteza.business.view.IFindPwdView;

import java.lang.ref.WeakReference;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class FindPwdPresenter extends BasePresenter<IFindPwdView>{

    private BusinessInfoLoader businessInfoLoader;
    private SMSCodeLoader smsCodeLoader;

    public FindPwdPresenter(IFindPwdView view) {
        this.view = new WeakReference<IFindPwdView>(view);
        businessInfoLoader = new BusinessInfoLoader();
        smsCodeLoader = new SMSCodeLoader();
        this.subscriptions = new CompositeSubscription();
    }

    public void getCheckCode(String phoneNumber) {
        if (InputUtils.isMobile(phoneNumber)) {
            if (NetUtils.isNetworkAvailable(App.context)) {
                //请求发送验证码
                Subscription subscription = smsCodeLoader.sendCode(phoneNumber,"1")
                        .subscribe(jsonObject -> view.get().showMessage(jsonObject.get("msg").getAsString()),
                                throwable -> view.get().showMessage(throwable.getMessage()));
                subscriptions.add(subscription);
                //开启倒计时
                Subscription countdownSubscription = Observable.interval(0, 1, TimeUnit.SECONDS)
                        .take(60 + 1)//倒计时60秒
                        .map(aLong -> 60 - aLong)
                        .subscribeOn(Schedulers.io())
                        .doOnSubscribe(() -> view.get().onCodeSent())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Observer() {

                            // Runs once after the value 0 is shown, about 60 seconds after
                            // subscribing, since the first tick is immediate.
                            @Override
                            public void onCompleted() {
                                //倒计时结束
                                view.get().onCountdownFinished();
                            }

                            @Override
                            public void onError(Throwable throwable) {
                            }

                            @Override
                            public void onNext(Object aLong) {
                                // Gets 60 down to 0 on the main thread: take(61) limits interval
                                // to 0..60, and map returns 60 - n.
                                showCountdown((Long) aLong);
                            }

                            public void showCountdown(Long aLong) {
                                view.get().showCountdown(aLong);
                            }
                        });
                subscriptions.add(countdownSubscription);

            } else {
                view.get().showMessage(StringUtils.getString(R.string.network_unvalaible));
            }
        } else {
            // Unlike CheckPhonePresenter, the invalid-number message here comes from a string
            // resource.
            view.get().showMessage(StringUtils.getString(R.string.invalid_phone_num));
        }
    }

    /**
     * Checks the phone format, then connectivity, and returns after one message if either fails;
     * the loading indicator is shown only once both checks pass.
     */
    public void login(String phone, String smsCode) {
        if (!InputUtils.isMobile(phone)) {
            view.get().showMessage(App.context.getString(R.string.invalid_phone_num));
            return;
        }

        if (!NetUtils.isNetworkAvailable(App.context)) {
            view.get().showMessage(StringUtils.getString(R.string.network_unvalaible));
            return;
        }
        view.get().showLoading();
        Subscription subscription = businessInfoLoader.findPassword(phone, smsCode).subscribe(new BaseObserver(new BaseObserver.ObserverResult() {
                               @Override
                               public void onFailure(int code, String msg) {
                                   // Code 0 shows no message, but hideLoading runs for every
                                   // failure.
                                   if (code != 0) {
                                       view.get().showMessage(msg);
                                   }
                                   view.get().hideLoading();
                               }

                               @Override
                               public void onSuccess(JsonObject json) {
                                   // The JsonObject is reserialized and parsed into LoginResponse,
                                   // whose business and authorization drive every step below.
                                   LoginResponse result = JsonUtils.fromJson(json.toString(),LoginResponse.class);
                                   //更新商户信息
                                   App.business = result.getBusiness();
                                   // Saved right after App.business is replaced, so the in-memory
                                   // and stored business come from the same response; the
                                   // authorization saved next joins id and token with an
                                   // underscore, e.g. id 12 and token abc give "12_abc".
                                   DBManager.getHelper(App.context).saveBusiness(App.business);
                                   // 保存登录的用户信息
                                   SpUtils.putString("authorization", result.getAuthorization().getId() + "_" + result.getAuthorization().getToken());
                                   // Each isShopPass value leads to a different view callback: -1
                                   // calls onInfoIncomplete, 1 calls onReviewFailed, and 2 calls
                                   // onLoginSuccess. Any other value calls none of them.
                                   if (result.getBusiness().getIsShopPass() == -1) {
                                       view.get().onInfoIncomplete();
                                   } else if (result.getBusiness().getIsShopPass() == 1) {
                                       view.get().onReviewFailed();
                                   } else if (result.getBusiness().getIsShopPass() == 2) {
                                       // Only the value 2 marks the user as logged in; for -1 and
                                       // 1 the authorization above is already saved, but isLogin
                                       // is not set.
                                       SpUtils.putBoolean("isLogin",true);
                                       // Push is resumed if it was stopped, then the alias is set,
                                       // so push is active before onLoginSuccess is called.
                                       if (JPushInterface.isPushStopped(App.context)) {
                                           JPushInterface.resumePush(App.context);
                                       }
                                       // The alias is the authorization id as a decimal string,
                                       // e.g. id 12 gives "12".
                                       JPushInterface.setAlias(App.context, 240, String.valueOf(result.getAuthorization().getId()));
                                       view.get().onLoginSuccess();
                                   }
                               }
                           }
                    )
            );
            // Added so detachView can cancel a sign-in request still in flight.
            subscriptions.add(subscription);
    }
}
