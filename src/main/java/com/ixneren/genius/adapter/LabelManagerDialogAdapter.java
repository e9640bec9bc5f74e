/*
 * Lists labels in a management dialog where each row can be renamed or deleted and shows a usage
 * count. A row is in edit mode when its label's editable flag is set. Before entering that mode
 * the adapter checks checkHasEdit, so only one row edits at a time, and after each switch it
 * redraws all rows with notifyDataSetChanged. Confirm and delete are only passed to
 * ChangeLabelListener with the row's label; the caller makes the change and then calls delete or
 * onLabelAdded, or sets flags. Cancelling a new label, delete and the trim in onLabelAdded edit
 * the caller's list in place.
 */
package com.ixneren.genius.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixneren.genius.base.BaseApplication;
import com.ixneren.genius.base.R;
import com.ixneren.genius.shh.db.entity.BaseLabelInfo;
import com.ixneren.genius.utils.EditTextUtils;
import com.ixneren.genius.utils.KeyBoardUtils;

import java.util.List;

public class LabelManagerDialogAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final String TAG = "LabelManagerDialogAdapter";

    /**
     * The caller's list; remove calls here change it directly.
     */
    private List<? extends BaseLabelInfo> labelItemInfoList;

    private final ChangeLabelListener changeLabelListener;

    public LabelManagerDialogAdapter(List<? extends BaseLabelInfo> labelItemInfoList, ChangeLabelListener listener) {
        this.labelItemInfoList = labelItemInfoList;
        this.changeLabelListener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LabelManagerDialogAdapter.LabelNormalVH holder = new LabelNormalVH(View.inflate(parent.getContext(), R.layout.label_manager_nomal_adapter, null));
        return holder;
    }

    public List<? extends BaseLabelInfo> getLabelItemInfoList() {
        return labelItemInfoList;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {

        // Reads the holder's current adapter position rather than the position argument.
        final BaseLabelInfo labelItemInfo = labelItemInfoList.get(holder.getAdapterPosition());
        int type = labelItemInfo.getType();
        final LabelNormalVH labelNormalVH = (LabelNormalVH) holder;
            /**
             *是否可编辑
             */
        if (labelItemInfo.isEditable()) {
            labelNormalVH.editText.setFocusableInTouchMode(true);
            labelNormalVH.editText.setFocusable(true);
            labelNormalVH.editText.setText(labelItemInfo.getLabelContent());
            // Puts the cursor after the existing text.
            labelNormalVH.editText.setSelection(labelNormalVH.editText.length());
            labelNormalVH.editText.requestFocus();
            KeyBoardUtils.openKeyboard(labelNormalVH.editText, BaseApplication.getInstance());
            // Sets up an input filter on the field with the argument 4; its effect lies in
            // EditTextUtils.
            EditTextUtils.configPositleFilterInfo(labelNormalVH.editText, 4);
            labelNormalVH.tvNumber.setVisibility(View.GONE);
            labelNormalVH.tvEditText.setVisibility(View.GONE);
            labelNormalVH.tvConfirm.setVisibility(View.VISIBLE);
            labelNormalVH.tvCancel.setVisibility(View.VISIBLE);
            labelNormalVH.tvCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // A label without an id has never been saved, so cancelling drops its row; a
                    // saved label just leaves edit mode.
                    if (labelItemInfo.getLabelId() == null) {
                        labelItemInfoList.remove(holder.getAdapterPosition());
                    } else {
                        labelItemInfo.setEditable(false);
                    }
                    // Redraws every row, which rebinds the others and gives them back their normal
                    // tap handlers.
                    notifyDataSetChanged();
                    KeyBoardUtils.closeKeyboard(labelNormalVH.editText, BaseApplication.getInstance());
                }
            });
            labelNormalVH.tvConfirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    String labelName = labelNormalVH.editText.getText().toString();
                    if (changeLabelListener != null) {
                        // The row stays in edit mode; the caller must clear the flag or replace
                        // the list and refresh.
                        changeLabelListener.onConfirm(labelName, labelItemInfo);
                    }
                }
            });
        } else {
            labelNormalVH.editText.setFocusable(false);
            // Every row is rebound on each refresh, so a row not being edited closes the keyboard
            // only when no other row is editing. Otherwise it would shut the keyboard the editing
            // row just opened.
            if (!checkHasEdit()) KeyBoardUtils.closeKeyboard(labelNormalVH.editText, BaseApplication.getInstance());
            labelNormalVH.editText.setFocusableInTouchMode(false);
            labelNormalVH.tvNumber.setVisibility(View.VISIBLE);
            // Adds the remote and local use counts and shows 0 for a negative total: 2 + (-3) = -1
            // displays "0".
            int sumNum = labelItemInfo.getUse_count() + labelItemInfo.getLocal_use_count();
            labelNormalVH.tvNumber.setText(sumNum < 0 ? "0" : sumNum + "");
            labelNormalVH.tvEditText.setVisibility(View.VISIBLE);
            labelNormalVH.editText.setText(labelItemInfo.getLabelContent());
            labelNormalVH.tvConfirm.setVisibility(View.GONE);
            labelNormalVH.tvCancel.setVisibility(View.GONE);
            labelNormalVH.editText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Refuses to start a second edit while another row is still editing.
                    if (checkHasEdit()) {
                        return;
                    }
                    labelItemInfo.setEditable(true);
                    notifyDataSetChanged();
                }
            });
            labelNormalVH.tvEditText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (checkHasEdit()) {
                        return;
                    }
                    labelItemInfo.setEditable(true);
                    notifyDataSetChanged();
                }
            });
        }
        // Set in both modes, so a row can be deleted even while it is being edited.
        labelNormalVH.mImgDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (changeLabelListener != null) {
                    changeLabelListener.onLabelDelete(labelItemInfo);
                }
            }
        });
    }

    /**
     * 判断是否有编辑
     */
    public boolean checkHasEdit() {
        // Scans the whole list for any item with the editable flag, skipping null entries.
        if (labelItemInfoList == null) return false;
        for (int i = 0; i < labelItemInfoList.size(); i++) {
            BaseLabelInfo item = labelItemInfoList.get(i);
            if (item != null && item.isEditable()) {
                return true;
            }
        }
        return false;
    }

    @Override
    public int getItemCount() {
        return labelItemInfoList.size();
    }

    /**
     * Removes the first element equal to the given label and redraws; the list is unchanged if the
     * label is absent.
     */
    public void delete(BaseLabelInfo labelItemInfo) {
        labelItemInfoList.remove(labelItemInfo);
        notifyDataSetChanged();
    }

    public void onLabelAdded() {

        // Trims at most one item per call. With 21 labels the last is dropped to leave 20, but a
        // list of 22 would keep 21.
        if (labelItemInfoList.size() > 20) {
            labelItemInfoList.remove(labelItemInfoList.size() - 1);   /*  超出20个时移除最后一个 */
        }
        notifyDataSetChanged();
    }

    class LabelNormalVH extends RecyclerView.ViewHolder {

        EditText editText;
        TextView tvEditText;
        TextView tvCancel;
        TextView tvConfirm;
        ImageView mImgDelete;
        TextView tvNumber;

        public LabelNormalVH(View view) {
            super(view);
            editText = view.findViewById(R.id.et_info_input);
            tvEditText = view.findViewById(R.id.tv_edit);
            tvCancel = view.findViewById(R.id.tv_cancel);
            tvConfirm = view.findViewById(R.id.tv_confirm);
            mImgDelete = view.findViewById(R.id.iv_delete);
            tvNumber = view.findViewById(R.id.tv_number);
        }
    }


    public interface ChangeLabelListener {
        void onConfirm(String labelContent, BaseLabelInfo labelInfo);

        void onLabelDelete(BaseLabelInfo labelInfo);
    }
}
