/*
 * Reads the screen size and density, the app's version name, the device model and the system
 * Android id. It also keeps a random per-install UUID in a private preferences file. A failed read
 * of the version name or the Android id comes back as an empty string rather than an exception.
 */
package com.ixneren.net.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.provider.Settings;
import android.util.DisplayMetrics;

import java.util.UUID;

/**
 * 设备信息
 */
public class DeviceUtil {

    /**
     * Name of the preferences file that holds the install's UUID.
     */
    private static final String SP_DEVICE = "f1_device";
    private static final String KEY_DEVICE_UUID = "device_uuid";

    /**
     * @return 屏幕宽度，像素
     */
    public static int getWidth(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return metrics.widthPixels;
    }

    /**
     * @return 屏幕高度，像素
     */
    public static int getHeight(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return metrics.heightPixels;
    }

    /**
     * Adding 0.5 before the cast rounds to the nearest pixel for non-negative values: 3 dp at
     * density 1.5 gives 4.5 + 0.5 = 5.0, so 5 px.
     */
    public static int dp_to_px(Context context, int dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * @return 版本名，读不到时为空串
     */
    public static String getAppVersionName(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return info.versionName == null ? "" : info.versionName;
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * @return 设备型号
     */
    public static String getModel() {
        return Build.MODEL;
    }

    /**
     * The system's Android id; an empty string when it cannot be read.
     */
    @SuppressLint("HardwareIds")
    public static String getDeviceId(Context context) {
        try {
            String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            return id == null ? "" : id;
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * A random id made on first use and kept in the app's preferences, so it stays the same for
     * this install.
     */
    public static synchronized String getDeviceUUID(Context context) {
        // The method is synchronized, so two threads asking at first use cannot each create and
        // store a different id.
        SharedPreferences sp = context.getSharedPreferences(SP_DEVICE, Context.MODE_PRIVATE);
        String uuid = sp.getString(KEY_DEVICE_UUID, null);
        if (uuid == null) {
            uuid = UUID.randomUUID().toString();
            // apply writes to disk later but updates the in-memory preferences at once, so the
            // next call in this process reads the same id.
            sp.edit().putString(KEY_DEVICE_UUID, uuid).apply();
        }
        return uuid;
    }
}
