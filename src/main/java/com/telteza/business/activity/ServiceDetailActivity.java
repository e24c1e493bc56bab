/*
 * Shows the service detail screen. The binding class fills titleText and routes taps to
 * click(View), and initViews then sets the header title. getLayoutId, createPresenter and
 * initViews override hooks of MVPBaseActivity. The presenter is built through
 * createServiceDetailPresenter, which is protected and so can be overridden.
 */
package com.telteza.business.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.telteza.business.R;
import com.telteza.business.base.MVPBaseActivity;
import com.telteza.business.presenter.ServiceDetailPresenter;
import com.telteza.business.view.IServiceDetailView;

/**
 * 服务详情
 */

public class ServiceDetailActivity extends MVPBaseActivity<IServiceDetailView, ServiceDetailPresenter> implements IServiceDetailView {

    @BindView(R.id.header_title)
    TextView titleText;


    @Override
    protected ServiceDetailPresenter createPresenter() {
        return createServiceDetailPresenter();
    }

    @OnClick({R.id.back_btn, R.id.close, R.id.publish})
    public void click(View v) {
        // The back button closes the screen with finish().
        switch (v.getId()) {
            case R.id.back_btn:
                finish();
                break;
        }
    }

    @Override
    protected void initViews() {
        titleText.setText("服务详情");
    }

    protected ServiceDetailPresenter createServiceDetailPresenter() {
        return new ServiceDetailPresenter(this);
    }

    @Override
    public void showMessage(String message) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_service_detail;
    }
}
