package com.ixneren.genius.constant;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import com.ixneren.genius.shh.constant.ShhGeniusWeb;
import com.ixneren.net.F1llibApplication;

/**
 * Server addresses of the older (non-shh) API. Its gateway is a setting: the system property
 * {@value #PROP_API_BASE}, else the string {@value #KEY_API_BASE} in the preferences file
 * ShhGeniusWeb.SP_NET_CONFIG, else the configuration server of ShhGeniusWeb.
 */
public class GeniusWeb {

    public static final String PROP_API_BASE = "ixneren.api.base";
    public static final String KEY_API_BASE = "api_base";

    /**
     * 网关地址，如 "http://host:port"
     */
    public static String getApiGateBase() {
        String base = System.getProperty(PROP_API_BASE);
        if (TextUtils.isEmpty(base)) {
            Application application = F1llibApplication.getInstance();
            if (application != null) {
                base = application.getSharedPreferences(ShhGeniusWeb.SP_NET_CONFIG, Context.MODE_PRIVATE).getString(KEY_API_BASE, null);
            }
        }
        if (TextUtils.isEmpty(base)) {
            return ShhGeniusWeb.getConfigBase();
        }
        base = base.trim();
        while (base.endsWith("/")) {
            base = base.substring(0, base.length() - 1);
        }
        return base;
    }

    /**
     * 上报当前打开的课本
     */
    public static String getUploadBooksInfo() {
        return getApiGateBase() + "/api/v2/publish/valid_textbook_enable";
    }

    /**
     * 批量上报使用的课本
     */
    public static String getBatchUploadBooksInfoUrl() {
        return getApiGateBase() + "/api/v2/publish/user_use_textbooks";
    }

    /**
     * 按关键字搜索资源，后接查询参数
     */
    public static String getSearchResByKeywords() {
        return getApiGateBase() + "/api/v2/res-api/keywords/resouces";
    }

    /**
     * 转发，%s 为编码后的目标路径
     */
    public static String getAPPForward() {
        return getApiGateBase() + "/api/v2/app/forward?path=%s";
    }
}
