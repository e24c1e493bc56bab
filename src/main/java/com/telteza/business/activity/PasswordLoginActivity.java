/*
 * Logs in with phone number and password. Opening the screen wipes the stored login flags, the
 * local database and the data cache, so no previous session survives reaching it. The login button
 * is guarded against rapid repeat taps; it strips spaces from both inputs and hands them to
 * PasswordLoginPresenter, which answers through the view callbacks. Success posts LoginEvent,
 * opens MainActivity and closes this screen. Incomplete merchant info leads to the store detail
 * screen, and rejected info leads to the failure screen.
 */
package com.telteza.business.activity;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.telteza.business.App;
import com.telteza.business.R;
import com.telteza.business.base.MVPBaseActivity;
import com.telteza.business.event.LoginEvent;
import com.telteza.business.presenter.BasePresenter;
import com.telteza.business.presenter.PasswordLoginPresenter;
import com.telteza.business.utils.DBManager;
import com.telteza.business.utils.FastClickUtils;
import com.telteza.business.utils.SpUtils;
import com.telteza.business.utils.StringUtils;
import com.telteza.business.utils.ToastUtils;
import com.telteza.business.view.IPasswordLoginView;
import com.telteza.business.widget.MyDialog;

import org.greenrobot.eventbus.EventBus;

public class PasswordLoginActivity extends MVPBaseActivity implements IPasswordLoginView {

    @BindView(R.id.user_phone_num)
    EditText userPhoneNumEdit;   // 用户手机号
    @BindView(R.id.user_password)
    EditText userPasswordEdit;   // 用户密码

    /*
     * 控件点击事件
     */
    @OnClick({R.id.back_btn, R.id.forget_password, R.id.password_login_btn})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.back_btn:
                finish();
                break;
            case R.id.forget_password:
                navigateToFindPassword();
                break;
            case R.id.password_login_btn:
                // FastClickUtils decides what counts as too fast; a rejected tap returns without
                // starting a login.
                if (FastClickUtils.isFastClick()) {
                    return;
                }
                login();
                break;
        }
    }

    public void login() {
        // Every space is removed, not just leading and trailing ones, so a password containing
        // spaces is sent without them.
        String phone = userPhoneNumEdit.getText().toString().replace(" ", "");
        String pwd = userPasswordEdit.getText().toString().replace(" ", "");
        ((PasswordLoginPresenter) presenter).login(phone, pwd);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_password_login;
    }

    @Override
    protected BasePresenter createPresenter() {
        return createPasswordLoginPresenter();
    }

    /*
     * 跳转找回密码界面
     */
    public void navigateToFindPassword() {
        Intent intent = new Intent(PasswordLoginActivity.this, FindPwdActivity.class);
        startActivity(intent);
    }

    @Override
    protected void initViews() {
        // 清除本地记录
        SpUtils.remove("isLogin");
        // Both keys are removed each time this screen's views are set up.
        SpUtils.remove("authorization");
        // 清除本地库数据
        DBManager.getHelper(App.context).clearAll();
        // The cache may be null, so it is cleared only when present.
        if (App.dataCache != null){
            App.dataCache.clear();
        }
    }

    protected PasswordLoginPresenter createPasswordLoginPresenter() {
        return new PasswordLoginPresenter(this);
    }

    /*
     * 跳转商家信息界面
     */
    private void navigateToStoreDetail() {
        Intent intent = new Intent(PasswordLoginActivity.this, StoreDetailActivity.class);
        startActivity(intent);
    }

    @Override
    public void showMessage(String msg) {
        ToastUtils.showLongToast(msg);
    }

    @Override
    public void showLoading() {
        showProgress();
    }

    @Override
    public void hideLoading() {
        hideProgress();
    }

    @Override
    public void onInfoIncomplete() {
        // Confirming opens the store detail screen so the missing info can be completed; this
        // screen is not finished and stays underneath.
        MyDialog dialog = new MyDialog(PasswordLoginActivity.this, R.style.dialog
                , StringUtils.getString(R.string.user_info_not_complete)
                , (dialog1, isConfirm) -> {
            if (isConfirm){
                dialog1.dismiss();
                navigateToStoreDetail();
            }
        });
        dialog.setTitleText(StringUtils.getString(R.string.tips));
        dialog.show();
    }

    @Override
    public void onReviewFailed() {
        // 跳转信息提交失败界面
        Intent intent = new Intent(PasswordLoginActivity.this, InfoCommitFailActivity.class);
        // The failure screen opens on top, and this screen stays in the back stack.
        startActivity(intent);
    }

    @Override
    public void onLoginSuccess() {
        // LoginEvent is posted before MainActivity starts and this screen finishes, so subscribers
        // on the default bus learn of the login.
        EventBus.getDefault().post(new LoginEvent());
        startActivity(new Intent(PasswordLoginActivity.this, MainActivity.class));
        finish();
    }
}
