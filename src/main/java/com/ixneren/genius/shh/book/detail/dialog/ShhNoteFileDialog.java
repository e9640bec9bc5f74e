/*
 * Lets the user choose a note archive folder from the ShhLabelInfo rows of the current book and
 * hands the adapter's selected label to OnAddNoteLabelsBatchListener on confirm. getCustomView
 * loads the labels with the first one preselected and wires the add button. That button stops at
 * 20 folders; otherwise it opens a pop window whose result reloads the list, selects the new
 * label, scrolls to the end and logs an event. onSaveClick reports the selection and dismisses.
 */
package com.ixneren.genius.shh.book.detail.dialog;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.ixneren.ixneren_log.shh.ShhLogManager;
import com.ixneren.genius.dialog.base.BaseCommonDialog;
import com.ixneren.genius.listener.OnDialogClickListener;
import com.ixneren.genius.popwindow.PopWindowUtils;
import com.ixneren.genius.shh.ShhBaseApplication;
import com.ixneren.genius.shh.book.detail.R;
import com.ixneren.genius.shh.book.detail.adapter.NoteFileSelectAdapter;
import com.ixneren.genius.shh.db.entity.ShhLabelInfo;
import com.ixneren.genius.shh.db.greendao.ShhLabelInfoDao;
import com.ixneren.genius.shh.manager.ShhNoteManager;
import com.ixneren.genius.shh.utils.ShhBookUtil;
import com.ixneren.genius.utils.ToastUtil;

import java.util.List;

public class ShhNoteFileDialog extends BaseCommonDialog {
    private RecyclerView list_note_file;
    private TextView tv_add_file;
    private OnAddNoteLabelsBatchListener onAddNoteLabelsBatchListener;
    private OnDialogClickListener mOnDialogClickListener;
    private NoteFileSelectAdapter noteFileSelectAdapter;

    public ShhNoteFileDialog(@NonNull Context context, OnDialogClickListener onDialogClickListener) {
        super(false, context);
        this.mOnDialogClickListener = onDialogClickListener;
    }

    @Override
    protected View getCustomView() {
        View view = getLayoutInflater().inflate(R.layout.layout_note_file_dialog, null);
        // Transparent background, with the keyboard hidden at first and panning instead of
        // resizing when it appears.
        Window window = ShhNoteFileDialog.this.getWindow();
        if (window != null) {
            window.setBackgroundDrawableResource(android.R.color.transparent);
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        }
        list_note_file = (RecyclerView) view.findViewById(R.id.list_note_file);
        tv_add_file = (TextView) view.findViewById(R.id.tv_add_file);
        list_note_file.setLayoutManager(new LinearLayoutManager(getContext()));
        // Loads this book's labels and marks only the first one as selected, so a default choice
        // exists whenever the list is non-empty.
        List<ShhLabelInfo> shhLabelInfos = ShhBaseApplication.getInstance().getUserDaoSession().getShhLabelInfoDao().queryBuilder().where(ShhLabelInfoDao.Properties.BookId.eq(ShhBookUtil.INSTANCE.getCurrentBookUUid())).list();
        if (shhLabelInfos != null && !shhLabelInfos.isEmpty()) {
            for (int i = 0; i < shhLabelInfos.size(); i++) {
                ShhLabelInfo shhLabelInfo = shhLabelInfos.get(i);
                shhLabelInfo.setSelect(i == 0);
            }
        }
        noteFileSelectAdapter = new NoteFileSelectAdapter(shhLabelInfos);
        list_note_file.setAdapter(noteFileSelectAdapter);

        tv_add_file.setOnClickListener(v -> {
            // With 20 or more labels already stored, a toast is shown and no pop window opens; at
            // 19, one more may be added.
            List<ShhLabelInfo> labelInfos = ShhNoteManager.queryAllNoteLables(ShhBookUtil.INSTANCE.getCurrentBookUUid());
            if (labelInfos!=null&&labelInfos.size()>=20){
                ToastUtil.showToast("归档文件夹不能超过20个");
                return;
            }
            PopWindowUtils.getInstance().showAddNoteFilePopWindow(getOwnerActivity(), tv_add_file, shhLabelInfo -> {
                // Reloads the labels after creation and marks selected only the row whose server
                // id equals the new label's, deselecting all others.
                List<ShhLabelInfo> labelInfoList = ShhBaseApplication.getInstance().getUserDaoSession().getShhLabelInfoDao().queryBuilder().where(ShhLabelInfoDao.Properties.BookId.eq(ShhBookUtil.INSTANCE.getCurrentBookUUid())).list();
                for (ShhLabelInfo itemShhLabelInfo : labelInfoList) {
                    if (itemShhLabelInfo.getLabelServerId().equals(shhLabelInfo.getLabelServerId())) {
                        itemShhLabelInfo.setSelect(true);
                    } else {
                        itemShhLabelInfo.setSelect(false);
                    }
                }
                noteFileSelectAdapter.setNoteFileDatas(labelInfoList);
                // Scrolls to the last row of the refreshed list and logs the new folder's server
                // id and content.
                list_note_file.scrollToPosition(noteFileSelectAdapter.getItemCount() - 1);
                ShhLogManager.INSTANCE.eventNoteCreateNewFilingNoteFile(shhLabelInfo.getLabelServerId().toString(),shhLabelInfo.getLabelContent());
            });
        });
        return view;
    }

    @Override
    protected void initViewComplete() {
        dismissPostilView();
        // Replaces the base dialog's button captions with confirm and close texts.
        mTevSave.setText("确认");
        mTevCancel.setText("关闭");
    }

    @Override
    protected void onSaveClick() {
        // The selected label is passed on only if a listener was set; the dialog is dismissed
        // either way.
        if (onAddNoteLabelsBatchListener != null) {
            onAddNoteLabelsBatchListener.addNoteLabelsBatch(noteFileSelectAdapter.getSelectedLabelInfo());
        }
        dismissCommonDialog();
    }

    public void setOnAddNoteLabelsBatchListener(OnAddNoteLabelsBatchListener onAddNoteLabelsBatchListener) {
        this.onAddNoteLabelsBatchListener = onAddNoteLabelsBatchListener;
    }

    /**
     * Receives the single label chosen when the dialog is confirmed.
     */
    public interface OnAddNoteLabelsBatchListener {
        void addNoteLabelsBatch(ShhLabelInfo shhLabelInfo);
    }
}
