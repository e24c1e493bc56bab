/*
 * Screen for editing the name of the enterprise the account belongs to. It sets its title and
 * binds the name field. Its click handler closes the screen on back and empties the field on
 * clear. OwnedEnterprisePresenter is created for the base class.
 */
package com.telteza.business.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.telteza.business.R;
import com.telteza.business.base.MVPBaseActivity;
import com.telteza.business.presenter.BasePresenter;
import com.telteza.business.presenter.OwnedEnterprisePresenter;
import com.telteza.business.view.IOwnedEnterpriseView;

public class OwnedEnterpriseActivity extends MVPBaseActivity implements IOwnedEnterpriseView {

  @BindView(R.id.enterprise_name_edit)
  EditText enterpriseNameEdit; // 所属企业名称
  @BindView(R.id.header_title)
  TextView titleText;          // 导航栏标题

  /*
   * 控件点击事件
   */
  @OnClick({R.id.back_btn, R.id.clear, R.id.save})
  public void click(View view) {
    switch (view.getId()) {
      case R.id.back_btn:
        finish();
        break;
      case R.id.clear:
        // Clear only empties the text; nothing is sent to the presenter.
        enterpriseNameEdit.setText("");
        break;
    }
  }

  @Override
  protected BasePresenter createPresenter() {
    return createOwnedEnterprisePresenter();
  }

  @Override
  protected int getLayoutId() {
    return R.layout.activity_owned_enterprise;
  }

  @Override
  protected void initViews() {
    titleText.setText("所属企业");
  }

  protected OwnedEnterprisePresenter createOwnedEnterprisePresenter() {
    return new OwnedEnterprisePresenter(this);
  }
  @Override
  public void showMessage(String msg) {

  }

}
