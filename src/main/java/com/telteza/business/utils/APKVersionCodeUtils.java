/*
 * Reads the installed version name and compares dotted version strings part by part as integers.
 */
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
        // Starts empty, so a failed package lookup returns "" rather than null.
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
    public static int compareVersion(String installed, String server) {
        // Each string must contain only dot-separated integers. A part such as "2a" makes
        // Integer.parseInt throw NumberFormatException, and a null argument throws on split.
        String[] installedParts = installed.split("\\.");
        String[] serverParts = server.split("\\.");
        for (int i = 0; i < Math.max(installedParts.length, serverParts.length); i++) {
            // A missing part counts as 0, so "1.0" and "1" are the same version.
            int installedPart = i < installedParts.length ? Integer.parseInt(installedParts[i]) : 0;
            int serverPart = i < serverParts.length ? Integer.parseInt(serverParts[i]) : 0;
            if (installedPart != serverPart) {
                // Example: "1.2.10" against "1.3" differs at the second part, where 3 > 2, so the
                // result is 1; because parts are compared as numbers, 10 also ranks above 9.
                return serverPart > installedPart ? 1 : -1;
            }
        }
        return 0;
    }
}
