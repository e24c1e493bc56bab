/*
 * Screen where the user types a new password twice and submits it. Button clicks go through click,
 * which hands both entries, with spaces removed, to the presenter. The presenter reports back
 * through the view callbacks: a toast for a message, the login screen on success, or a sign-out on
 * an authorization error.
 */
package com.telteza.business.activity;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.telteza.business.R;
import com.telteza.business.base.MVPBaseActivity;
import com.telteza.business.presenter.BasePresenter;
import com.telteza.business.presenter.SetNewPwdPresenter;
import com.telteza.business.utils.ToastUtils;
import com.telteza.business.view.ISetNewPwdView;

/**
 * 设置新密码界面
 */
public class SetNewPwdActivity extends MVPBaseActivity<ISetNewPwdView, SetNewPwdPresenter> implements ISetNewPwdView {

    @BindView(R.id.new_pwd)
    EditText newPwdEdit;
    @BindView(R.id.confirm_password)
    EditText confirmPwdEdit;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_set_new_pwd;
    }

    @Override
    protected void initViews() {
    }

    @Override
    protected SetNewPwdPresenter createPresenter() {
        // Goes through newPresenter, so a subclass can supply a different presenter by overriding
        // that one method.
        return newPresenter();
    }

    @OnClick({R.id.commit,R.id.back_btn})
    public void click(View view){
        switch (view.getId()) {
            case R.id.commit:
               submitPwd();
                break;
            case R.id.back_btn:
                finish();
                break;
        }
    }

    /**
     * Every space is removed, not only leading and trailing ones, so " ab c " becomes "abc".
     * Checking and comparing the two values is left to the presenter.
     */
    public void submitPwd() {
        //新密码
        String newPwd = newPwdEdit.getText().toString().replace(" ", "");
        //确认新密码
        String confirmPwd = confirmPwdEdit.getText().toString().replace(" ", "");
        presenter.setNewPassword(newPwd, confirmPwd);
    }

    protected SetNewPwdPresenter newPresenter() {
        return new SetNewPwdPresenter(this);
    }

    @Override
    public void showMessage(String msg) {
        ToastUtils.showShortToast(msg);
    }

    @Override
    public void showSetPwdSuccess() {
        ToastUtils.showShortToast("新密码设置成功");
        // Finishing after starting login keeps Back from returning to this form once the password
        // has been changed.
        startActivity(new Intent(this, LoginActivity.class));
        finish();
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


}
