/*
 * Verifies the logged-in merchant's phone number. The number from App.business is shown with its
 * middle masked; the get-code button sends it to the presenter, and the next button sends it
 * together with the typed code, all spaces removed. The presenter then drives the get-code button
 * through onCodeSent, showCountdown and onCountdownFinished, and an authorization error logs out.
 */
package com.telteza.business.activity;

import android.widget.EditText;
import android.widget.TextView;

import com.telteza.business.App;
import com.telteza.business.R;
import com.telteza.business.base.MVPBaseActivity;
import com.telteza.business.presenter.CheckPhonePresenter;
import com.telteza.business.utils.InputUtils;
import com.telteza.business.utils.ToastUtils;
import com.telteza.business.view.ICheckPhoneView;

/**
 * 验证当前手机号界面
 */
public class CheckPhoneActivity extends MVPBaseActivity<ICheckPhoneView, CheckPhonePresenter> implements ICheckPhoneView {

    private EditText checkCodeEdit;
    private TextView getCodeText;
    // 当前登录商家的手机号
    private String mobile = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_check_phone;
    }

    @Override
    protected CheckPhonePresenter createPresenter() {
        return new CheckPhonePresenter(this);
    }

    @Override
    protected void initViews() {
        checkCodeEdit = findViewById(R.id.check_code);
        getCodeText = findViewById(R.id.get_check_code);
        // A missing merchant or number leaves mobile at its initial value, so masking and the
        // presenter calls never receive null.
        if (App.business != null && App.business.getMobile() != null) {
            mobile = App.business.getMobile();
        }
        ((TextView) findViewById(R.id.current_phone_num)).setText(InputUtils.maskMiddle(mobile));
        findViewById(R.id.back_btn).setOnClickListener(v -> finish());
        getCodeText.setOnClickListener(v -> presenter.getCheckCode(mobile));
        findViewById(R.id.next_step_btn).setOnClickListener(v -> presenter.verifyCode(mobile, checkCodeEdit.getText().toString().replace(" ", "")));
    }

    @Override
    public void showMessage(String message) {
        ToastUtils.showShortToast(message);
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
    public void showAuthorError() {
        logout();
    }

    @Override
    public void onCodeSent() {
        // The button stays disabled until onCountdownFinished re-enables it, which blocks repeat
        // code requests during the countdown.
        getCodeText.setEnabled(false);
    }

    @Override
    public void showCountdown(long seconds) {
        // For example, 60 is shown as "60秒".
        getCodeText.setText(seconds + "秒");
    }

    @Override
    public void onCountdownFinished() {
        getCodeText.setEnabled(true);
        getCodeText.setText(R.string.get_check_code);
    }
}
