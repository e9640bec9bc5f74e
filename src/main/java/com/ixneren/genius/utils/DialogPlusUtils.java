/*
 * Shared entry point that builds, configures and shows the app's annotation, preview, tip,
 * permission and web-toolbar dialogs. Annotation and preview dialogs follow one pattern: construct
 * with R.style.DialogTheme, set the optional touch point, owner activity, listener and any extra
 * data, then call showCommonDialog last; most return the dialog so callers can keep a handle.
 * Shorter overloads fill in defaults, such as a null PointF or canDelete false, and delegate to
 * the full version. The single instance holds no state of its own, so every call is independent.
 */
package com.ixneren.genius.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.PointF;
import android.provider.Settings;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.view.View;

import com.ixneren.genius.base.R;
import com.ixneren.genius.dialog.impl.AudioCommonDialog;
import com.ixneren.genius.dialog.impl.LinePreviewDialog;
import com.ixneren.genius.dialog.impl.MediaCommonDialog;
import com.ixneren.genius.dialog.impl.MediaPreviewDialog;
import com.ixneren.genius.dialog.impl.PCFileAnnotationPreviewDialog;
import com.ixneren.genius.dialog.impl.PhotoCommonDialog;
import com.ixneren.genius.dialog.impl.PhotoPreviewDialog;
import com.ixneren.genius.dialog.impl.ShhLineCommonDialog;
import com.ixneren.genius.dialog.impl.TextBoxCommonDialog;
import com.ixneren.genius.dialog.impl.TextCommonDialog;
import com.ixneren.genius.dialog.impl.TextPreviewDialog;
import com.ixneren.genius.dialog.impl.TipDialog;
import com.ixneren.genius.listener.AnnotationListener;
import com.ixneren.genius.listener.OnDialogClickListener;
import com.ixneren.genius.listener.WebDialogClickListener;
import com.ixneren.genius.shh.db.entity.ShhNoteInfo;
import com.ixneren.genius.views.BottomView;
import com.ixneren.pdflib.label.AnnotationInfo;

public class DialogPlusUtils {
    /**
     * Created on the first getInstance call and kept in this static field from then on.
     */
    private static DialogPlusUtils dialogPlusUtils=null;

    /**
     * Private so instances come only from getInstance.
     */
    private DialogPlusUtils(){

    }

    /**
     * Lazily creates the shared instance; once it exists, every call returns that same object.
     */
    public static DialogPlusUtils getInstance(){
        if (dialogPlusUtils==null){
            dialogPlusUtils=new DialogPlusUtils();
        }
        return dialogPlusUtils;
    }


    /**
     * 展示常用文本注解对话框（无点击事件）
     */
    public void showNormalTextDialog(boolean showTopTextView,Activity activity,AnnotationListener annotationListener){
        // Delegates to the full overload with a null PointF.
        showNormalTextDialog(showTopTextView,activity,annotationListener,null);
    }


    /**
     * 展示常用文本注解对话框
     */
    public void showNormalTextDialog(boolean showTopTextView,Activity activity, AnnotationListener annotationListener, PointF pointF){
        // Each setter runs before showCommonDialog so the dialog is fully configured when shown;
        // the owner activity is the same activity passed to the constructor.
        TextCommonDialog commonDialog=new TextCommonDialog(showTopTextView,activity,R.style.DialogTheme);
        commonDialog.setPointF(pointF);
        commonDialog.setOwnerActivity(activity);
        commonDialog.setAnnotationListener(annotationListener);
        commonDialog.showCommonDialog();

    }

