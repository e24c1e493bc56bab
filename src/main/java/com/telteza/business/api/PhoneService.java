/*
 * Declares one Retrofit form POST that asks the server to call the user of an order, identified by
 * both its business order id and its user order id.
 */
package com.telteza.business.api;

import com.google.gson.JsonObject;

import retrofit2.Response;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Header;
import retrofit2.http.POST;

import rx.Observable;

public interface PhoneService {

    @FormUrlEncoded
    @POST("company/businessOrder/callUser")
    Observable<Response<JsonObject>> callUser(@Header("authorization") String header, @Field("businessOrderId") long businessOrderId, @Field("userOrderId") long userOrderId);
}
