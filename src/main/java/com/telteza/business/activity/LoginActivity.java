/*
 * Login screen that signs in with a phone number and a verification code. Opening it wipes the
 * stored login flag, the authorization, the database and the in-memory cache, so each visit starts
 * logged out. Button clicks go to click, which starts login, password login or registration; login
 * strips spaces from both inputs and hands them to the presenter. The presenter answers through
 * the view callbacks: code sent and countdown drive the code button, and review failed, info
 * incomplete or login success decide which screen opens next.
 */
package com.telteza.business.activity;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.telteza.business.App;
import com.telteza.business.R;
import com.telteza.business.base.MVPBaseActivity;
import com.telteza.business.event.LoginEvent;
import com.telteza.business.presenter.LoginPresenter;
import com.telteza.business.utils.DBManager;
import com.telteza.business.utils.FastClickUtils;
import com.telteza.business.utils.SpUtils;
import com.telteza.business.utils.StringUtils;
import com.telteza.business.utils.ToastUtils;
import com.telteza.business.view.ILoginView;
import com.telteza.business.widget.MyDialog;

import org.greenrobot.eventbus.EventBus;

public class LoginActivity extends MVPBaseActivity<ILoginView, LoginPresenter> implements ILoginView {
    /**
     * Phone number input, read by both getCheckCode and login.
     */
    @BindView(R.id.user_phone_num)
    EditText userPhoneNumEdit;
    @BindView(R.id.check_code)
    EditText checkCodeEdit;
    /**
     * Also serves as the countdown display: onCodeSent, showCountdown and onCountdownFinished set
     * its text and enabled state.
     */
    @BindView(R.id.get_check_code)
    TextView getCodeText;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected void initViews() {
        /*
        * 清除登录信息
        * */
        SpUtils.remove("isLogin");
        SpUtils.remove("authorization");
        // Local data is wiped along with the stored flags so nothing from a previous account
        // carries into the next session.
        DBManager.getHelper(App.context).clearAll();
        // App.dataCache may be null. In that case it is skipped.
        if (App.dataCache != null) {
            App.dataCache.clear();
        }
    }

    @Override
    protected LoginPresenter createPresenter() {
        return new LoginPresenter(this);
    }

    @OnClick({R.id.password_login, R.id.login_btn, R.id.register})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.login_btn:
                // Only the login button is guarded by FastClickUtils, on top of the binding's own
                // debouncing; a tap it flags as fast returns before any request is made.
                if (FastClickUtils.isFastClick()) {
                    return;
                }
                login();
                break;
            case R.id.password_login:
                openPasswordLogin();
                break;
            case R.id.register:
                openRegister();
                break;
            default:
        }
    }

    private void openRegister() {
        startActivity(new Intent(this, RegisterActivity.class));
    }

    /**
     * Strips spaces, so "138 0013 8000" becomes "13800138000". Other whitespace is kept, and no
     * check is made here before the presenter call.
     */
    public void getCheckCode(View view) {
        String phoneNum = userPhoneNumEdit.getText().toString().replace(" ", "");
        presenter.getCheckCode(phoneNum);
    }

    /**
     * This activity is not finished, so returning from password login lands back here.
     */
    public void openPasswordLogin() {
        startActivity(new Intent(this, PasswordLoginActivity.class));
    }

    /**
     * Both inputs lose every space before the presenter gets them; an empty field is passed on as
     * an empty string.
     */
    public void login() {
        String phoneNum = userPhoneNumEdit.getText().toString().replace(" ", "");
        String checkCode = checkCodeEdit.getText().toString().replace(" ", "");
        presenter.login(phoneNum, checkCode);
    }

    @Override
    public void showMessage(String message) {
        ToastUtils.showShortToast(message);
    }

    /**
     * Reached only from the confirm branch of the incomplete-info dialog, and it leaves this
     * activity open underneath.
     */
    private void openStoreDetail() {
        startActivity(new Intent(this, StoreDetailActivity.class));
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
    public void onCodeSent() {
        // Disables the code button while a code is pending. onCountdownFinished re-enables it and restores
        // its label.
        getCodeText.setEnabled(false);
    }

    @Override
    public void showCountdown(long seconds) {
        // 42 shows "42秒".
        getCodeText.setText(seconds + "秒");
    }

    @Override
    public void onCountdownFinished() {
        getCodeText.setEnabled(true);
        // Restores the original label from resources, replacing the last countdown text.
        getCodeText.setText(R.string.get_check_code);
    }

    @Override
    public void onInfoIncomplete() {
        // The user is told their info is incomplete. Only a confirm dismisses the dialog and
        // opens store detail.
        new MyDialog(LoginActivity.this, R.style.dialog, StringUtils.getString(R.string.user_info_not_complete), (dialog, confirm) -> {
            if (confirm) {
                dialog.dismiss();
                openStoreDetail();
            }
        }).setTitleText(StringUtils.getString(R.string.tips)).show();
    }

    @Override
    public void onReviewFailed() {
        // This activity is not finished, so it stays below the failure screen in the back stack.
        startActivity(new Intent(LoginActivity.this, InfoCommitFailActivity.class));
    }

    @Override
    public void onLoginSuccess() {
        // The event is posted before MainActivity starts, so subscribers on the default bus learn
        // of the login first; finish then drops this screen so back does not return to it.
        EventBus.getDefault().post(new LoginEvent());
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }
}
