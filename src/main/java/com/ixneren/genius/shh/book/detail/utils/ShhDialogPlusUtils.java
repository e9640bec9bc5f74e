/*
 * Central entry point for the book-detail dialogs. One lazily created instance builds each dialog,
 * binds it to the calling Activity as owner, attaches listeners and shows it through
 * showCommonDialog. Most show methods return the dialog so callers can keep or dismiss it. Only
 * showNoteFolderDialog is gated by checkData, which shows a toast and stops when sharing is not
 * allowed or there are no current attributions. isFaildByNetDisconnent chooses between a
 * no-network warning dialog and a plain toast of the message, based on connectivity.
 */
package com.ixneren.genius.shh.book.detail.utils;

import android.app.Activity;

import com.ixneren.genius.dialog.base.ShareSelectAdapterBean;
import com.ixneren.genius.dialog.impl.TipDialog;
import com.ixneren.genius.listener.NoteDialogOperateListener;
import com.ixneren.genius.listener.NoteFolderDialogListener;
import com.ixneren.genius.listener.OnDialogClickListener;
import com.ixneren.genius.listener.OnFolderClickListener;
import com.ixneren.genius.shh.ShhBaseApplication;
import com.ixneren.genius.shh.book.detail.R;
import com.ixneren.genius.shh.book.detail.dialog.ImpOtherBookNoteDialog;
import com.ixneren.genius.shh.book.detail.dialog.MoveNoteDialog;
import com.ixneren.genius.shh.book.detail.dialog.NoteFolderDialog;
import com.ixneren.genius.shh.book.detail.dialog.ShhUploadAndShareDialog;
import com.ixneren.genius.shh.manager.ShhUserManager;
import com.ixneren.genius.utils.ToastUtil;
import com.ixneren.net.utils.NetWorkUtil;
import com.ixneren.pdflib.label.AnnotationInfo;

import java.util.List;

/**
 * <p>
 * 定制化dialog管理工具私有化
 * </p>
 */

public class ShhDialogPlusUtils {

    //dialog管理工具对象
    private static ShhDialogPlusUtils shhDialogPlusUtils;

    private ShhDialogPlusUtils() {

    }

    //单例模式，单例化dialog管理工具
    public static ShhDialogPlusUtils getInstance() {
        // The instance is created on the first call and returned unchanged on every later call.
        if (null != shhDialogPlusUtils) {
            return shhDialogPlusUtils;
        }
        shhDialogPlusUtils = new ShhDialogPlusUtils();
        return shhDialogPlusUtils;
    }

    public void showNoteFolderDialog(Activity context, NoteFolderDialogListener noteFolderDialogListener,
                                     OnDialogClickListener OnDialogClickListener, boolean isFeature, AnnotationInfo annotationInfo) {
        // Returns before any dialog is built when checkData reports nothing to share, so the toast
        // is the only feedback.
        if (checkData()) return;

        NoteFolderDialog noteFolderDialog = new NoteFolderDialog(context, OnDialogClickListener, isFeature, annotationInfo);
        noteFolderDialog.setNoteFolderDialogListener(noteFolderDialogListener);
        // The owner Activity is set before the dialog is shown, so it is known when the dialog
        // appears.
        noteFolderDialog.setOwnerActivity(context);
        noteFolderDialog.showCommonDialog();
    }

    /**
     * A return of true means abort, not that the data is valid. It returns true when canShare is
     * false or the current attribution list is empty, and each of those cases shows the
     * empty_class_to_share toast. A return of false lets the caller go on.
     */
    private boolean checkData() {
        if (!ShhUserManager.INSTANCE.canShare()) {
            ToastUtil.showToast(R.string.empty_class_to_share);
            return true;
        }
        //当前没有可分享的对象时提示
        if (ShhUserManager.INSTANCE.getCurrentAttributions().isEmpty()) {
            ToastUtil.showToast(R.string.empty_class_to_share);
            return true;
        }
        return false;

    }

    /**
     * vail and the bean list go straight to the dialog constructor. No share check is made here,
     * unlike in showNoteFolderDialog.
     */
    public void showMove2ShareDialog(boolean vail, Activity context, OnFolderClickListener onDialogClickListener, List<ShareSelectAdapterBean> shareSelectAdapterBeans) {
        MoveNoteDialog moveNoteDialog = new MoveNoteDialog(vail, context, shareSelectAdapterBeans);
        moveNoteDialog.setOwnerActivity(context);
        moveNoteDialog.setMoveNoteDialogListener(onDialogClickListener);
        moveNoteDialog.showCommonDialog();
    }


    public ShhUploadAndShareDialog showUploadAndShareDialog(Activity activity, boolean isFeature, boolean isShare, NoteDialogOperateListener noteDialogOperateListener) {
        // Uses the DialogTheme style from the base module and passes isFeature and isShare through
        // unchanged.
        ShhUploadAndShareDialog shhUploadAndShareDialog = new ShhUploadAndShareDialog(activity, com.ixneren.genius.base.R.style.DialogTheme, isFeature, isShare);
        shhUploadAndShareDialog.setOwnerActivity(activity);
        shhUploadAndShareDialog.setNoteDialogOperateListener(noteDialogOperateListener);
        shhUploadAndShareDialog.showCommonDialog();
        return shhUploadAndShareDialog;
    }

    public ImpOtherBookNoteDialog showImpOtherBookNoteDialog(Activity activity) {

        ImpOtherBookNoteDialog impOtherBookNoteDialog = new ImpOtherBookNoteDialog(activity, com.ixneren.genius.base.R.style.DialogTheme);
        impOtherBookNoteDialog.setOwnerActivity(activity);
        impOtherBookNoteDialog.showCommonDialog();
        return impOtherBookNoteDialog;
    }

    public TipDialog showHasNoNetDialog(Activity activity) {
        // The warning text is read through the application instance's resources, not through the
        // passed Activity.
        String warn = ShhBaseApplication.getInstance().getResources().getString(R.string.no_net_warn);
        return showWarnDialog(activity, warn);
    }


    //统一进行提示
    public TipDialog showWarnDialog(Activity activity, String msg) {
        // This overload is always cancelable and passes no click listener.
        TipDialog tipDialog = new TipDialog(activity, true, msg, null);
        tipDialog.showCommonDialog();
        return tipDialog;
    }

    //统一进行提示，可自定义
    public TipDialog showWarnDialog(Activity activity, boolean cancelable, String msg, OnDialogClickListener onDialogClickListener) {
        TipDialog tipDialog = new TipDialog(activity, cancelable, msg, onDialogClickListener);
        tipDialog.showCommonDialog();
        return tipDialog;
    }

    /**
     * des 添加的统一处理方法
     */
    public void isFaildByNetDisconnent(Activity activity, String msg) {
        // Any exception from the connectivity check or from showing the dialog or toast is caught
        // and only printed, so callers never see a failure.
        try {
            boolean isHasNet = NetWorkUtil.isConnect(activity);
            if (!isHasNet) {
                // Goes through the singleton, which is this same object once it has been created.
                ShhDialogPlusUtils.getInstance().showHasNoNetDialog(activity);
            } else {
                ToastUtil.showToast(msg);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
