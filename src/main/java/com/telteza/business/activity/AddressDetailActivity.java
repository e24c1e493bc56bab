/*
 * Shows the logged-in merchant's area and address, taken from App.business when the views are set
 * up, with a back button that closes the screen; no request is made here.
 */
package com.telteza.business.activity;

import android.widget.TextView;

import com.telteza.business.App;
import com.telteza.business.R;
import com.telteza.business.base.MVPBaseActivity;
import com.telteza.business.presenter.AddressDetailPresenter;
import com.telteza.business.utils.ToastUtils;
import com.telteza.business.view.IAddressDetailView;

/**
 * 地址详情界面
 */
public class AddressDetailActivity extends MVPBaseActivity<IAddressDetailView, AddressDetailPresenter> implements IAddressDetailView {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_address_detail;
    }

    @Override
    protected AddressDetailPresenter createPresenter() {
        return new AddressDetailPresenter(this);
    }

    @Override
    protected void initViews() {
        findViewById(R.id.back_btn).setOnClickListener(v -> finish());
        // With no logged-in merchant, both text views keep whatever text the layout gives them.
        if (App.business != null) {
            ((TextView) findViewById(R.id.area)).setText(App.business.getArea());
            ((TextView) findViewById(R.id.address)).setText(App.business.getBusinessAddr());
        }
    }

    @Override
    public void showMessage(String message) {
        ToastUtils.showShortToast(message);
    }
}
