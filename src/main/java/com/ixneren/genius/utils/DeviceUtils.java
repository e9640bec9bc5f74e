/*
 * Static helpers that derive short device descriptors: a two-digit major Android release, a
 * two-digit vendor code from the manufacturer name, and the Secure ANDROID_ID, which is cached
 * after the first non-empty read. Both two-digit codes fall back to "00".
 */
package com.ixneren.genius.utils;

import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import com.ixneren.genius.base.BaseApplication;

import org.apache.commons.lang3.StringUtils;

public class DeviceUtils {

    /** 获取系统版本号中的主版本号
     */
    public static String getMainVersionName() {
        String mainSystemVersion = "00";
        try {
            String systemVersion = Build.VERSION.RELEASE;
            if (!TextUtils.isEmpty(systemVersion)) {
                // Keeps the part before the first dot, then pads or trims it to two characters:
                // "9" becomes "09", "10.0" becomes "10" and "100" becomes "10".
                if (systemVersion.contains(".")) {
                    systemVersion = systemVersion.split("\\.")[0];
                }
                if (systemVersion.length() == 1) {
                    mainSystemVersion = "0" + systemVersion;
                } else {
                    mainSystemVersion = systemVersion.substring(0, 2);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return mainSystemVersion;
    }

    /**
     * 获取设备厂商代码
     * 01 华为
     * 02 荣耀
     * 03 小米
     * 04 一加
     * 05 oppo
     * 06 vivo
     * 07 三星
     * 08 联想
     * 09 中兴
     * 10 LG
     * 11 索尼
     */
    public static String getVendorCode(){
        String vendorCode = "00";
        String manufacturer = android.os.Build.MANUFACTURER;
        // Matching is a case-insensitive substring search and the first hit wins, so order
        // matters: a name containing both "OnePlus" and "OPPO" yields "04". Unmatched or empty
        // names keep "00".
        if(!TextUtils.isEmpty(manufacturer)){
            if(StringUtils.containsIgnoreCase(manufacturer, "HUAWEI")){
                vendorCode = "01";
            }else if(StringUtils.containsIgnoreCase(manufacturer, "HONOR")){
                vendorCode = "02";
            }else if(StringUtils.containsIgnoreCase(manufacturer, "Xiaomi")){
                vendorCode = "03";
            }else if(StringUtils.containsIgnoreCase(manufacturer, "OnePlus")){
                vendorCode = "04";
            }else if(StringUtils.containsIgnoreCase(manufacturer, "OPPO")){
                vendorCode = "05";
            }else if(StringUtils.containsIgnoreCase(manufacturer, "vivo")){
                vendorCode = "06";
            }else if(StringUtils.containsIgnoreCase(manufacturer, "samsung")){
                vendorCode = "07";
            }else if(StringUtils.containsIgnoreCase(manufacturer, "Lenovo")){
                vendorCode = "08";
            }else if(StringUtils.containsIgnoreCase(manufacturer, "zte")){
                vendorCode = "09";
            }else if(StringUtils.containsIgnoreCase(manufacturer, "LG")){
                vendorCode = "10";
            }else if(StringUtils.containsIgnoreCase(manufacturer, "sony")){
                vendorCode = "11";
            }
        }
        return vendorCode;
    }

    /**
     * Caches the first non-empty ANDROID_ID; an empty result is fetched again on the next call.
     */
    private static String deviceID;

    public static String getDeviceID() {
        if(TextUtils.isEmpty(deviceID)) {
            deviceID = Settings.Secure.getString(BaseApplication.getInstance().getContentResolver(), Settings.Secure.ANDROID_ID);
        }
        return deviceID;
    }

}
