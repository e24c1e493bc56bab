/*
 * Shows the register layout and builds a RegisterPresenter for this view. The only handler is the
 * back button, which closes the screen, and presenter messages appear as short toasts.
 */
package com.telteza.business.activity;

import android.view.View;

import butterknife.OnClick;

import com.telteza.business.R;
import com.telteza.business.base.MVPBaseActivity;
import com.telteza.business.presenter.BasePresenter;
import com.telteza.business.presenter.RegisterPresenter;
import com.telteza.business.utils.ToastUtils;
import com.telteza.business.view.IRegisterView;

public class RegisterActivity extends MVPBaseActivity implements IRegisterView {


    @Override
    protected int getLayoutId() {
        return R.layout.activity_register;
    }

    @Override
    protected BasePresenter createPresenter() {
        return createRegisterPresenter();
    }

    /**
     * Nothing needs setting up here, because the only control is bound through back.
     */
    @Override
    protected void initViews() {

    }

    @OnClick(R.id.back_btn)
    public void back(View v) {
        finish();
    }

    protected RegisterPresenter createRegisterPresenter() {
        return new RegisterPresenter(this);
    }

    @Override
    public void showMessage(String message) {
        ToastUtils.showShortToast(message);
    }
}
