/*
 * Changes the account password. modifyPassword checks its inputs in a fixed order, then sends the
 * old and new password through BusinessInfoLoader. It reports success, an authorization error or
 * the server message to the weakly held view, and its subscription joins a shared
 * CompositeSubscription.
 */
package com.telteza.business.presenter;

import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.telteza.business.App;
import com.telteza.business.R;
import com.telteza.business.biz.BusinessInfoLoader;
import com.telteza.business.utils.BaseObserver;
import com.telteza.business.utils.InputUtils;
import com.telteza.business.utils.NetUtils;
import com.telteza.business.utils.StringUtils;
import com.telteza.business.view.IModifyPwdView;

import java.lang.ref.WeakReference;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

/**
 * 更改密码
 */
public class ModifyPwdPresenter extends BasePresenter<IModifyPwdView>{

    private BusinessInfoLoader businessInfoLoader;//商家信息

    public ModifyPwdPresenter(IModifyPwdView view) {
        this.view = new WeakReference<>(view);//注册弱引用
        businessInfoLoader = new BusinessInfoLoader();
        subscriptions = new CompositeSubscription();//注册订阅对象
    }

    /**
     * secPwd is the repeated new password; each check returns at its first failure, so a call
     * shows at most one validation message.
     */
    public void modifyPassword(String oldPwd, String newPwd, String secPwd){
        if(TextUtils.isEmpty(oldPwd)){
            view.get().showMessage("当前密码不能为空");
            return;
        }

        // The match check runs before the format check, so a pair that does not match reports the
        // mismatch even when the new password is also malformed.
        if(!newPwd.equals(secPwd)){
            view.get().showMessage("两次密码输入不一致");
            return;
        }

        if (!InputUtils.isValidPassword(newPwd)) {
            view.get().showMessage("密码设置不规范，密码长度为6-20位，必须包含至少一位数字和字母,不能输入中文");
            return;
        }

        //判断网络设置
        if (NetUtils.isNetworkAvailable(App.context)) {
            view.get().showLoading();
            Subscription modifyPasswordSubscription = businessInfoLoader.updatePassword(oldPwd,newPwd)
                    .subscribe(new BaseObserver(new BaseObserver.ObserverResult() {
                        @Override
                        public void onFailure(int code, String message) {
                            // Code 19 goes to showAuthorError instead of the message, code 0 shows
                            // nothing, and hideLoading runs in every failure case.
                            if (code != 0) {
                                if(code == 19)
                                    view.get().showAuthorError();
                                else
                                    view.get().showMessage(message);
                            }
                            view.get().hideLoading();
                        }

                        @Override
                        public void onSuccess(JsonObject result) {
                            view.get().showModifySuccess();
                        }
                    }));
            subscriptions.add(modifyPasswordSubscription);
        }else{
            view.get().showMessage(StringUtils.getString(R.string.network_unvalaible));
        }
    }
}
