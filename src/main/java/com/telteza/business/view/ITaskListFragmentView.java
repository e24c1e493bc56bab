/*
 * Receives one task page with its total count and a user's phone number, plus one callback for
 * each order change: started, cancelled, service finished and modified.
 */
package com.telteza.business.view;

import com.telteza.business.model.UserOrder;

import java.util.List;

public interface ITaskListFragmentView extends IBaseView, ILoadingView, IAuthorErrorView {

    void showTasks(List<UserOrder> orderList, int total);

    void showUserPhone(String mobile);

    void onOrderStarted();

    void onOrderCancelled();

    void onServiceFinished();

    void onOrderModified();
}
