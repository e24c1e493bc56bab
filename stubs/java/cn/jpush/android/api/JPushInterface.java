package cn.jpush.android.api;

// Stand-in for the JPush SDK, which is not served: no network; keeps the stopped flag and the alias in
// SharedPreferences, so no push ever arrives.

import android.content.Context;
import android.content.SharedPreferences;

public class JPushInterface {

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("jpush_stand_in", Context.MODE_PRIVATE);
    }

    public static void stopPush(Context context) {
        prefs(context).edit().putBoolean("stopped", true).apply();
    }

    public static boolean isPushStopped(Context context) {
        return prefs(context).getBoolean("stopped", false);
    }

    public static void resumePush(Context context) {
        prefs(context).edit().putBoolean("stopped", false).apply();
    }

    /**
     * The sequence is ignored and no result is reported, unlike JPush, which answers each sequence
     * through its receiver.
     */
    public static void setAlias(Context context, int sequence, String alias) {
        prefs(context).edit().putString("alias", alias).apply();
    }

    public static void deleteAlias(Context context, int sequence) {
        prefs(context).edit().remove("alias").apply();
    }
}
