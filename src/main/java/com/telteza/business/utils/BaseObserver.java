/*
 * Adapts RxJava 1 Observer callbacks for Retrofit calls into the two-method ObserverResult. onNext
 * takes a Retrofit Response with a Gson JsonObject body: an HTTP success whose body code is 0 goes
 * straight to onSuccess, while every other outcome only records an app code and message in the
 * fields. onCompleted later delivers those fields through onFailure, and onError reports code 22
 * immediately. Because onCompleted always calls onFailure, a successful request also ends with
 * onFailure(0, "请求完成").
 */
package com.telteza.business.utils;

import android.util.Log;

import com.google.gson.JsonObject;
import com.telteza.business.R;

import retrofit2.Response;

import rx.Observer;

/**
 * rx "观察者" 顶级父类
 */
public class BaseObserver implements Observer {
    public static final String TAG = "BaseObserver";
    /**
     * Stays 0 after a code-0 success, so the completion report carries 0.
     */
    private int code = 0;
    private String message = "请求完成"; //默认提示信息
    //观察者接口
    private ObserverResult result;

    @Override
    public void onNext(Object o) {
        // The cast assumes every emitted item is a Retrofit Response; any other type throws
        // ClassCastException.
        handleResponse((Response) o);
    }

    //构造
    public BaseObserver(ObserverResult observer) {
        // Failing at construction lets the callbacks call result without null checks.
        if (observer == null) {
            throw new RuntimeException("no observer founded");
        }
        result = observer;
    }

    @Override
    public void onCompleted() {
        // Under the Rx contract this does not follow onError, so each request produces exactly one
        // of the two failure reports.
        result.onFailure(code, message);
    }

    @Override
    public void onError(Throwable e) {
        // 22 marks an exception, such as a network or conversion error, rather than an HTTP or
        // body code; e.getMessage() may be null.
        code = 22;
        message = e.getMessage();
        result.onFailure(code, message);
    }

    public void handleResponse(Response<JsonObject> response) {
        if (response.isSuccessful()) {
            JsonObject body = response.body();
            Log.d(TAG, body.toString());
            // This local shadows the field, which is why the branches below assign this.code; in
            // the HTTP-error branch, code means the field.
            int code = body.get("code").getAsInt(); //注意这里都code
            if (code == 0) {
                result.onSuccess(body); // 请求成功结果
            }else if (code==2){
                this.code = 33;
                message = "审核中";
            }else if (code==3){
                this.code = 34;
                message = "跳转到开店资料";
            }else if (code==4){
                this.code = 35;
                message = "跳转手机验证码登录界面";
            } else {
                this.code = 16;
                message = body.get("msg").getAsString();  // 请求结果  msg  提示信息
            }
        } else { // 请求失败 结果
            // HTTP status 404 maps to 20, 500 to 21 and 401 to 19; anything else maps to 23 with
            // the status appended, so 503 gives the unknown-error text plus "--->503".
            switch (response.code()) {
                case 404:
                    code = 20;
                    message = StringUtils.getString(R.string.request_not_found);
                    break;

                case 500:
                    code = 21;
                    message = StringUtils.getString(R.string.server_error);
                    break;

                case 401://需要重新登陆
                    code = 19;
                    message = StringUtils.getString(R.string.authorization_error);
                    break;

                default:
                    code = 23;
                    message = StringUtils.getString(R.string.unknow_error) + "--->" + response.code();
            }
        }
    }

    /**
     * Callers must treat onFailure with code 0 as a normal end, because completion arrives that
     * way.
     */
    public interface ObserverResult {
        void onSuccess(JsonObject body);
        void onFailure(int code, String message);
    }

}
