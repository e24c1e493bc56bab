/*
 * Shows a fixed confirmation after a service record has been uploaded. initViews writes the
 * status, tip and button texts. Both the back button and the finish button close the screen. The
 * presenter callbacks map to toasts, the base progress display and logout().
 */
package com.telteza.business.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.telteza.business.R;
import com.telteza.business.base.MVPBaseActivity;
import com.telteza.business.presenter.InfoCommitSuccessPresenter;
import com.telteza.business.utils.ToastUtils;
import com.telteza.business.view.IInfoCommitSuccessView;

/**
 * 服务信息上传成功
 */

public class ServiceInfoUploadSuccessActivity extends MVPBaseActivity<IInfoCommitSuccessView, InfoCommitSuccessPresenter> implements IInfoCommitSuccessView {
    @BindView(R.id.status_flag)
    ImageView statusFlag;
    @BindView(R.id.tips)
    TextView tips;
    @BindView(R.id.status)
    TextView status;
    @BindView(R.id.finish_btn)
    TextView finishBtn;

    @Override
    protected InfoCommitSuccessPresenter createPresenter() {
        return createInfoCommitSuccessPresenter();
    }

    @OnClick({R.id.back_btn, R.id.finish_btn})
    public void click(View v) {
        switch (v.getId()) {
            // Both ids fall through to the same finish() call.
            case R.id.back_btn:
            case R.id.finish_btn:
                finish();
                break;
        }
    }

    @Override
    protected void initViews() {
        // These texts are set in code, replacing whatever the layout gives these views.
        status.setText("提交成功");
        tips.setText("您的服务信息已上传成功，继续提交请点击下方");
        finishBtn.setText("返回继续提交");
    }

    protected InfoCommitSuccessPresenter createInfoCommitSuccessPresenter() {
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


    @Override
    protected int getLayoutId() {
        return R.layout.activity_info_commit_success;
    }
}
