/*
 * Tags how a page jump was made with a fixed integer code, 1 to 4, read through getCode.
 */
package com.ixneren.ixneren_log;

public enum JumpPageType {
    SLIDE(1),//滑动横线
    CATALOG(2),//目录
    NOTE(3),//笔记
    INDEX(4);//搜索

    private int code;

    JumpPageType(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
