/*
 * Carries one note event, identified by an action code that should be one of the constants below.
 * The event can also carry an optional type, a long param, an untyped payload in what, and a flag
 * for the manager activity. Every field except the action can be changed after construction.
 */
package com.ixneren.genius.model;

/**
 * 笔记事件
 */

public class NoteEvent {
    /**
     * The codes run from 101 to 114 with no constant for 104, so a new code must not reuse any
     * listed value.
     */
    public static final int NOTE_SELECT_CHANGED = 101;//笔记选择变化

    public static final int NOTE_SHOW_FOLDER_DETAIL = 102;//显示笔记夹详情

    public static final int NOTE_DISMISS_FOLDER_DETAIL = 103;//关闭笔记夹详情

    public static final int SHOW_NOTESCREEN = 105;//显示所有笔记

    public static final int DISMISS_NOTESCREEN = 106;//关闭所有笔记

    public static final int NOTEVIEW_CLOSE = 107;//关闭noteview

    public static final int NOTE_MANAGER_REFRESH_PDF = 108;//,笔记管理模块刷新pdf

    public static final int NOTE_IMPORT_SUCCESS = 109;//合入笔记完成

    public static final int LABEL_IMPORT_SUCCESS = 110;//合入标签成功

    public static final int NOTES_IMPORT_DONE = 111;//所有笔记合入完成

    public static final int PAGE_TITLE_CHANGE = 112;//document 标题变化

    public static final int IMPORT_SUCCESS = 113;//合入成功,刷新界面

    public static final int NOTE_SHOW_FILE_DETAIL = 114;//显示书本笔记


    /**
     * This payload is typed as Object, so readers must cast it and check it for null.
     */
    public Object what;

    public boolean isManagerActivity() {
        return isManagerActivity;
    }

    public void setManagerActivity(boolean managerActivity) {
        isManagerActivity = managerActivity;
    }

    /**
     * param stays 0 unless setParam is called.
     */
    private long param;

    private boolean isManagerActivity;

    public long getParam() {
        return param;
    }

    public void setParam(long param) {
        this.param = param;
    }

    /**
     * The action is not checked against the constants, so any int is accepted.
     */
    private int mAction;

    private int type;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * With this constructor type and param stay 0, what stays null and the flag stays false.
     */
    public NoteEvent(int action) {
        mAction = action;
    }

    public NoteEvent(int action, int type) {
        mAction = action;
        this.type = type;
    }

    public int getAction() {
        return mAction;
    }

    public void setAction(int action) {
        mAction = action;
    }


}
