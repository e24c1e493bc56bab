/*
 * Declares the Retrofit POST call that asks the server for app update details; it takes no
 * parameters and returns the raw Response.
 */
package com.telteza.business.api;

import com.google.gson.JsonObject;

import retrofit2.Response;
import retrofit2.http.POST;

import rx.Observable;

public interface AppVersionService {

    @POST("/company/updateAPP/update")
    Observable<Response<JsonObject>> checkAppVersion();
}
