/*
 * Shows the system notification list in a RecyclerView with an empty placeholder, loads it through
 * SystemMessagePresenter, and opens an order detail screen when an entry is tapped. initViews
 * builds the adapter and the list. It then either sends the user to login when no authorization
 * value is stored, or asks the presenter to load messages. The presenter answers through
 * showMessages or showMessage. While the activity is registered on the default EventBus, from
 * onStart until onDestroy, each NotifyEvent delivered on the main thread is appended to the
 * adapter.
 */
package com.telteza.business.activity;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.telteza.business.R;
import com.telteza.business.adapter.SystemMessageAdapter;
import com.telteza.business.base.MVPBaseActivity;
import com.telteza.business.event.NotifyEvent;
import com.telteza.business.listener.OnItemClickListener;
import com.telteza.business.model.NotifyMessage;
import com.telteza.business.presenter.SystemMessagePresenter;
import com.telteza.business.utils.SpUtils;
import com.telteza.business.utils.ToastUtils;
import com.telteza.business.view.ISystemMessageView;
import com.telteza.business.widget.EmptyRecyclerView;
import com.telteza.business.widget.SpaceItemDecoration;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 系统通知
 **/

public class SystemMessageActivity extends MVPBaseActivity<ISystemMessageView,
    SystemMessagePresenter> implements OnItemClickListener<NotifyMessage>,
    ISystemMessageView {

  @BindView(R.id.header_title)
  TextView titleText;

  @BindView(R.id.sys_message_rv)
  EmptyRecyclerView sysMessageRV;

  @BindView(R.id.id_empty_view)
  View emptyView;

  private SystemMessageAdapter messageAdapter;

  @Override
  protected int getLayoutId() {
    return R.layout.activity_system_message;
  }

  @Override
  protected void initViews() {
    titleText.setText("系统通知");
    messageAdapter = new SystemMessageAdapter();
    messageAdapter.setOnItemClickListener(this);
    LinearLayoutManager layoutManager = new LinearLayoutManager(this);
    sysMessageRV.setLayoutManager(layoutManager);
    sysMessageRV.addItemDecoration(new SpaceItemDecoration(10));
    sysMessageRV.setEmptyView(emptyView);
    sysMessageRV.setAdapter(messageAdapter);
    // A missing stored authorization value counts as logged out: the screen starts LoginActivity
    // and finishes instead of loading, so the presenter is not asked for messages on that path.
    if (SpUtils.getString("authorization") == null) {
      ToastUtils.showShortToast("登录后查看详情");
      startActivity(new Intent(this, LoginActivity.class));
      finish();
    } else {
      presenter.loadMessages();
    }
  }

  @NonNull
  @Override
  protected SystemMessagePresenter createPresenter() {
    return new SystemMessagePresenter(this);
  }

  @Override
  public void onStart() {
    super.onStart();
    // onStart can run several times during the activity's life; the isRegistered check stops
    // EventBus from throwing on a second registration of the same subscriber.
    if (!EventBus.getDefault().isRegistered(this)) {
      EventBus.getDefault().register(this);
    }
  }

  @Override
  public void showMessage(String message) {
    ToastUtils.showShortToast(message);
  }

  /**
   * 打开 订单详情
   */
  @Override
  public void onItemClick(NotifyMessage message) {
    Intent intent = new Intent(this, OrderDetailActivity.class);
    // Both ids default to 0. Long.parseLong throws NumberFormatException for null or non-numeric
    // text, so such an id keeps its 0. For example, a userOrderId of "abc" is sent as 0 while a
    // businessOrderId of "42" is still sent as 42.
    long userOrderId = 0, businessOrderId = 0;
    try {
      userOrderId = Long.parseLong(message.getUserOrderId());
    } catch (NumberFormatException ignored) {

    }
    try {
      businessOrderId = Long.parseLong(message.getBusinessOrderId());
    } catch (NumberFormatException ignored) {

    }
    // OrderDetailActivity receives both ids as long extras, and either one may be 0 when its text
    // did not parse.
    intent.putExtra("userOrderId", userOrderId);
    intent.putExtra("businessOrderId", businessOrderId);
    startActivity(intent);
  }

  @Override
  public void showMessages(List<NotifyMessage> messages) {
    messageAdapter.setMessages(messages);
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onNotifyEvent(NotifyEvent event) {
    NotifyMessage message = event.getMessage();
    // The null check skips an event that arrives while no adapter exists, instead of failing.
    if (messageAdapter != null) {
      messageAdapter.addMessage(message);
    }
  }


  @Override
  public void onDestroy() {
    super.onDestroy();
    // Unregistering here pairs with the registration in onStart, so the bus no longer holds on to
    // the destroyed activity.
    if (EventBus.getDefault().isRegistered(this)) {
      EventBus.getDefault().unregister(this);
    }
  }

  @OnClick({R.id.back_btn})
  public void click(View view) {
    switch (view.getId()) {
      case R.id.back_btn:
        finish();
        break;
    }
  }

}
