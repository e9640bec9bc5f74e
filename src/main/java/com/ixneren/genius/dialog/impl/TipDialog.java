/*
 * Confirmation dialog with a message, a confirm button and a cancel button, using a shared layout
 * and theme. The constructors differ only in hiding the cancel button or replacing both button
 * labels, and each then calls initView, which wires the buttons to the optional
 * OnDialogClickListener. Cancelling, by button or through the dialog's own cancel path such as the
 * back key, reports onCancelClick, while confirming reports onConfirmClick. showCommonDialog shows
 * the window and then narrows it to a quarter of the display width.
 */
package com.ixneren.genius.dialog.impl;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Point;
import android.support.annotation.NonNull;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.ixneren.genius.base.R;
import com.ixneren.genius.listener.OnDialogClickListener;

public class TipDialog extends Dialog implements DialogInterface.OnCancelListener {
    private final OnDialogClickListener mOnDialogClickListener;
    private boolean onlyConfirm;
    /**
     * Fraction of the display width that showCommonDialog gives the window.
     */
    private static final float DEFAULT_VALUE = 0.25f;

    public TipDialog(@NonNull Context context, CharSequence text, OnDialogClickListener onDialogClickListener) {
        super(context, R.style.DialogTheme);
        mOnDialogClickListener = onDialogClickListener;
        setContentView(R.layout.note_confirm_tip_dialog);
        initView(text);
    }

    public TipDialog(@NonNull Context context, boolean onlyConfirm, CharSequence text, OnDialogClickListener onDialogClickListener) {
        super(context, R.style.DialogTheme);
        mOnDialogClickListener = onDialogClickListener;
        // Set before initView, which reads it to hide the cancel button; the other constructors
        // leave it false.
        this.onlyConfirm = onlyConfirm;
        setContentView(R.layout.note_confirm_tip_dialog);
        initView(text);
    }

    public TipDialog(@NonNull Context context, String confirm, String cancel, CharSequence text, OnDialogClickListener onDialogClickListener) {
        super(context, R.style.DialogTheme);
        mOnDialogClickListener = onDialogClickListener;
        setContentView(R.layout.note_confirm_tip_dialog);
        initView(text, confirm, cancel);
    }

    private void initView(CharSequence... cs) {
        TextView mConfirm = findViewById(R.id.bt_confirm);
        TextView mCancel = findViewById(R.id.bt_cancle);
        View space = findViewById(R.id.view_space);
        // Only the label constructor passes more than the message: cs[1] becomes the confirm label
        // and cs[2] the cancel label.
        if (cs.length > 1) {
            mConfirm.setText(cs[1]);
            mCancel.setText(cs[2]);
        }
        if (onlyConfirm) {
            mCancel.setVisibility(View.GONE);
            space.setVisibility(View.GONE);
        }
        mCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnDialogClickListener != null) {
                    mOnDialogClickListener.onCancelClick();
                }
               // dismiss does not run the cancel listener, so a button press reports onCancelClick
               // only once.
               dismiss();
            }
        });
        mConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Here the dialog is dismissed before the listener runs, the reverse of the cancel
                // button's order.
                dismiss();
                if (mOnDialogClickListener != null) {
                    mOnDialogClickListener.onConfirmClick();
                }
            }
        });
        TextView all = findViewById(R.id.tv_content);
        all.setText(cs[0]);
        // Reports cancels that bypass the buttons, such as the back key.
        setOnCancelListener(this);
    }

    public void showCommonDialog() {
        show();
        // The width is set after show, and only when an owner activity and a window exist;
        // otherwise the layout's own width stays. A 1920 pixel wide display gives 1920 × 0.25 =
        // 480 pixels.
        if (getOwnerActivity() != null) {
            Display display = getOwnerActivity().getWindow().getWindowManager().getDefaultDisplay();
            if (getWindow() != null) {
                WindowManager.LayoutParams windowLayoutParams = getWindow().getAttributes();
                Point point = new Point();
                display.getSize(point);
                windowLayoutParams.width = (int) (point.x * DEFAULT_VALUE);
                getWindow().setAttributes(windowLayoutParams);
            }
        }
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        if (mOnDialogClickListener != null) {
            mOnDialogClickListener.onCancelClick();
        }
    }
}
