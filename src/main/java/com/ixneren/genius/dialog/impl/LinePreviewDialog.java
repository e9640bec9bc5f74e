/*
 * Shows an existing line annotation (highlight or underline style) with its postil, its line style
 * and its colour, and lets the user edit or delete it. initViewComplete looks up the views, sets
 * up the preview and edit views, and then intSpan selects the annotation's current style and
 * colour. The fields colorType and lineType hold indices into ConstantUtil.colorIds and
 * ConstantUtil.lineTypes; style taps change them, and they are read only when saving.
 * setEditableMode swaps the preview text for the EditText and rebinds the edit button so it saves.
 * The save writes the new values back into mAnnotationInfo and reports them only if something
 * changed.
 */
package com.ixneren.genius.dialog.impl;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixneren.genius.base.BaseApplication;
import com.ixneren.genius.base.R;
import com.ixneren.genius.base.entity.GeniusLabelInfo;
import com.ixneren.genius.base.entity.GeniusNoteInfo;
import com.ixneren.genius.constant.ConstantUtil;
import com.ixneren.genius.dialog.base.BasePreviewCommonDialog;
import com.ixneren.genius.listener.OnDialogClickListener;
import com.ixneren.genius.shh.db.entity.BaseLabelInfo;
import com.ixneren.genius.shh.db.entity.ShhLabelInfo;
import com.ixneren.genius.shh.db.entity.ShhNoteInfo;
import com.ixneren.genius.utils.DialogPlusUtils;
import com.ixneren.genius.utils.EditTextUtils;
import com.ixneren.genius.utils.KeyBoardUtils;
import com.ixneren.genius.utils.TextLinkUtils;
import com.ixneren.pdflib.label.AnnotationInfo;
import com.tencent.mmkv.MMKV;

import java.util.ArrayList;
import java.util.List;

/**
 * 下画线对话框
 */

public class LinePreviewDialog extends BasePreviewCommonDialog {
    private static final String TAG = "LineDialog";
    private EditText lineEditText;
    private TextView tv_line_et_num;
    private LinearLayout ll_linetype;
    private ImageView iv_highlight, iv_beeline, iv_waveline, iv_dottedline;
    private ImageView ivRed, ivYellow, ivGreen, ivBlue, ivPurple;
    private ImageView ivPreSelect;
    private TextView textView_content;

    /**
     * Index into ConstantUtil.colorIds; it stays 0 if the stored colour matches no entry.
     */
    private int colorType = 0;
    /**
     * Index into ConstantUtil.lineTypes, set from the stored style in intSpan or from a type
     * view's tag.
     */
    private int lineType = 0;
    public boolean isReadOnly;


    /**
     * Stores the annotation and the read-only flag here as well as passing them to the base
     * constructor.
     */
    public LinePreviewDialog(@NonNull Context context, int themeResId, AnnotationInfo annotationInfo, boolean isReadOnly) {
        super(context, themeResId, annotationInfo, isReadOnly);
        this.mAnnotationInfo = annotationInfo;
        this.isReadOnly = isReadOnly;

    }

    @Override
    protected void initViewComplete() {
        RelativeLayout relRed =  findViewById(R.id.rel_red);
        RelativeLayout relYellow =  findViewById(R.id.rel_yellow);
        RelativeLayout relGreen =  findViewById(R.id.rel_green);
        RelativeLayout relBlue =  findViewById(R.id.rel_blue);
        RelativeLayout relPurple =  findViewById(R.id.rel_purple);

        ivRed = findViewById(R.id.img_red);
        ivGreen = findViewById(R.id.img_green);
        ivYellow = findViewById(R.id.img_yellow);
        ivBlue = findViewById(R.id.img_blue);
        ivPurple = findViewById(R.id.img_purple);

        ll_linetype = findViewById(R.id.ll_linetype);
        iv_beeline = findViewById(R.id.iv_beeline);
        iv_dottedline = findViewById(R.id.iv_dottedline);
        iv_waveline = findViewById(R.id.iv_waveline);
        iv_highlight = findViewById(R.id.iv_highlight);

        // In read-only mode no listeners are set, so colour and style taps never reach onClick.
        if (!isReadOnly) {
            relRed.setOnClickListener(this);
            relYellow.setOnClickListener(this);
            relGreen.setOnClickListener(this);
            relBlue.setOnClickListener(this);
            relPurple.setOnClickListener(this);
            iv_beeline.setOnClickListener(this);
            iv_dottedline.setOnClickListener(this);
            iv_waveline.setOnClickListener(this);
            iv_highlight.setOnClickListener(this);
        }

        tv_line_et_num = findViewById(R.id.tv_line_et_num);
        dismissPostilView();
        // initPreviewView runs next and makes delete visible again, so it ends up hidden only in
        // read-only mode.
        mTevDelete.setVisibility(View.GONE);
        initPreviewView();

        // Must run after the lookups above, because it indexes the image views found there.
        intSpan();
    }

