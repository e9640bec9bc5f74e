/*
 * onMeasure measures every visible child with its margins and packs them into rows to find the
 * wrapped size, and onLayout repeats the same row-break rule with the measured sizes to place
 * them, so the two tests must stay alike or children land outside the measured area. The
 * layout-params overrides give every child MarginLayoutParams, which the casts in both passes rely
 * on. GONE children take no space in either pass.
 */
package com.ixneren.genius.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup

/**
 * Lays its children out left to right and starts a new row when the next child would not fit the
 * width; each row is as tall as its tallest child. Child margins are kept.
 */
class FlowLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : ViewGroup(context, attrs, defStyleAttr) {

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val widthMode = MeasureSpec.getMode(widthMeasureSpec)
        val widthSize = MeasureSpec.getSize(widthMeasureSpec)
        // Without a width limit everything goes on one row.
        val maxLineWidth = if (widthMode == MeasureSpec.UNSPECIFIED) Int.MAX_VALUE else widthSize - paddingLeft - paddingRight

        var lineWidth = 0
        var lineHeight = 0
        var usedWidth = 0
        var usedHeight = 0
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            if (child.visibility == View.GONE) continue
            // Each child is measured against the whole spec with no space marked as used, so it
            // may claim the full inner width; the row break below decides where it goes.
            measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0)
            val lp = child.layoutParams as MarginLayoutParams
            val childWidth = child.measuredWidth + lp.leftMargin + lp.rightMargin
            val childHeight = child.measuredHeight + lp.topMargin + lp.bottomMargin
            // A row is only closed when it already holds something, so a child wider than the row
            // gets a row of its own with no empty row before it. With a width of 300 and children
            // 120, 120 and 100 wide, the third wraps (240 + 100 > 300), and usedWidth becomes 240.
            if (lineWidth > 0 && lineWidth + childWidth > maxLineWidth) {
                usedWidth = maxOf(usedWidth, lineWidth)
                usedHeight += lineHeight
                lineWidth = 0
                lineHeight = 0
            }
            lineWidth += childWidth
            lineHeight = maxOf(lineHeight, childHeight)
        }
        // The last row is closed here, because the loop only closes a row when the next child
        // breaks it.
        usedWidth = maxOf(usedWidth, lineWidth)
        usedHeight += lineHeight

        val width = resolveSize(usedWidth + paddingLeft + paddingRight, widthMeasureSpec)
        val height = resolveSize(usedHeight + paddingTop + paddingBottom, heightMeasureSpec)
        setMeasuredDimension(width, height)
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        val maxRight = r - l - paddingRight
        var x = paddingLeft
        var y = paddingTop
        var lineHeight = 0
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            if (child.visibility == View.GONE) continue
            val lp = child.layoutParams as MarginLayoutParams
            val childWidth = child.measuredWidth + lp.leftMargin + lp.rightMargin
            val childHeight = child.measuredHeight + lp.topMargin + lp.bottomMargin
            // This is the same break test as in onMeasure: x - paddingLeft is the row's width so
            // far, and maxRight is the inner width plus paddingLeft.
            if (x > paddingLeft && x + childWidth > maxRight) {
                x = paddingLeft
                y += lineHeight
                lineHeight = 0
            }
            val left = x + lp.leftMargin
            val top = y + lp.topMargin
            child.layout(left, top, left + child.measuredWidth, top + child.measuredHeight)
            x += childWidth
            lineHeight = maxOf(lineHeight, childHeight)
        }
    }

    override fun checkLayoutParams(p: ViewGroup.LayoutParams?): Boolean = p is MarginLayoutParams

    override fun generateDefaultLayoutParams(): ViewGroup.LayoutParams =
            MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)

    override fun generateLayoutParams(attrs: AttributeSet?): ViewGroup.LayoutParams = MarginLayoutParams(context, attrs)

    /**
     * A MarginLayoutParams source keeps its margins; any other source keeps only its width and
     * height.
     */
    override fun generateLayoutParams(p: ViewGroup.LayoutParams?): ViewGroup.LayoutParams =
            if (p is MarginLayoutParams) MarginLayoutParams(p) else MarginLayoutParams(p)
}
