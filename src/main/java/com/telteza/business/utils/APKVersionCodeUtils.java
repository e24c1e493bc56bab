package com.telteza.business.utils;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * 功能描述: 版本号工具类
 */
public class APKVersionCodeUtils {

    /**
     * 当前安装的版本名
     */
    public static String getVersionName(Context context) {
        String versionName = "";
        try {
            versionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionName;
    }

    /**
     * 服务器版本较新返回 1，相同返回 0，否则返回 -1
     */
    public static int compareVersion(float installed, float server) {
        return server > installed ? 1 : server == installed ? 0 : -1;
    }
}
