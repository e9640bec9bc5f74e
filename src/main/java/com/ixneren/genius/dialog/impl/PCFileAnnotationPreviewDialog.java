/*
 * Previews a PC file attachment annotation and lets its postil be edited, using the same read-mode
 * and edit-mode switch as the media dialog. For a ShhNoteInfo, the icon comes from its type and
 * file type, and tapping it opens the resource. A non-zip file goes to an external app. A zip is
 * extracted on a background thread into a folder under EXTRA_ATTACHES_FOLDER, then reported
 * through OnUnZipFileSuccess: it is either shown in WebViewActivity from an HTML entry, or handed
 * to an external app with the extracted folder removed. Deleting the annotation also deletes the
 * local resource file.
 */
package com.ixneren.genius.dialog.impl;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.ScrollingMovementMethod;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.ixneren.genius.base.BaseApplication;
import com.ixneren.genius.base.R;
import com.ixneren.genius.base.entity.GeniusNoteInfo;
import com.ixneren.genius.base.webview.WebViewActivity;
import com.ixneren.genius.constant.GeniusConstant;
import com.ixneren.genius.dialog.base.BasePreviewCommonDialog;
import com.ixneren.genius.listener.OnDialogClickListener;
import com.ixneren.genius.shh.db.entity.BaseLabelInfo;
import com.ixneren.genius.shh.db.entity.ShhNoteInfo;
import com.ixneren.genius.shh.utils.ShhConstantUtil;
import com.ixneren.genius.utils.DialogPlusUtils;
import com.ixneren.genius.utils.EditTextUtils;
import com.ixneren.genius.utils.ExternalUtils;
import com.ixneren.genius.utils.KeyBoardUtils;
import com.ixneren.genius.utils.TextLinkUtils;
import com.ixneren.genius.utils.ToastUtil;
import com.ixneren.net.utils.FileUtils;
import com.ixneren.pdflib.label.AnnotationInfo;
import com.facebook.drawee.view.SimpleDraweeView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Enumeration;

import org.apache.tools.zip.ZipEntry;
import org.apache.tools.zip.ZipFile;

/**
 * PC文件批注预览Dialog
 */

public class PCFileAnnotationPreviewDialog extends BasePreviewCommonDialog {

    private SimpleDraweeView mImgDisplay;
    private TextView textView_content;
    private EditText editTextContent;
    private TextView tv_text_count;
    /**
     * Set from the constructor; when true, initPreviewView hides the edit and delete buttons.
     */
    public boolean isReadOnly;

    public PCFileAnnotationPreviewDialog(@NonNull Context context, int themeResId, AnnotationInfo annotationResult, boolean isReadOnly) {
        super(context, themeResId, annotationResult, isReadOnly);
        this.mAnnotationInfo = annotationResult;
        this.isReadOnly = isReadOnly;
    }

    @Override
    protected void initViewComplete() {
        dismissPostilView();
        initPreviewView();
        mImgDisplay = findViewById(R.id.img_display);
        // Only ShhNoteInfo carries a file type, so other annotations keep the layout's default
        // image, and the click handler below does nothing for them.
        if (mAnnotationInfo instanceof ShhNoteInfo) {
            mImgDisplay.setImageDrawable(ShhConstantUtil.getSelectorDrawable(mAnnotationInfo.getType(),((ShhNoteInfo) mAnnotationInfo).getFile_type()));
        }
        mImgDisplay.setOnClickListener(view -> {
            if (mAnnotationInfo instanceof ShhNoteInfo) {
                String resPath = ((ShhNoteInfo) mAnnotationInfo).getResPath();
                // An empty resource path shows no_bookres. Any exception thrown on this thread,
                // from openFile or from starting extraction, shows no_response_app. Failures
                // inside the extraction thread are handled there.
                try {
                    if (!TextUtils.isEmpty(resPath)) {
                        if (isZipFile(resPath)) {
                            //如果是zip压缩包，解压后找到Html则跳转到Web显示
                            String unZipFilePath = GeniusConstant.LocalPath.EXTRA_ATTACHES_FOLDER + File.separator + resPath.substring(resPath.lastIndexOf("/")+1,resPath.lastIndexOf('.'));
                            // Both callbacks are called on the extraction thread, only after every
                            // entry has been processed.
                            unZipFolder(resPath, unZipFilePath, new OnUnZipFileSuccess() {
                                @Override
                                public void onGetHtmlFileSuccess(String htmlPath) {
                                    Intent intent = new Intent(PCFileAnnotationPreviewDialog.this.getContext(), WebViewActivity.class);
                                    intent.putExtra("SOURCE", 2);
                                    intent.putExtra("LEFT_BUTTON", true);
                                    //本地文件，url前缀加上file://
                                    intent.putExtra("URL", "file://" + htmlPath);
                                    intent.putExtra("DELETE_LOCAL_FILE", unZipFilePath);
                                    intent.putExtra("extra_is_in_book",true);
                                    PCFileAnnotationPreviewDialog.this.getContext().startActivity(intent);
                                }

                                @Override
                                public void notFoundHtmlFile() {
                                    // No HTML entry was found: the archive itself is opened
                                    // externally, and the extracted copy is removed because
                                    // nothing will display it.
                                    openFile(resPath);
                                    FileUtils.deleteDirectory(unZipFilePath);
                                }
                            });

                        } else {
                            openFile(resPath);
                        }
                    } else {
                        ToastUtil.showToast(R.string.no_bookres);
                    }
                } catch (Exception e) {
                    ToastUtil.showToast(R.string.no_response_app);
                }
            }
        });
    }

