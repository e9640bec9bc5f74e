/*
 * Dialog that previews an existing text annotation and lets it be edited or deleted in place. On
 * setup the stored postil is shown in a link-enabled text view, while a hidden edit field is
 * prefilled with the same text and wired to the 500 character counter. Unless the dialog is
 * read-only, the edit button switches to edit mode, after which the same button saves: non-empty
 * text is written back into the annotation object and passed to updateAnnotation when
 * checkNormalAnnotationChange allows it. Adding or removing a label also enters edit mode, and
 * deleting asks for confirmation first.
 */
package com.ixneren.genius.dialog.impl;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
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
import com.ixneren.genius.utils.TextLinkUtils;
import com.ixneren.genius.utils.ToastUtil;
import com.ixneren.pdflib.label.AnnotationInfo;

import java.util.ArrayList;

/**
 * 文字批注，预览界面
 */
public class TextPreviewDialog extends BasePreviewCommonDialog {
    private View view;
    private TextView textView_content;
    private EditText editTextContent;
    public boolean isReadOnly;
    /**
     * Both values also go to the base constructor; isReadOnly later decides in initPreviewView
     * whether edit and delete are offered.
     */
    public TextPreviewDialog(@NonNull Context context, int themeResId, AnnotationInfo annotationInfo, boolean isReadOnly) {
        super(context, themeResId, annotationInfo, isReadOnly);
        this.mAnnotationInfo = annotationInfo;
        this.isReadOnly = isReadOnly;
    }

    @Override
    protected View getCustomView() {
        view = getLayoutInflater().inflate(R.layout.text_preview_dialog, null);
        return view;
    }

    @Override
    protected void initViewComplete() {
        dismissPostilView();
        initPreviewView();
        mTevNum.setVisibility(View.VISIBLE);
    }

    private void initPreviewView() {
        editTextContent = view.findViewById(R.id.edit_content);
        textView_content=view.findViewById(R.id.tev_content);
        textView_content.setText(getPostil());
        // Link handling is set on the text view after its text is assigned.
        TextLinkUtils.INSTANCE.setLinkTextView(getOwnerActivity(), 1, textView_content);
        initEditText();
        // INVISIBLE rather than GONE, so the hidden field still takes its layout space while the
        // text view is shown.
        editTextContent.setVisibility(View.INVISIBLE);
        // The separate save button is not used here; saving goes through the edit button once edit
        // mode is on, which is why onSaveClick is empty.
        mTevSave.setVisibility(View.GONE);
        // A read-only preview offers neither edit nor delete, so the text can only be viewed.
        if (isReadOnly) {
            mTevDelete.setVisibility(View.GONE);
            mTevEdit.setVisibility(View.GONE);
        } else {
            mTevDelete.setVisibility(View.VISIBLE);
            mTevDelete.setTextColor(Color.RED);
            mTevEdit.setVisibility(View.VISIBLE);
            mTevEdit.setClickable(true);
            mTevEdit.setOnClickListener(v-> setEditableMode());
        }
    }
    private void initEditText() {
        editTextContent.setText(getPostil());
        // The counter starts from the prefilled length, so a 120 character note shows 120 of 500
        // before any typing.
        int currentTotal = editTextContent.length();
        mTevNum.setText(EditTextUtils.getCountNumbersInfoByHtmlInfo(500, currentTotal));
        editTextContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
            @Override
            public void afterTextChanged(Editable s) {
                int currentTotal = s.length();
                mTevNum.setText(EditTextUtils.getCountNumbersInfoByHtmlInfo(500, currentTotal));
            }
        });
        EditTextUtils.configPositleFilterInfo(editTextContent, 500);
    }

    @Override
    protected void onDeleteClick() {
        // Deletion happens only on confirm and only when a listener is set; otherwise the preview
        // stays open.
        DialogPlusUtils.getInstance().showTipDialog(getOwnerActivity(), R.string.des_delete_note, new OnDialogClickListener() {
            @Override
            public void onConfirmClick() {
                if (getAnnotationListener() != null) {
                    getAnnotationListener().deleteAnnotationInfo(mAnnotationInfo);
                    dismissCommonDialog();
                }
            }

            @Override
            public void onCancelClick() {
            }
        });
    }

    public void setEditableMode() {
        textView_content.setVisibility(View.INVISIBLE);
        editTextContent.setVisibility(View.VISIBLE);
        // Focus and the keyboard go to the field, and the caret is placed after the last character
        // so typing appends.
        editTextContent.requestFocus();
        KeyBoardUtils.openKeyboard(editTextContent , BaseApplication.getInstance());
        editTextContent.setSelection(editTextContent.getText().toString().length());
        // Relabeling the button and replacing its click listener turns the edit button into the
        // save button for the rest of the dialog's life.
        mTevEdit.setText("保存");
        mTevEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final String postil =editTextContent.getText().toString();
                // Empty text only shows a toast and leaves the dialog open in edit mode.
                if (TextUtils.isEmpty(postil)) {
                    ToastUtil.showToast("文本内容不能为空！");
                    return;
                }
                if (getAnnotationListener() != null) {
                    // Nothing is written back unless checkNormalAnnotationChange returns true; the
                    // dialog then simply closes.
                    if (checkNormalAnnotationChange(postil, mAnnotationInfo)) {
                        // GeniusNoteInfo receives only the new text, while ShhNoteInfo also
                        // receives the current label ids and names; any other annotation type is
                        // passed to updateAnnotation unchanged.
                        if (mAnnotationInfo instanceof GeniusNoteInfo) {
                            ((GeniusNoteInfo) mAnnotationInfo).setPostil(postil);
                        } else if (mAnnotationInfo instanceof ShhNoteInfo) {
                            ArrayList<String> labelIds = new ArrayList<>();
                            ArrayList<String> labelNames = new ArrayList<>();
                            initLabelInfos(labelIds, labelNames);
                            ((ShhNoteInfo) mAnnotationInfo).setPostil(postil);
                            ((ShhNoteInfo) mAnnotationInfo).setLabelIds(labelIds);
                            ((ShhNoteInfo) mAnnotationInfo).setLabelNames(labelNames);
                        }
                        getAnnotationListener().updateAnnotation(mAnnotationInfo);
                    }
                }
                // Reached after every save with non-empty text, whether or not a listener exists
                // or anything was updated.
                dismissCommonDialog();
            }
        });
    }

    @Override
    public void dismissCommonDialog() {
        KeyBoardUtils.closeKeyboard(editTextContent, BaseApplication.getInstance());
        super.dismissCommonDialog();
    }

    @Override
    public void onClickAddLabelButton() {
        super.onClickAddLabelButton();
        // Label changes in preview switch to edit mode so they can be saved with the text; when
        // the field is already visible, edit mode is on and the switch is skipped.
        if(editTextContent.getVisibility()==View.VISIBLE)return;
        setEditableMode();
    }

    @Override
    public void onAddLabel(BaseLabelInfo labelInfo) {
        super.onAddLabel(labelInfo);
        if(editTextContent.getVisibility()==View.VISIBLE)return;
        setEditableMode();
    }



    @Override
    public void onRemoveLabel(BaseLabelInfo labelInfo) {
        super.onRemoveLabel(labelInfo);
        if(editTextContent.getVisibility()==View.VISIBLE)return;
        setEditableMode();
    }

    @Override
    protected void onSaveClick() {
    }
}