    /**
     * 展示文本框注解对话框
     */
    public TextBoxCommonDialog showTextBoxDialog(boolean showTopTextView,Activity activity, TextBoxCommonDialog.DialogModel dialogModel, ShhNoteInfo shhNoteInfo, int padding, int canvasWidth, int canvasHeight, int annotationType, AnnotationListener annotationListener, PointF pointF){
        // Beyond the common setup, this dialog takes a DialogModel, an optional note record, and
        // the padding, canvas size and annotation type through setDialogInfo.
        TextBoxCommonDialog textBoxCommonDialog=new TextBoxCommonDialog(showTopTextView,activity,R.style.DialogTheme);
        textBoxCommonDialog.setPointF(pointF);
        textBoxCommonDialog.setOwnerActivity(activity);
        textBoxCommonDialog.setAnnotationListener(annotationListener);
        textBoxCommonDialog.setDialogModel(dialogModel);
        textBoxCommonDialog.setShhNoteInfo(shhNoteInfo);
        textBoxCommonDialog.setDialogInfo(padding,canvasWidth,canvasHeight,annotationType);
        // The dialog is returned after it is shown so the caller can keep working with it.
        textBoxCommonDialog.showCommonDialog();
        return textBoxCommonDialog;
    }

    /**
     * 展示文本框注解对话框
     */
    public TextBoxCommonDialog showTextBoxDialog(boolean showTopTextView,Activity activity, AnnotationListener annotationListener, PointF pointF){
        // Opens in EDIT mode with no note and -1 for padding, canvas width, canvas height and
        // annotation type.
        return showTextBoxDialog(showTopTextView,activity, TextBoxCommonDialog.DialogModel.EDIT,null,-1,-1,-1,-1,annotationListener,pointF);
    }

    /**
     * 展示 常用图片 注解对话框（无点击事件）
     */
    public PhotoCommonDialog showPhotoDialog(boolean showTopTextView,Activity activity,AnnotationListener annotationListener){
        // Same as the full overload with a null PointF.
        return showPhotoDialog(showTopTextView,activity,annotationListener,null);
    }

    /**
     * 展示 常用图片 注解对话框
     */
    public PhotoCommonDialog showPhotoDialog(boolean showTopTextView,Activity activity,AnnotationListener annotationListener,PointF pointF){
        // Photo annotation dialog with the common setup and nothing else.
        PhotoCommonDialog photoCommonDialog=new PhotoCommonDialog(showTopTextView,activity,R.style.DialogTheme);
        photoCommonDialog.setPointF(pointF);
        photoCommonDialog.setOwnerActivity(activity);
        photoCommonDialog.setAnnotationListener(annotationListener);
        photoCommonDialog.showCommonDialog();
        return photoCommonDialog;
    }

    /**
     * 展示 多媒体 注解对话框（无点击事件）
     */
    public MediaCommonDialog showMediaDialog(boolean showTopTextView,Activity activity,AnnotationListener annotationListener){
        // Same as the full overload with a null PointF.
        return showMediaDialog(showTopTextView,activity,annotationListener,null);
    }

    /**
     * 展示 多媒体 注解对话框
     */
    public MediaCommonDialog showMediaDialog(boolean showTopTextView,Activity activity,AnnotationListener annotationListener,PointF pointF){
        // Media annotation dialog with the common setup.
        MediaCommonDialog mediaCommonDialog=new MediaCommonDialog(showTopTextView,activity,R.style.DialogTheme);
        mediaCommonDialog.setPointF(pointF);
        mediaCommonDialog.setOwnerActivity(activity);
        mediaCommonDialog.setAnnotationListener(annotationListener);
        mediaCommonDialog.showCommonDialog();
        return mediaCommonDialog;
    }

    /**
     * 展示 常用图形线条 注解对话框
     */
    public ShhLineCommonDialog showCommonLineDialog(boolean showTopTextView,Activity activity,int color,int thick,AnnotationListener annotationListener){
        // Color and thickness go to the constructor; unlike the text, photo and media dialogs, no
        // PointF is set here.
        ShhLineCommonDialog shhLineCommonDialog=new ShhLineCommonDialog(showTopTextView,activity,color,thick,R.style.DialogTheme);
        shhLineCommonDialog.setOwnerActivity(activity);
        shhLineCommonDialog.setAnnotationListener(annotationListener);
        shhLineCommonDialog.showCommonDialog();
        return shhLineCommonDialog;
    }