    /**
     * ExternalUtils.openFile builds the intent; a null result shows no_bookres. Otherwise
     * queryIntentActivities checks that at least one app can handle the intent before it is
     * started, so a missing handler shows a toast instead of raising ActivityNotFoundException.
     */
    final void openFile(String resPath) {
        //跳转到其他应用打开
        Intent openIntent = ExternalUtils.openFile(resPath);
        if (openIntent != null) {
            //判断是否有可以打开当前文件的应用
            boolean hasAppsCanOpen = getOwnerActivity().getPackageManager().queryIntentActivities(openIntent, 0).size() > 0;
            if (hasAppsCanOpen) {
                //有，直接打开
                getOwnerActivity().startActivity(openIntent);
            } else {
                //没有，提示没有可以打开的应用
                ToastUtil.showToast(R.string.no_response_app);
            }
        } else {
            ToastUtil.showToast(R.string.no_bookres);
        }
    }

    /**
     * Decides by suffix only, and only in all lower or all upper case: "a.zip" and "a.ZIP" match,
     * while "a.Zip" does not and is opened as a plain file.
     */
    private boolean isZipFile(String resPath) {
        return ((resPath.endsWith(".zip") || resPath.endsWith(".ZIP")));
    }

    /**
     * Holds the latest extraction thread; each tap on the icon replaces it with a new one.
     */
    Thread thread;

