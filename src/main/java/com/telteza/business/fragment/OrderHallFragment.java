/*
 * Shows the order hall: a pull-to-refresh list of orders, each of which can be accepted or
 * cancelled after a confirm dialog. Loads go through the presenter's loadOrderList, while
 * showLoading, hideLoading, showOrders, onOrderAccepted and onOrderRejected are the view side it
 * drives. Accept and reject results both reload the list. Login, new-order, user-cancel and
 * add-fee events, delivered on the main thread, also reload, while an exit event clears the list.
 * Event bus registration is made in onStart and removed in onDestroy.
 */
package com.telteza.business.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.telteza.business.R;
import com.telteza.business.activity.LoginActivity;
import com.telteza.business.activity.SystemMessageActivity;
import com.telteza.business.adapter.OrderListAdapter;
import com.telteza.business.base.MVPBaseFragment;
import com.telteza.business.event.AddFeeEvent;
import com.telteza.business.event.ExitEvent;
import com.telteza.business.event.GetOrderEvent;
import com.telteza.business.event.LoginEvent;
import com.telteza.business.event.NewOrderEvent;
import com.telteza.business.event.UserCancelOrderEvent;
import com.telteza.business.model.UserOrder;
import com.telteza.business.presenter.BasePresenter;
import com.telteza.business.presenter.OrderHallFragmentPresenter;
import com.telteza.business.utils.SpUtils;
import com.telteza.business.utils.StringUtils;
import com.telteza.business.utils.ToastUtils;
import com.telteza.business.view.IOrderHallFragmentView;
import com.telteza.business.widget.MyDialog;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OrderHallFragment extends MVPBaseFragment implements OrderListAdapter.OnItemClickListener<UserOrder>, IOrderHallFragmentView {

    @BindView(R.id.header_title)
    TextView titleText;
    @BindView(R.id.order_list)
    XRecyclerView orderListRV;
    @BindView(R.id.id_empty_view)
    View emptyView;

    private OrderListAdapter orderListAdapter;

    /**
     * Always 1 here: only refresh assigns it and load-more is disabled, so every load fetches the
     * first page.
     */
    private int pageIndex = 1;
    private int pageSize = 10;
    private int position;


    @Override
    public BasePresenter createPresenter() {
        return createOrderHallPresenter();
    }

    @OnClick({
            R.id.my_message_image_btn,
    })
    public void click(View view) {
        switch (view.getId()) {
            case R.id.my_message_image_btn:
                // A null stored authorization sends the user to login instead of the message
                // screen.
                if (SpUtils.getString("authorization") != null) {
                    startActivity(new Intent(getActivity(), SystemMessageActivity.class));
                } else {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                }
                break;
        }
    }

    public OrderHallFragmentPresenter createOrderHallPresenter() {
        return new OrderHallFragmentPresenter(this);
    }

    @Override
    public void initViews(Bundle savedInstanceState, View contentView) {
        titleText.setText("接单大厅");

        orderListAdapter = new OrderListAdapter();
        orderListAdapter.setListener(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        orderListRV.setLayoutManager(layoutManager);
        orderListRV.addItemDecoration(new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL));
        orderListRV.setAdapter(orderListAdapter);

        // With load-more off, onLoadMore below stays empty and only the first page is ever shown.
        orderListRV.setLoadingMoreEnabled(false);

        // Recolours the library's default refresh header and footer text to black; the footer's
        // second child is recoloured only if it is a TextView, so any other footer child is
        // skipped rather than cast.
        TextView header = orderListRV.getDefaultRefreshHeaderView().findViewById(R.id.refresh_status_textview);
        header.setTextColor(Color.BLACK);
        View footerView = orderListRV.getDefaultFootView().getChildAt(1);
        if (footerView instanceof TextView) {
            ((TextView) footerView).setTextColor(Color.BLACK);
        }
        orderListRV.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                pageIndex = 1;
                ((OrderHallFragmentPresenter) presenter).loadOrderList(pageIndex);
            }

            @Override
            public void onLoadMore() {
            }
        });
        // Without a stored authorization no first load is made; a later LoginEvent triggers it
        // instead.
        if (SpUtils.getString("authorization") == null) {
            return;
        }
        ((OrderHallFragmentPresenter) presenter).loadOrderList(pageIndex);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginEvent(LoginEvent event) {
        ((OrderHallFragmentPresenter) presenter).loadOrderList(pageIndex);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onExitEvent(ExitEvent event) {
        // An exit event empties the list without a reload.
        orderListAdapter.clearOrders();
    }

    @Override
    public void onStart() {
        super.onStart();
        // The check avoids the error EventBus raises when the same subscriber is registered twice,
        // since onStart runs each time the fragment becomes visible again.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistered only on destroy, so events still arrive while the fragment is stopped but
        // not yet destroyed.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserCancelOrderEvent(UserCancelOrderEvent event) {
        ((OrderHallFragmentPresenter) presenter).loadOrderList(pageIndex);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNewOrderEvent(NewOrderEvent event) {
        ((OrderHallFragmentPresenter) presenter).loadOrderList(pageIndex);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAddFeeEvent(AddFeeEvent event) {
        ((OrderHallFragmentPresenter) presenter).loadOrderList(pageIndex);
    }

    @Override
    public void showMessage(String text) {
        ToastUtils.showShortToast(text);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_order_hall;
    }

    @Override
    public void showLoading() {
        showProgress();
    }

    @Override
    public void hideLoading() {
        // Also ends the pull-to-refresh animation, so a refresh started by the user stops spinning
        // when loading finishes.
        orderListRV.refreshComplete();
        hideProgress();
    }

    @Override
    public void showOrders(List<UserOrder> orders, int totalCount) {
        // A null or empty result clears the adapter and shows the empty view; totalCount plays no
        // part in this choice.
        if (orders != null && orders.size() > 0) {
            orderListAdapter.setOrders(orders);
            emptyView.setVisibility(View.GONE);
        } else {
            orderListAdapter.clearOrders();
            emptyView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onOrderAccepted() {
        // Tells other subscribers an order was taken, then reloads this list.
        EventBus.getDefault().post(new GetOrderEvent());
        ((OrderHallFragmentPresenter) presenter).loadOrderList(pageIndex);
    }

    @Override
    public void onOrderRejected() {
        ((OrderHallFragmentPresenter) presenter).loadOrderList(pageIndex);
    }

    @Override
    public void onItemClick(UserOrder order, int actionResId, int position) {
        this.position = position;
        // actionResId is the string resource of the tapped action; only the accept and cancel
        // actions open a dialog, and any other does nothing.
        switch (actionResId) {
            case R.string.confirm_rv_order:
                new MyDialog(getActivity(), R.style.dialog, "确认接单后，订单会进入待服务状态，请在我的任务-待服务列表查看", (dialog, confirmed) -> {
                    // The dialog is dismissed only on confirmation; on a false answer the callback
                    // itself does nothing.
                    if (confirmed) {
                        ((OrderHallFragmentPresenter) presenter).acceptOrder(order.getUserOrderId());
                        dialog.dismiss();
                    }
                }).setTitleText(StringUtils.getString(R.string.tips)).show();
                break;
            case R.string.cancel_order:
                new MyDialog(getActivity(), R.style.dialog, "您确定要取消这笔订单吗？", (dialog, confirmed) -> {
                    if (confirmed) {
                        ((OrderHallFragmentPresenter) presenter).rejectOrder(order.getUserOrderId());
                        dialog.dismiss();
                    }
                }).setTitleText(StringUtils.getString(R.string.tips)).show();
                break;
            default:
                break;
        }
    }

    @Override
    public void showAuthorError() {
        logout();
    }
}
