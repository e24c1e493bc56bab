/*
 * Exposes the order endpoints to presenters. It fills in the stored authorization token each time
 * a method runs and wraps each call with applySchedulers, so requests run on an I/O thread and
 * results arrive on the main thread. The page size for the order list is fixed here, while ids,
 * types, times and addresses pass through unchanged.
 */
package com.telteza.business.biz;

import com.google.gson.JsonObject;
import com.telteza.business.api.OrderService;
import com.telteza.business.utils.RetrofitServiceManager;
import com.telteza.business.utils.SpUtils;

import okhttp3.RequestBody;

import retrofit2.Response;

import rx.Observable;

public class OrderLoader extends ObjectLoader {

    private OrderService orderService = RetrofitServiceManager.getInstance().create(OrderService.class);

    public Observable<Response<JsonObject>> listOrders(int page) {
        // Page size is fixed at 10, so each request asks for up to 10 orders; the page number goes
        // out exactly as given.
        return applySchedulers(orderService.listOrders(SpUtils.getString("authorization"), page, 10));
    }

    public Observable<Response<JsonObject>> listServices(int type) {
        return applySchedulers(orderService.listServices(SpUtils.getString("authorization"), type));
    }

    /**
     * The id is a user order id and is placed in the URL path.
     */
    public Observable<Response<JsonObject>> createOrder(long id) {
        return applySchedulers(orderService.createOrder(SpUtils.getString("authorization"), id));
    }

    public Observable<Response<JsonObject>> cancelOrder(long id) {
        return applySchedulers(orderService.cancelOrder(SpUtils.getString("authorization"), id));
    }

    public Observable<Response<JsonObject>> listHistoryOrders(int type) {
        return applySchedulers(orderService.listHistoryOrders(SpUtils.getString("authorization"), type));
    }

    /**
     * Takes a business order id, unlike cancelOrder, which takes a user order id.
     */
    public Observable<Response<JsonObject>> cancelBusinessOrder(long id) {
        return applySchedulers(orderService.cancelBusinessOrder(SpUtils.getString("authorization"), id));
    }

    public Observable<Response<JsonObject>> beginOrder(long id) {
        return applySchedulers(orderService.beginOrder(SpUtils.getString("authorization"), id));
    }

    public Observable<Response<JsonObject>> completeOrder(long id) {
        return applySchedulers(orderService.completeOrder(SpUtils.getString("authorization"), id));
    }


    public Observable<Response<JsonObject>> uploadServiceFile(RequestBody body) {
        return applySchedulers(orderService.uploadServiceFile(SpUtils.getString("authorization"), body));
    }

    /**
     * time and address are sent as given in the openTime and address fields; no formatting happens
     * here.
     */
    public Observable<Response<JsonObject>> updateOrder(long id, String time, String address) {
        return applySchedulers(orderService.updateOrder(SpUtils.getString("authorization"), id, time, address));
    }

    /**
     * Both ids are required, and they travel as form fields.
     */
    public Observable<Response<JsonObject>> getOrderDesc(long businessOrderId, long userOrderId) {
        return applySchedulers(orderService.getOrderDesc(SpUtils.getString("authorization"), businessOrderId, userOrderId));
    }
}
