package com.ixneren.net.utils;

/**
 * 字符串工具
 */
public class StringUtil {

    /**
     * null, "" and the text "null" count as empty; so does text of spaces only.
     */
    public static boolean isEmpty(String str) {
        return str == null || str.trim().length() == 0 || "null".equalsIgnoreCase(str.trim());
    }
}
