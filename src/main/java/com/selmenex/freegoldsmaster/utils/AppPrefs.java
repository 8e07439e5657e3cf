package com.selmenex.freegoldsmaster.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's shared settings: the remote ad settings, the tap counters and the row handed to
 * InfoActivity. A missing string reads as "" and a missing int as 0.
 */
public final class AppPrefs {
    private AppPrefs() {
    }

    private static SharedPreferences prefs(Context context) {
        // All keys share one file, so a remote setting with the same name as a counter or row key
        // overwrites it.
        return context.getSharedPreferences("app_prefs", Context.MODE_PRIVATE);
    }

    public static String getString(Context context, String key) {
        return prefs(context).getString(key, "");
    }

    public static int getInt(Context context, String key) {
        return prefs(context).getInt(key, 0);
    }

    public static void putString(Context context, String key, String value) {
        // apply() writes to disk later, but the next read in this process already sees the value.
        prefs(context).edit().putString(key, value).apply();
    }

    public static void putInt(Context context, String key, int value) {
        prefs(context).edit().putInt(key, value).apply();
    }
}
