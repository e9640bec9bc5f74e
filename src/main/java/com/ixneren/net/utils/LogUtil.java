/*
 * Wraps android.util.Log: debug and info messages go out only while the static isDebug flag is
 * set, and errors always go out.
 */
package com.ixneren.net.utils;

import android.util.Log;

/**
 * 日志工具，isDebug 为 false 时只输出 error
 */
public class LogUtil {

    public static boolean isDebug = true;

    public static void d(String tag, String msg) {
        if (isDebug) {
            // String.valueOf logs a null message as the text null.
            Log.d(tag, String.valueOf(msg));
        }
    }

    public static void i(String tag, String msg) {
        if (isDebug) {
            Log.i(tag, String.valueOf(msg));
        }
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }
}
