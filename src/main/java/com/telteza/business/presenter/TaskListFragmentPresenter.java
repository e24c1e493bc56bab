/*
 * Runs the task list screen by sending order requests and passing each reply to the view. Each
 * public method first checks the network and shows a fixed message if there is none. Otherwise it
 * subscribes to one OrderLoader or PhoneLoader request and sends the result back through
 * view.get(). Most failure handlers follow one mapping: code 0 shows nothing, code 19 goes to
 * showAuthorError, and any other code shows the server text; loading is then hidden. The three
 * list methods parse the reply's "list" total and rows into UserOrder items for showTasks. The
 * four order actions call a single view callback on success. Every Subscription is added to the
 * composite created in the constructor.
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
import com.telteza.business.view.ITaskListFragmentView;

import java.lang.ref.WeakReference;
import java.util.List;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

/**
 * The view and subscriptions fields come from BasePresenter; this class only assigns them, in its
 * constructor.
 */
public class TaskListFragmentPresenter extends BasePresenter<ITaskListFragmentView> {
    /**
     * Issues the order requests: listServices, listHistoryOrders, beginOrder, completeOrder,
     * cancelBusinessOrder and updateOrder.
     */
    private OrderLoader orderLoader;
    /**
     * Used only by queryMobile, through callUser.
     */
    private PhoneLoader phoneLoader;

    /**
     * Both inherited fields must be set here before any public method runs, because each method
     * reads view.get() and adds to subscriptions. The WeakReference means this presenter does not
     * keep the view alive by itself.
     */
    public TaskListFragmentPresenter(ITaskListFragmentView view) {
        this.view = new WeakReference<ITaskListFragmentView>(view);
        orderLoader = new OrderLoader();
        phoneLoader = new PhoneLoader();
        subscriptions = new CompositeSubscription();
    }

    /**
     * type is passed unchanged to listServices. On success the view gets the parsed rows and
     * the server's total.
     */
    public void loadOrders(int type) {
        if (NetUtils.isNetworkAvailable(App.context)) {
            view.get().showLoading();
            // The Observable from listServices is subscribed at once, and the ObserverResult
            // handed to BaseObserver decides how the reply reaches the view.
            Subscription subscription = orderLoader.listServices(type).subscribe(new BaseObserver(new BaseObserver.ObserverResult() {
                @Override
                public void onFailure(int code, String errorMessage) {
                    // Code 0 shows nothing at all. Code 19 calls showAuthorError without the text.
                    // Any other code, e.g. 500, shows errorMessage exactly as received. Every
                    // other request method except queryMobile repeats this mapping.
                    switch (code) {
                        case 0:
                            break;
                        case 19:
                            view.get().showAuthorError();
                            break;
                        default:
                            view.get().showMessage(errorMessage);
                            break;
                    }
                    // Reached after every branch, so loading is always hidden on failure;
                    // onSuccess here never calls hideLoading itself.
                    view.get().hideLoading();
                }

                @Override
                public void onSuccess(JsonObject jsonObject) {
                    // The reply must hold a "list" object with an int "total". With Gson, a
                    // missing "list" makes getAsJsonObject return null, and the chained call then
                    // throws.
                    int total = jsonObject.getAsJsonObject("list").get("total").getAsInt();
                    // rows is turned back into a JSON string and parsed by JsonUtils into
                    // UserOrder items. total is passed separately and need not match
                    // rowsList.size(), e.g. a page of 10 rows with a total of 42.
                    List<UserOrder> rowsList = JsonUtils.fromJsonList(jsonObject.getAsJsonObject("list").getAsJsonArray("rows").toString(), UserOrder.class);
                    view.get().showTasks(rowsList, total);
                }
            }));
            // Added to the composite created in the constructor, so the presenter keeps a handle
            // on every request it starts.
            subscriptions.add(subscription);
        } else {
            // Offline path: no request is sent and showLoading is never called, so there is
            // nothing to hide.
            view.get().showMessage(StringUtils.getString(R.string.network_unvalaible));
        }
    }

