/*
 * Shows an existing image note in a preview dialog that starts read-only and can switch to an
 * editable caption. The image is loaded with Fresco, from a remote URI for http paths or from a
 * local file with animations auto-playing, and tapping it opens a browser activity. Edit, save and
 * delete act on the AnnotationInfo given to the constructor: saving writes the new caption, and
 * for ShhNoteInfo the current labels, into that object before calling the annotation listener.
 * Delete asks for confirmation, removes the note and deletes its local file, and label changes
 * coming from the base class also put the dialog into edit mode.
 */
package com.ixneren.genius.dialog.impl;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.ixneren.genius.activity.NoteResBrowseActivity;
import com.ixneren.genius.base.BaseApplication;
import com.ixneren.genius.base.R;
import com.ixneren.genius.base.entity.GeniusNoteInfo;
import com.ixneren.genius.dialog.base.BasePreviewCommonDialog;
import com.ixneren.genius.listener.OnDialogClickListener;
import com.ixneren.genius.shh.db.entity.BaseLabelInfo;
import com.ixneren.genius.shh.db.entity.ShhNoteInfo;
import com.ixneren.genius.utils.DialogPlusUtils;
import com.ixneren.genius.utils.EditTextUtils;
import com.ixneren.genius.utils.KeyBoardUtils;
import com.ixneren.genius.utils.TextLinkUtils;
import com.ixneren.pdflib.label.AnnotationInfo;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.view.SimpleDraweeView;

import java.io.File;
import java.util.ArrayList;

/**
 * 图片笔记预览弹窗
 */

public class PhotoPreviewDialog extends BasePreviewCommonDialog {

    private EditText editTextContent;
    private TextView textView_content;

    private TextView tv_text_count;
    private SimpleDraweeView mImgDisplay;

    /**
     * Public, set from the constructor; when true, edit and delete are hidden and image taps try
     * the picture viewer first.
     */
    public boolean isReadOnly;

    public PhotoPreviewDialog(@NonNull Context context, int themeResId, AnnotationInfo mAnnotationInfo, boolean isReadOnly) {
        super(context, themeResId, mAnnotationInfo, isReadOnly);
        // Assigned again after super, so these fields hold the constructor arguments whatever the
        // base constructor did with them.
        this.mAnnotationInfo = mAnnotationInfo;
        this.isReadOnly = isReadOnly;
    }