    /**
     * 展示音频对话框
     */
    public <T extends AnnotationInfo> AudioCommonDialog showAudioDialog(boolean isPlayMode, Activity activity, String audioPath, AnnotationListener annotationListener,boolean isStartPlay,boolean isSaveAndExitVisibility) {
        // Delegates to the next overload with a null PointF.
        return showAudioDialog(isPlayMode, activity, audioPath,annotationListener,isStartPlay,isSaveAndExitVisibility,null);
    }

    /**
     * 展示音频对话框
     */
    public <T extends AnnotationInfo> AudioCommonDialog showAudioDialog(boolean isPlayMode, Activity activity, String audioPath, AnnotationListener annotationListener,boolean isStartPlay,boolean isSaveAndExitVisibility,PointF pointF) {
        // Play mode, auto-start and save-and-exit visibility are fixed in the constructor; the
        // audio path is set after the listener and before showing.
        AudioCommonDialog audioCommonDialog=new AudioCommonDialog(isPlayMode,activity,R.style.DialogTheme,isStartPlay,isSaveAndExitVisibility);
        audioCommonDialog.setPointF(pointF);
        audioCommonDialog.setOwnerActivity(activity);
        audioCommonDialog.setAnnotationListener(annotationListener);
        audioCommonDialog.setAudioPath(audioPath);
        audioCommonDialog.showCommonDialog();
        return audioCommonDialog;
    }

    /**
     * 展示音频对话框
     */
    public <T extends AnnotationInfo> AudioCommonDialog showAudioDialog(Activity activity, String audioPath, T annotationInfo, AnnotationListener annotationListener,boolean isStartPlay, int annotationType, boolean isPlayMode,boolean isSaveAndExitVisibility) {
        // Variant that passes an annotation record and annotation type to the constructor; no
        // PointF is set.
        AudioCommonDialog audioCommonDialog=new AudioCommonDialog(activity,R.style.DialogTheme,isStartPlay,annotationType,isPlayMode,annotationInfo,isSaveAndExitVisibility);
        audioCommonDialog.setOwnerActivity(activity);
        audioCommonDialog.setAnnotationListener(annotationListener);
        audioCommonDialog.setAudioPath(audioPath);
        audioCommonDialog.showCommonDialog();
        return audioCommonDialog;
    }

    /**
     * 展示文本注解预览对话框
     */
    public TextPreviewDialog showPreviewTextDialog(Activity activity, AnnotationInfo annotationInfo, AnnotationListener annotationListener){
        // Passes canDelete as false.
        return showPreviewTextDialog(activity,annotationInfo,annotationListener,false);
    }

    /**
     * 展示文本注解预览对话框
     */
    public TextPreviewDialog showPreviewTextDialog(Activity activity, AnnotationInfo annotationInfo, AnnotationListener annotationListener,boolean canDelete){
        // Preview dialogs take the annotation and canDelete in the constructor, then get the owner
        // activity and listener.
        TextPreviewDialog textPreviewDialog=new TextPreviewDialog(activity,R.style.DialogTheme,annotationInfo,canDelete);
        textPreviewDialog.setOwnerActivity(activity);
        textPreviewDialog.setAnnotationListener(annotationListener);
        textPreviewDialog.showCommonDialog();
        return textPreviewDialog;
    }

    /**
     * 展示图片注解预览对话框
     */
    public PhotoPreviewDialog showPreviewPhotoDialog(Activity activity, AnnotationInfo annotationInfo, AnnotationListener annotationListener){
        // Passes canDelete as false.
        return showPreviewPhotoDialog(activity,annotationInfo,annotationListener,false);
    }


