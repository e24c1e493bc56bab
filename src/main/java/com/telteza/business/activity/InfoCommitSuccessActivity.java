/*
 * Screen shown after info is submitted successfully. Its back button closes it, and its finish
 * button opens LoginActivity and then closes this screen. Besides toasts, it maps the presenter's
 * loading callbacks onto the base activity's progress display and handles an authorization error
 * by logging out.
 */
package com.telteza.business.activity;

import android.content.Intent;
import android.view.View;

import butterknife.OnClick;

import com.telteza.business.R;
import com.telteza.business.base.MVPBaseActivity;
import com.telteza.business.presenter.InfoCommitSuccessPresenter;
import com.telteza.business.utils.ToastUtils;
import com.telteza.business.view.IInfoCommitSuccessView;

public class InfoCommitSuccessActivity extends MVPBaseActivity<IInfoCommitSuccessView, InfoCommitSuccessPresenter> implements IInfoCommitSuccessView {

    @OnClick({R.id.back_btn, R.id.finish_btn})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.back_btn:
                finish();
                break;
            case R.id.finish_btn:
                // LoginActivity clears stored login state when it sets up, so this sends the user
                // to a fresh login with this screen removed from the stack.
                startActivity(new Intent(InfoCommitSuccessActivity.this, LoginActivity.class));
                finish();
                break;
            default:
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_info_commit_success;
    }

    @Override
    protected void initViews() {
    }

    @Override
    protected InfoCommitSuccessPresenter createPresenter() {
        return new InfoCommitSuccessPresenter(this);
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
}
