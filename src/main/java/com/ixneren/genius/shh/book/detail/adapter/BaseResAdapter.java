/*
 * Feeds a RecyclerView with a book's resource entries, showing a thumbnail, title, brief and
 * source for each. setBookResListNotify replaces the list and refreshes. An empty or null list is
 * shown as one row of centered text. Taps on a row go to the item click listener, and touches held
 * longer than LONG_PRESS_TIME go to the move listener along with the row's layout.
 */
package com.ixneren.genius.shh.book.detail.adapter;

import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixneren.etextbook.views.interfaces.OnRecyclerViewItemClickListener;
import com.ixneren.genius.constant.ConstantUtil;
import com.ixneren.genius.shh.book.detail.R;
import com.ixneren.genius.shh.book.detail.bean.ShhBookResItem;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class BaseResAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Held by reference as passed in; it is neither sorted nor copied.
     */
    private List<ShhBookResItem.ResourceListBean> mBookResList;
    private OnRecyclerViewItemClickListener<ShhBookResItem.ResourceListBean> onRecyclerItemClickListener;
    private OnMoveListener onMoveListener;
    /**
     * Milliseconds since the touch went down before touch events are forwarded to onMove.
     */
    private static final long LONG_PRESS_TIME = 500;
    private static final int RES_HAS_NULL = 2;
    private static final int RES_NORMAL = 1;

    public void setOnMoveListener(OnMoveListener onMoveListener) {
        this.onMoveListener = onMoveListener;
    }

    public interface OnMoveListener {
        void onMove(MotionEvent event, int position, ShhBookResItem.ResourceListBean shhBookResItem, View holderView);
    }

    public void setOnRecyclerItemClickListener(OnRecyclerViewItemClickListener<ShhBookResItem.ResourceListBean> onRecyclerItemClickListener) {
        this.onRecyclerItemClickListener = onRecyclerItemClickListener;
    }

    /**
     * A null or empty list switches the adapter to its single placeholder row.
     */
    public void setBookResListNotify(List<ShhBookResItem.ResourceListBean> temp) {
        this.mBookResList = temp;
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // The type depends only on whether the list has items, so all rows are of one kind.
        if (mBookResList != null && mBookResList.size() > 0) {
            return RES_NORMAL;
        } else {
            return RES_HAS_NULL;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        if (i == RES_NORMAL) {
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_bookres, viewGroup, false);
            return new BookResHolder(view);
        } else {
            // The placeholder row is 16sp centered text filling the parent, showing the
            // no-resource message.
            TextView null_res = new TextView(viewGroup.getContext());
            null_res.setGravity(Gravity.CENTER);
            null_res.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            null_res.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            null_res.setText(ConstantUtil.getString(R.string.no_res_data));
            return new NullHolder(null_res);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        // Nothing to bind for the placeholder row.
        if (mBookResList != null && mBookResList.size() > 0) {
            if (viewHolder instanceof BookResHolder) {
                onNormalBindViewHolder((BookResHolder) viewHolder, i);
            }
        }
    }

    public void onNormalBindViewHolder(BookResHolder holder, int position) {
        // The position and item captured here stay fixed for the listeners until the row is bound
        // again.
        final ShhBookResItem.ResourceListBean shhBookResItem = mBookResList.get(position);
        Uri uri = Uri.parse(shhBookResItem.getSmall_pic_url());
        holder.iv_bookres.setImageURI(uri);
        holder.tv_bookres_title.setText(shhBookResItem.getTitle());
        // An empty or null brief shows a fixed placeholder note instead.
        if (TextUtils.isEmpty(shhBookResItem.getBrief())) {
            holder.tv_bookres_brief.setText("暂无备注信息");
        } else {
            holder.tv_bookres_brief.setText(shhBookResItem.getBrief());
        }
        holder.tv_bookres_fromtype.setText("来源：" + shhBookResItem.getFrom_type());
        // Called directly, so a click listener must be set before the user taps a row.
        holder.rl_bookres_item.setOnClickListener(view -> onRecyclerItemClickListener.onItemClick(position, shhBookResItem));
        // Each touch event checks how long the gesture has lasted. Past LONG_PRESS_TIME, the
        // event, position, item and row go to onMoveListener, which must be set by then. Returning
        // false leaves the event to the row, so taps still produce clicks.
        holder.rl_bookres_item.setOnTouchListener((view, motionEvent) -> {
            long time = motionEvent.getEventTime() - motionEvent.getDownTime();
            if (time > LONG_PRESS_TIME) {
                onMoveListener.onMove(motionEvent, position, shhBookResItem, holder.rl_bookres_item);
            }
            return false;
        });
    }

    @Override
    public int getItemCount() {
        if (mBookResList != null && mBookResList.size() > 0) {
            return mBookResList.size();
        }
        // One placeholder row stands in for an empty or null list.
        return 1;
    }

    public static class BookResHolder extends RecyclerView.ViewHolder {        private SimpleDraweeView iv_bookres;
        private TextView tv_bookres_title;
        private TextView tv_bookres_brief;
        private TextView tv_bookres_fromtype;
        private RelativeLayout rl_bookres_item;

        //此处定义的控件要跟布局文件中定义的控件相对应
        public BookResHolder(@NonNull View itemView) {
            super(itemView);
            rl_bookres_item = itemView.findViewById(R.id.rl_bookres_item);
            iv_bookres = itemView.findViewById(R.id.iv_bookres);
            tv_bookres_title = itemView.findViewById(R.id.tv_bookres_title);
            tv_bookres_brief = itemView.findViewById(R.id.tv_bookres_brief);
            tv_bookres_fromtype = itemView.findViewById(R.id.tv_bookres_fromtype);
        }
    }

    public static class NullHolder extends RecyclerView.ViewHolder {        public NullHolder(View itemView) {
        super(itemView);
    }
    }
}
