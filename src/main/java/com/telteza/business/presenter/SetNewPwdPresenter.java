/*
 * Validates a new password locally and, if it passes, sends it to the server with a
 * BusinessInfoLoader. The checks run in a fixed order: mismatch first, then format, then
 * connectivity. Each failed check shows a message and returns before any request is made. The
 * request subscription is kept in the CompositeSubscription created in the constructor.
 */
package com.telteza.business.presenter;

import com.google.gson.JsonObject;
import com.telteza.business.App;
import com.telteza.business.R;
import com.telteza.business.biz.BusinessInfoLoader;
import com.telteza.business.utils.BaseObserver;
import com.telteza.business.utils.InputUtils;
import com.telteza.business.utils.NetUtils;
import com.telteza.business.utils.StringUtils;
import com.telteza.business.view.ISetNewPwdView;

import java.lang.ref.WeakReference;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

public class SetNewPwdPresenter extends BasePresenter<ISetNewPwdView> {

    private BusinessInfoLoader businessInfoLoader;

    public SetNewPwdPresenter(ISetNewPwdView view){
        this.view = new WeakReference<>(view);
        businessInfoLoader = new BusinessInfoLoader();
        subscriptions = new CompositeSubscription();
    }

    /**
     * pwd must be non-null, because equals is called on it. Only pwd is sent; pwdConfirm serves
     * only the equality check. The format rule lives in InputUtils.isValidPassword, and the
     * message text below describes that rule but does not enforce it.
     */
    public void setNewPassword(String pwd, String pwdConfirm){
        // 检查密码是否一致
        if(!pwd.equals(pwdConfirm)){
            view.get().showMessage("两次密码不一致，请重新设置");
            return;
        }
        // 检查密码是否符合规范
        if(!InputUtils.isValidPassword(pwd)){
            view.get().showMessage("密码设置不规范，密码长度为6-20位，必须包含至少一位数字和字母,不能输入中文");
            return;
        }

        if (NetUtils.isNetworkAvailable(App.context)) {
            view.get().showLoading();
            Subscription subscription = businessInfoLoader.updatePasswordByCode(pwd)
                    .subscribe(new BaseObserver(new BaseObserver.ObserverResult() {
                        @Override
                        public void onSuccess(JsonObject jb) {
                            view.get().showSetPwdSuccess();
                        }

                        @Override
                        public void onFailure(int errorCode, String msg) {
                            // Code 0 shows nothing, 19 calls showAuthorError and any other code
                            // shows the server message; in each case the loading indicator is then
                            // hidden.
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
            subscriptions.add(subscription);
        }else{
            view.get().showMessage(StringUtils.getString(R.string.network_unvalaible));
        }
    }
}
