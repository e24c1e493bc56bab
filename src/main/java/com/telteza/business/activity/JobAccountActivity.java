/*
 * Work statistics screen. initViews sets the header title, the back button finishes the activity,
 * and presenter messages appear as short toasts. The layout, view setup and presenter reach the
 * MVP base through its three hooks.
 */
package com.telteza.business.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.telteza.business.R;
import com.telteza.business.base.MVPBaseActivity;
import com.telteza.business.presenter.JobAccountPresenter;
import com.telteza.business.utils.ToastUtils;
import com.telteza.business.view.IJobAccountView;

public class JobAccountActivity extends MVPBaseActivity<IJobAccountView, JobAccountPresenter> implements IJobAccountView {
    @BindView(R.id.header_title)
    TextView titleText;
    @BindView(R.id.job_account_rv)
    RecyclerView jobAccountRV;

    /**
     * Only back_btn is bound to this handler, so every click it receives closes the screen.
     */
    @OnClick(R.id.back_btn)
    public void click(View view) {
        switch (view.getId()) {
            case R.id.back_btn:
                this.finish();
                break;
            default:
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_job_account;
    }

    @Override
    protected void initViews() {
        titleText.setText("工作统计");
    }

    @Override
    protected JobAccountPresenter createPresenter() {
        return new JobAccountPresenter(this);
    }

    @Override
    public void showMessage(String message) {
        ToastUtils.showShortToast(message);
    }
}
