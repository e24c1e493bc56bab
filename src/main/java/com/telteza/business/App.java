/*
 * Holds process-wide state that onCreate sets once: the application context, the merchant restored
 * from the local database (null when none is stored), a shared mutable data map, and Glide options
 * that use the launcher icon as placeholder and error image.
 */
package com.telteza.business;

import android.app.Application;
import android.content.Context;

import com.bumptech.glide.request.RequestOptions;
import com.telteza.business.model.Business;
import com.telteza.business.utils.DBManager;
import com.telteza.business.utils.Density;

import java.util.HashMap;
import java.util.Map;

public class App extends Application {

    public static Context context;
    // 当前登录的商家，未登录时为null
    public static Business business;
    public static Map<String, Object> dataCache = new HashMap<>();
    public static RequestOptions glideOptions;

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned first because RetrofitServiceManager reads App.context to build its base URL.
        context = getApplicationContext();
        Density.init(this);
        // 恢复上次登录的商家信息
        business = DBManager.getHelper(this).queryBusiness();
        glideOptions = new RequestOptions().placeholder(R.mipmap.ic_launcher).error(R.mipmap.ic_launcher);
    }
}
