/*
 * Shows a video annotation: a thumbnail built from the resource path that opens the video when
 * tapped, plus the annotation's postil text, which can be switched into an editor. The dialog
 * starts in read mode with the TextView shown and the EditText invisible. setEditableMode swaps
 * the two and turns the edit button into a save button, which writes the text back through the
 * annotation listener, and for ShhNoteInfo also the current labels. Adding or removing a label
 * also forces edit mode, so that change is saved with the same button. Read-only dialogs hide both
 * the edit and delete buttons.
 */
package com.ixneren.genius.dialog.impl;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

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
import com.ixneren.genius.utils.MediaUtil;
import com.ixneren.genius.utils.TextLinkUtils;
import com.ixneren.pdflib.label.AnnotationInfo;

import java.util.ArrayList;

/**
 * 多媒体预览Dialog
 */

public class MediaPreviewDialog extends BasePreviewCommonDialog {

    private ImageView mImgDisplay;
    private TextView textView_content;
    private EditText editTextContent;
    private TextView tv_text_count;
    /**
     * Set from the constructor; when true, initPreviewView hides the edit and delete buttons, so
     * the postil cannot be changed or removed.
     */
    public boolean isReadOnly;

    public MediaPreviewDialog(@NonNull Context context, int themeResId, AnnotationInfo annotationResult, boolean isReadOnly) {
        super(context, themeResId, annotationResult, isReadOnly);
        // The annotation that the thumbnail click, save handler and delete handler all act on.
        this.mAnnotationInfo = annotationResult;
        this.isReadOnly = isReadOnly;
    }

    @Override
    protected void initViewComplete() {
        dismissPostilView();
        initPreviewView();
        mImgDisplay = findViewById(R.id.img_display);
        // Builds a MINI_KIND thumbnail of the resource; when MediaUtil returns null, the
        // load_faild drawable is shown instead.
        Bitmap videoPic = MediaUtil.createVideoThumbnail(getResPath(),
                MediaStore.Images.Thumbnails.MINI_KIND, 96);
        if (videoPic != null) {
            mImgDisplay.setImageBitmap(videoPic);
        } else {
            mImgDisplay.setImageResource(R.drawable.load_faild);
        }
        mImgDisplay.setOnClickListener(v -> {
            // Closes the soft keyboard first, since the editor may be open, then opens the video
            // viewer with the resource path parsed as a Uri.
            KeyBoardUtils.closeKeyboard(mImgDisplay, BaseApplication.getInstance());
            jumpToVideoLookUp(Uri.parse(getResPath()));
        });
    }

    private void initPreviewView() {
        editTextContent = findViewById(R.id.edit_content);
        textView_content = findViewById(R.id.tev_content);
        tv_text_count = findViewById(R.id.tv_postil);
        textView_content.setText(getPostil());
        textView_content.setMovementMethod(ScrollingMovementMethod.getInstance());
        TextLinkUtils.INSTANCE.setLinkTextView(getOwnerActivity(), 1, textView_content);
        initEditText();
        // Starts in read mode: the editor is invisible but still takes layout space, and the base
        // save button is hidden because saving is done by relabelling the edit button.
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
            // The first tap enters edit mode; setEditableMode then replaces this listener with the
            // save handler.
            mTevEdit.setOnClickListener(view -> setEditableMode());
        }
    }

    private void initEditText() {
        // Pre-fills the editor with the same postil and shows the counter for its length; the
        // watcher below refreshes the counter after each edit. The filter is attached only after
        // setText, so it does not run on this initial text.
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
        EditTextUtils.configPositleFilterInfo(editTextContent, 56);
    }

    @Override
    protected View getCustomView() {
        View contentView = getLayoutInflater().inflate(R.layout.media_preview_dialog, null);
        return contentView;
    }

    @Override
    protected void onSaveClick() {
        onSaveClick("");
    }

    public void onSaveClick(String postil) {
    }


    @Override
    protected void onDeleteClick() {
        // Asks for confirmation. On confirm, the annotation is deleted and the dialog closed only
        // when a listener is set; without one the dialog stays open. Cancel does nothing.
        DialogPlusUtils.getInstance().showTipDialog(getOwnerActivity(), R.string.des_delete_note, new OnDialogClickListener() {
            @Override
            public void onConfirmClick() {
                if (getAnnotationListener() != null) {
                    getAnnotationListener().deleteAnnotationInfo((mAnnotationInfo));
                    dismissCommonDialog();
                }
            }

            @Override
            public void onCancelClick() {
            }
        });

    }

    /**
     * Hides the display TextView, shows and focuses the editor, opens the keyboard and puts the
     * cursor at the end of the text. The label callbacks check the editor's visibility before
     * calling this, so it is not run a second time.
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
                String text = MediaPreviewDialog.this.editTextContent.getText().toString();
                // Writes back only when a listener exists and checkNormalAnnotationChange reports
                // a change; the dialog is dismissed in every case.
                if (getAnnotationListener() != null) {
                    if (checkNormalAnnotationChange(text, mAnnotationInfo)) {
                        if (mAnnotationInfo instanceof GeniusNoteInfo) {
                            ((GeniusNoteInfo) mAnnotationInfo).setPostil(text);
                        } else {
                            // Any annotation that is not a GeniusNoteInfo is cast to ShhNoteInfo
                            // and also gets fresh label id and name lists filled by
                            // initLabelInfos.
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
        // Hides the keyboard tied to the editor before the base dismissal, so it does not stay
        // open after the dialog is gone.
        KeyBoardUtils.closeKeyboard(editTextContent, BaseApplication.getInstance());
        super.dismissCommonDialog();
    }

    @Override
    public void onClickAddLabelButton() {
        super.onClickAddLabelButton();
        // After the base label handling, enters edit mode unless the editor is already showing, so
        // the label change is saved through the save button.
        if (editTextContent.getVisibility() == View.VISIBLE) return;
        setEditableMode();
    }

    @Override
    public void onAddLabel(BaseLabelInfo label) {
        super.onAddLabel(label);
        // Same rule as for the add-label button: switch to edit mode once, so the added label is
        // saved.
        if (editTextContent.getVisibility() == View.VISIBLE) return;
        setEditableMode();
    }

    @Override
    public void onRemoveLabel(BaseLabelInfo label) {
        super.onRemoveLabel(label);
        // Same rule again for a removed label.
        if (editTextContent.getVisibility() == View.VISIBLE) return;
        setEditableMode();
    }
}
