/*
 * Receives one page of orders with the total count, then accept or reject results, alongside the
 * loading and error callbacks.
 */
package com.telteza.business.view;

import com.telteza.business.model.UserOrder;

import java.util.List;

/**
 * 功能：订单大厅界面回调
 */
public interface IOrderHallFragmentView extends IBaseView, ILoadingView, IAuthorErrorView {

    void showOrders(List<UserOrder> orders, int totalCount);

    void onOrderAccepted();

    void onOrderRejected();
}
