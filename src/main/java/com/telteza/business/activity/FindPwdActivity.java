/*
 * Lets a merchant request a verification code for a typed phone number and then log in with that
 * code, after which the presenter's outcome picks the next screen. Incomplete merchant info opens
 * a confirm dialog that leads to StoreDetailActivity. A failed review opens
 * InfoCommitFailActivity, and success opens SetNewPwdActivity and closes this screen. The input
 * views are bound by ButterKnife annotations rather than in initViews.
 */
package com.telteza.business.activity;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.telteza.business.R;
import com.telteza.business.base.MVPBaseActivity;
import com.telteza.business.presenter.FindPwdPresenter;
import com.telteza.business.utils.FastClickUtils;
import com.telteza.business.utils.StringUtils;
import com.telteza.business.utils.ToastUtils;
import com.telteza.business.view.IFindPwdView;
import com.telteza.business.widget.MyDialog;

/**
 * 找回密码界面：验证码校验通过后按商家审核状态跳转
 */
public class FindPwdActivity extends MVPBaseActivity<IFindPwdView, FindPwdPresenter> implements IFindPwdView {

    @BindView(R.id.user_phone_num)
    EditText userPhoneNumEdit;
    @BindView(R.id.check_code)
    EditText checkCodeText;
    @BindView(R.id.get_check_code)
    TextView getCheckCodeBtn;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_find_pwd;
    }

    @Override
    protected FindPwdPresenter createPresenter() {
        return new FindPwdPresenter(this);
    }

    @Override
    protected void initViews() {
    }

    @OnClick({R.id.get_check_code, R.id.next_step_btn})
    public void click(View view) {
        // The phone is read for both buttons with every space stripped, so "1 2 3" is sent as
        // "123".
        String phone = userPhoneNumEdit.getText().toString().replace(" ", "");
        switch (view.getId()) {
            case R.id.get_check_code:
                presenter.getCheckCode(phone);
                break;
            case R.id.next_step_btn:
                // Only the login button is debounced here: when isFastClick returns true the tap
                // is dropped. Get-code taps always reach the presenter, and onCodeSent disables
                // that button instead.
                if (FastClickUtils.isFastClick()) {
                    return;
                }
                presenter.login(phone, checkCodeText.getText().toString().replace(" ", ""));
                break;
        }
    }

    @OnClick(R.id.back_btn)
    public void back(View view) {
        finish();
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
        getCheckCodeBtn.setEnabled(false);
    }

    @Override
    public void showCountdown(long seconds) {
        getCheckCodeBtn.setText(seconds + "秒");
    }

    @Override
    public void onCountdownFinished() {
        getCheckCodeBtn.setEnabled(true);
        getCheckCodeBtn.setText(R.string.get_check_code);
    }

    /**
     * 商家信息未完善
     */
    @Override
    public void onInfoIncomplete() {
        // The callback acts only on confirm; a false confirm does nothing in this code.
        new MyDialog(FindPwdActivity.this, R.style.dialog, StringUtils.getString(R.string.user_info_not_complete), (dialog, confirm) -> {
            if (confirm) {
                dialog.dismiss();
                startActivity(new Intent(FindPwdActivity.this, StoreDetailActivity.class));
            }
        }).setTitleText(StringUtils.getString(R.string.tips)).show();
    }

    /**
     * 审核未通过
     */
    @Override
    public void onReviewFailed() {
        // This screen stays open behind the review-failed screen, unlike the success path, which
        // finishes it.
        startActivity(new Intent(FindPwdActivity.this, InfoCommitFailActivity.class));
    }

    /**
     * 审核已通过：设置新密码
     */
    @Override
    public void onLoginSuccess() {
        // Calling finish after starting the next screen removes this one from the back stack, so
        // going back from SetNewPwdActivity does not return here.
        startActivity(new Intent(FindPwdActivity.this, SetNewPwdActivity.class));
        finish();
    }
}
