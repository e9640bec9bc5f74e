package com.ixneren.genius.shh.book.detail.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixneren.genius.shh.book.detail.R;
import com.ixneren.genius.shh.db.entity.ShhLabelInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Selectable label chips. Selection is stored in each ShhLabelInfo's isAddToCurrentNote flag, not
 * in the adapter.
 */
public class FilterTagAdapter extends RecyclerView.Adapter<FilterTagAdapter.PostilVH> {

    private List<ShhLabelInfo> mTagList;



    public FilterTagAdapter(List<ShhLabelInfo> tagList) {
        mTagList = new ArrayList<>();
        // The caller's list is held, not copied, so toggling a tag changes the caller's objects. A
        // null list makes getItemCount throw.
        this.mTagList = tagList;
    }

    /**
     * Returns the live list, and callers read the toggled flags from it.
     */
    public List<ShhLabelInfo> getmTagList() {
        return mTagList;
    }

    public void setDataNotify(List<ShhLabelInfo> mTagDatas) {
        this.mTagList = mTagDatas;
        notifyDataSetChanged();
    }


    /**
     * Called when RecyclerView needs a new {@link ViewHolder} of the given type to represent
     * an item.
     * <p>
     * This new ViewHolder should be constructed with a new View that can represent the items
     * of the given type. You can either create a new View manually or inflate it from an XML
     * layout file.
     * <p>
     * The new ViewHolder will be used to display items of the adapter using
     * {@link #onBindViewHolder(ViewHolder, int, List)}. Since it will be re-used to display
     * different items in the data set, it is a good idea to cache references to sub views of
     * the View to avoid unnecessary {@link View#findViewById(int)} calls.
     *
     * @param parent   The ViewGroup into which the new View will be added after it is bound to
     *                 an adapter position.
     * @param viewType The view type of the new View.
     * @return A new ViewHolder that holds a View of the given view type.
     * @see #getItemViewType(int)
     * @see #onBindViewHolder(ViewHolder, int)
     */
    @Override
    public PostilVH onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated without a parent, so layout attributes on the root of item_postil are not
        // applied.
        return new PostilVH(View.inflate(parent.getContext(), R.layout.item_postil, null));
    }

    /**
     * Called by RecyclerView to display the data at the specified position. This method should
     * update the contents of the {@link ViewHolder#itemView} to reflect the item at the given
     * position.
     * <p>
     * Note that unlike {@link ListView}, RecyclerView will not call this method
     * again if the position of the item changes in the data set unless the item itself is
     * invalidated or the new position cannot be determined. For this reason, you should only
     * use the <code>position</code> parameter while acquiring the related data item inside
     * this method and should not keep a copy of it. If you need the position of an item later
     * on (e.g. in a click listener), use {@link ViewHolder#getAdapterPosition()} which will
     * have the updated adapter position.
     * <p>
     * Override {@link #onBindViewHolder(ViewHolder, int, List)} instead if Adapter can
     * handle efficient partial bind.
     *
     * @param holder   The ViewHolder which should be updated to represent the contents of the
     *                 item at the given position in the data set.
     * @param position The position of the item within the adapter's data set.
     */
    @Override
    public void onBindViewHolder(PostilVH holder, int position) {
        final ShhLabelInfo postil = mTagList.get(holder.getAdapterPosition());
        // The selected state is set on every bind, so a recycled holder never keeps the previous
        // item's state.
        if (postil.isAddToCurrentNote()) {
            holder.mTevTag.setSelected(true);
            holder.mRootVew.setSelected(true);
            holder.mImgChoose.setSelected(true);
        } else {
            holder.mTevTag.setSelected(false);
            holder.mRootVew.setSelected(false);
            holder.mImgChoose.setSelected(false);
        }
        holder.mTevTag.setText(postil.getLabelContent());
        holder.mRootVew.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flips the flag on the data object and rebinds only this row. The position is
                // read at click time, so it follows later moves.
                postil.setAddToCurrentNote(!postil.isAddToCurrentNote());
                notifyItemChanged(holder.getAdapterPosition());

            }
        });

    }

    /**
     * Returns the total number of items in the data set held by the adapter.
     *
     * @return The total number of items in this adapter.
     */
    @Override
    public int getItemCount() {
        return mTagList.size();
    }

    class PostilVH extends RecyclerView.ViewHolder {
        private FrameLayout mRootVew;
        private TextView mTevTag;
        private ImageView mImgChoose;

        public PostilVH(View itemView) {
            super(itemView);
            mRootVew = (FrameLayout) itemView.findViewById(R.id.root_view);
            mTevTag = (TextView) itemView.findViewById(R.id.tev_tag);
            mImgChoose = (ImageView) itemView.findViewById(R.id.img_choose_label);
        }
    }
}
