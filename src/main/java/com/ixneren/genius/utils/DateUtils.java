package com.ixneren.genius.utils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * Dates for the folder expiry picker and the "time ago" labels of the note lists. The picker
 * shows a day as "yyyy-MM-dd" and a time as "HH:mm"; the two joined with a space make the label.
 */
public class DateUtils {

    private static final String DATE_PATTERN = "yyyy-MM-dd";
    private static final String DATE_TIME_PATTERN = "yyyy-MM-dd HH:mm";

    private static final long MINUTE = 60 * 1000L;
    private static final long HOUR = 60 * MINUTE;
    private static final long DAY = 24 * HOUR;

    /**
     * Now plus the given number of days, as "yyyy-MM-dd HH:mm".
     */
    public static String getShhFutureDate(int days) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_MONTH, days);
        return new SimpleDateFormat(DATE_TIME_PATTERN, Locale.getDefault()).format(calendar.getTime());
    }

    /**
     * Seven days from today on, today first, each as "yyyy-MM-dd".
     */
    public static List<String> get7date() {
        List<String> dates = new ArrayList<>();
        SimpleDateFormat format = new SimpleDateFormat(DATE_PATTERN, Locale.getDefault());
        Calendar calendar = Calendar.getInstance();
        for (int i = 0; i < 7; i++) {
            dates.add(format.format(calendar.getTime()));
            calendar.add(Calendar.DAY_OF_MONTH, 1);
        }
        return dates;
    }

    /**
     * The whole hours of a day, "00:00" to "23:00".
     */
    public static List<String> getTimeList() {
        List<String> times = new ArrayList<>();
        for (int hour = 0; hour < 24; hour++) {
            times.add(String.format(Locale.getDefault(), "%02d:00", hour));
        }
        return times;
    }

    /**
     * How long ago the time in milliseconds was: "刚刚" under a minute, then minutes, hours and
     * days ago up to a week, and the date itself after that (or for a time in the future).
     */
    public static String shhTimeAgo(long time) {
        long diff = System.currentTimeMillis() - time;
        if (diff < 0 || diff >= 7 * DAY) {
            return new SimpleDateFormat(DATE_PATTERN, Locale.getDefault()).format(time);
        }
        if (diff < MINUTE) {
            return "刚刚";
        } else if (diff < HOUR) {
            return diff / MINUTE + "分钟前";
        } else if (diff < DAY) {
            return diff / HOUR + "小时前";
        }
        return diff / DAY + "天前";
    }
}
