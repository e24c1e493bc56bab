/*
 * Runs the order actions of the order detail screen: loading the details, cancelling, starting,
 * completing and updating an order, and fetching the customer's phone number. Each method checks
 * the network first, makes one OrderLoader or PhoneLoader request and adds its subscription to one
 * shared CompositeSubscription; without a network it only shows the network message. Failures come
 * back through BaseObserver as a code and a message, and each success calls one view callback.
 */
package com.telteza.business.presenter;

import com.google.gson.JsonObject;
import com.telteza.business.App;
import com.telteza.business.R;
import com.telteza.business.biz.OrderLoader;
import com.telteza.business.biz.PhoneLoader;
import com.telteza.business.model.UserOrder;
import com.telteza.business.utils.BaseObserver;
import com.telteza.business.utils.JsonUtils;
import com.telteza.business.utils.NetUtils;
import com.telteza.business.utils.StringUtils;
import com.telteza.business.view.IOrderDetailView;

import java.lang.ref.WeakReference;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

public class OrderDetailPresenter extends BasePresenter<IOrderDetailView> {
    private OrderLoader orderLoader;
    private PhoneLoader phoneLoader;

    /**
     * Both loaders and the subscription set are created here, so any method can run right after
     * construction; the view is kept only weakly.
     */
    public OrderDetailPresenter(IOrderDetailView view) {
        this.view = new WeakReference<>(view);
        orderLoader = new OrderLoader();
        phoneLoader = new PhoneLoader();
        subscriptions = new CompositeSubscription();
    }

    /**
     * 加载订单详情
     */
    public void loadOrderDetail(long oid, long uid) {
        // The loading indicator is shown before the request starts, and both the order id and the
        // user id are sent.
        if (NetUtils.isNetworkAvailable(App.context)) {
            view.get().showLoading();
            Subscription getDescSubscription = orderLoader.getOrderDesc(oid, uid)
                    .subscribe(new BaseObserver(new BaseObserver.ObserverResult() {
                        @Override
                        public void onFailure(int code, String message) {
                            // This failure handling is shared by most methods here: code 19 calls
                            // showAuthorError, any other non-zero code shows the server message,
                            // code 0 shows nothing, and hideLoading runs in all cases.
                            if (code != 0) {
                                if(code == 19)
                                    view.get().showAuthorError();
                                else
                                    view.get().showMessage(message);
                            }
                            view.get().hideLoading();
                        }

                        @Override
                        public void onSuccess(JsonObject result) {
                            // Only the nested list object of the result is parsed, as a single
                            // UserOrder, not the whole result.
                            UserOrder userOrder = JsonUtils.fromJson(result.getAsJsonObject("list").toString(), UserOrder.class);
                            view.get().showOrderDetail(userOrder);
                        }
                    }));
            // Kept in the shared set with the other requests so that all of them can be
            // unsubscribed together.
            subscriptions.add(getDescSubscription);
        } else {
            view.get().showMessage(StringUtils.getString(R.string.network_unvalaible));
        }
    }

    /**
     * 取消订单
     */
    public void cancelOrder(long oid) {
        // Same failure handling as loadOrderDetail; success passes no data and only calls
        // onOrderCancelled.
        if (NetUtils.isNetworkAvailable(App.context)) {
            view.get().showLoading();
            Subscription cancelOrderSubscription = orderLoader.cancelBusinessOrder(oid)
                    .subscribe(new BaseObserver(new BaseObserver.ObserverResult() {
                        @Override
                        public void onFailure(int code, String message) {
                            if (code != 0) {
                                if(code == 19)
                                    view.get().showAuthorError();
                                else
                                    view.get().showMessage(message);
                            }
                            view.get().hideLoading();
                        }

                        @Override
                        public void onSuccess(JsonObject result) {
                            view.get().onOrderCancelled();
                        }
                    }));
            subscriptions.add(cancelOrderSubscription);
        } else {
            view.get().showMessage(StringUtils.getString(R.string.network_unvalaible));
        }
    }

