/*
 * Shows toasts through one Toast that is created on first use and shared by both methods, instead
 * of making a new one per call.
 */
package com.telteza.business.utils;

import android.widget.Toast;

import com.telteza.business.App;

/**
 * Toast 显示工具类
 */
public class ToastUtils {

    private static Toast toast;

    public static void showShortToast(String msg) {
        if(toast == null) {
            toast = Toast.makeText(App.context, "", Toast.LENGTH_SHORT);
        }
        toast.setText(msg);
        // The duration is reset on every call because the shared toast may have been created by
        // the other method.
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.show();
    }

    public static void showLongToast(String msg) {
        if(toast == null) {
            toast = Toast.makeText(App.context, "", Toast.LENGTH_LONG);
        }
        toast.setText(msg);
        toast.setDuration(Toast.LENGTH_LONG);
        toast.show();
    }
}
