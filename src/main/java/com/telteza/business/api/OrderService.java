/*
 * Declares the Retrofit endpoints for orders: paging the order list, creating or cancelling from a
 * user order, and starting, completing, cancelling and editing a business order. It also covers
 * listing history and services by type, uploading service files and fetching order details. Every
 * call sends the authorization header and returns an Observable of the raw Response with a JSON
 * body. Two kinds of id appear, userOrderId and businessOrderId, either substituted into the URL
 * path or sent as form fields.
 */
package com.telteza.business.api;

import com.google.gson.JsonObject;

import okhttp3.RequestBody;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Path;

import rx.Observable;

public interface OrderService {

    @FormUrlEncoded
    @POST("company/businessOrder/orderList")
    Observable<Response<JsonObject>> listOrders(@Header("authorization") String header, @Field("page") int page, @Field("limit") int limit);

    /**
     * The id replaces the path placeholder, so an id of 42 posts to
     * company/businessOrder/createOrder/42.
     */
    @POST("company/businessOrder/createOrder/{userOrderId}")
    Observable<Response<JsonObject>> createOrder(@Header("authorization") String header, @Path("userOrderId") long orderId);

    @POST("/company/businessOrder/cancelOrder/{userOrderId}")
    Observable<Response<JsonObject>> cancelOrder(@Header("authorization") String header, @Path("userOrderId") long orderId);

    @FormUrlEncoded
    @POST("company/businessHistoryOrder/list")
    Observable<Response<JsonObject>> listHistoryOrders(@Header("authorization") String header, @Field("type") int type);

    @FormUrlEncoded
    @POST("company/businessOrder/serviceList")
    Observable<Response<JsonObject>> listServices(@Header("authorization") String header, @Field("type") int type);

    @POST("company/businessOrder/cancel/{businessOrderId}")
    Observable<Response<JsonObject>> cancelBusinessOrder(@Header("authorization") String header, @Path("businessOrderId") long orderId);

    @POST("company/businessOrder/begin/{businessOrderId}")
    Observable<Response<JsonObject>> beginOrder(@Header("authorization") String header, @Path("businessOrderId") long orderId);

    @POST("company/businessOrder/complete/{businessOrderId}")
    Observable<Response<JsonObject>> completeOrder(@Header("authorization") String header, @Path("businessOrderId") long orderId);

    /**
     * The caller builds the body, so its content type and parts are decided there.
     */
    @POST("company/business/serviceUpload")
    Observable<Response<JsonObject>> uploadServiceFile(@Header("authorization") String header, @Body RequestBody body);

    /**
     * The id stays in the path, while openTime and address go as form fields.
     */
    @FormUrlEncoded
    @POST("company/businessOrder/orderUpdate/{businessOrderId}")
    Observable<Response<JsonObject>> updateOrder(@Header("authorization") String header, @Path("businessOrderId") long orderId, @Field("openTime") String time, @Field("address") String address);

    /**
     * Sends both ids as form fields instead of putting either in the path.
     */
    @FormUrlEncoded
    @POST("company/businessOrder/orderDesc")
    Observable<Response<JsonObject>> getOrderDesc(@Header("authorization") String authorization, @Field("businessOrderId") long businessOrderId, @Field("userOrderId") long userOrderId);
}
