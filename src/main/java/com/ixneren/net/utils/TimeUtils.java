/*
 * Formats a duration in seconds as minutes and seconds, and adds hours only when there are any.
 */
package com.ixneren.net.utils;

import android.content.Context;

import java.util.Locale;

/**
 * 时间显示
 */
public class TimeUtils {

    /**
     * @param secs 秒
     * @return "mm:ss"，超过一小时时为 "h:mm:ss"，例如 75 秒为 "01:15"
     */
    public static String makeShortTimeString(Context context, long secs) {
        if (secs < 0) {
            secs = 0;
        }
        long hours = secs / 3600;
        long mins = (secs % 3600) / 60;
        // 3725 s gives 1 hour, 2 minutes and 5 seconds, shown as 1:02:05.
        long seconds = secs % 60;
        if (hours > 0) {
            return String.format(Locale.getDefault(), "%d:%02d:%02d", hours, mins, seconds);
        }
        return String.format(Locale.getDefault(), "%02d:%02d", mins, seconds);
    }
}
