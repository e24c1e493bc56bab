package com.telteza.business.utils;

import android.support.annotation.StringRes;

import com.telteza.business.App;

import java.util.Locale;

/**
 * 字符串工具类
 */
public class StringUtils {
    /**
     * Get string from resources.
     * @param stringId string's resource id
     * @return string
     */
    public static String getString(@StringRes int stringId) {
        return App.context.getString(stringId);
    }

    /**
     * 保留两位小数格式化数值
     */
    public static String formatDecimal(double data) {
        // Locale.CHINA keeps a dot as the decimal separator on any device; 3.14159 becomes "3.14".
        return String.format(Locale.CHINA, "%.2f", data);
    }
}
