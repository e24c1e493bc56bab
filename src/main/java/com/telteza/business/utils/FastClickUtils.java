/*
 * Debounces clicks using one timestamp shared by every caller in the app.
 */
package com.telteza.business.utils;

/**
 * 功能描述: 快速点击事件
 * 为了防止按钮被快速点击造成多次重复的操作 通过设置一个判断比较值来解决
 *
 */

public class FastClickUtils {

    private static long lastClickTime;

    // 距上次点击不足1000毫秒时返回true
    public static boolean isFastClick() {
        long time = System.currentTimeMillis();
        // The timestamp updates even when the call returns true, so taps at T, T+900 and T+1800 ms
        // return false, true, true; the first call ever returns false because lastClickTime starts
        // at 0.
        boolean flag = (time - lastClickTime) < 1000;
        lastClickTime = time;
        return flag;

    }
}
