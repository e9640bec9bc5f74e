/*
 * Drives item drag and swipe for a RecyclerView. The touch helper asks this callback whether
 * long-press drag and swipe are on and which directions the current layout manager allows, then
 * reports moves, swipes, selection changes and the end of a gesture. Each of those four events
 * goes to an optional OnItemTouchCallbackListener, with moves and swipes turned into adapter
 * positions first. Drag and swipe start disabled and change only through the two setters, which
 * just set plain fields that the helper reads whenever it queries them.
 */
package com.ixneren.genius.shh.main.shelf.adapter;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;

//拖动列表事件回调接口
public class BookItemTouchHelperCallback extends ItemTouchHelper.Callback {

    /**
     * Nullable, and every forwarding override checks it: with no listener, moves are refused,
     * swipes do nothing, and clearView and onSelectedChanged run only the base behaviour.
     */
    private OnItemTouchCallbackListener onItemTouchCallbackListener;

    public BookItemTouchHelperCallback(OnItemTouchCallbackListener onItemTouchCallbackListener) {
        this.onItemTouchCallbackListener = onItemTouchCallbackListener;
    }

    /**
     * 设置Item触摸监听
     */
    public void setOnItemTouchCallbackListener(OnItemTouchCallbackListener onItemTouchCallbackListener) {
        this.onItemTouchCallbackListener = onItemTouchCallbackListener;
    }

    /**
     * Positions come from getAdapterPosition(), which returns RecyclerView.NO_POSITION when the
     * holder's adapter position is unknown, so implementations should check before indexing a
     * list.
     */
    public interface OnItemTouchCallbackListener {

        /**
         * 当Item被滑动删除掉的时候，做的操作
         *
         * @param position ItemView的position
         */
        void onSwiped(int position);

        /**
         * 当拖拽或滑动结束时的操作
         */
        void onClearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder);

        /**
         * 当拖拽排序时的操作
         *
         * @param srcPosition  拖拽的ItemView的position
         * @param targetPosition 目的地ItemView的position
         */
        boolean onMove(int srcPosition, int targetPosition);

        /**
         * 选中的时候的操作，回调
         */
        void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState);
    }

    /**
     * Both default to false, so no drag or swipe happens until setDragEnable or setSwipeEnable
     * turns it on.
     */
    private boolean isCanDrag = false;
    private boolean isCanSwipe = false;

    /**
     * 设置是否可长按拖动
     */
    public void setDragEnable(boolean canDrag) {
        isCanDrag = canDrag;
    }

    /**
     * 设置侧滑
     */
    public void setSwipeEnable(boolean canSwipe) {
        isCanSwipe = canSwipe;
    }

    @Override
    public boolean isLongPressDragEnabled() {
        return isCanDrag;
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        return isCanSwipe;
    }

    /**
     * 设置可滑动（上、下、左、右）和拖动的标志（上下左右）
     */
    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        final int dragFlag;
        final int swipeFlag;

        //关于GridLayoutManager类型返回的标志的情况
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        // Grid layouts may drag in all four directions to reorder across rows and columns, and
        // swiping is off. GridLayoutManager is tested first because it is a subclass of
        // LinearLayoutManager and would otherwise fall into the linear branch.
        if (layoutManager instanceof GridLayoutManager) {
            //GridLayoutManager支持上下左右拖动，不支持侧滑
            dragFlag = ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
            swipeFlag = 0;
            return makeMovementFlags(dragFlag, swipeFlag);
        } else if (layoutManager instanceof LinearLayoutManager) {
            int orientation = ((LinearLayoutManager) layoutManager).getOrientation();
            // Dragging runs along the scroll axis and swiping across it: horizontal lists drag
            // left and right and swipe up and down, while vertical lists do the reverse.
            if (orientation == LinearLayoutManager.HORIZONTAL) {
                dragFlag = ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
                swipeFlag = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
            } else if (orientation == LinearLayoutManager.VERTICAL) {
                //关于是否支持上下左右的收拾，则是由swipeFlag决定
                dragFlag = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
                swipeFlag = ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
            } else {
                // Any other orientation value gives zero flags, which disables both drag and
                // swipe.
                dragFlag = 0;
                swipeFlag = 0;
            }
            return makeMovementFlags(dragFlag, swipeFlag);
        } else {
            //其他布局不支持拖动和侧滑
            return 0;
        }
    }

    /**
     * 拖动的时候执行的方法
     */
    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder srcViewHolder, RecyclerView.ViewHolder targetViewHolder) {

        if (onItemTouchCallbackListener != null) {
            // The listener decides whether the move took place. Returning true tells the helper
            // that the source item now sits at the target's position.
            return onItemTouchCallbackListener.onMove(srcViewHolder.getAdapterPosition(), targetViewHolder.getAdapterPosition());

        }
        return false;
    }

    /**
     * 当Item被滑动的时候
     */
    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        if (onItemTouchCallbackListener != null) {
            onItemTouchCallbackListener.onSwiped(viewHolder.getAdapterPosition());
        }
    }

    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // The base behaviour runs first, so the listener is notified only after the helper's own
        // handling of the view.
        super.clearView(recyclerView, viewHolder);
        if (onItemTouchCallbackListener != null) {
            onItemTouchCallbackListener.onClearView(recyclerView, viewHolder);
        }
    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        super.onSelectedChanged(viewHolder, actionState);
        if (onItemTouchCallbackListener != null) {
            onItemTouchCallbackListener.onSelectedChanged(viewHolder, actionState);
        }
    }
}
