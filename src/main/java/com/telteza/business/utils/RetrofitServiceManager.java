/*
 * Lazily builds one shared Retrofit instance on an OkHttp client with equal connect, read and
 * write timeouts, Gson conversion and RxJava call adapters. create then turns a service interface
 * into a client bound to that instance.
 */
package com.telteza.business.utils;

import com.telteza.business.App;
import com.telteza.business.R;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 功能描述: Retrofit 管理类，服务器地址取自字符串资源 base_url
 */
public class RetrofitServiceManager {

    /**
     * Timeout in seconds, applied to connect, read and write alike.
     */
    private static final int DEFAULT_TIME_OUT = 15;

    private static RetrofitServiceManager instance;

    private Retrofit retrofit;

    private RetrofitServiceManager() {
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(DEFAULT_TIME_OUT, TimeUnit.SECONDS)
                .readTimeout(DEFAULT_TIME_OUT, TimeUnit.SECONDS)
                .writeTimeout(DEFAULT_TIME_OUT, TimeUnit.SECONDS)
                .build();
        // The base URL comes through App.context, so the first getInstance call must follow
        // App.onCreate.
        retrofit = new Retrofit.Builder()
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .baseUrl(App.context.getString(R.string.base_url))
                .build();
    }

    /**
     * synchronized ensures that the lazy construction happens only once, even when threads race on
     * the first call.
     */
    public static synchronized RetrofitServiceManager getInstance() {
        if (instance == null) {
            instance = new RetrofitServiceManager();
        }
        return instance;
    }

    public <T> T create(Class<T> service) {
        return retrofit.create(service);
    }
}
