/*
 * Saves and reads string and boolean values, and removes keys, in one private SharedPreferences
 * file named by spFileName. Each method opens that file into the shared static field on first use
 * and reuses it afterward. Writes use commit, which blocks until the change is stored. Readers
 * fall back to null for strings and false for booleans when a key is absent.
 */
package com.telteza.business.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.telteza.business.App;

/**
 * SharedPreferences 工具类
 */
public class SpUtils {

    /**
     * Every method uses this name, so changing it makes all values stored earlier unreachable.
     */
    private static String spFileName = "xhf";

    /**
     * Opened on first use, so App.context must already be set before any method here is called.
     */
    private static SharedPreferences sharedPreferences;

    public static boolean putString(String key, String value) {
        if(sharedPreferences == null) {
            sharedPreferences = App.context.getSharedPreferences(spFileName, Context.MODE_PRIVATE);
        }
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(key, value);
        // commit returns false when the write fails, and the caller receives that result.
        return editor.commit();
    }

    public static String getString(String key) {
        return getStringWithDefault(key, null);
    }

    public static String getStringWithDefault(String key, String defaultValue) {
        if(sharedPreferences == null) {
            sharedPreferences = App.context.getSharedPreferences(spFileName, Context.MODE_PRIVATE);
        }
        return sharedPreferences.getString(key, defaultValue);
    }

    public static boolean putBoolean(String key, boolean value) {
        if(sharedPreferences == null) {
            sharedPreferences = App.context.getSharedPreferences(spFileName, Context.MODE_PRIVATE);
        }
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean(key, value);
        return editor.commit();
    }

    public static boolean getBoolean(String key) {
        // A missing key and a stored false both return false.
        return getBooleanWithDefault(key, false);
    }

    public static boolean getBooleanWithDefault(String key, boolean defaultValue) {
        if(sharedPreferences == null) {
            sharedPreferences = App.context.getSharedPreferences(spFileName, Context.MODE_PRIVATE);
        }
        return sharedPreferences.getBoolean(key, defaultValue);
    }

    public static void remove(String key) {
        if(sharedPreferences == null) {
            sharedPreferences = App.context.getSharedPreferences(spFileName, Context.MODE_PRIVATE);
        }
        // The commit result is dropped here, so the caller gets no success or failure value.
        sharedPreferences.edit().remove(key).commit();
    }
}
