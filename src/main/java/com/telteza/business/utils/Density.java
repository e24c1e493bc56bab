/*
 * Rescales an Activity's display metrics so layout units follow the physical screen size rather
 * than the device's reported density. init has to run first with the Application: it caches the
 * app's DisplayMetrics and status bar height, records the original density and font-scaled density
 * once, and registers a callback that refreshes the scaled density when the font size setting
 * changes. setWidthAdapt then overwrites the Activity's density, scaledDensity and densityDpi so
 * that the screen width equals 360 dp.
 */
package com.telteza.business.utils;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentCallbacks;
import android.content.res.Configuration;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.DisplayMetrics;

public class Density {
    private static DisplayMetrics displayMetrics;
    private static float baseDensity;
    private static float baseScaledDensity;
    private static int statusBarHeight;

    private static void adaptDensity(@Nullable Activity activity, String dimension) {
        float targetDensity;
        if (dimension.equals("height")) {
            // Height mode makes the area below the status bar 667 dp tall: 1920 px minus a 60 px
            // status bar gives 1860 / 667, about 2.79.
            targetDensity = (float) (displayMetrics.heightPixels - statusBarHeight) / 667;
        } else {
            // Width mode makes the full width 360 dp: 1080 px / 360 = 3.0.
            targetDensity = (float) displayMetrics.widthPixels / 360;
        }
        // Keeps the user's font scale; with base density 2.0 and scaled density 2.4 the ratio is
        // 1.2, so a target of 3.0 gives 3.6.
        float targetScaledDensity = targetDensity * (baseScaledDensity / baseDensity);
        // 160 dpi is density 1.0, so 3.0 becomes 480 and 2.79 truncates to 446.
        int targetDensityDpi = (int) (160 * targetDensity);

        // Changes the Activity's metrics object in place, so only views measured afterwards see
        // the new values; displayMetrics is null until init has run.
        DisplayMetrics activityDisplayMetrics = activity.getResources().getDisplayMetrics();
        activityDisplayMetrics.density = targetDensity;
        activityDisplayMetrics.scaledDensity = targetScaledDensity;
        activityDisplayMetrics.densityDpi = targetDensityDpi;
    }

    public static void init(@NonNull Application application) {//UI界面初始化方法
        displayMetrics = application.getResources().getDisplayMetrics();//预先在此获取一些初始值
        statusBarHeight = AppUtils.getStatusBarHeight(application);

        // baseDensity is 0 only before the first init, so later calls refresh the cached metrics
        // and status bar height but never register a second callback or replace the original
        // densities.
        if (baseDensity == 0)//初始化，只执行一次
        {
            baseDensity = displayMetrics.density;
            baseScaledDensity = displayMetrics.scaledDensity;


            //监听字体大小变化的通知。防止字体大小变化时界面尺寸依然使用大字体的缩放比例。
            application.registerComponentCallbacks(new ComponentCallbacks() {
                @Override
                public void onConfigurationChanged(Configuration newConfig) {
                    if (newConfig != null && newConfig.fontScale > 0) {
                        // Picks up the new font scale for later adaptDensity calls; baseDensity is
                        // left unchanged.
                        baseScaledDensity = application.getResources().getDisplayMetrics().scaledDensity;
                    }
                }

                @Override
                public void onLowMemory() {

                }
            });
        }
    }


    public static void  setWidthAdapt(Activity activity)
    {
            adaptDensity(activity, "width");
    }

}
