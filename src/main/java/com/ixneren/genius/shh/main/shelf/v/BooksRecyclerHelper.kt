/*
 * Configures book-shelf RecyclerViews for a linear or a grid presentation. initRecyclerView
 * attaches an item decoration that spaces every item and, in linear mode only, draws a divider
 * drawable below each visible child; it also zeroes the change-animation duration.
 * transformRecyclerView swaps in a new layout manager and writes the chosen Type into the
 * ShhBooksRecyclerViewAdapter, which the decoration reads back on each layout and draw pass. Both
 * paths cast the adapter to ShhBooksRecyclerViewAdapter, so that adapter must be attached before
 * transformRecyclerView is called and before the first layout.
 */
package com.ixneren.genius.shh.main.shelf.v

import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View

import com.ixneren.genius.constant.ConstantUtil
import com.ixneren.genius.shh.R
import com.ixneren.genius.shh.main.ShhMainApplication
import com.ixneren.genius.shh.main.shelf.adapter.ShhBooksRecyclerViewAdapter

object BooksRecyclerHelper {
    enum class Type(val value: Int) {
        LINEAR(0),
        GRID(1)
    }

    private val TAG = BooksRecyclerHelper::class.java.simpleName + " cchen"
    fun initRecyclerView(recyclerView: RecyclerView) {
        recyclerView.addItemDecoration(object : RecyclerView.ItemDecoration() {
            // Loaded once in the init block when the decoration is built, then reused for every
            // divider drawn.
            private val mDivider: Drawable

            override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                // Both gaps are read from resources on each call, so every item gets dp_4 on left
                // and right and dp_8 on top and bottom; the two branches set the same values.
                val gap4 = ShhMainApplication.getInstance().resources.getDimensionPixelSize(R.dimen.dp_4)
                val gap8 = ShhMainApplication.getInstance().resources.getDimensionPixelSize(R.dimen.dp_8)
                val adapter = recyclerView.adapter as ShhBooksRecyclerViewAdapter
                val type = adapter.type
                if (type == BooksRecyclerHelper.Type.GRID) {
                    outRect.left = gap4
                    outRect.right = gap4
                    outRect.top = gap8
                    outRect.bottom = gap8
                } else if (type == BooksRecyclerHelper.Type.LINEAR) {
                    outRect.left = gap4
                    outRect.right = gap4
                    outRect.top = gap8
                    outRect.bottom = gap8
                }
            }

            override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
                super.onDraw(c, parent, state)
                val adapter = recyclerView.adapter as ShhBooksRecyclerViewAdapter
                // Grid mode gets spacing only; dividers are drawn just for the linear list.
                if (adapter.type == BooksRecyclerHelper.Type.LINEAR) {
                    drawVertical(c, parent)
                }
            }

            fun drawVertical(c: Canvas, parent: RecyclerView) {
                val left = parent.paddingLeft
                val right = parent.width - parent.paddingRight
                val childCount = parent.childCount
                for (i in 0 until childCount) {
                    val child = parent.getChildAt(i)
                    val params = child.layoutParams as RecyclerView.LayoutParams
                    // The divider starts at the child's bottom edge plus its bottom margin and is
                    // as tall as the drawable's intrinsic height, e.g. bottom 300, margin 0,
                    // height 2 gives bounds from 300 to 302 across the padded width.
                    val top = child.bottom + params.bottomMargin
                    val bottom = top + mDivider.intrinsicHeight
                    mDivider.setBounds(left, top, right, bottom)
                    mDivider.draw(c)
                }
            }

            init {
                mDivider = ConstantUtil.getDrawable(R.drawable.book_grid_gap)
            }
        })
        val animator = recyclerView.itemAnimator
        // A zero change duration makes notifyItemChanged rebind rows without the default
        // crossfade; the !! throws if no item animator is set.
        animator!!.changeDuration = 0
    }

    fun transformRecyclerView(recyclerView: RecyclerView, type: Type) {
        var layoutManager: RecyclerView.LayoutManager? = recyclerView.layoutManager
        if (type == Type.LINEAR) {
            layoutManager = LinearLayoutManager(ShhMainApplication.getInstance())
        } else if (type == Type.GRID) {
            // The second argument is the grid's span count.
            layoutManager = GridLayoutManager(ShhMainApplication.getInstance(), 6)
        }
        recyclerView.setLayoutManager(layoutManager)
        val adapter = recyclerView.adapter as ShhBooksRecyclerViewAdapter
        // Storing the type on the adapter is what makes the decoration pick grid or linear spacing
        // and dividers on the next pass.
        adapter.type = type
    }
}