    @Override
    protected void initViewComplete() {
        dismissPostilView();
        initPreviewView();
        mImgDisplay = findViewById(R.id.img_display);

        //判断显示资源是否为网络url
        String resPath = getResPath();

        // Any path starting with http, https included, loads as a remote URI; everything else is
        // treated as a local file path.
        if (resPath.startsWith("http")) {
            mImgDisplay.setImageURI(Uri.parse(resPath));
        } else {
            //设置动画
            AbstractDraweeController controller = Fresco.newDraweeControllerBuilder()
                    .setUri(Uri.fromFile(new File(resPath))).setAutoPlayAnimations(true).build();
            // Center-inside scaling is set only for local files; remote images keep the
            // hierarchy's default scale type.
            mImgDisplay.getHierarchy().setActualImageScaleType(ScalingUtils.ScaleType.CENTER_INSIDE);
            mImgDisplay.setController(controller);
        }
        mImgDisplay.setOnClickListener(e -> {
            // Closes the keyboard before leaving the dialog, since the caption may be in edit
            // mode.
            KeyBoardUtils.closeKeyboard(mImgDisplay, BaseApplication.getInstance());
            if (isReadOnly) {

                try {
                    // Read-only taps expect a ShhNoteInfo; any exception, such as a failed cast,
                    // is printed and the tap falls through to the note browser below.
                    jumpToPictureLookUp(getResPath(), ((ShhNoteInfo) mAnnotationInfo).getPostil());
                    return;
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
            if (getOwnerActivity() == null) return;
            Intent intent = new Intent(getOwnerActivity(), NoteResBrowseActivity.class);
            // The browser receives the note id rather than the image path.
            intent.putExtra("noteId", getAnnotationId());
            getOwnerActivity().startActivity(intent);
        });
    }

    private void initPreviewView() {
        editTextContent = (EditText) findViewById(R.id.edit_content);
        textView_content = (TextView) findViewById(R.id.tev_content);
        tv_text_count = (TextView) findViewById(R.id.tv_postil);

        // Lets a long caption scroll inside the fixed TextView.
        textView_content.setMovementMethod(ScrollingMovementMethod.getInstance());
        textView_content.setText(getPostil());

        TextLinkUtils.INSTANCE.setLinkTextView(getOwnerActivity(), 1, textView_content);
        initEditText();
        // INVISIBLE rather than GONE keeps the edit box's layout space while the read-only text is
        // shown.
        editTextContent.setVisibility(View.INVISIBLE);//预览状态下隐藏输入框
        // Save stays hidden throughout; in edit mode the edit button itself becomes the save
        // action.
        mTevSave.setVisibility(View.GONE);
        if (isReadOnly) {
            mTevEdit.setVisibility(View.GONE);
            mTevDelete.setVisibility(View.GONE);
        } else {
            mTevDelete.setVisibility(View.VISIBLE);
            mTevDelete.setTextColor(Color.RED);
            mTevEdit.setVisibility(View.VISIBLE);
            mTevEdit.setClickable(true);
            // First tap only enters edit mode; setEditableMode then replaces this listener with
            // the saving one.
            mTevEdit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setEditableMode();
                }
            });
        }
    }

    private void initEditText() {
        // The filter is installed before the caption is set, so the existing caption also passes
        // through it.
        EditTextUtils.configPositleFilterInfo(editTextContent, 56);
        editTextContent.setText(getPostil());
        int length = editTextContent.length();
        // The counter is filled from the prefilled caption, e.g. a 10-character caption shows 10
        // against 56 before any typing.
        tv_text_count.setText(EditTextUtils.getCountNumbersInfoByHtmlInfo(56, length));
        editTextContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                int length = s.length();
                tv_text_count.setText(EditTextUtils.getCountNumbersInfoByHtmlInfo(56, length));
            }
        });
    }

    @Override
    protected View getCustomView() {
        return getLayoutInflater().inflate(R.layout.photo_preview_dialog, null);
    }

    @Override
    protected void onDeleteClick() {
        DialogPlusUtils.getInstance().showTipDialog(getOwnerActivity(), R.string.des_delete_note, new OnDialogClickListener() {
            @Override
            public void onConfirmClick() {
                if (getAnnotationListener() != null) {
                    // Only with a listener set is the note deleted, its file removed and the
                    // dialog closed; without one, confirming does nothing.
                    getAnnotationListener().deleteAnnotationInfo(mAnnotationInfo);
                    //删除文件
                    if (!TextUtils.isEmpty(getResPath())) {
                        File file = new File(getResPath());
                        if (file.exists()) {
                            file.delete();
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

    @Override
    protected void onSaveClick() {

    }

    /**
     * 设置可编辑模式
     */
    public void setEditableMode() {
        textView_content.setVisibility(View.INVISIBLE);
        editTextContent.setVisibility(View.VISIBLE);
        editTextContent.requestFocus();
        KeyBoardUtils.openKeyboard(editTextContent, BaseApplication.getInstance());//打开键盘
        // Puts the cursor at the end of the existing caption.
        editTextContent.setSelection(editTextContent.getText().toString().length());
        //修改按钮变为保存
        mTevEdit.setText("保存");
        mTevEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String des = editTextContent.getText().toString();
                if (getAnnotationListener() != null) {
                    // Writes only when checkNormalAnnotationChange reports a change; the dialog
                    // closes either way, discarding nothing else.
                    if (checkNormalAnnotationChange(des, mAnnotationInfo)) {
                        // GeniusNoteInfo gets only the caption; any other type is cast to
                        // ShhNoteInfo and also gets the labels currently selected in the dialog.
                        if (mAnnotationInfo instanceof GeniusNoteInfo) {
                            ((GeniusNoteInfo) mAnnotationInfo).setPostil(des);
                        } else {
                            ArrayList<String> labelIds = new ArrayList<>();
                            ArrayList<String> labelNames = new ArrayList<>();
                            initLabelInfos(labelIds, labelNames);
                            ((ShhNoteInfo) mAnnotationInfo).setPostil(des);
                            ((ShhNoteInfo) mAnnotationInfo).setLabelIds(labelIds);
                            ((ShhNoteInfo) mAnnotationInfo).setLabelNames(labelNames);
                        }
                        // The listener receives the same object the dialog was built with, already
                        // changed in place.
                        getAnnotationListener().updateAnnotation(mAnnotationInfo);
                    }
                }
                dismissCommonDialog();
            }
        });

    }


    @Override
    public void dismissCommonDialog() {
        // Closes the keyboard opened by setEditableMode before the base dismissal.
        KeyBoardUtils.closeKeyboard(editTextContent, BaseApplication.getInstance());
        super.dismissCommonDialog();
    }


    @Override
    public void onClickAddLabelButton() {
        super.onClickAddLabelButton();
        // A label click or change puts the dialog into edit mode so the change can be saved; when
        // already editing, setEditableMode is skipped, since it would move the cursor and reopen
        // the keyboard again.
        if (editTextContent.getVisibility() == View.VISIBLE) {
            return;
        }
        setEditableMode();
    }

    @Override
    public void onAddLabel(BaseLabelInfo labelInfo) {
        super.onAddLabel(labelInfo);
        if (editTextContent.getVisibility() == View.VISIBLE) {
            return;
        }
        setEditableMode();
    }

    @Override
    public void onRemoveLabel(BaseLabelInfo labelInfo) {
        super.onRemoveLabel(labelInfo);
        if (editTextContent.getVisibility() == View.VISIBLE) {
            return;
        }
        setEditableMode();
    }
}
