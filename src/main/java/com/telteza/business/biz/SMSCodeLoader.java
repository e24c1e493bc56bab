/*
 * Sends an SMS code request for a number with a given status string through the shared schedulers;
 * it needs no token and yields the JSON body with no Response wrapper.
 */
package com.telteza.business.biz;

import com.google.gson.JsonObject;
import com.telteza.business.api.SMSCodeService;
import com.telteza.business.utils.RetrofitServiceManager;

import rx.Observable;

public class SMSCodeLoader extends ObjectLoader {

    private SMSCodeService smsCodeService = RetrofitServiceManager.getInstance().create(SMSCodeService.class);

    public Observable<JsonObject> sendCode(String number, String status) {
        return applySchedulers(smsCodeService.sendCode(number, status));
    }
}