    /**
     * Sends the id to beginOrder; on success the view is told the order has started.
     */
    public void beginOrder(long orderId) {
        if (NetUtils.isNetworkAvailable(App.context)) {
            view.get().showLoading();
            Subscription subscription = orderLoader.beginOrder(orderId).subscribe(new BaseObserver(new BaseObserver.ObserverResult() {
                @Override
                public void onFailure(int code, String errorMessage) {
                    switch (code) {
                        case 0:
                            break;
                        case 19:
                            view.get().showAuthorError();
                            break;
                        default:
                            view.get().showMessage(errorMessage);
                            break;
                    }
                    view.get().hideLoading();
                }

                @Override
                public void onSuccess(JsonObject data) {
                    // The reply body is not read; only the view callback fires.
                    view.get().onOrderStarted();
                }
            }));
            subscriptions.add(subscription);
        } else {
            view.get().showMessage(StringUtils.getString(R.string.network_unvalaible));
        }
    }

    /**
     * Sends the id to completeOrder; on success the view is told the service is finished.
     */
    public void completeOrder(long orderId) {
        if (NetUtils.isNetworkAvailable(App.context)) {
            view.get().showLoading();
            Subscription subscription = orderLoader.completeOrder(orderId).subscribe(new BaseObserver(new BaseObserver.ObserverResult() {
                @Override
                public void onFailure(int code, String errorMessage) {
                    switch (code) {
                        case 0:
                            break;
                        case 19:
                            view.get().showAuthorError();
                            break;
                        default:
                            view.get().showMessage(errorMessage);
                            break;
                    }
                    view.get().hideLoading();
                }

                @Override
                public void onSuccess(JsonObject data) {
                    // As with beginOrder, the reply body is ignored.
                    view.get().onServiceFinished();
                }
            }));
            subscriptions.add(subscription);
        } else {
            view.get().showMessage(StringUtils.getString(R.string.network_unvalaible));
        }
    }

    /**
     * Sends the id to cancelBusinessOrder; on success the view is told the order is cancelled.
     */
    public void cancelOrder(long orderId) {
        if (NetUtils.isNetworkAvailable(App.context)) {
            view.get().showLoading();
            Subscription subscription = orderLoader.cancelBusinessOrder(orderId).subscribe(new BaseObserver(new BaseObserver.ObserverResult() {
                @Override
                public void onFailure(int code, String errorMessage) {
                    switch (code) {
                        case 0:
                            break;
                        case 19:
                            view.get().showAuthorError();
                            break;
                        default:
                            view.get().showMessage(errorMessage);
                            break;
                    }
                    view.get().hideLoading();
                }

                @Override
                public void onSuccess(JsonObject data) {
                    view.get().onOrderCancelled();
                }
            }));
            subscriptions.add(subscription);
        } else {
            view.get().showMessage(StringUtils.getString(R.string.network_unvalaible));
        }
    }

    /**
     * Calls listHistoryOrders with argument 0. The parsed rows and total go to the same showTasks
     * call as loadOrders, so the view gets no hint of which list was loaded.
     */
    public void loadCompletedOrders() {
        if (NetUtils.isNetworkAvailable(App.context)) {
            view.get().showLoading();
            Subscription subscription = orderLoader.listHistoryOrders(0).subscribe(new BaseObserver(new BaseObserver.ObserverResult() {
                @Override
                public void onFailure(int code, String errorMessage) {
                    switch (code) {
                        case 0:
                            break;
                        case 19:
                            view.get().showAuthorError();
                            break;
                        default:
                            view.get().showMessage(errorMessage);
                            break;
                    }
                    view.get().hideLoading();
                }

                @Override
                public void onSuccess(JsonObject jsonObject) {
                    // Parsed exactly as in loadOrders; a reply without "list" throws here too.
                    int total = jsonObject.getAsJsonObject("list").get("total").getAsInt();
                    List<UserOrder> rowsList = JsonUtils.fromJsonList(jsonObject.getAsJsonObject("list").getAsJsonArray("rows").toString(), UserOrder.class);
                    view.get().showTasks(rowsList, total);
                }
            }));
            subscriptions.add(subscription);
        } else {
            view.get().showMessage(StringUtils.getString(R.string.network_unvalaible));
        }
    }

