/*
 * Tags where a note deletion started with a fixed integer code, 1 to 3, read through getCode.
 */
package com.ixneren.ixneren_log;

public enum DeleteNoteWay {
    IN_MANAGE(1),//管理-批量删除
    IN_NOTE_LIST(2),//笔记列表
    IN_BOOK(3);//阅读-笔记记录

    private int code;

    DeleteNoteWay(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