    /**
     * Extracts every entry of the archive at resPath into unZipFilePath on a new thread. After the
     * loop it calls one of the two callbacks; if an exception is thrown, the folder is deleted and
     * a toast is posted instead.
     */
    private void unZipFolder(String resPath, String unZipFilePath, OnUnZipFileSuccess onUnZipFileSuccess) {
         thread = new Thread(() -> {
            //解压压缩包到本地
            ZipFile zipFile = null;
            String htmlPath = "";
            boolean getHtmlFile = false;
            InputStream in = null;
            FileOutputStream out = null;
            try {
                // Entry names are decoded as GBK, the charset passed to the Apache Ant ZipFile.
                zipFile = new ZipFile(resPath,"GBK");
                Enumeration emu = zipFile.getEntries();
                File unZipFolder = new File(unZipFilePath);
                // The root folder is created up front and is the bound that isInsideFolder checks
                // each entry against.
                unZipFolder.mkdirs();
                while (emu.hasMoreElements()) {
                    ZipEntry entry = (ZipEntry) emu.nextElement();
                    // 如果是文件夹，就创建个文件夹
                    if (entry.isDirectory()) {

                        String dirPath = entry.getName();
                        // Directory entry names end with '/', which is cut off here: "css/"
                        // becomes "css".
                        dirPath = dirPath.substring(0, dirPath.length() - 1);
                        File dir = new File(unZipFilePath
                                + File.separator + dirPath);
                        // Directories whose path resolves outside the extraction folder, such as
                        // "../x/", are skipped without being created.
                        if (!isInsideFolder(unZipFolder, dir)) {
                            continue;
                        }
                        dir.mkdirs();
                    } else {
                        // 如果是文件，就先把这个文件所在的文件夹给创建了
                        File file = new File(unZipFilePath
                                + File.separator + entry.getName());
                        // Files that resolve outside the extraction folder are skipped the same
                        // way, so nothing is written there.
                        if (!isInsideFolder(unZipFolder, file)) {
                            continue;
                        }

                        // An existing file is not created again; the FileOutputStream below
                        // truncates and overwrites it.
                        if (!file.exists()) {
                            Log.e("UnZipFolder:",
                                    "Create the file:" + unZipFilePath
                                            + File.separator + entry.getName());
                            file.getParentFile().mkdirs();
                            file.createNewFile();
                        }
                        // 将压缩文件内容写入到这个文件中
                        out = new FileOutputStream(file);
                        int index;
                        // Copies in 2048-byte chunks, writing only the number of bytes that each
                        // read returned.
                        byte[] bytes = new byte[2048];
                        in = zipFile.getInputStream(entry);
                        while ((index = in.read(bytes)) != -1) {
                            out.write(bytes, 0, index);
                            out.flush();
                        }
                        // Each stream is closed and nulled as soon as its entry is done, so the
                        // finally block only closes streams left open by a failure during a copy.
                        in.close();
                        in = null;
                        out.close();
                        out = null;

                        String entryName = entry.getName();
                        // Only the .html and .HTML suffixes count, and a later HTML entry
                        // overwrites an earlier one: with index.html followed by sub/page.html,
                        // page.html is opened.
                        if (entryName.endsWith(".html") || entryName.endsWith(".HTML")) {
                            htmlPath = file.getAbsolutePath();
                            getHtmlFile = true;
                        }
                    }
                }

                if (getHtmlFile) {
                    onUnZipFileSuccess.onGetHtmlFileSuccess(htmlPath);
                } else {
                    onUnZipFileSuccess.notFoundHtmlFile();
                }
            } catch (Exception e) {
                // Removes the partly extracted folder and posts the toast through the view, so it
                // runs on the UI thread rather than on this worker thread.
                e.printStackTrace();
                FileUtils.deleteDirectory(unZipFilePath);
                mImgDisplay.post(() -> ToastUtil.showToast(R.string.no_response_app));
            } finally {
                try {
                    if (in != null) {
                        in.close();
                    }
                    if (out != null) {
                        out.close();
                    }
                    if (zipFile != null) {
                        zipFile.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        });
        thread.start();
    }

    private static boolean isInsideFolder(File folder, File target) throws IOException {
        // Compares canonical paths, so ".." segments and symlinks are resolved first; an
        // IOException here aborts the whole extraction through the outer catch. The separator
        // suffix stops a sibling prefix match: for the folder /a/notes, /a/notes2/x is rejected
        // while /a/notes/x is accepted.
        String folderPath = folder.getCanonicalPath();
        String targetPath = target.getCanonicalPath();
        return targetPath.equals(folderPath) || targetPath.startsWith(folderPath + File.separator);
    }

    private void initPreviewView() {
        editTextContent = findViewById(R.id.edit_content);
        textView_content = findViewById(R.id.tev_content);
        tv_text_count = findViewById(R.id.tv_postil);
        textView_content.setMovementMethod(ScrollingMovementMethod.getInstance());
        textView_content.setText(getPostil());
        TextLinkUtils.INSTANCE.setLinkTextView(getOwnerActivity(), 1, textView_content);
        initEditText();
        // Starts in read mode: the editor is invisible and the base save button is hidden, because
        // saving happens through the relabelled edit button.
        editTextContent.setVisibility(View.INVISIBLE);
        mTevSave.setVisibility(View.GONE);
        if (isReadOnly) {
            mTevEdit.setVisibility(View.GONE);
            mTevDelete.setVisibility(View.GONE);
        } else {
            mTevDelete.setVisibility(View.VISIBLE);
            mTevDelete.setTextColor(Color.RED);
            mTevEdit.setVisibility(View.VISIBLE);
            mTevEdit.setClickable(true);
            // The first tap enters edit mode; setEditableMode then swaps this listener for the
            // save handler.
            mTevEdit.setOnClickListener(view -> setEditableMode());
        }
    }

    private void initEditText() {
        // The filter is attached before setText here, so the initial postil passes through it; the
        // filter and both counter updates use the same value, 56.
        EditTextUtils.configPositleFilterInfo(editTextContent, 56);
        editTextContent.setText(getPostil());
        int length = editTextContent.length();
        tv_text_count.setText(EditTextUtils.getCountNumbersInfoByHtmlInfo(56, length));
        editTextContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                int length = s.length();
                tv_text_count.setText(EditTextUtils.getCountNumbersInfoByHtmlInfo(56, length));
            }
        });
    }

