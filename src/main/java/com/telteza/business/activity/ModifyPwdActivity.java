/*
 * Lets the user change the login password. On submit, three input fields are read and handed to
 * ModifyPwdPresenter, which reports back through showMessage, showModifySuccess, showAuthorError
 * and the loading hooks. A successful change shows a toast and closes the screen; an authorization
 * failure logs out.
 */
package com.telteza.business.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.telteza.business.R;
import com.telteza.business.base.MVPBaseActivity;
import com.telteza.business.presenter.BasePresenter;
import com.telteza.business.presenter.ModifyPwdPresenter;
import com.telteza.business.utils.FastClickUtils;
import com.telteza.business.utils.ToastUtils;
import com.telteza.business.view.IModifyPwdView;

public class ModifyPwdActivity extends MVPBaseActivity implements IModifyPwdView {
    @BindView(R.id.header_title)
    TextView titleText;
    @BindView(R.id.current_pwd_input)
    EditText currentPwdText;
    @BindView(R.id.new_pwd_input)
    EditText newPwdText;
    @BindView(R.id.confirm_pwd_input)
    EditText confirmPwdText;

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    /**
     * The submit button uses the id new_phone_commit. Back closes the screen without throttling,
     * while submit ignores clicks that FastClickUtils reports as too fast.
     */
    @OnClick({R.id.back_btn, R.id.new_phone_commit})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.back_btn:
                finish();
                break;
            case R.id.new_phone_commit:
                if (FastClickUtils.isFastClick()) {
                    return;
                }
                submitPwd();
                break;
            default:
                break;
        }
    }

    /**
     * 提交密码
     */
    public void submitPwd() {
        // Plain spaces are stripped from all three values, so "ab c" is sent as "abc". This class
        // never compares the new and confirmed values itself.
        String currentPwd = currentPwdText.getText().toString().replace(" ", "");
        String newPwd = newPwdText.getText().toString().replace(" ", "");
        String confirmPwd = confirmPwdText.getText().toString().replace(" ", "");
        ((ModifyPwdPresenter) presenter).modifyPassword(currentPwd, newPwd, confirmPwd);
    }

    @Override
    protected void initViews() {
        titleText.setText(R.string.modify_pwd);
    }

    protected ModifyPwdPresenter newPresenter() {
        return new ModifyPwdPresenter(this);
    }

    @Override
    public void showMessage(String message) {
        ToastUtils.showShortToast(message);
    }

    @Override
    public void showModifySuccess() {
        ToastUtils.showShortToast("密码修改成功");
        // Closes the screen after the success toast, returning to the previous one.
        finish();
    }

    @Override
    public void showAuthorError() {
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
        return R.layout.activity_modify_pwd;
    }
}
