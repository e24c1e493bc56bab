/*
 * Backs the order hall list: loadOrderList fetches one page of orders together with a total count,
 * and acceptOrder and rejectOrder each send a single order id, with every outcome passed to the
 * weakly held view. All three methods check the network first, show a loading indicator and add
 * their request to one shared CompositeSubscription. On failure, code 19 calls showAuthorError,
 * any other non-zero code shows the server message, and hideLoading runs in every case.
 */
package com.telteza.business.presenter;

import com.google.gson.JsonObject;
import com.telteza.business.App;
import com.telteza.business.R;
import com.telteza.business.biz.OrderLoader;
import com.telteza.business.model.UserOrder;
import com.telteza.business.utils.BaseObserver;
import com.telteza.business.utils.JsonUtils;
import com.telteza.business.utils.NetUtils;
import com.telteza.business.utils.StringUtils;
import com.telteza.business.view.IOrderHallFragmentView;

import java.lang.ref.WeakReference;
import java.util.List;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

public class OrderHallFragmentPresenter extends BasePresenter<IOrderHallFragmentView> {
    private OrderLoader orderLoader;

    public OrderHallFragmentPresenter(IOrderHallFragmentView view) {
        this.view = new WeakReference<>(view);
        orderLoader = new OrderLoader();
        subscriptions = new CompositeSubscription();
    }

    /**
     * 加载订单
     */
    public void loadOrderList(int page) {
        // page is passed straight to listOrders with no range check here.
        if (NetUtils.isNetworkAvailable(App.context)) {
            view.get().showLoading();
            Subscription getListSubscription = orderLoader.listOrders(page)
                    .subscribe(new BaseObserver(new BaseObserver.ObserverResult() {
                        @Override
                        public void onFailure(int code, String message) {
                            if (code != 0) {
                                if (code == 19)
                                    view.get().showAuthorError();
                                else
                                    view.get().showMessage(message);
                            }
                            view.get().hideLoading();
                        }

                        @SuppressWarnings("unchecked")
                        @Override
                        public void onSuccess(JsonObject result) {
                            // Both values come from the nested list object, total from list.total
                            // and the items from list.rows, and both go to showOrders together;
                            // for example, a total of 35 may arrive alongside a rows array of 10
                            // orders.
                            int total = result.getAsJsonObject("list").get("total").getAsInt();
                            // rows is turned back into JSON text and parsed into a list of
                            // UserOrder by JsonUtils.fromJsonList.
                            List<UserOrder> userOrderList = JsonUtils.fromJsonList(result.getAsJsonObject("list").getAsJsonArray("rows").toString(), UserOrder.class);
                            view.get().showOrders(userOrderList, total);
                        }
                    }));
            // Added to the shared set so that unsubscribing it also stops a pending page load.
            subscriptions.add(getListSubscription);
        } else {
            view.get().showMessage(StringUtils.getString(R.string.network_unvalaible));
        }
    }

    /**
     * 创建订单
     */
    public void acceptOrder(long oid) {
        // Accepting an order calls createOrder with the order id; success carries no data and only
        // triggers onOrderAccepted.
        if (NetUtils.isNetworkAvailable(App.context)) {
            view.get().showLoading();
            Subscription createOrderSubscription = orderLoader.createOrder(oid)
                    .subscribe(new BaseObserver(new BaseObserver.ObserverResult() {
                        @Override
                        public void onFailure(int code, String message) {
                            if (code != 0) {
                                if (code == 19)
                                    view.get().showAuthorError();
                                else
                                    view.get().showMessage(message);
                            }
                            view.get().hideLoading();
                        }

                        @Override
                        public void onSuccess(JsonObject result) {
                            view.get().onOrderAccepted();
                        }
                    }));
            subscriptions.add(createOrderSubscription);
        } else {
            view.get().showMessage(StringUtils.getString(R.string.network_unvalaible));
        }
    }

    /**
     * 取消订单
     */
    public void rejectOrder(long oid) {
        // Rejecting calls OrderLoader.cancelOrder, a different request from the
        // cancelBusinessOrder used on the detail screen.
        if (NetUtils.isNetworkAvailable(App.context)) {
            view.get().showLoading();
            Subscription cancelOrderSubscription = orderLoader.cancelOrder(oid)
                    .subscribe(new BaseObserver(new BaseObserver.ObserverResult() {
                        @Override
                        public void onFailure(int code, String message) {
                            if (code != 0) {
                                if (code == 19)
                                    view.get().showAuthorError();
                                else
                                    view.get().showMessage(message);
                            }
                            view.get().hideLoading();
                        }

                        @Override
                        public void onSuccess(JsonObject result) {
                            view.get().onOrderRejected();
                        }
                    }));
            subscriptions.add(cancelOrderSubscription);
        } else {
            view.get().showMessage(StringUtils.getString(R.string.network_unvalaible));
        }
    }
}