    /**
     * Same as loadCompletedOrders, except the listHistoryOrders argument is 1.
     */
    public void loadCancelledOrders() {
        if (NetUtils.isNetworkAvailable(App.context)) {
            view.get().showLoading();
            Subscription subscription = orderLoader.listHistoryOrders(1).subscribe(new BaseObserver(new BaseObserver.ObserverResult() {
                @Override
                public void onFailure(int code, String errorMessage) {
                    switch (code) {
                        case 0:
                            break;
                        case 19:
                            view.get().showAuthorError();
                            break;
                        default:
                            view.get().showMessage(errorMessage);
                            break;
                    }
                    view.get().hideLoading();
                }

                @Override
                public void onSuccess(JsonObject jsonObject) {
                    int total = jsonObject.getAsJsonObject("list").get("total").getAsInt();
                    List<UserOrder> rowsList = JsonUtils.fromJsonList(jsonObject.getAsJsonObject("list").getAsJsonArray("rows").toString(), UserOrder.class);
                    view.get().showTasks(rowsList, total);
                }
            }));
            subscriptions.add(subscription);
        } else {
            view.get().showMessage(StringUtils.getString(R.string.network_unvalaible));
        }
    }

    /**
     * 查询手机号
     */
    public void queryMobile(long businessOrderId, long userOrderId) {
        if (NetUtils.isNetworkAvailable(App.context)) {
            view.get().showLoading();
            // Both ids are passed to callUser in this order, business order first.
            Subscription subscription = phoneLoader.callUser(businessOrderId, userOrderId).subscribe(new BaseObserver(new BaseObserver.ObserverResult() {
                @Override
                public void onFailure(int code, String errorMessage) {
                    // This switch has no default, and showMessage runs after it for every code. So
                    // code 0 also shows errorMessage, and code 19 shows both the author error and
                    // the message.
                    switch (code) {
                        case 0:
                            break;
                        case 19:
                            view.get().showAuthorError();
                            break;
                    }
                    view.get().showMessage(errorMessage);
                    view.get().hideLoading();
                }

                @Override
                public void onSuccess(JsonObject data) {
                    // The "mobile" string from the response goes to showUserPhone; a missing key
                    // throws.
                    view.get().showUserPhone(data.get("mobile").getAsString());
                }
            }));
            subscriptions.add(subscription);
        } else {
            view.get().showMessage(StringUtils.getString(R.string.network_unvalaible));
        }
    }

    /**
     * No loading indicator is shown or hidden for this call. On success the view's onOrderModified
     * is called.
     */
    public void updateOrder(long orderId, String openTime, String address) {
        if (NetUtils.isNetworkAvailable(App.context)) {
            // openTime and address go to updateOrder as given; this method neither checks nor
            // formats them.
            Subscription subscription = orderLoader.updateOrder(orderId, openTime, address).subscribe(new BaseObserver(new BaseObserver.ObserverResult() {
                @Override
                public void onFailure(int code, String errorMessage) {
                    // Same code mapping as the list calls; no hideLoading follows, since nothing
                    // was shown.
                    switch (code) {
                        case 0:
                            break;
                        case 19:
                            view.get().showAuthorError();
                            break;
                        default:
                            view.get().showMessage(errorMessage);
                            break;
                    }
                }

                @Override
                public void onSuccess(JsonObject jsonObject) {
                    view.get().onOrderModified();
                }
            }));
            subscriptions.add(subscription);
        } else {
            view.get().showMessage(StringUtils.getString(R.string.network_unvalaible));
        }
    }
}
