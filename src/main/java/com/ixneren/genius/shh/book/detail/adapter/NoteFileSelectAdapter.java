/*
 * Lists labels as rows with a checkbox and lets at most one be selected at a time. The choice is
 * tracked in preSelectPosition and selectedLabelInfo as well as in each label's own select flag.
 * Clicking a row toggles it and clears the previous choice; getSelectedLabelInfo returns the
 * current choice, or null when there is none.
 */
package com.ixneren.genius.shh.book.detail.adapter;

import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixneren.genius.base.R;
import com.ixneren.genius.shh.db.entity.ShhLabelInfo;

import java.util.List;

/**
 * 选择笔记区域的adapter
 */

public class NoteFileSelectAdapter extends RecyclerView.Adapter<NoteFileSelectAdapter.NoteFileSelectHolder> {
    /**
     * Position of the selected row, or -1 when none is selected.
     */
    private int preSelectPosition = -1;
    private List<ShhLabelInfo> labelInfos;
    private ShhLabelInfo selectedLabelInfo;
    Handler handler = new Handler();

    public NoteFileSelectAdapter(List<ShhLabelInfo> datas) {
        // Keeps the caller's list itself. setNoteFileDatas clears and refills it, so it must be
        // mutable and the caller sees the changes.
        labelInfos = datas;
    }

    public void setNoteFileDatas(List<ShhLabelInfo> notefiles) {
        // Resets the selection before the new labels arrive; a label already flagged as selected
        // is picked up again when its row is bound.
        selectedLabelInfo = null;
        preSelectPosition = -1;
        labelInfos.clear();
        labelInfos.addAll(notefiles);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public NoteFileSelectHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = View.inflate(viewGroup.getContext(), R.layout.item_note_file_select, null);
        return new NoteFileSelectHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull NoteFileSelectHolder holder, int position1) {
        // Reads the holder's current adapter position; the position argument goes unused.
        final int position = holder.getAdapterPosition();
        final ShhLabelInfo labelInfo = labelInfos.get(position);
        holder.note_file_name.setText(labelInfo.getLabelContent());
        holder.ll_select_item.setOnClickListener(view -> {
            /**
             * 点击一个item 则对之前选中的取消 选中
             * 当前选中的则做isSelect key标记
             * 当再次点击的选中的item时 需要清空选中状态
             */
            if (labelInfos.get(position).isSelect()) {
                preSelectPosition = -1;
                labelInfos.get(position).setSelect(false);
                selectedLabelInfo = null;
            } else {
                // Clears the old row's flag so that only one label stays selected. Example: with
                // row 1 selected, clicking row 3 unflags row 1, flags row 3 and sets
                // preSelectPosition to 3.
                if(preSelectPosition!=-1){
                    labelInfos.get(preSelectPosition).setSelect(false);
                }
                labelInfos.get(position).setSelect(true);
                preSelectPosition = position;
                selectedLabelInfo = labelInfos.get(position);
            }
            // Posted to the handler, which belongs to the thread that built the adapter, so the
            // full rebind runs after this click callback returns.
            handler.post(() -> notifyDataSetChanged());
        });
        if(preSelectPosition!=-1 && preSelectPosition == position){
            holder.select_box.setChecked(true);
        }else{
            holder.select_box.setChecked(false);
        }
        // A label flagged as selected becomes the tracked selection when it is bound, even if
        // preSelectPosition pointed elsewhere.
        if (labelInfos.get(position).isSelect()) {
            preSelectPosition = position;
            selectedLabelInfo = labelInfos.get(position);
            holder.select_box.setChecked(true);
        }
    }

    @Override
    public int getItemCount() {
        return labelInfos.size();
    }


    class NoteFileSelectHolder extends RecyclerView.ViewHolder {
        private TextView note_file_name;
        private CheckBox select_box;
        private LinearLayout ll_select_item;

        NoteFileSelectHolder(View itemView) {
            super(itemView);
            ll_select_item = itemView.findViewById(com.ixneren.genius.shh.book.detail.R.id.ll_select_item);
            note_file_name = itemView.findViewById(com.ixneren.genius.shh.book.detail.R.id.note_file_name);
            select_box = itemView.findViewById(com.ixneren.genius.shh.book.detail.R.id.select_box);
        }
    }

    public ShhLabelInfo getSelectedLabelInfo() {
        return selectedLabelInfo;
    }
}