    /**
     * 开始办理
     */
    public void beginOrder(long oid) {
        // Same shape as cancelOrder, but calls beginOrder and reports onOrderStarted.
        if (NetUtils.isNetworkAvailable(App.context)) {
            view.get().showLoading();
            Subscription beginOrderSubscription = orderLoader.beginOrder(oid)
                    .subscribe(new BaseObserver(new BaseObserver.ObserverResult() {
                        @Override
                        public void onFailure(int code, String message) {
                            if (code != 0) {
                                if(code == 19)
                                    view.get().showAuthorError();
                                else
                                    view.get().showMessage(message);
                            }
                            view.get().hideLoading();
                        }

                        @Override
                        public void onSuccess(JsonObject result) {
                            view.get().onOrderStarted();
                        }
                    }));
            subscriptions.add(beginOrderSubscription);
        } else {
            view.get().showMessage(StringUtils.getString(R.string.network_unvalaible));
        }
    }

    /**
     * 办理成功
     */
    public void completeOrder(long oid) {
        // Same shape again, calling completeOrder and reporting onServiceFinished.
        if (NetUtils.isNetworkAvailable(App.context)) {
            view.get().showLoading();
            Subscription completeOrderSubscription = orderLoader.completeOrder(oid)
                    .subscribe(new BaseObserver(new BaseObserver.ObserverResult() {
                        @Override
                        public void onFailure(int code, String message) {
                            if (code != 0) {
                                if(code == 19)
                                    view.get().showAuthorError();
                                else
                                    view.get().showMessage(message);
                            }
                            view.get().hideLoading();
                        }

                        @Override
                        public void onSuccess(JsonObject result) {
                            view.get().onServiceFinished();
                        }
                    }));
            subscriptions.add(completeOrderSubscription);
        } else {
            view.get().showMessage(StringUtils.getString(R.string.network_unvalaible));
        }
    }

    /**
     * 提交订单
     */
    public void updateOrder(long oid, String time, String address) {
        // Unlike the other order actions, no loading indicator is shown and onFailure calls no
        // hideLoading; time and address go to the loader as given.
        if (NetUtils.isNetworkAvailable(App.context)) {
            Subscription updateOrderSubscription = orderLoader.updateOrder(oid, time, address)
                    .subscribe(new BaseObserver(new BaseObserver.ObserverResult() {
                        @Override
                        public void onFailure(int code, String message) {
                            if (code != 0) {
                                if(code == 19)
                                    view.get().showAuthorError();
                                else
                                    view.get().showMessage(message);
                            }
                        }

                        @Override
                        public void onSuccess(JsonObject result) {
                            view.get().onOrderModified();
                        }
                    }));
            subscriptions.add(updateOrderSubscription);
        } else {
            view.get().showMessage(StringUtils.getString(R.string.network_unvalaible));
        }
    }

    /**
     * 致电用户
     */
    public void loadOrderPhone(long oid,long uid){
        // Shows the loader, then asks PhoneLoader for the customer's number using the order id and
        // the user id.
        if (NetUtils.isNetworkAvailable(App.context)) {
            view.get().showLoading();
            Subscription callUserSubscription = phoneLoader.callUser(oid,uid)
                    .subscribe(new BaseObserver(new BaseObserver.ObserverResult() {
                        @Override
                        public void onFailure(int code, String message) {
                            // Here code 19 calls showAuthorError and the message is then shown as
                            // well; the message is shown for every code, including 0, before the
                            // loader is hidden.
                            if (code != 0) {
                                if (code == 19)
                                    view.get().showAuthorError();
                            }
                            view.get().showMessage(message);
                            view.get().hideLoading();
                        }

                        @Override
                        public void onSuccess(JsonObject result) {
                            // The number is read as a string from the mobile field of the result.
                            view.get().showUserPhone(result.get("mobile").getAsString());
                        }
                    }));
            subscriptions.add(callUserSubscription);
        } else {
            view.get().showMessage(StringUtils.getString(R.string.network_unvalaible));
        }
    }
}
