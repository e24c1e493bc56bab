/*
 * Sends an SMS verification code to a phone number and runs a 60-second countdown for the view,
 * plus input checks for an entered code. getCheckCode validates the number, then connectivity, and
 * only then starts two independent subscriptions: the send request and a timer. Both go into the
 * CompositeSubscription created in the constructor, so detachView stops the request and the
 * countdown together. The countdown starts right away and does not wait for the send request's
 * result.
 */
package com.telteza.business.presenter;

import android.text.TextUtils;

import com.telteza.business.App;
import com.telteza.business.R;
import com.telteza.business.biz.BusinessInfoLoader;
import com.telteza.business.biz.SMSCodeLoader;
import com.telteza.business.utils.InputUtils;
import com.telteza.business.utils.NetUtils;
import com.telteza.business.utils.StringUtils;
import com.telteza.business.view.ICheckPhoneView;

import java.lang.ref.WeakReference;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * Presenter控制View进行相应的显示
 *
 * 1、如果可以理解Presenter是View与数据库交互的中间桥梁，那么首先它应该持有一个数据库操作类的引用，即xxxLoader.java；<br></>
 * 2、其次只要使用Rx订阅关系这些东西就尽量保存一个引用，即CompositeSubscription，在适当的时机调用unsubscribe()进行取消订阅，避免内存泄露；<br></>
 * 3、如果需要View与Presenter的交互，那么Presenter也应该保持一个View的弱引用，尽量在每一种状态下都使用，以免造成内存泄露；<br></>
 */
public class CheckPhonePresenter extends BasePresenter<ICheckPhoneView>{

    private SMSCodeLoader smsCodeLoader;
    private BusinessInfoLoader businessInfoLoader;

    public CheckPhonePresenter(ICheckPhoneView view) {
        this.view = new WeakReference<ICheckPhoneView>(view);
        this.smsCodeLoader = new SMSCodeLoader();
        this.businessInfoLoader = new BusinessInfoLoader();
        this.subscriptions = new CompositeSubscription();
    }

    public void getCheckCode(String phoneNumber) {
        if (InputUtils.isMobile(phoneNumber)) {
            // The second sendCode argument is "2" here and "1" in FindPwdPresenter; success shows
            // the server's msg field, and failure shows the exception message.
            if (NetUtils.isNetworkAvailable(App.context)) {
                //请求发送验证码
                Subscription subscription = smsCodeLoader.sendCode(phoneNumber,"2")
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

                            // Called after the last value, 0; because the first tick has no delay,
                            // that is about 60 seconds after subscription.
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
                                // Receives 60, 59, ..., 0: interval emits 0 to 60 because of
                                // take(61), and map turns each n into 60 - n, already moved to the
                                // main thread by observeOn.
                                showCountdown((Long) aLong);
                            }

                            public void showCountdown(Long aLong) {
                                view.get().showCountdown(aLong);
                            }
                        });
                // Kept so detachView can stop the timer; otherwise ticks would keep calling the
                // view after the screen is gone.
                subscriptions.add(countdownSubscription);

            } else {
                view.get().showMessage(StringUtils.getString(R.string.network_unvalaible));
            }
        } else {
            view.get().showMessage("手机号非法");
        }
    }

    public void verifyCode(String phone,String code){
        // Checks run in order: an empty or null code is reported before connectivity is checked,
        // and each failure returns after a single message.
        if (TextUtils.isEmpty(code)) {
            view.get().showMessage("验证码不能为空");
            return;
        }
        if (!NetUtils.isNetworkAvailable(App.context)) {
            view.get().showMessage(StringUtils.getString(R.string.network_unvalaible));
            return;
        }
    }

}
