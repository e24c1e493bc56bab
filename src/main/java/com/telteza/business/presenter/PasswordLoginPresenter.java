/*
 * Logs a business in with phone and password. login checks the number, then the network, sends the
 * request through BusinessInfoLoader and, on success, stores the business and authorization before
 * picking a view callback from the shop status. The success handling matches the SMS-code login,
 * and the request subscription joins one shared CompositeSubscription.
 */
package com.telteza.business.presenter;

import cn.jpush.android.api.JPushInterface;

import com.google.gson.JsonObject;
import com.telteza.business.App;
import com.telteza.business.R;
import com.telteza.business.biz.BusinessInfoLoader;
import com.telteza.business.response.LoginResponse;
import com.telteza.business.utils.BaseObserver;
import com.telteza.business.utils.DBManager;
import com.telteza.business.utils.InputUtils;
import com.telteza.business.utils.JsonUtils;
import com.telteza.business.utils.NetUtils;
import com.telteza.business.utils.SpUtils;
import com.telteza.business.utils.StringUtils;
import com.telteza.business.view.IPasswordLoginView;

import java.lang.ref.WeakReference;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

public class PasswordLoginPresenter extends BasePresenter<IPasswordLoginView> {
    private BusinessInfoLoader businessInfoLoader;

    public PasswordLoginPresenter(IPasswordLoginView view) {
        this.view = new WeakReference<>(view);
        businessInfoLoader = new BusinessInfoLoader();
        subscriptions = new CompositeSubscription();
    }

    /**
     * 登录
     */
    public void login(String phone, String password) {
        // 手机号验证匹配
        if (!InputUtils.isMobile(phone)) {
            // Here the phone is checked before the network, the reverse of the SMS-code login, so
            // an invalid number is reported even when offline.
            view.get().showMessage(App.context.getString(R.string.invalid_phone_num));
            return;
        }
        // 判断网络设置
        if (NetUtils.isNetworkAvailable(App.context)) {
            view.get().showLoading();
            Subscription getLoginInfoSubscription = businessInfoLoader.login(phone, password)
                    .subscribe(new BaseObserver(new BaseObserver.ObserverResult() {
                        @Override
                        public void onFailure(int code, String message) {
                            // A zero code shows no message; hideLoading runs for every failure
                            // code.
                            if (code != 0) {
                                view.get().showMessage(message);
                            }
                            view.get().hideLoading();
                        }

                        @Override
                        public void onSuccess(JsonObject result) {
                            // The whole result is parsed as a LoginResponse; both its business and
                            // its authorization are read below.
                            LoginResponse businessResult = JsonUtils.fromJson(result.toString(), LoginResponse.class);
                            // The business goes into App.business and then into the database
                            // before any status branch runs.
                            App.business = businessResult.getBusiness();
                            DBManager.getHelper(App.context).saveBusiness(App.business);

                            // Saved as the id, an underscore, then the token; for example id 42
                            // and token abc give 42_abc.
                            SpUtils.putString("authorization", businessResult.getAuthorization().getId() + "_" +
                                    businessResult.getAuthorization().getToken());
                            // -1 goes to onInfoIncomplete, 1 to onReviewFailed, and 2 sets the login
                            // flag, push and alias before onLoginSuccess; other values reach no view
                            // callback, though the business and token are already saved.
                            if (businessResult.getBusiness().getIsShopPass() == -1)
                                view.get().onInfoIncomplete();
                            else if (businessResult.getBusiness().getIsShopPass() == 1)
                                view.get().onReviewFailed();
                            else if (businessResult.getBusiness().getIsShopPass() == 2){
                                SpUtils.putBoolean("isLogin",true);
                                // resumePush is called only when isPushStopped reports true; the
                                // alias is the authorization id turned into text, for example 42.
                                if (JPushInterface.isPushStopped(App.context)) {
                                    JPushInterface.resumePush(App.context);
                                }
                                JPushInterface.setAlias(App.context, 240, String.valueOf(businessResult.getAuthorization().getId()));
                                view.get().onLoginSuccess();
                            }
                        }
                    }));
            // Kept in the shared set so it can be unsubscribed along with the presenter's other
            // work.
            subscriptions.add(getLoginInfoSubscription);
        } else {
            view.get().showMessage(StringUtils.getString(R.string.network_unvalaible));
        }
    }

}
