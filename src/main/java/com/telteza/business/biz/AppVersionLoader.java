/*
 * Wraps the app version call with the shared scheduler chain, so the request runs on an I/O thread
 * and its result arrives on the main thread.
 */
package com.telteza.business.biz;

import com.google.gson.JsonObject;
import com.telteza.business.api.AppVersionService;
import com.telteza.business.utils.RetrofitServiceManager;

import retrofit2.Response;

import rx.Observable;

public class AppVersionLoader extends ObjectLoader {

    private AppVersionService appVersionService = RetrofitServiceManager.getInstance().create(AppVersionService.class);

    public Observable<Response<JsonObject>> checkAppVersion() {
        return applySchedulers(appVersionService.checkAppVersion());
    }
}
