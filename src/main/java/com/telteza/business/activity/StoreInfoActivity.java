/*
 * Shows the open-a-store intro screen and passes on the phone number it received. initViews reads
 * the "mobile" extra once, and the ready button forwards it unchanged to StoreDetailActivity. If
 * the extra is absent, null is forwarded, and StoreDetailActivity then falls back to App.business.
 */
package com.telteza.business.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.telteza.business.R;
import com.telteza.business.base.MVPBaseActivity;
import com.telteza.business.presenter.BasePresenter;
import com.telteza.business.presenter.StoreInfoPresenter;
import com.telteza.business.utils.ToastUtils;
import com.telteza.business.view.IStoreInfoView;

public class StoreInfoActivity extends MVPBaseActivity implements IStoreInfoView {
    @BindView(R.id.header_title)
    TextView titleText;

    /**
     * Null when the launching intent carries no "mobile" extra.
     */
    private String mobile;

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    @OnClick({R.id.back_btn, R.id.prepared_ok_btn, R.id.close})
    public void click(View v) {
        switch (v.getId()) {
            case R.id.back_btn:
                finish();
                break;
            case R.id.close:
                // Close only shows a toast; the screen stays open.
                ToastUtils.showShortToast("关闭开店");
                break;
            case R.id.prepared_ok_btn:
                Intent intent = new Intent(this, StoreDetailActivity.class);
                intent.putExtra("mobile", mobile);
                // This screen is not finished, so back from StoreDetailActivity returns here.
                startActivity(intent);
                break;
        }
    }

    @Override
    protected void initViews() {
        titleText.setText("我要开店");

        Intent intent = getIntent();
        if (intent != null)
            mobile = intent.getStringExtra("mobile");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_store_info;
    }

    protected StoreInfoPresenter newPresenter() {
        return new StoreInfoPresenter(this);
    }

    @Override
    public void showMessage(String msg) {
        ToastUtils.showShortToast(msg);
    }
}
