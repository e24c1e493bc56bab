/*
 * Wraps the call-user request with the stored authorization token and the shared threading, so
 * presenters supply only the business and user order ids.
 */
package com.telteza.business.biz;

import com.google.gson.JsonObject;
import com.telteza.business.api.PhoneService;
import com.telteza.business.utils.RetrofitServiceManager;
import com.telteza.business.utils.SpUtils;

import retrofit2.Response;

import rx.Observable;

public class PhoneLoader extends ObjectLoader {

    private PhoneService phoneService = RetrofitServiceManager.getInstance().create(PhoneService.class);

    public Observable<Response<JsonObject>> callUser(long businessOrderId, long userOrderId) {
        return applySchedulers(phoneService.callUser(SpUtils.getString("authorization"), businessOrderId, userOrderId));
    }
}
