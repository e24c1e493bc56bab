/*
 * Registers a store owner with a phone number and check code through StoreRegisterPresenter, then
 * opens StoreInfoActivity. The get-code and next buttons strip spaces from the inputs before
 * handing them to the presenter. The presenter drives the code button through onCodeSent,
 * showCountdown and onCountdownFinished, and reports the outcome through showRegisterSuccess or
 * showRegisterFailure.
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
import com.telteza.business.presenter.BasePresenter;
import com.telteza.business.presenter.StoreRegisterPresenter;
import com.telteza.business.utils.ToastUtils;
import com.telteza.business.view.IStoreRegisterView;

public class StoreRegisterActivity extends MVPBaseActivity implements IStoreRegisterView {

    @BindView(R.id.user_phone_num)
    EditText userPhoneNumEdit;

    @BindView(R.id.check_code)
    EditText checkCodeText;

    @BindView(R.id.get_check_code)
    TextView getCheckCodeBtn;

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    @OnClick({R.id.back_btn, R.id.next_step_btn, R.id.get_check_code})
    public void click(View v) {
        switch (v.getId()) {
            case R.id.back_btn:
                finish();
                break;
            case R.id.get_check_code:
                getCheckCode();
                break;
            case R.id.next_step_btn:
                register();
                break;
        }
    }

    @Override
    protected void initViews() {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_store_register;
    }

    public void getCheckCode() {
        String phone = userPhoneNumEdit.getText().toString();
        // Only ASCII spaces are removed; for example "138 0000 0000" becomes "13800000000". Any
        // other checking of the number is left to the presenter.
        phone = phone.replace(" ", "");

        ((StoreRegisterPresenter) presenter).getCheckCode(phone);
    }

    public void register() {
        String phone = userPhoneNumEdit.getText().toString();
        phone = phone.replace(" ", "");
        String checkCode = checkCodeText.getText().toString();
        // Both values get the same space stripping as in getCheckCode.
        checkCode = checkCode.replace(" ", "");

        ((StoreRegisterPresenter) presenter).register(phone, checkCode);
    }

    protected StoreRegisterPresenter newPresenter() {
        return new StoreRegisterPresenter(this);
    }

    @Override
    public void showMessage(String msg) {
        ToastUtils.showShortToast(msg);
    }

    @Override
    public void onCodeSent() {
        // The button stays disabled while the countdown runs. In this class only onCountdownFinished
        // enables it again and restores its label.
        getCheckCodeBtn.setEnabled(false);
    }

    @Override
    public void showCountdown(long seconds) {
        // Replaces the button label with the seconds left; for example 58 shows "58秒" until
        // onCountdownFinished restores the label.
        getCheckCodeBtn.setText(seconds + "秒");
    }

    @Override
    public void onCountdownFinished() {
        getCheckCodeBtn.setEnabled(true);
        getCheckCodeBtn.setText(R.string.get_check_code);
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
    public void showRegisterSuccess() {
        Intent intent = new Intent(this, StoreInfoActivity.class);
        // The field is read again at success time, so the number forwarded is whatever the field
        // holds now, still with spaces stripped.
        String phoneText = userPhoneNumEdit.getText().toString();
        intent.putExtra("mobile", phoneText.replace(" ", ""));
        // This screen is not finished, so back from StoreInfoActivity returns to registration.
        startActivity(intent);
    }

    @Override
    public void showRegisterFailure() {
        // Every failure reported through this callback shows the same already-registered message.
        ToastUtils.showLongToast("该账号已注册,请进入首页登录");
    }

}
