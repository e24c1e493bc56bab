/*
 * A wallet screen built on the MVP base activity. It supplies its layout and a WalletPresenter,
 * shows presenter messages as short toasts, and closes itself when the back view is tapped.
 */
package com.telteza.business.activity;

import android.support.annotation.NonNull;
import android.view.View;

import butterknife.OnClick;

import com.telteza.business.R;
import com.telteza.business.base.MVPBaseActivity;
import com.telteza.business.presenter.WalletPresenter;
import com.telteza.business.utils.ToastUtils;
import com.telteza.business.view.IWalletView;

public class WalletActivity extends MVPBaseActivity<IWalletView, WalletPresenter>
    implements IWalletView {
  @NonNull
  @Override
  protected WalletPresenter createPresenter() {
    return new WalletPresenter(this);
  }

  @Override
  protected void initViews() {
  }

  @Override
  public void showMessage(String message) {
    ToastUtils.showShortToast(message);
  }

  @OnClick({R.id.back_btn})
  public void click(View view) {
    switch (view.getId()) {
      case R.id.back_btn:
        finish();
        break;
    }
  }

  @Override
  protected int getLayoutId() {
    return R.layout.activity_wallet;
  }

}
