package com.ixneren.genius.listener;

/**
 * Confirm and cancel buttons of a dialog.
 */
public interface OnDialogClickListener {

    void onConfirmClick();

    void onCancelClick();
}
