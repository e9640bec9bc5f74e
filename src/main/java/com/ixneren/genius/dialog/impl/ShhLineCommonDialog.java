/*
 * Shows a dialog for picking a line annotation's line style and color, and for typing a note of up
 * to 56 characters. The constructor receives the previous choice. initViewComplete wires the
 * swatches and style buttons to onClick, then initView preselects that choice. onClick keeps
 * colorType and lineType current as the user taps. onSaveClick turns both indices into values
 * through the ConstantUtil tables, stores them in the "data" MMKV store and hands them, with the
 * text and labels, to the annotation listener; save and cancel both close the keyboard and
 * dismiss.
 */
package com.ixneren.genius.dialog.impl;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixneren.genius.base.BaseApplication;
import com.ixneren.genius.base.R;
import com.ixneren.genius.constant.ConstantUtil;
import com.ixneren.genius.dialog.base.BaseCommonDialog;
import com.ixneren.genius.utils.EditTextUtils;
import com.ixneren.genius.utils.KeyBoardUtils;
import com.tencent.mmkv.MMKV;

import java.util.ArrayList;

public class ShhLineCommonDialog extends BaseCommonDialog {

    private EditText lineEditText;
    private TextView textView_content;
    private ImageView ivRed, ivGreen, ivBlue, ivPurple, ivYellow;//标记的颜色
    private ImageView ivPreSelect;
    private ImageView iv_beeline, iv_dottedline, iv_waveline, iv_highlight;//标线的类型
    private LinearLayout ll_linetype;
    /**
     * Index into ConstantUtil.colorIds; stays 0 when the previous color matches no entry.
     */
    private int colorType = 0;
    /**
     * Index into ConstantUtil.lineTypes, set from the previous style in initView and from a view's
     * tag in onClick.
     */
    private int lineType = 0;

    /**
     * Index into the four-view array built in initView; a value outside 0 to 3 throws there.
     */
    private int lastLineType;
    /**
     * A color value, not an index; initView searches ConstantUtil.colorIds for it.
     */
    private int lastColorType;

    private TextView tv_line_et_num;

    public ShhLineCommonDialog(boolean canCol, @NonNull Context context, int lastLineType, int lastColorType, int themeResId) {
        super(canCol, context, themeResId);
        this.lastLineType = lastLineType;
        this.lastColorType = lastColorType;

    }

    @Override
    protected void initViewComplete() {
        RelativeLayout rel_red = findViewById(R.id.rel_red);
        RelativeLayout rel_yellow = findViewById(R.id.rel_yellow);
        RelativeLayout rel_green = findViewById(R.id.rel_green);
        RelativeLayout rel_blue = findViewById(R.id.rel_blue);
        RelativeLayout rel_purple = findViewById(R.id.rel_purple);

        ivRed = findViewById(R.id.img_red);
        ivGreen = findViewById(R.id.img_green);
        ivYellow = findViewById(R.id.img_yellow);
        ivBlue = findViewById(R.id.img_blue);
        ivPurple = findViewById(R.id.img_purple);


        //标线类型
        ll_linetype =  findViewById(R.id.ll_linetype);
        iv_beeline =  findViewById(R.id.iv_beeline);
        iv_dottedline =  findViewById(R.id.iv_dottedline);
        iv_waveline =  findViewById(R.id.iv_waveline);
        iv_highlight =  findViewById(R.id.iv_highlight);

        rel_red.setOnClickListener(this);
        rel_yellow.setOnClickListener(this);
        rel_green.setOnClickListener(this);
        rel_blue.setOnClickListener(this);
        rel_purple.setOnClickListener(this);

        //标线类型
        iv_beeline.setOnClickListener(this);
        iv_dottedline.setOnClickListener(this);
        iv_waveline.setOnClickListener(this);
        iv_highlight.setOnClickListener(this);
        tv_line_et_num = findViewById(R.id.tv_line_et_num);
        // The postil view and the delete button are hidden; onDeleteClick does nothing in this
        // dialog anyway.
        dismissPostilView();
        mTevDelete.setVisibility(View.GONE);
        // initView must run after tv_line_et_num is found, because initEditText writes the counter
        // into it.
        initView();
    }

