/*
 * Resolves the status bar height from the framework's status_bar_height dimen resource, looked up
 * by name; getIdentifier returns 0 when that resource is absent.
 */
package com.telteza.business.utils;

import android.content.Context;

/**
 * 功能描述: 应用相关工具类
 */
public class AppUtils {

    /**
     * 状态栏高度（px），取不到时为 0
     */
    public static int getStatusBarHeight(Context context) {
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return resourceId > 0 ? context.getResources().getDimensionPixelSize(resourceId) : 0;
    }
}
