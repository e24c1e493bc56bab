package com.telteza.business.view;

import com.telteza.business.model.UserOrder;

import java.util.List;

public interface ITaskListFragmentView extends IBaseView, ILoadingView, IAuthorErrorView {

    /**
     * flag is passed through as given; refresh and load-more have their own callbacks.
     */
    void showTasks(List<UserOrder> orderList, int flag);

    void showTaskError(String error);

    void onOrderStarted();

    void onOrderCancelled();

    void onServiceFinished();

    void onTaskLoadMore();
}