    /**
     * 展示图片注解预览对话框
     */
    public PhotoPreviewDialog showPreviewPhotoDialog(Activity activity, AnnotationInfo annotationInfo, AnnotationListener annotationListener,boolean canDelete){
        // Same preview pattern for photo annotations.
        PhotoPreviewDialog photoPreviewDialog=new PhotoPreviewDialog(activity,R.style.DialogTheme,annotationInfo,canDelete);
        photoPreviewDialog.setOwnerActivity(activity);
        photoPreviewDialog.setAnnotationListener(annotationListener);
        photoPreviewDialog.showCommonDialog();
        return photoPreviewDialog;
    }

    /**
     * 展示pc端图片注解预览
     */
    public PCFileAnnotationPreviewDialog showPCAnnotationPreviewDialog(Activity activity, AnnotationInfo annotationInfo, AnnotationListener annotationListener,boolean canDelete){
        // Has no short overload, so callers always pass canDelete.
        PCFileAnnotationPreviewDialog pcFileAnnotationPreviewDialog=new PCFileAnnotationPreviewDialog(activity,R.style.DialogTheme,annotationInfo,canDelete);
        pcFileAnnotationPreviewDialog.setOwnerActivity(activity);
        pcFileAnnotationPreviewDialog.setAnnotationListener(annotationListener);
        pcFileAnnotationPreviewDialog.showCommonDialog();
        return pcFileAnnotationPreviewDialog;
    }

    /**
     * 展示多媒体注解预览对话框
     */
    public MediaPreviewDialog showPreviewMediaDialog(Activity activity, AnnotationInfo annotationInfo, AnnotationListener annotationListener){
        // Passes canDelete as false.
        return showPreviewMediaDialog(activity,annotationInfo,annotationListener,false);
    }

    /**
     * 展示多媒体注解预览对话框
     */
    public MediaPreviewDialog showPreviewMediaDialog(Activity activity, AnnotationInfo annotationInfo, AnnotationListener annotationListener,boolean canDelete){
        // Same preview pattern for media annotations.
        MediaPreviewDialog mediaPreviewDialog=new MediaPreviewDialog(activity, R.style.DialogTheme, annotationInfo,canDelete);
        mediaPreviewDialog.setOwnerActivity(activity);
        mediaPreviewDialog.setAnnotationListener(annotationListener);
        mediaPreviewDialog.showCommonDialog();
        return mediaPreviewDialog;
    }

    /**
     * 展示线条注解预览对话框
     */
    public void showPreviewLineDialog(Activity activity, AnnotationInfo annotationInfo, AnnotationListener annotationListener){
        // Passes canDelete as false.
        showPreviewLineDialog(activity,annotationInfo,annotationListener,false);
    }

    /**
     * 展示线条注解预览对话框
     */
    public void showPreviewLineDialog(Activity activity, AnnotationInfo annotationInfo, AnnotationListener annotationListener,boolean canDelete){
        // Unlike the other preview builders, this one returns nothing, so callers cannot keep a
        // handle on the dialog.
        LinePreviewDialog linePreviewDialog=new LinePreviewDialog(activity, R.style.DialogTheme, annotationInfo,canDelete);
        linePreviewDialog.setOwnerActivity(activity);
        linePreviewDialog.setAnnotationListener(annotationListener);
        linePreviewDialog.showCommonDialog();
    }


    /**
     * 展示单确定按钮对话框
     */
    public void showTipDialog(Context context, CharSequence msg, OnDialogClickListener listener) {
        // The cast needs an Activity; any other Context throws ClassCastException. That exception
        // is caught here like any construction or show failure and reported with a toast instead.
        try {
            TipDialog dialog = new TipDialog(context, msg, listener);
            dialog.setOwnerActivity((Activity) context);
            dialog.showCommonDialog();
        } catch (Exception e) {
            ToastUtil.showToast("对话框显示异常！");
        }
    }

