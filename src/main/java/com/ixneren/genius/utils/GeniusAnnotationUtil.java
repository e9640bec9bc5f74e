/*
 * Builds folder checkboxes for note screens and maps note resource paths to local attachment file
 * paths. It downloads an attachment only when its local file is missing. Each path helper accepts
 * a resource path only when it is non-empty, contains "/" and does not end with "/", and returns
 * "" otherwise. The overloads that take note info objects return "" for a null object and
 * otherwise delegate using getResourcePath.
 */
package com.ixneren.genius.utils;

import android.content.Context;
import android.text.TextUtils;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import com.ixneren.genius.base.R;
import com.ixneren.genius.base.entity.GeniusNoteInfo;
import com.ixneren.genius.constant.ConstantUtil;
import com.ixneren.genius.constant.GeniusConstant;
import com.ixneren.genius.shh.db.entity.ShhNoteInfo;
import com.ixneren.net.callbacks.RequestCallBack;
import com.ixneren.net.download.db.NewDownloadManager;
import com.ixneren.net.utils.MD5Util;

import java.io.File;

public class GeniusAnnotationUtil {

    public static boolean isMyShared = false;


    /**
     * Margins are in pixels: 10 on top and 30 on the right. The same parenthesis-stripped name
     * serves as the label and as the R.id.tag_checkbox tag, so listeners can read the folder name
     * from the tag.
     */
    public static CheckBox getCheckboxForFolder(Context context, String item,
                                          CompoundButton.OnCheckedChangeListener checkedChangeListener) {
        CheckBox cb = new CheckBox(context);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(0, 10, 30, 0);
        cb.setLayoutParams(layoutParams);
        cb.setButtonDrawable(R.drawable.genius_selector);
        cb.setText(ConstantUtil.removeParenthesis(item));
        cb.setTag(R.id.tag_checkbox, ConstantUtil.removeParenthesis(item));
        cb.setOnCheckedChangeListener(checkedChangeListener);
        return cb;
    }

    /**
     * 下载笔记附件通用
     */
    public static void downloadNoteAttach(String path, String filePath, RequestCallBack<File> callback){
        File file = new File(filePath);
        if (file.exists()) {
            callback.onSuccess("");
            return;
        }
        NewDownloadManager.getInstance().download(path,filePath, callback);
    }

    public static String getAttachPath(GeniusNoteInfo info) {
        if (info == null)
            return "";
        return getAttachPath(info.getResourcePath());
    }

    public static String getAttachPath(ShhNoteInfo info) {
        if (info == null)
            return "";
        return getAttachPath(info.getResourcePath());
    }

    /**
     * Keeps the last path segment together with its leading slash. Example: "notes/7/pic.png"
     * gives the current user's attachment folder + "/pic.png".
     */
    public static String getAttachPath(String resourcePath) {
        if (!TextUtils.isEmpty(resourcePath) && resourcePath.contains("/") && !resourcePath.endsWith("/")) {
            return ConstantUtil.getCurrentUserAttachDirPath() + resourcePath.substring(resourcePath.lastIndexOf("/"));
        }
        return "";
    }

    /**
     * Names the local file by the MD5 of the whole resource path and keeps the text from the last
     * "." as the extension. Example: "a/b/clip.mp3" gives attachment folder + "/" +
     * md5("a/b/clip.mp3") + ".mp3". A path with no "." gets no extension.
     */
    public static String getAttachPathRes(String resourcePath) {
        if (!TextUtils.isEmpty(resourcePath) && resourcePath.contains("/") && !resourcePath.endsWith("/")) {
            return ConstantUtil.getCurrentUserAttachDirPath() + File.separator+ MD5Util.md5(resourcePath)+(resourcePath.lastIndexOf(".") < 0 ? "" : resourcePath.substring(resourcePath.lastIndexOf(".")));
        }
        return "";
    }

    /**
     * Uses the same MD5 naming as getAttachPathRes, but places the file under a ".mp3" subfolder
     * of the SD-card resource path.
     */
    public static String getAttachSDCardPathRes(String resourcePath) {
        if (!TextUtils.isEmpty(resourcePath) && resourcePath.contains("/") && !resourcePath.endsWith("/")) {
            return  GeniusConstant.LocalPath.SDCARD_RES_PATH + File.separator+ ".mp3"+File.separator+MD5Util.md5(resourcePath)+(resourcePath.lastIndexOf(".") < 0 ? "" : resourcePath.substring(resourcePath.lastIndexOf(".")));
        }
        return "";
    }

    /**
     * Like getAttachPath, but the last segment goes into the current user's extra folder.
     */
    public static String getExtraAttachPath(String resourcePath) {
        if (!TextUtils.isEmpty(resourcePath) && resourcePath.contains("/") && !resourcePath.endsWith("/")) {
            return ConstantUtil.getCurrentUserExtraDirPath() + resourcePath.substring(resourcePath.lastIndexOf("/"));
        }
        return "";
    }

    public static String getExtraAttachPath(GeniusNoteInfo info) {
        if (info == null)
            return "";

        return getExtraAttachPath(info.getResourcePath());
    }

    public static String getExtraAttachPath(ShhNoteInfo info) {
        if (info == null)
            return "";

        return getExtraAttachPath(info.getResourcePath());
    }

    /**
     * Appends the last segment, with its slash, to the app's SD-card folder.
     */
    public static String getSDcradPath(String resourcePath, String fileID) {
        if (!TextUtils.isEmpty(resourcePath) && resourcePath.contains("/") && !resourcePath.endsWith("/")) {
            return ConstantUtil.getIxnerenSDcardPath() + resourcePath.substring(resourcePath.lastIndexOf("/"));
        }
        return "";
    }

}
