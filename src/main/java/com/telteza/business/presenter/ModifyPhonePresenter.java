/*
 * Backs the phone-change screen: getCheckCode checks the new number, requests an SMS code and
 * drives the same 60-to-0 countdown as the SMS login screen. modifyPhone checks the number and the
 * network and shows a message when either check fails. The view is held weakly, and the request
 * and timer subscriptions share one CompositeSubscription.
 */
package com.telteza.business.presenter;

import com.telteza.business.App;
import com.telteza.business.R;
import com.telteza.business.biz.BusinessInfoLoader;
import com.telteza.business.biz.SMSCodeLoader;
import com.telteza.business.utils.InputUtils;
import com.telteza.business.utils.NetUtils;
import com.telteza.business.utils.StringUtils;
import com.telteza.business.view.IModifyPhoneView;

import java.lang.ref.WeakReference;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class ModifyPhonePresenter extends BasePresenter<IModifyPhoneView> {
    private SMSCodeLoader smsCodeLoader;//验证码
    private BusinessInfoLoader businessInfoLoader;//商家信息

    public ModifyPhonePresenter(IModifyPhoneView view) {
        this.view = new WeakReference<>(view);//注册弱引用
        smsCodeLoader = new SMSCodeLoader();//注册获取验证码对象
        businessInfoLoader = new BusinessInfoLoader();
        subscriptions = new CompositeSubscription();//注册订阅对象
    }

    /**
     * 获取验证码
     */
    public void getCheckCode(String phone) {
        // 手机号验证匹配
        if (!InputUtils.isMobile(phone)) {
            // The message here is a literal string rather than the string resource the login
            // screens use; a bad number returns before any request or timer starts.
            view.get().showMessage("手机号不合法");
            return;
        }
        // 判断网络设置
        if (NetUtils.isNetworkAvailable(App.context)) {
            // 请求服务成功或失败 显示对应的消息
            Subscription getCodeSubscription = smsCodeLoader.sendCode(phone, "3")
                    .subscribe(object -> view.get().showMessage(object.get("msg").getAsString()),
                            e -> view.get().showMessage(e.getMessage()));
            // The type argument here is "3", where the SMS login screen passes "0"; the countdown
            // below starts without waiting for this reply.
            subscriptions.add(getCodeSubscription);
            // 显示60秒倒计时
            Subscription timerSubscription = Observable.interval(0L, 1L, TimeUnit.SECONDS)
                    .take(61)
                    .map(aLong -> 60 - aLong)
                    .subscribeOn(Schedulers.io())
                    .doOnSubscribe(() -> view.get().onCodeSent())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer() {
                        // Ticks arrive on the main thread as 60, 59, ..., 0: interval starts at 0
                        // at once, take(61) keeps 61 values and map subtracts each from 60.
                        @Override
                        public void onNext(Object o) {
                            onTick((Long) o);
                        }

                        // Called once, after the 0 tick, about 60 seconds after subscription.
                        @Override
                        public void onCompleted() {
                            view.get().onCountdownFinished();
                        }

                        @Override
                        public void onError(Throwable e) {

                        }

                        public void onTick(Long second) { view.get().showCountdown(second); }
                    });
            // Unsubscribing the shared set also stops this countdown.
            subscriptions.add(timerSubscription);
        } else {
            view.get().showMessage(StringUtils.getString(R.string.network_unvalaible));
        }
    }

    /**
     * 更改手机号
     */
    public void modifyPhone(String phone,String code){
        // 手机号验证匹配
        if (!InputUtils.isMobile(phone)) {
            // Same literal message as getCheckCode; an invalid number returns before the network
            // check.
            view.get().showMessage("手机号不合法");
            return;
        }
        // 判断网络设置
        if (!NetUtils.isNetworkAvailable(App.context)) {
            // This is the method's last step: with a network available it ends without calling the
            // view.
            view.get().showMessage(StringUtils.getString(R.string.network_unvalaible));
        }
    }
}
