/*
 * Declares the form POST that requests an SMS code for a mobile number; unlike the other services,
 * it yields the JSON body with no Response wrapper.
 */
package com.telteza.business.api;

import com.google.gson.JsonObject;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

public interface SMSCodeService {

    @FormUrlEncoded
    @POST("company/business/sendCode")
    Observable<JsonObject> sendCode(@Field("mobile") String mobileNumber, @Field("codeStatus") String codeStatus);
}
