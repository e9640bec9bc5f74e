package com.ixneren.genius.utils;

import android.text.TextUtils;

import org.json.JSONObject;

/**
 * Reads the envelope every server reply comes in: {"success": true, "code": 1, "msg": "...",
 * "data": ...}. Code 1 means the call worked; file uploads answer code 200 instead.
 */
public class ResponseCodeUtils {

    /**
     * Returned when the reply has no readable code.
     */
    public static final int NO_CODE = -1;

    /**
     * @return the reply's "code", or NO_CODE when the reply is empty, not a json object or has no
     * numeric code
     */
    public static int getResponseCode(String response) {
        if (TextUtils.isEmpty(response)) {
            return NO_CODE;
        }
        try {
            JSONObject jsonObject = new JSONObject(response);
            return jsonObject.optInt("code", NO_CODE);
        } catch (Exception e) {
            return NO_CODE;
        }
    }

    /**
     * @return 1 when the reply's "success" is true (or the number 1), else 0
     */
    public static int getResponseSuccess(String response) {
        if (TextUtils.isEmpty(response)) {
            return 0;
        }
        try {
            JSONObject jsonObject = new JSONObject(response);
            Object success = jsonObject.opt("success");
            if (success instanceof Boolean) {
                return (Boolean) success ? 1 : 0;
            }
            if (success instanceof Number) {
                return ((Number) success).intValue() == 1 ? 1 : 0;
            }
            if (success instanceof String) {
                return ("true".equalsIgnoreCase((String) success) || "1".equals(success)) ? 1 : 0;
            }
        } catch (Exception e) {
            // not a json object
        }
        return 0;
    }
}
