/*
 * Shows a note's labels as tappable chips plus a type-3 entry that opens label selection, and
 * styles each row for either the Shh mode or the default mode of the application. Each row comes
 * from the caller's list. A row's type picks the add-entry branch, and its added-to-current-note
 * flag picks between a remove chip and an add chip. Taps are only reported: an added chip calls
 * the select listener with false, an unadded one with true, and the type-3 entry calls the
 * add-button listener after checking that the current book has labels. The caller updates the list
 * and calls setLabelNotesNotify to redraw, and isOnlyShow turns all taps off.
 */
package com.ixneren.genius.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixneren.genius.base.BaseApplication;
import com.ixneren.genius.base.R;
import com.ixneren.genius.manager.GeniusNoteManager;
import com.ixneren.genius.shh.constant.ShhConstant;
import com.ixneren.genius.shh.db.entity.BaseLabelInfo;
import com.ixneren.genius.shh.manager.ShhNoteManager;
import com.ixneren.genius.shh.utils.ShhBookUtil;
import com.ixneren.genius.shh.utils.ShhConstantUtil;
import com.ixneren.genius.utils.GeniusBookUtil;
import com.ixneren.genius.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class CommonNoteLabelAdapter extends RecyclerView.Adapter<CommonNoteLabelAdapter.LabelNoteVH> {

    /**
     * Holds the caller's list itself, not a copy. The constructors and setLabelNotesNotify replace
     * it.
     */
    private List<? extends BaseLabelInfo> labelNotes = new ArrayList<>();
    private OnLabelSelectChangedListener onLabelSelectChangedListener;
    private OnClickAddLabelButtonListener onClickAddLabelButtonListener;
    /**
     * Only changes how unadded chips look in Shh mode, graying them out; their taps are still
     * reported. The caller sets it before a redraw.
     */
    public boolean labelAddedIsFull;
    /**
     * When true, every click handler returns at once, and in Shh mode added chips hide their
     * remove icon.
     */
    private boolean isOnlyShow;

    public interface OnClickAddLabelButtonListener {
        void onClickAddLabelButton();
    }

    public CommonNoteLabelAdapter(List<? extends BaseLabelInfo> labelNotes) {
        this.labelNotes = labelNotes;
    }

    public CommonNoteLabelAdapter(List<? extends BaseLabelInfo> labelNotes, boolean isOnlyShow) {
        this.labelNotes = labelNotes;
        this.isOnlyShow = isOnlyShow;
    }

    public void setOnClickAddLabelButtonListener(OnClickAddLabelButtonListener onClickAddLabelButtonListener) {
        this.onClickAddLabelButtonListener = onClickAddLabelButtonListener;
    }

    public void setOnLabelSelectChangedListener(OnLabelSelectChangedListener onLabelSelectChangedListener) {
        this.onLabelSelectChangedListener = onLabelSelectChangedListener;
    }

    public void setLabelNotesNotify(List<? extends BaseLabelInfo> labelNotes) {
        this.labelNotes = labelNotes;
        notifyDataSetChanged();
    }

    public List<BaseLabelInfo> getAllLabelNotes() {
        // Returns the held list cast to the wider element type, so changes made through it affect
        // this adapter's rows. A null list yields a new empty one.
        return labelNotes == null ? new ArrayList<BaseLabelInfo>() : (List<BaseLabelInfo>) labelNotes;
    }

    /**
     * Collects labels flagged as added to the current note and skips the type-3 entry whatever its
     * flag. For rows [type 3, added A, unadded B, added C] the result is [A, C].
     */
    public List<BaseLabelInfo> getAddedLabelInfo() {
        List<BaseLabelInfo> addedLabelList = new ArrayList<>();
        for (int i = 0; i < labelNotes.size(); i++) {
            BaseLabelInfo labelInfo = labelNotes.get(i);
            if (labelInfo.getType() != 3) {
                if (labelInfo.isAddToCurrentNote()) {
                    addedLabelList.add(labelInfo);
                }
            }
        }

        return addedLabelList;
    }

    @Override
    public LabelNoteVH onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is ignored, so every row type shares this layout and differs only in how
        // onBindViewHolder styles it.
        View rootView = View.inflate(parent.getContext(), R.layout.line_note_label_item_layout, null);
        return new LabelNoteVH(rootView);
    }

    @Override
    public void onBindViewHolder(final LabelNoteVH holder, final int position) {
        BaseLabelInfo labelNote = labelNotes.get(position);
        int itemType = labelNote.getType();
        // Holders are recycled, so visibility, background, colors and text are reset on each bind
        // rather than left from the row this holder showed last.
        holder.imageView.setVisibility(View.VISIBLE);
        final Context context = holder.itemView.getContext();
        // Type 3 marks the entry for opening label selection rather than a label.
        if (itemType == 3) {
            if (BaseApplication.getInstance().isShh) {
                holder.rlRoot.setBackgroundResource(R.drawable.shh_dialog_label_choose_bg);
                holder.imageView.setVisibility(View.GONE);
                holder.textView.setText("选择标签");
                holder.textView.setTextColor(context.getResources().getColor(R.color.shh_dialog_label_choose_bg_color));
            } else {
                holder.rlRoot.setBackgroundResource(R.drawable.label_item_bg_normal);
                holder.textView.setTextColor(Color.BLACK);
                holder.imageView.setImageResource(R.drawable.line_note_tag_add);
                holder.textView.setText("添加标签");
            }
            holder.rlRoot.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (isOnlyShow) {
                        return;
                    }
                    // Opening the chooser is refused with a toast when the current book has no
                    // labels at all. The count comes from the Shh note store for the current Shh
                    // book, otherwise from the general note store for the current book.
                    if (BaseApplication.getInstance().isShh) {
                        int size = ShhNoteManager.queryAllNoteLables(ShhBookUtil.INSTANCE.getCurrentShhBook().getUuid()).size();
                        if (size == 0) {
                            ToastUtil.showToast(R.string.shh_no_label_warning);
                            return;
                        }
                    } else if (GeniusNoteManager.queryAllNoteLables(GeniusBookUtil.currentBookItem.getBook_id()).size() == 0) {
                        ToastUtil.showToast(R.string.no_label_warning);
                        return;
                    }
                    if (onClickAddLabelButtonListener != null)
                        onClickAddLabelButtonListener.onClickAddLabelButton();
                }
            });
        } else if (labelNote.isAddToCurrentNote()) {

            if (BaseApplication.getInstance().isShh) {
                // Restores the background captured at inflation, since an earlier bind of this
                // holder may have replaced it.
                holder.rlRoot.setBackgroundDrawable(holder.defaultBackground);
                if (isOnlyShow) {
                    holder.imageView.setVisibility(View.GONE);
                } else {
                    holder.imageView.setImageResource(R.drawable.shh_label_close_red);
                }
                // Cycles through the color table by position: with 5 colors, position 7 uses index
                // 2.
                holder.textView.setTextColor(ShhConstantUtil.getColor(ShhConstant.DIALOG_LABEL_ADDED_TEXTCOLOR_IDS[position % ShhConstant.DIALOG_LABEL_ADDED_TEXTCOLOR_IDS.length]));
            } else {
                holder.rlRoot.setBackgroundResource(R.drawable.label_item_bg_active);
                holder.textView.setTextColor(Color.WHITE);
                holder.imageView.setImageResource(R.drawable.line_note_tag_delete);
            }
            holder.rlRoot.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (isOnlyShow) {
                        return;
                    }
                    if (onLabelSelectChangedListener != null) {
                        // Passes false so the listener can take the label off the note; this
                        // adapter never changes the flag itself.
                        onLabelSelectChangedListener.onLabelSelectChanged(labelNote, false);
                    }
                }
            });
            holder.textView.setText(labelNote.getLabelContent());
        } else {
            if (BaseApplication.getInstance().isShh) {
                // Only the look changes when full; the click handler below is set the same way in
                // both cases.
                if (labelAddedIsFull) {
                    holder.imageView.setImageResource(R.drawable.shh_label_plus_gray);
                    holder.rlRoot.setBackgroundResource(R.drawable.shh_dialog_label_full_status_choose_bg);
                    holder.textView.setTextColor(Color.GRAY);
                } else {
                    holder.imageView.setImageResource(R.drawable.shh_label_add_blue);
                    holder.rlRoot.setBackgroundResource(R.drawable.shh_dialog_label_choose_bg);
                    holder.textView.setTextColor(context.getResources().getColor(R.color.shh_dialog_label_choose_bg_color));
                }
            } else {
                holder.rlRoot.setBackgroundResource(R.drawable.label_item_bg_normal);
                holder.textView.setTextColor(Color.BLACK);
                holder.imageView.setImageResource(R.drawable.line_note_tag_add);
            }
            holder.rlRoot.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (isOnlyShow) {
                        return;
                    }
                    if (onLabelSelectChangedListener != null) {
                        // Passes true to ask for the label to be added. The list and flags stay as
                        // they are until the caller refreshes them.
                        onLabelSelectChangedListener.onLabelSelectChanged(labelNote, true);
                    }
                }
            });
            holder.textView.setText(labelNote.getLabelContent());
        }
    }

    @Override
    public int getItemViewType(int position) {
        // The label's own type becomes the view type, which only affects RecyclerView's recycling
        // pools, since onCreateViewHolder ignores it.
        return labelNotes.get(position).getType();
    }

    @Override
    public int getItemCount() {
        return labelNotes.size();
    }

    /**
     * Looks up the row's views once per inflated layout so binds can restyle them without
     * searching again.
     */
    class LabelNoteVH extends RecyclerView.ViewHolder {

        RelativeLayout rlRoot;
        TextView textView;
        ImageView imageView;
        /**
         * The background of rlRoot as inflated from the layout.
         */
        Drawable defaultBackground;
        View itemView;

        public LabelNoteVH(View itemView) {

            super(itemView);
            this.itemView = itemView;
            textView = (TextView) this.itemView.findViewById(R.id.label_item_tv);
            imageView = (ImageView) this.itemView.findViewById(R.id.label_item_iv);
            rlRoot = (RelativeLayout) this.itemView.findViewById(R.id.rl_root_view);
            // Captured before any bind changes the background, so added chips in Shh mode can
            // return to it.
            defaultBackground = rlRoot.getBackground();
        }
    }

    public interface OnLabelSelectChangedListener {
        /**
         * @param bLabelNote  标签信息
         * @param isAdd       是否添加到当前笔记
         */
        void onLabelSelectChanged(BaseLabelInfo bLabelNote, boolean isAdd);

    }
}
