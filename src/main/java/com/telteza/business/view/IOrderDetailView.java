package com.telteza.business.view;

import com.telteza.business.model.UserOrder;

/**
 * 功能：订单详情界面回调
 */
public interface IOrderDetailView extends IBaseView, ILoadingView, IAuthorErrorView {

    void showOrderDetail(UserOrder order);

    void showOrderFailure(String message);

    /**
     * There is one callback for each order state change: cancelled, accepted, started and
     * finished.
     */
    void onOrderCancelled();

    void onOrderAccepted();

    void onOrderStarted();

    void onOrderFinished();
}
