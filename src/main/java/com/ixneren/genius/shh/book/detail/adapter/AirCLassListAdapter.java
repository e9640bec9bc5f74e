/*
 * Feeds a RecyclerView with air class entries, moving the entries for the current page to the
 * front and marking them with their own icon. Every data or page setter passes the list through
 * sortByPage before notifyDataSetChanged, so binding always reads the reordered list. An empty or
 * null list is shown as a single placeholder image row. Taps go to the item click listener, and
 * touches held past LONG_PRESS_TIME go to the move listener.
 */
package com.ixneren.genius.shh.book.detail.adapter;

import android.annotation.SuppressLint;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixneren.etextbook.views.interfaces.OnRecyclerViewItemClickListener;
import com.ixneren.genius.model.AirClassBean;
import com.ixneren.genius.shh.book.detail.R;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

public class AirCLassListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * -1 means no current page: sortByPage then returns the list unchanged, and no row matches it
     * for the current-page icon.
     */
    private int currentPage = -1;
    private List<AirClassBean> mAirClassList;
    private OnMoveListener onMoveListener;
    private OnRecyclerViewItemClickListener<AirClassBean> onRecyclerItemClickListener;
    /**
     * Milliseconds, compared with the time elapsed since the touch went down.
     */
    private static final long LONG_PRESS_TIME = 500;
    /**
     * View types: AIR_NORMAL whenever the list has items, and AIR_HAS_NULL for the single
     * placeholder row of an empty or null list.
     */
    private static final int AIR_HAS_NULL = 2;
    private static final int AIR_NORMAL = 1;

    public void setOnMoveListener(OnMoveListener onMoveListener) {
        this.onMoveListener = onMoveListener;
    }

    /**
     * Receives every touch event on a row once it has been held longer than LONG_PRESS_TIME, with
     * the bind-time position, the bean and the row layout.
     */
    public interface OnMoveListener {
        void onMove(MotionEvent event, int position, AirClassBean shhBookResItem, View holderView);
    }

    public void setOnRecyclerItemClickListener(OnRecyclerViewItemClickListener<AirClassBean> onRecyclerItemClickListener) {
        this.onRecyclerItemClickListener = onRecyclerItemClickListener;
    }

    /**
     * 用于手动刷新当前页变化,或者刷新页的变化
     */
    public void setCurrentPage(int currentPage) {
        this.currentPage = currentPage;
        // Re-sorts the held list with the new page so that current-page items move to the top
        // before the refresh.
        mAirClassList = sortByPage(mAirClassList);
        notifyDataSetChanged();
    }

    public void setmAirClassList(List<AirClassBean> mAirClassList) {
        this.mAirClassList = mAirClassList;
        // Sorted with the page already held; use the two-argument overload to change the page at
        // the same time.
        mAirClassList = this.mAirClassList = sortByPage(mAirClassList);
        notifyDataSetChanged();
    }

    /**
     * 设置刷新数据源
     *
     * @param mAirClassList 需要更新的数据
     * @param currentPage   当前页,若不指定,则无要求
     */
    public void setmAirClassList(List<AirClassBean> mAirClassList, int currentPage) {
        this.mAirClassList = mAirClassList;
        // The page is stored before sorting because sortByPage reads the field, not a parameter.
        this.currentPage = currentPage;
        mAirClassList = this.mAirClassList = sortByPage(mAirClassList);
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // Every position gets the same type, so the adapter shows either all item rows or one
        // placeholder row.
        if (mAirClassList != null && mAirClassList.size() > 0) {
            return AIR_NORMAL;
        } else {
            return AIR_HAS_NULL;
        }
    }

    //当前页置顶 配置
    private List<AirClassBean> sortByPage(List<AirClassBean> currentPageList) {
        // Stable partition: items whose getPage() minus one equals currentPage come first, and the
        // rest follow in their original order. Example: with currentPage 2 and pages [1, 3, 2, 3],
        // the two page-3 items lead, giving [3, 3, 1, 2].
        List<AirClassBean> currentPage_air = new ArrayList<>();
        List<AirClassBean> regoin_pages_air = new ArrayList<>();
        if (currentPage != -1) {
            if (currentPageList != null) {
                for (AirClassBean temp :
                        currentPageList) {
                    if ((temp.getPage() - 1) == currentPage) {
                        currentPage_air.add(temp);
                    } else {
                        regoin_pages_air.add(temp);
                    }
                }
                currentPage_air.addAll(regoin_pages_air);
            }
            // With a page set but a null list this returns an empty list, so the field becomes
            // empty rather than null.
            return currentPage_air;
        } else {
            // Without a page, the same list object is kept unsorted.
            return currentPageList;
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        if (i == AIR_NORMAL) {
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_airclass, viewGroup, false);
            return new AirClassHolder(view);
        } else {
            // The placeholder row is a centered image that fills the parent, built in code without
            // a layout file.
            ImageView airNullImg = new ImageView(viewGroup.getContext());
            airNullImg.setImageResource(R.drawable.no_teachingmaterial_tips_img);
            airNullImg.setScaleType(ImageView.ScaleType.CENTER);
            airNullImg.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            return new NullHolder(airNullImg);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        // The placeholder row needs no binding.
        if (mAirClassList != null && mAirClassList.size() > 0) {
            if (viewHolder instanceof AirClassHolder) {
                onNormalBindViewHolder((AirClassHolder) viewHolder, i);
            }
        }
    }

    /**
     * 布局内容不为null的情况下显示
     *
     * @param holder     ViewHolder
     * @param position   数据源Positon
     */

    @SuppressLint("ClickableViewAccessibility")
    private void onNormalBindViewHolder(AirClassHolder holder, int position) {
        // The listeners below capture position and binData, so they keep the values from this bind
        // until the row is bound again.
        final AirClassBean binData = mAirClassList.get(position);
        Uri uri = Uri.parse(binData.getIcon_url());
        holder.iv_airclass.setImageURI(uri);
        holder.rl_airclass_item.setOnClickListener(view -> {
            if (onRecyclerItemClickListener != null) {
                onRecyclerItemClickListener.onItemClick(position, binData);
            }
        });

        holder.tv_airclass_title.setText(binData.getTitle());
        holder.tv_airclass_brief.setText(binData.getDescription());
        // Runs on every touch event. Once the gesture has lasted more than LONG_PRESS_TIME, this
        // event and each later one go to the move listener. Returning false lets the row's own
        // handling continue, so a tap still reaches the click listener.
        holder.rl_airclass_item.setOnTouchListener((view, motionEvent) -> {
            long time = motionEvent.getEventTime() - motionEvent.getDownTime();
            if (time > LONG_PRESS_TIME) {
                if (onMoveListener != null) {
                    onMoveListener.onMove(motionEvent, position, binData, holder.rl_airclass_item);
                }
            }
            return false;
        });
        holder.tv_airclass_page_show.setText("页码： " + binData.getLogic_page());
        // Uses the same page test as sortByPage, so the current-page rows placed at the top get
        // the first icon.
        if ((binData.getPage() - 1) == currentPage) {
            holder.iv_is_current_page.setImageResource(R.drawable.relation_r_icon);
        } else {
            holder.iv_is_current_page.setImageResource(R.drawable.relation_g_icon);
        }
    }

    @Override
    public int getItemCount() {
        if (mAirClassList != null && mAirClassList.size() > 0) {
            return mAirClassList.size();
        }
        // One row for the placeholder when there is nothing to show.
        return 1;
    }

    public static class NullHolder extends RecyclerView.ViewHolder {        NullHolder(@NonNull View itemView) {
        super(itemView);
    }
    }

    /**
     * Holds the views of item_airclass, looked up once per holder.
     */
    public static class AirClassHolder extends RecyclerView.ViewHolder {        private SimpleDraweeView iv_airclass;
        private ImageView iv_is_current_page;
        private TextView tv_airclass_title;
        private TextView tv_airclass_brief;
        private TextView tv_airclass_page_show;
        private RelativeLayout rl_airclass_item;

        AirClassHolder(@NonNull View itemView) {
            super(itemView);
            rl_airclass_item = itemView.findViewById(R.id.rl_airclass_item);
            iv_airclass = itemView.findViewById(R.id.iv_airclass);
            tv_airclass_title = itemView.findViewById(R.id.tv_airclass_title);
            tv_airclass_brief = itemView.findViewById(R.id.tv_airclass_brief);
            tv_airclass_page_show = itemView.findViewById(R.id.tv_airclass_page_show);
            iv_is_current_page = itemView.findViewById(R.id.iv_is_current_page);
        }
    }
}
