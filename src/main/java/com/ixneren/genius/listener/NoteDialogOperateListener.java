package com.ixneren.genius.listener;

import com.ixneren.genius.dialog.base.ShareSelectAdapterBean;

import java.util.Map;

/**
 * Actions of the upload and share dialog on the selected notes.
 */
public interface NoteDialogOperateListener {

    void upload2CloudNote();

    /**
     * type 0 shares to the classes of classNameMap (class name to class id); 1 to a teacher and
     * 2 to another target, both given by id and bean.
     */
    void share2Other(int type, String id, ShareSelectAdapterBean bean, Map<String, String> classNameMap, String name);

    /**
     * A student's share: way 1 to a teacher, 2 to another target, given by its id.
     */
    void studentShare2Teacher(int shareWay, String targetId, String name);

    /**
     * A teacher's share to classes, by class name to class id.
     */
    void teacherShare2Student(Map<String, String> classNameMap, String name);

    /**
     * The dialog was closed without an action.
     */
    void onCancel();
}