    /**
     * 展示单确定按钮对话框
     */
    public void showTipDialog(Context context,String title,String positiveText, CharSequence msg, OnDialogClickListener listener) {
        try {
            // Same as above, with a custom title and positive button text passed to TipDialog.
            TipDialog dialog = new TipDialog(context, title,positiveText,msg, listener);
            dialog.setOwnerActivity((Activity) context);
            dialog.showCommonDialog();
        } catch (Exception e) {
            ToastUtil.showToast("对话框显示异常！");
        }
    }

    /**
     * Resolves the message resource first; a missing resource ID throws inside the try and is
     * reported with the same toast.
     */
    public void showTipDialog(Context context, int msgId, OnDialogClickListener listener) {
        try {
            showTipDialog(context, context.getString(msgId), listener);
        } catch (Exception e) {
            ToastUtil.showToast("对话框显示异常！");
        }
    }


    /**
     * 权限申请提示对话框
     */
    public void showRequestPermissionDialog(final Context context, String msg) {
        // Not cancelable, so back presses and outside touches leave it open; only the settings or
        // cancel button closes it.
        AlertDialog alertDialog = new AlertDialog.Builder(context)
                .setPositiveButton("去设置", (dialog, which) -> {
                    openAppSettingList(context);
                    dialog.dismiss();
                })
                .setNegativeButton("取消", (dialog, which) -> dialog.dismiss())
                .setCancelable(false)
                .setMessage(msg)
                .setTitle("权限申请")
                .show();
        // Button colors are set after show() because an AlertDialog's buttons exist only once it
        // is shown.
        alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(ContextCompat.getColor(context,R.color.black));
        alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(ContextCompat.getColor(context,R.color.update_message));
    }

    /**
     * 打开控制界面，授权
     */
    public void openAppSettingList(Context context) {
        // Opens the system list of applications rather than this app's own detail page;
        // FLAG_ACTIVITY_NEW_TASK lets a non-Activity context start it.
        Intent settingList = new Intent(Settings.ACTION_APPLICATION_SETTINGS);
        settingList.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(settingList);
    }

    /**
     * Defaults isPortrait and isCopyEnable to true.
     */
    public void showWebBottomView(Context context,WebDialogClickListener listener) {
        showWebBottomView(context,true,true,listener);
    }

    /**
     * Builds the web toolbar sheet from view_web_bottom and hides parts of it before showing it.
     */
    public void showWebBottomView(Context context,boolean isPortrait,boolean isCopyEnable,WebDialogClickListener listener){
        BottomView view= new BottomView(context, R.style.BottomViewTheme_Defalut, R.layout.view_web_bottom);
        View contentView=view.getView();
        // When isPortrait is false, the tool row and divider line are hidden.
        if (!isPortrait){
            contentView.findViewById(R.id.layout_tool).setVisibility(View.GONE);
            contentView.findViewById(R.id.line).setVisibility(View.GONE);
        }
        // Disabling copy hides the copy button and the same divider line.
        if (!isCopyEnable){
            contentView.findViewById(R.id.line).setVisibility(View.GONE);
            contentView.findViewById(R.id.btn_copy).setVisibility(View.GONE);
        }
        // With no listener, the navigation and copy buttons get no click handlers.
        if (listener!=null){
            contentView.findViewById(R.id.btn_back).setOnClickListener(v -> listener.back());
            contentView.findViewById(R.id.btn_forward).setOnClickListener(v -> listener.forward());
            contentView.findViewById(R.id.btn_refresh).setOnClickListener(v -> listener.refresh());
            contentView.findViewById(R.id.btn_home).setOnClickListener(v -> listener.home());
            contentView.findViewById(R.id.btn_copy).setOnClickListener(v -> listener.copy());
        }
        // Cancel always dismisses the sheet, whether or not a listener was given.
        contentView.findViewById(R.id.btn_cancel).setOnClickListener(v -> view.dismissBottomView());
        view.showBottomView(false);
    }

}
