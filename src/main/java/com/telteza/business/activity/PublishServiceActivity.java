/*
 * Screen for publishing a service. It supplies its layout, builds a PublishServicePresenter with
 * itself as the view, and shows the presenter's messages as short toasts.
 */
package com.telteza.business.activity;

import com.telteza.business.R;
import com.telteza.business.base.MVPBaseActivity;
import com.telteza.business.presenter.BasePresenter;
import com.telteza.business.presenter.PublishServicePresenter;
import com.telteza.business.utils.ToastUtils;
import com.telteza.business.view.IPublishServiceView;

/**
 * 发布一项服务
 * */
public class PublishServiceActivity extends MVPBaseActivity implements IPublishServiceView
{
  @Override
  protected void initViews()
  {

  }

  @Override
  protected int getLayoutId()
  {
    return R.layout.activity_publish_service;
  }

  @Override
  protected BasePresenter createPresenter()
  {
    return createPublishServicePresenter();
  }

  protected PublishServicePresenter createPublishServicePresenter()
  {
    return new PublishServicePresenter(this);
  }

  @Override
  public void showMessage(String msg)
  {
    ToastUtils.showShortToast(msg);
  }
}