    @Override
    protected void onSaveClick() {

    }

    @Override
    protected View getCustomView() {
        View contentView = getLayoutInflater().inflate(R.layout.photo_preview_dialog, null);
        return contentView;
    }


    @Override
    protected void onDeleteClick() {
        // On confirm, and only when a listener is set, this deletes the annotation, then the local
        // file at getResPath() if the path is non-empty and the file exists, then closes the
        // dialog. Without a listener nothing happens and the dialog stays open.
        DialogPlusUtils.getInstance().showTipDialog(getOwnerActivity(), R.string.des_delete_note, new OnDialogClickListener() {
            @Override
            public void onConfirmClick() {
                if (getAnnotationListener() != null) {
                    getAnnotationListener().deleteAnnotationInfo((mAnnotationInfo));
                    if (!TextUtils.isEmpty(getResPath())) {
                        File resFile = new File(getResPath());
                        if (resFile.exists()) {
                            resFile.delete();
                        }
                    }
                    dismissCommonDialog();
                }
            }

            @Override
            public void onCancelClick() {
            }
        });

    }

    /**
     * Hides the display text and shows the focused editor with the keyboard open and the cursor at
     * the end, then turns the edit button into the save button. The label callbacks call this only
     * while the editor is hidden.
     */
    public void setEditableMode() {
        textView_content.setVisibility(View.INVISIBLE);
        editTextContent.setVisibility(View.VISIBLE);
        editTextContent.requestFocus();
        KeyBoardUtils.openKeyboard(editTextContent, BaseApplication.getInstance());
        editTextContent.setSelection(editTextContent.getText().toString().length());
        mTevEdit.setText("保存");
        mTevEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                String text = PCFileAnnotationPreviewDialog.this.editTextContent.getText().toString();
                // The postil is written back only when a listener exists and
                // checkNormalAnnotationChange reports a change; the dialog closes either way.
                if (getAnnotationListener() != null) {
                    if (checkNormalAnnotationChange(text, mAnnotationInfo)) {
                        if (mAnnotationInfo instanceof GeniusNoteInfo) {
                            ((GeniusNoteInfo) mAnnotationInfo).setPostil(text);
                        } else {
                            // Any annotation that is not a GeniusNoteInfo is cast to ShhNoteInfo,
                            // which also gets label id and name lists rebuilt by initLabelInfos.
                            ArrayList<String> labelIds = new ArrayList<>();
                            ArrayList<String> labelNames = new ArrayList<>();
                            initLabelInfos(labelIds, labelNames);
                            ((ShhNoteInfo) mAnnotationInfo).setPostil(text);
                            ((ShhNoteInfo) mAnnotationInfo).setLabelIds(labelIds);
                            ((ShhNoteInfo) mAnnotationInfo).setLabelNames(labelNames);
                        }
                        getAnnotationListener().updateAnnotation(mAnnotationInfo);
                    }
                }
                dismissCommonDialog();
            }
        });
    }

    @Override
    public void dismissCommonDialog() {
        // Closes the keyboard of the editor before the base dismissal, so it does not outlive the
        // dialog.
        KeyBoardUtils.closeKeyboard(editTextContent, BaseApplication.getInstance());
        super.dismissCommonDialog();
    }

    @Override
    public void onClickAddLabelButton() {
        super.onClickAddLabelButton();
        // After the base label handling, enters edit mode once, so the label change can be saved
        // with the save button.
        if (editTextContent.getVisibility() == View.VISIBLE) return;
        setEditableMode();
    }

    @Override
    public void onAddLabel(BaseLabelInfo label) {
        super.onAddLabel(label);
        // Same rule for an added label: switch to edit mode only if the editor is hidden.
        if (editTextContent.getVisibility() == View.VISIBLE) return;
        setEditableMode();
    }

    @Override
    public void onRemoveLabel(BaseLabelInfo label) {
        super.onRemoveLabel(label);
        // Same rule for a removed label.
        if (editTextContent.getVisibility() == View.VISIBLE) return;
        setEditableMode();
    }
}