    private void intSpan() {
        ImageView[] colorViews = {ivRed, ivYellow, ivGreen, ivBlue, ivPurple};
        ImageView[] typeViews= {iv_highlight, iv_beeline, iv_waveline, iv_dottedline};

        // The stored value must be 0–3, because it indexes typeViews directly. It is then remapped
        // to a lineTypes index: 0→3, 1→0, 2→2, 3→1. For example, a stored 1 selects iv_beeline and
        // sets lineType to 0.
        int lineTypeV = mAnnotationInfo.getLineType();
        typeViews[lineTypeV].setSelected(true);
        if (lineTypeV == 0) {
            lineType = 3;
        } else if (lineTypeV == 1) {
            lineType = 0;
        } else if (lineTypeV == 2) {
            lineType = 2;
        } else if (lineTypeV == 3) {
            lineType = 1;
        }

        int colorId = mAnnotationInfo.getLineColor();
        // Finds the position of the stored colour in colorIds and shows and selects the check
        // image at the same position. If no entry matches, ivPreSelect stays null and no colour is
        // marked.
        for (int i=0; i<ConstantUtil.colorIds.length; i++) {
            if (colorId == ConstantUtil.colorIds[i]) {
                ivPreSelect = colorViews[i];
                colorViews[i].setVisibility(View.VISIBLE);
                colorViews[i].setSelected(true);
                colorType = i;
            }
        }

    }

