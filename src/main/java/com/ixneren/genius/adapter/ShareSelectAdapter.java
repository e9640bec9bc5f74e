/*
 * Shows share targets with a single-choice checkbox, where tapping the selected row clears the
 * choice. The click handler keeps three things in step: each bean's select flag, preSelectPosition
 * holding the chosen index or -1, and shareSelectAdapterBean holding the chosen bean or null.
 * setData replaces the list and resets all three. The checkbox is drawn from preSelectPosition,
 * not from the bean flag.
 */
package com.ixneren.genius.adapter;

import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixneren.genius.base.R;
import com.ixneren.genius.constant.ConstantUtil;
import com.ixneren.genius.dialog.base.ShareSelectAdapterBean;

import java.util.ArrayList;
import java.util.List;

public class ShareSelectAdapter extends RecyclerView.Adapter<ShareSelectAdapter.ShareHolder> {
    List<ShareSelectAdapterBean> shareSelectAdapterBeanList = new ArrayList<>();
    ShareSelectAdapterBean shareSelectAdapterBean;
    /**
     * -1 means nothing is selected.
     */
    private int preSelectPosition = -1;
    /**
     * Tied to the looper of the thread that constructs the adapter.
     */
    Handler handler = new Handler();

    public ShareSelectAdapter(List<ShareSelectAdapterBean> shareSelectAdapterBeanList) {
        this.shareSelectAdapterBeanList = shareSelectAdapterBeanList;
    }

    public int getPreSelectPosition() {
        return preSelectPosition;
    }

    public void setData(List<ShareSelectAdapterBean> shareSelectAdapterBeanList) {
        if (shareSelectAdapterBeanList != null) {
            this.shareSelectAdapterBeanList = shareSelectAdapterBeanList;
            for (ShareSelectAdapterBean bean : shareSelectAdapterBeanList) {
                // Clears flags left on the incoming beans so no earlier choice carries over.
                bean.setSelect(false);
            }
            preSelectPosition = -1;
            shareSelectAdapterBean = null;
            notifyDataSetChanged();
        }
    }

    @Override
    public ShareHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = View.inflate(parent.getContext(), R.layout.item_share, null);
        ShareHolder holder = new ShareHolder(itemView);
        return holder;
    }


    @Override
    public void onBindViewHolder(final ShareHolder holder, final int position) {
        // The holder's current adapter position, which is -1 when the holder is not bound to an
        // item.
        final int realPosition = holder.getAdapterPosition();
        if (realPosition < shareSelectAdapterBeanList.size()) {
            if (realPosition != -1) {
                // A blank name clears the text so a recycled row does not keep the previous name.
                if (!TextUtils.isEmpty(shareSelectAdapterBeanList.get(realPosition).getName())) {
                    holder.tvObjectName.setText(ConstantUtil.removeParenthesis(shareSelectAdapterBeanList.get(realPosition).getName()));
                } else {
                    holder.tvObjectName.setText("");
                }
            }
        }
        holder.ll_share_item.setOnClickListener(view ->{
            // Example: with item 2 chosen, tapping item 5 unflags 2, flags 5 and stores 5 as the
            // index. Tapping 5 again sets the index to -1 and the bean to null.
            if (shareSelectAdapterBeanList.get(realPosition).isSelect()) {
                //之前选中了这个item 再次点击 取消选中 所有item都不选中
                preSelectPosition = -1;
                shareSelectAdapterBeanList.get(realPosition).setSelect(false);
                shareSelectAdapterBean = null;
            } else {
                //点了其他item 之前选中的那item不选中 记录新选中的bean
                if (preSelectPosition != -1) {
                    // Unflags the previously chosen bean before the new one is flagged.
                    shareSelectAdapterBeanList.get(preSelectPosition).setSelect(false);
                }
                shareSelectAdapterBeanList.get(realPosition).setSelect(true);
                preSelectPosition = realPosition;
                shareSelectAdapterBean = shareSelectAdapterBeanList.get(realPosition);
            }
            // Posting runs the full rebind after this click callback has returned, not inside it.
            handler.post(() -> notifyDataSetChanged());

        });
        //获取item类型
        if (shareSelectAdapterBeanList.get(realPosition).isTeacher()) {
            holder.img_type.setImageResource(R.drawable.teacher);
        } else {
            holder.img_type.setImageResource(R.drawable.file);
        }

        // Only the stored index counts, so a bean whose flag was set elsewhere shows unchecked.
        if (preSelectPosition != -1 && preSelectPosition == realPosition) {
            holder.checkBox.setChecked(true);
        } else {
            holder.checkBox.setChecked(false);
        }

    }

    public ShareSelectAdapterBean getShareSelectAdapterBean() {
        return shareSelectAdapterBean;
    }

    @Override
    public int getItemCount() {
        return shareSelectAdapterBeanList.size();
    }

    static class ShareHolder extends RecyclerView.ViewHolder {
        TextView tvObjectName;
        CheckBox checkBox;
        ImageView img_type;
        LinearLayout ll_share_item;

        public ShareHolder(final View itemView) {
            super(itemView);
            tvObjectName = (TextView) itemView.findViewById(R.id.shareInfoName);
            checkBox = (CheckBox) itemView.findViewById(R.id.select_box);
            img_type = (ImageView) itemView.findViewById(R.id.img_type);
            ll_share_item = (LinearLayout) itemView.findViewById(R.id.ll_share_item);
        }
    }
}
