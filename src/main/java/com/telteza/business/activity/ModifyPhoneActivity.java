/*
 * Lets the user change the account phone number by entering a new number and a check code, while
 * the presenter makes the requests. Button clicks reach click, which passes the inputs, with
 * spaces stripped, to ModifyPhonePresenter. The presenter reports back through onCodeSent,
 * showCountdown and onCountdownFinished, which drive the code button, and through showAuthorError,
 * which logs out.
 */
package com.telteza.business.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.telteza.business.R;
import com.telteza.business.base.MVPBaseActivity;
import com.telteza.business.presenter.BasePresenter;
import com.telteza.business.presenter.ModifyPhonePresenter;
import com.telteza.business.utils.FastClickUtils;
import com.telteza.business.utils.ToastUtils;
import com.telteza.business.view.IModifyPhoneView;

public class ModifyPhoneActivity extends MVPBaseActivity implements IModifyPhoneView {
    @BindView(R.id.new_phone)
    TextView phoneText;
    @BindView(R.id.check_code)
    TextView codeText;
    @BindView(R.id.header_title)
    TextView titleText;
    @BindView(R.id.get_check_code)
    TextView getCheckCodeBtn;
    /**
     * Last values read from the inputs. They are set on each request, not while the user types.
     */
    private String phone;
    private String checkCode;

    @Override
    protected BasePresenter createPresenter() {
        // Returns a ModifyPhonePresenter, which the casts in getCheckCode and submitNewPhone rely
        // on.
        return newPresenter();
    }

    @OnClick({R.id.back_btn, R.id.get_check_code, R.id.new_phone_commit})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.back_btn:
                finish();
                break;
            case R.id.get_check_code:
                // The two request buttons ignore a click that FastClickUtils reports as too fast;
                // back is never throttled.
                if (FastClickUtils.isFastClick()) {
                    return;
                }
                getCheckCode();
                break;
            case R.id.new_phone_commit:
                if (FastClickUtils.isFastClick()) {
                    return;
                }
                submitNewPhone();
                break;
            default:
                break;
        }
    }

    private void submitNewPhone() {
        // Only plain spaces are removed, so "138 0000 0000" is sent as "13800000000". An empty
        // field is sent as an empty string.
        phone = phoneText.getText().toString().replace(" ", "");
        checkCode = codeText.getText().toString().replace(" ", "");
        ((ModifyPhonePresenter) presenter).modifyPhone(phone, checkCode);
    }

    private void getCheckCode() {
        phone = phoneText.getText().toString().replace(" ", "");
        ((ModifyPhonePresenter) presenter).getCheckCode(phone);
    }

    @Override
    protected void initViews() {
        titleText.setText(R.string.modify_phone);
    }

    protected ModifyPhonePresenter newPresenter() {
        return new ModifyPhonePresenter(this);
    }

    @Override
    public void showMessage(String message) {
        // Messages on this screen use a long toast.
        ToastUtils.showLongToast(message);
    }

    @Override
    public void onCodeSent() {
        // The button stays disabled while the countdown runs. Only onCountdownFinished re-enables it here.
        getCheckCodeBtn.setEnabled(false);
    }

    @Override
    public void showCountdown(long time) {
        // Called with the seconds left; a value of 60 shows 60 followed by the seconds suffix.
        getCheckCodeBtn.setText(time + "秒");
    }

    @Override
    public void onCountdownFinished() {
        getCheckCodeBtn.setEnabled(true);
        getCheckCodeBtn.setText(R.string.get_check_code);
    }

    @Override
    public void showAuthorError() {
        // An authorization failure reported by the presenter logs the user out.
        logout();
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
    protected int getLayoutId() {
        return R.layout.activity_modify_phone;
    }
}