    private void initPreviewView() {
        textView_content = findViewById(R.id.tev_content);
        lineEditText = findViewById(R.id.line_edit_content);
        // The preview is scrollable and its links are made tappable, because long postils and
        // links are shown read-only here.
        textView_content.setMovementMethod(ScrollingMovementMethod.getInstance());
        textView_content.setText(getPostil());
        TextLinkUtils.INSTANCE.setLinkTextView(getOwnerActivity(),1,textView_content);
        initEditText();
        // INVISIBLE rather than GONE keeps the EditText's space, so swapping with the preview does
        // not shift the layout.
        lineEditText.setVisibility(View.INVISIBLE);
        mTevSave.setVisibility(View.GONE);
        mTevDelete.setVisibility(View.VISIBLE);
        mTevDelete.setTextColor(Color.RED);
        mTevEdit.setVisibility(View.VISIBLE);
        mTevEdit.setClickable(true);
        // This first binding only enters edit mode; setEditableMode then replaces it with the save
        // handler.
        mTevEdit.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View view) {
                setEditableMode();
            }
        });
        if(isReadOnly) {
            mTevSave.setVisibility(View.GONE);
            mTevDelete.setVisibility(View.GONE);
            mTevEdit.setVisibility(View.GONE);
        }


        // Without isShh the dialog opens straight into edit mode, unless it is read-only. In Shh
        // mode it stays in preview until Edit, a style tap or a label change.
        if (!isReadOnly && !BaseApplication.getInstance().isShh) {
            setEditableMode();
        }
    }

    private void initEditText(){
        // The counter and the input filter both use 56 as the postil limit. The counter is
        // refreshed after each edit.
        lineEditText.setText(getPostil());
        int count = lineEditText.length();
        tv_line_et_num.setText(EditTextUtils.getCountNumbersInfoByHtmlInfo(56, count));
        lineEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                int count = editable.length();
                tv_line_et_num.setText(EditTextUtils.getCountNumbersInfoByHtmlInfo(56, count));
            }
        });
        EditTextUtils.configPositleFilterInfo(lineEditText, 56);
    }

    /**
     * Always true for this dialog.
     */
    @Override
    public boolean isCarryWithLabelView() {
        return true;
    }

    @Override
    protected View getCustomView() {
        View view = getLayoutInflater().inflate(R.layout.line_common_dialog, null);
        return view;
    }

    @Override
    protected void onCancelClick() {
        // Only hides the keyboard; nothing is written back to the annotation.
        KeyBoardUtils.closeKeyboard(mTevCancel, BaseApplication.getInstance());
    }

    @Override
    protected void onSaveClick() {

    }

    @Override
    protected void onDeleteClick() {
        KeyBoardUtils.closeKeyboard(mTevDelete, BaseApplication.getInstance());
        // Asks for confirmation first. On confirm it deletes through the listener and closes, but
        // only when a listener is set; cancelling leaves the dialog open.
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

    @Override
    public void onClick(View view) {
        super.onClick(view);
        int id = view.getId();
        // In Shh mode the dialog starts in preview, so any style tap first switches it to edit
        // mode.
        if (BaseApplication.getInstance().isShh && (id == R.id.rel_red || id == R.id.rel_yellow || id == R.id.rel_green || id == R.id.rel_blue
                || id == R.id.rel_purple || id == R.id.iv_beeline || id == R.id.iv_dottedline || id == R.id.iv_highlight
                || id == R.id.iv_waveline)) {
            setEditableMode();
        }
        if(id == R.id.rel_red || id == R.id.rel_yellow || id == R.id.rel_green
                || id == R.id.rel_blue || id == R.id.rel_purple) {
            // Only one colour check image is visible at a time: the previous one is hidden before
            // the tapped cell's first child is shown.
            if (ivPreSelect != null) {
                ivPreSelect.setVisibility(View.INVISIBLE);
            }
            ViewGroup rel = (ViewGroup) view;
            ImageView ivSelect = (ImageView) rel.getChildAt(0);
            ivPreSelect = ivSelect;
            ivSelect.setVisibility(View.VISIBLE);
            // The colour cell's tag must be a numeric string; it becomes the index into colorIds.
            int tag = Integer.parseInt((String) view.getTag());
            colorType = tag;
        }
        if(id == R.id.iv_beeline || id == R.id.iv_dottedline || id == R.id.iv_highlight
                || id == R.id.iv_waveline) {
            // Marks only the tapped child of ll_linetype as selected by matching ids, then takes
            // the lineTypes index from the view's numeric tag.
            for (int i=0; i<ll_linetype.getChildCount(); i++) {
                if (id == ll_linetype.getChildAt(i).getId()) {
                    ll_linetype.getChildAt(i).setSelected(true);
                } else {
                    ll_linetype.getChildAt(i).setSelected(false);
                }
            }
            int tag = Integer.parseInt((String) view.getTag());
            lineType = tag;
        }
    }

    /**
     * Hides the preview, shows the EditText with the keyboard and the cursor at the end, and turns
     * the edit button into a save button by replacing its listener.
     */
    public void setEditableMode() {
        textView_content.setVisibility(View.INVISIBLE);
        lineEditText.setVisibility(View.VISIBLE);
        lineEditText.requestFocus();
        KeyBoardUtils.openKeyboard(lineEditText, BaseApplication.getInstance());
        lineEditText.setSelection(lineEditText.getText().toString().length());
        mTevEdit.setText("保存");
        mTevEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (getAnnotationListener() != null) {
                    int type = ConstantUtil.lineTypes[lineType];
                    int color = ConstantUtil.colorIds[colorType];
                    // The last chosen indices and values go into the "data" MMKV store on every
                    // save, even one that changes nothing.
                    MMKV.mmkvWithID("data").putInt("last_line_type_index", lineType);
                    MMKV.mmkvWithID("data").putInt("last_line_color_index", colorType);
                    MMKV.mmkvWithID("data").putInt("last_line_type", type);
                    MMKV.mmkvWithID("data").putInt("last_line_color", color);

                    List<BaseLabelInfo> alreadyAddedGeniusLabelDataList = (List<BaseLabelInfo>) getAlreadyAddedGeniusLabelDataList();
                    // Must run before setLineColor and setLineType, because it compares the chosen
                    // values with the annotation's current ones; checking afterwards would never
                    // see a style or colour change.
                    boolean isChange = checkAnnotationChange(type, color, alreadyAddedGeniusLabelDataList, lineEditText.getText().toString());

                    mAnnotationInfo.setLineColor(color);
                    mAnnotationInfo.setLineType(type);

                    ArrayList<String> labelIds = new ArrayList<String>();
                    ArrayList<String> labelNames = new ArrayList<String>();

                    initLabelInfos(labelIds, labelNames);

                    // 按笔记类型写入批注和标签
                    String postil = lineEditText.getText().toString();
                    // Postil and labels are written only for the two note types; any other
                    // AnnotationInfo gets just the colour and the type.
                    if (mAnnotationInfo instanceof GeniusNoteInfo) {
                        ((GeniusNoteInfo) mAnnotationInfo).setPostil(postil);
                        ((GeniusNoteInfo) mAnnotationInfo).setLabelIds(labelIds);
                        ((GeniusNoteInfo) mAnnotationInfo).setLabelNames(labelNames);
                    } else if(mAnnotationInfo instanceof ShhNoteInfo){
                        ((ShhNoteInfo) mAnnotationInfo).setPostil(postil);
                        ((ShhNoteInfo) mAnnotationInfo).setLabelIds(labelIds);
                        ((ShhNoteInfo) mAnnotationInfo).setLabelNames(labelNames);
                    }


                    // The annotation object is changed either way, but the listener is told only
                    // when the check found a difference.
                    if (isChange) {
                        getAnnotationListener().updateAnnotation(mAnnotationInfo);
                    }
                }

                // The dialog closes even when no listener is set.
                KeyBoardUtils.closeKeyboard(mTevEdit, BaseApplication.getInstance());
                dismissCommonDialog();
            }
        });
    }

    /**
     * @param type
     * @param color
     * @param alreadyAddedGeniusLabelDataList
     * @param content
     * @return true , if the annotation info has changed
     */
    private boolean checkAnnotationChange(int type, int color, List<BaseLabelInfo> alreadyAddedGeniusLabelDataList,
                                          String content) {
        // True if any of four things differs: the line type, the colour, the label list in the
        // adapter compared with the labels already added, or the text compared with getPostil().
        // For example, with the same style and labels but text "ab" against a postil of "a", it
        // returns true.
        return mAnnotationInfo.getLineType() != type ||
                mAnnotationInfo.getLineColor() != color ||
                !equalLists(lineNoteLabelAddedAdapter.getAddedLabelInfo(), alreadyAddedGeniusLabelDataList) ||
                !TextUtils.equals(content, getPostil());
    }

    @Override
    public void onClickAddLabelButton() {
        super.onClickAddLabelButton();
        // A visible EditText means the dialog is already in edit mode. The early return avoids
        // reopening the keyboard and rebinding the save button; the two label callbacks below use
        // the same check.
        if (lineEditText.getVisibility() == View.VISIBLE) return;
        setEditableMode();
    }

    @Override
    public void onAddLabel(BaseLabelInfo baseLabelInfo) {
        super.onAddLabel(baseLabelInfo);
        if (lineEditText.getVisibility() == View.VISIBLE) return;
        setEditableMode();
    }

    @Override
    public void onRemoveLabel(BaseLabelInfo baseLabelInfo) {
        super.onRemoveLabel(baseLabelInfo);
        if (lineEditText.getVisibility() == View.VISIBLE) return;
        setEditableMode();
    }

    @Override
    protected BaseLabelInfo getBaseLabelInfoBean() {
        // The new label's type matches the note's type: Shh notes get ShhLabelInfo and all other
        // notes get GeniusLabelInfo.
        if (mAnnotationInfo instanceof ShhNoteInfo) {
            return new ShhLabelInfo();
        } else {
            return new GeniusLabelInfo();
        }
    }
}
