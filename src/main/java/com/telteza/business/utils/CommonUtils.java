/*
 * Starts a direct phone call, opens this app's system settings page, and builds strings of random
 * digits.
 */
package com.telteza.business.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import java.util.Random;

/**
 * 功能描述: 通用工具类
 */
public class CommonUtils {

    /**
     * 直接拨打电话，调用前需已获得 CALL_PHONE 权限
     */
    public static void callPhone(Context context, String phone) {
        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phone));
        // Starting an activity from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK, or
        // startActivity throws.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * 打开本应用的系统设置页
     */
    public static void openAppSettings(Activity activity) {
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
        activity.startActivity(intent);
    }

    /**
     * 生成 n 位随机数字
     */
    public static String generateCode(int n) {
        // Each position is an independent digit from 0 to 9, so leading zeros occur and
        // generateCode(4) can return "0071"; an n of 0 or less appends nothing.
        Random random = new Random();
        StringBuilder code = new StringBuilder();
        for (int i = 0; i < n; i++) {
            code.append(random.nextInt(10));
        }
        return code.toString();
    }
}
