/*
 * Declares the Retrofit endpoints for business accounts: password and SMS-code login,
 * registration, file upload, password reset and change, and logout. Form-encoded calls send their
 * arguments as named fields, while the upload and registration-with-data calls send a RequestBody
 * that the caller builds. Methods with a header parameter send it as the authorization header.
 * Every call returns an Rx Observable of the raw Response, so callers can read the HTTP status as
 * well as the JSON body.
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

import rx.Observable;

public interface BusinessInfoService {

    @FormUrlEncoded
    @POST("company/business/login")
    Observable<Response<JsonObject>> login(@Field("mobile") String phone, @Field("password") String pswd);

    @FormUrlEncoded
    @POST("company/business/doReg")
    Observable<Response<JsonObject>> registerByMobile(@Field("mobile") String phone, @Field("code") String code);

    @POST("company/business/upload")
    Observable<Response<JsonObject>> uploadFile(@Header("authorization") String header, @Body RequestBody body);

    @POST("company/business/registe")
    Observable<Response<JsonObject>> registerWithData(@Header("authorization") String header, @Body RequestBody body);

    @FormUrlEncoded
    @POST("company/business/loginByMobile")
    Observable<Response<JsonObject>> loginByMobile(@Field("mobile") String phone, @Field("code") String smsCode);

    @FormUrlEncoded
    @POST("company/business/findPassword")
    Observable<Response<JsonObject>> findPassword(@Field("mobile") String mobile, @Field("code") String smsCode);

    /**
     * Sends only the new password with the header; unlike findPassword, no SMS code field goes
     * with it.
     */
    @FormUrlEncoded
    @POST("company/business/updateByCode")
    Observable<Response<JsonObject>> updatePasswordByCode(@Header("authorization") String header, @Field("password") String password);

    /**
     * The field names differ from the parameter names: oldPassword goes out as password, and the
     * new value goes out as newPassword.
     */
    @FormUrlEncoded
    @POST("company/business/updatePassword")
    Observable<Response<JsonObject>> updatePassword(@Header("authorization") String header, @Field("password") String oldPassword, @Field("newPassword") String newPassword);

    @POST("company/business/logout")
    Observable<Response<JsonObject>> logout(@Header("authorization" ) String header);
}
