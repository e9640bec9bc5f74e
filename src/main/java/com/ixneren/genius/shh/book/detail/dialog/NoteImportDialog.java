/*
 * Shows a non-cancellable progress dialog for a note import, with an overall count bar, a bar for
 * the current item's percentage and a cancel button that only forwards to OnNoteImportCancel. The
 * dialog must be shown first so that onCreate binds the views, because setTotalNum uses
 * progressBar_total directly. setCurrentNum and setCurrentPrecent then update the text and post
 * progress changes to each bar's UI queue.
 */
package com.ixneren.genius.shh.book.detail.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ixneren.genius.shh.book.detail.R;

public class NoteImportDialog extends AlertDialog {
    private TextView tv_total;
    private ProgressBar progressBar_total;
    private ProgressBar progressBar_current;
    private TextView tv_cancel;
    private Integer totalNum;

    private OnNoteImportCancel onNoteImportCancelListener;

    public NoteImportDialog(Context context) {
        super(context);
    }

    public NoteImportDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    public NoteImportDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public void setOnNoteImportCancelListener(OnNoteImportCancel onNoteImportCancelListener) {
        this.onNoteImportCancelListener = onNoteImportCancelListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_import_note);
        initView();
        // Back presses and outside touches do not close it, so closing is left to whoever handles
        // the cancel callback.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    private void initView() {
        tv_total = (TextView) findViewById(R.id.tv_totalNum);
        progressBar_total = (ProgressBar) findViewById(R.id.progressBar_total);
        progressBar_current = (ProgressBar) findViewById(R.id.progressBar_current);
        tv_cancel = (TextView) findViewById(R.id.tv_cancel);
        tv_cancel.setOnClickListener(view -> {
            if (onNoteImportCancelListener != null) {
                onNoteImportCancelListener.onNoteImportCancel();
            }
        });
    }

    /**
     * Sets the bar maximum and the label to "1/total", for example 5 gives "1/5"; totalNum is kept
     * for later labels.
     */
    public void setTotalNum(Integer totalNum) {
        this.totalNum = totalNum;
        progressBar_total.setMax(totalNum);
        if (tv_total != null) {
            tv_total.setText("1/" + totalNum);
        }

    }

    /**
     * Label becomes "current/total", for example 3 and 5 give "3/5"; the bar update is posted to
     * run on the view's UI thread.
     */
    public void setCurrentNum(Integer curr) {
        if (tv_total != null) {
            tv_total.setText(curr + "/" + totalNum);
        }

        progressBar_total.post(new Runnable() {
            @Override
            public void run() {
                progressBar_total.setProgress(curr);
            }
        });
    }

    public void setCurrentPrecent(Integer percent) {
        progressBar_current.post(new Runnable() {
            @Override
            public void run() {
                progressBar_current.setProgress(percent);
            }
        });
    }

    /**
     * Invoked when the cancel text is tapped; the dialog itself does not dismiss.
     */
    public interface OnNoteImportCancel {
        void onNoteImportCancel();
    }
}
