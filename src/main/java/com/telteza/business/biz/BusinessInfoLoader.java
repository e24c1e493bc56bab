/*
 * Exposes the business account calls to presenters, wrapping each with applySchedulers for
 * background execution, main-thread delivery and one-second throttling. Methods that need a
 * session read the token saved under authorization in SpUtils and pass it as the header, so they
 * depend on that value having been stored. Login, both registration-by-mobile and SMS login, and
 * findPassword send no token.
 */
package com.telteza.business.biz;

import com.google.gson.JsonObject;
import com.telteza.business.api.BusinessInfoService;
import com.telteza.business.utils.RetrofitServiceManager;
import com.telteza.business.utils.SpUtils;

import okhttp3.RequestBody;

import retrofit2.Response;

import rx.Observable;

public class BusinessInfoLoader extends ObjectLoader {

    private BusinessInfoService businessInfoService = RetrofitServiceManager.getInstance().create(BusinessInfoService.class);

    public Observable<Response<JsonObject>> registerByMobile(String phone, String code) {
        return applySchedulers(businessInfoService.registerByMobile(phone, code));
    }

    public Observable<Response<JsonObject>> loginByMobile(String phone, String code) {
        return applySchedulers(businessInfoService.loginByMobile(phone, code));
    }

    public Observable<Response<JsonObject>> uploadFile(RequestBody body) {
        // The token is read when this method runs, not when the loader is built, so a loader
        // created before login still sends the current token.
        return applySchedulers(businessInfoService.uploadFile(SpUtils.getString("authorization"), body));
    }

    public Observable<Response<JsonObject>> registerWithData(RequestBody body) {
        return applySchedulers(businessInfoService.registerWithData(SpUtils.getString("authorization"), body));
    }

    public Observable<Response<JsonObject>> login(String phone, String pswd) {
        return applySchedulers(businessInfoService.login(phone, pswd));
    }

    public Observable<Response<JsonObject>> findPassword(String phone, String code) {
        return applySchedulers(businessInfoService.findPassword(phone, code));
    }

    public Observable<Response<JsonObject>> updatePasswordByCode(String password) {
        return applySchedulers(businessInfoService.updatePasswordByCode(SpUtils.getString("authorization"), password));
    }

    /**
     * Argument order matters: oldPassword comes first, then the new password, and they map to the
     * password and newPassword fields.
     */
    public Observable<Response<JsonObject>> updatePassword(String oldPassword, String password) {
        return applySchedulers(businessInfoService.updatePassword(SpUtils.getString("authorization"), oldPassword, password));
    }

    public Observable<Response<JsonObject>> logout() {
        // The token is captured when this method runs, so clearing the stored session afterwards
        // does not change the request.
        return applySchedulers(businessInfoService.logout(SpUtils.getString("authorization")));
    }
}
