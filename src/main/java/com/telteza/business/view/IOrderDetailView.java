package com.telteza.business.view;

import com.telteza.business.model.UserOrder;

/**
 * 功能：订单详情界面回调
 */
public interface IOrderDetailView extends IBaseView, ILoadingView, IAuthorErrorView {

    void showOrderDetail(UserOrder order);

    void showUserPhone(String phone);

    /**
     * There is one callback for each order change: started, cancelled, service finished and
     * modified.
     */
    void onOrderStarted();

    void onOrderCancelled();

    void onServiceFinished();

    void onOrderModified();
}
