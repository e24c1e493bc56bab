/*
 * Screen shown when submitted info fails review. Its back button just closes it, and its finish
 * button opens LoginActivity and then closes this screen. It has no views to set up and shows
 * presenter messages as short toasts.
 */
package com.telteza.business.activity;

import android.content.Intent;
import android.view.View;

import butterknife.OnClick;

import com.telteza.business.R;
import com.telteza.business.base.MVPBaseActivity;
import com.telteza.business.presenter.InfoCommitFailPresenter;
import com.telteza.business.utils.ToastUtils;
import com.telteza.business.view.IInfoCommitFailView;

public class InfoCommitFailActivity extends MVPBaseActivity<IInfoCommitFailView, InfoCommitFailPresenter> implements IInfoCommitFailView {

    @OnClick({R.id.back_btn, R.id.finish_btn})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.back_btn:
                finish();
                break;
            case R.id.finish_btn:
                // LoginActivity's initViews wipes stored login state, so this path leaves the user
                // logged out; finishing keeps this screen off the back stack.
                startActivity(new Intent(InfoCommitFailActivity.this, LoginActivity.class));
                finish();
                break;
            default:
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_info_commit_fail;
    }

    @Override
    protected void initViews() {
    }

    @Override
    protected InfoCommitFailPresenter createPresenter() {
        return new InfoCommitFailPresenter(this);
    }

    @Override
    public void showMessage(String message) {
        ToastUtils.showShortToast(message);
    }

}
