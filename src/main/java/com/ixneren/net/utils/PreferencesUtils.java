/*
 * Thin wrappers over SharedPreferences that open the named private preferences file on each call,
 * so callers choose the file on every read and write.
 */
package com.ixneren.net.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferences 工具，每个方法都指明文件名
 */
public class PreferencesUtils {

    private static SharedPreferences sp(Context context, String spName) {
        return context.getSharedPreferences(spName, Context.MODE_PRIVATE);
    }

    public static String getStringPreference(Context context, String spName, String key) {
        // Gives null when the key is absent.
        return sp(context, spName).getString(key, null);
    }

    public static void setStringPreference(Context context, String spName, String key, String value) {
        // apply updates memory at once and writes to disk later; a null value removes the key.
        sp(context, spName).edit().putString(key, value).apply();
    }

    public static long getLongPreference(Context context, String spName, String key, long defaultValue) {
        return sp(context, spName).getLong(key, defaultValue);
    }

    public static void setLongPreference(Context context, String spName, String key, long value) {
        sp(context, spName).edit().putLong(key, value).apply();
    }

    public static void removeSharedPreferenceByKey(Context context, String spName, String key) {
        sp(context, spName).edit().remove(key).apply();
    }
}