    private void initView(){
        textView_content = findViewById(R.id.tev_content);
        textView_content.setVisibility(View.INVISIBLE);
        lineEditText = findViewById(R.id.line_edit_content);
        initEditText();

        ImageView[] lineTypes = new ImageView[]{iv_highlight, iv_beeline, iv_waveline, iv_dottedline};
        // lastLineType picks which view looks selected, while lineType gets a remapped index: 0
        // gives 3, 1 gives 0, 2 stays 2 and 3 gives 1. For example, 0 selects iv_highlight and
        // saves with ConstantUtil.lineTypes[3] unless the user taps another style.
        if (lastLineType == 0) {
            lineType = 3;
        } else if (lastLineType == 1) {
            lineType = 0;
        } else if (lastLineType == 2) {
            lineType = 2;
        } else if (lastLineType == 3) {
            lineType = 1;
        }
        ImageView imageView = lineTypes[lastLineType];
        imageView.setSelected(true);

        ImageView[] colorTypes = new ImageView[]{ivRed, ivYellow, ivGreen, ivBlue, ivPurple};
        // Matches the stored color value against each ConstantUtil.colorIds entry and selects the
        // swatch at the same position, so colorIds order must follow the red, yellow, green, blue,
        // purple array. With no match nothing is selected and ivPreSelect stays null; if the value
        // appears twice, both swatches show and the later index wins.
        for (int i = 0; i < ConstantUtil.colorIds.length; i++) {
            if (lastColorType == ConstantUtil.colorIds[i]) {
                ivPreSelect = colorTypes[i];
                ImageView imageV = colorTypes[i];
                imageV.setVisibility(View.VISIBLE);
                imageV.setSelected(true);
                colorType = i;
            }
        }
    }

    private void initEditText() {
        // The counter is filled once before the watcher is added, so text already present is
        // counted.
        int initialSize = lineEditText.length();//EditText已输入的文字个数
        tv_line_et_num.setText(EditTextUtils.getCountNumbersInfoByHtmlInfo(56,initialSize));

        lineEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                int size = editable.length();

                // Recomputed after every edit from the full length, so pastes and deletions both
                // update the count against the limit of 56.
                tv_line_et_num.setText(EditTextUtils.getCountNumbersInfoByHtmlInfo(56, size));
            }
        });
        // Passes the same limit of 56 used by the counter; changing one means changing the other.
        EditTextUtils.configPositleFilterInfo(lineEditText, 56);
    }

    @Override
    protected View getCustomView() {
        return getLayoutInflater().inflate(R.layout.line_common_dialog, null);
    }

    @Override
    protected void onSaveClick() {
        if (getAnnotationListener() != null) {

            // Both the indices and the values they map to are written under separate keys in the
            // "data" MMKV store.
            int annoLineType = ConstantUtil.lineTypes[lineType];
            int annoBgColor = ConstantUtil.colorIds[colorType];
            MMKV.mmkvWithID("data").putInt("last_line_type_index",lineType);
            MMKV.mmkvWithID("data").putInt("last_line_color_index",colorType);
            MMKV.mmkvWithID("data").putInt("last_line_type",annoLineType);
            MMKV.mmkvWithID("data").putInt("last_line_color",annoBgColor);

            // initLabelInfos fills the two lists in place; they start empty.
            ArrayList<String> shhLablelIds = new ArrayList<>();
            ArrayList<String> shhLabels = new ArrayList<>();
            initLabelInfos(shhLablelIds, shhLabels);

            String content = lineEditText.getText().toString();

            getAnnotationListener().addLineAnnotation(annoBgColor, annoLineType, content,shhLablelIds,shhLabels);

        }

        // Runs even when no listener is set, so the dialog always closes on save.
        KeyBoardUtils.closeKeyboard(mTevEdit, BaseApplication.getInstance());
        dismissCommonDialog();
    }

    @Override
    protected void onDeleteClick() {

    }

    @Override
    protected void onCancelClick() {
        KeyBoardUtils.closeKeyboard(mTevCancel, BaseApplication.getInstance());
        dismissCommonDialog();
    }

    @Override
    public void onClick(View v) {
        // The base class gets every click first; the checks below react only to the swatch and
        // line-style ids.
        super.onClick(v);
        int id = v.getId();
        if (id == R.id.rel_red || id == R.id.rel_yellow || id == R.id.rel_green
                || id == R.id.rel_blue || id == R.id.rel_purple) {
            if (ivPreSelect != null) {
                ivPreSelect.setVisibility(View.INVISIBLE);
            }
            // A swatch is a RelativeLayout whose first child is its indicator ImageView, and only
            // that child's visibility is toggled. The layout's String tag must parse as the
            // colorType index, or parseInt throws.
            ViewGroup relativeLayout = (ViewGroup) v;
            ImageView childAt = (ImageView) relativeLayout.getChildAt(0);
            ivPreSelect = childAt;
            ivPreSelect.setVisibility(View.VISIBLE);
            String tag = (String) v.getTag();
            colorType = Integer.parseInt(tag);
        }

        if(id == R.id.iv_beeline || id == R.id.iv_dottedline || id == R.id.iv_highlight || id == R.id.iv_waveline){
            // Walks every child of ll_linetype so that only the tapped style is selected. Each
            // style view's tag must hold its lineType index as a numeric String.
            for (int i = 0; i < ll_linetype.getChildCount(); i++) {
                if (id == ll_linetype.getChildAt(i).getId()){
                    ll_linetype.getChildAt(i).setSelected(true);
                }else {
                    ll_linetype.getChildAt(i).setSelected(false);
                }
            }
            String tag = (String) v.getTag();
            lineType = Integer.parseInt(tag);
        }


    }

}
