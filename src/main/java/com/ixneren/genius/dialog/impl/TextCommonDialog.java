/*
 * Dialog for writing a new text annotation: it inflates its own layout, shows only the edit field
 * and save button, and opens the keyboard. A text watcher keeps the save button enabled and in its
 * active color only while the field holds text, and refreshes the character counter against a
 * limit of 500. Saving closes the keyboard and the dialog, gathers labels when the dialog carries
 * a label view, and hands the text to the annotation listener, with a position when the
 * application's isShh flag is set.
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

import com.ixneren.genius.base.BaseApplication;
import com.ixneren.genius.base.R;
import com.ixneren.genius.dialog.base.BaseCommonDialog;
import com.ixneren.genius.utils.EditTextUtils;
import com.ixneren.genius.utils.KeyBoardUtils;
import com.ixneren.genius.utils.ToastUtil;

import java.util.ArrayList;

/**
 * 文字批注，编辑界面
 */
public class TextCommonDialog extends BaseCommonDialog {
    private EditText mEditText;

    public TextCommonDialog(boolean isShowTitle, @NonNull Context context, int themeResId) {
        super(isShowTitle, context, themeResId);
    }

    @Override
    protected View getCustomView() {
        return getLayoutInflater().inflate(R.layout.text_common_dialog, null);
    }

    @Override
    protected void initViewComplete() {
        dismissPostilView();
        initView();
        // The counter starts at 0 of 500 and save stays disabled until the first character
        // arrives, because the watcher only reacts to later changes.
        mTevNum.setVisibility(View.VISIBLE);
        mTevNum.setText(EditTextUtils.getCountNumbersInfoByHtmlInfo(500, 0));
        mTevSave.setEnabled(false);
        mTevSave.setTextColor(Color.parseColor("#a5afb9"));
    }

    private void initView() {
        mEditText = findViewById(R.id.edit_content);
        showEditView();
    }

    @Override
    protected void onDeleteClick() {
    }

    @Override
    protected void setAddLabelViewShow() {
    }

    @Override
    protected void onEditClick() {
        // Re-enters edit mode, hiding the edit and delete buttons again and reopening the
        // keyboard.
        showEditView();
    }

    private void showEditView() {
        // Edit mode shows the field and save button and hides the edit and delete buttons.
        setEdit(View.VISIBLE);
        setCommon(View.GONE);
        mEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Typing one character enables save with the active color, and deleting the last
                // one disables it with the inactive color again.
                if (TextUtils.isEmpty(mEditText.getText())) {
                    mTevSave.setEnabled(false);
                    mTevSave.setTextColor(Color.parseColor("#a5afb9"));
                } else {
                    mTevSave.setEnabled(true);
                    mTevSave.setTextColor(Color.parseColor("#48acfb"));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Counts the whole content, so pasting 12 characters into a 30 character text
                // shows 42 of 500.
                int currentTotal = s.length();
                mTevNum.setText(EditTextUtils.getCountNumbersInfoByHtmlInfo(500, currentTotal));

            }
        });
        EditTextUtils.configPositleFilterInfo(mEditText, 500);
        KeyBoardUtils.openKeyboard(mEditText, BaseApplication.getInstance());
    }

    private void setCommon(int visibility) {
        mTevEdit.setVisibility(visibility);
        mTevDelete.setVisibility(visibility);
    }

    private void setEdit(int visibility) {
        mEditText.setVisibility(visibility);
        mTevSave.setVisibility(visibility);
    }

    @Override
    protected void onSaveClick() {
        // Checks again even though the watcher disables save on empty text, so a direct call
        // cannot add an empty annotation.
        if (TextUtils.isEmpty(mEditText.getText().toString())) {
            ToastUtil.showToast("文本内容不能为空！");
            return;
        }
        onSaveClick(mEditText.getText().toString());
    }

    public void onSaveClick(String postil) {
        // The dialog closes before the listener runs, and it also closes when no listener is set.
        dismissCommonDialog();
        if (getAnnotationListener() != null) {
            ArrayList<String> labelIds = new ArrayList<>();
            ArrayList<String> labelNames = new ArrayList<>();
            // Both label lists are always passed, and stay empty unless the dialog carries a label
            // view.
            if (isCarryWithLabelView()) {
                initLabelInfos(labelIds, labelNames);
            }
            // With isShh set the annotation also receives the inherited pointF position; otherwise
            // it is added without one.
            if (BaseApplication.getInstance().isShh) {
                getAnnotationListener().addHasPositionAnnotation(7, postil, null, labelIds, labelNames, pointF);
            } else {
                getAnnotationListener().addAnnotation(7, postil, null, labelIds, labelNames);
            }
        }
    }

    @Override
    public void dismissCommonDialog() {
        // Closes the keyboard while the edit field is still attached, before the base class
        // dismisses the dialog.
        KeyBoardUtils.closeKeyboard(mEditText, BaseApplication.getInstance());
        super.dismissCommonDialog();
    }
}
