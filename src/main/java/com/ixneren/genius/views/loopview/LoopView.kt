/*
 * Draws a vertical wheel of text items and turns touch into a scroll position that comes to rest
 * on a whole item. Drags move scrollPosition directly through the GestureDetector, and a fling
 * hands it to the OverScroller, which computeScroll reads each frame. When a fling ends, or a
 * finger lifts with no fling running, settle() animates to the nearest item. Only when that
 * animation finishes does onSettled report the index. The settling flag tells computeScroll which
 * of the two scroller runs has just ended.
 */
package com.ixneren.genius.views.loopview

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.util.TypedValue
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import android.widget.OverScroller

/**
 * A wheel picker: the items scroll vertically and the one that stops on the centre line is the
 * selected one. It loops round from the last item to the first unless setNotLoop was called.
 * After a drag or a fling it settles on the nearest item and tells the listener its index.
 */
class LoopView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : View(context, attrs, defStyleAttr) {

    companion object {
        /**
         * The view height is split into this many rows: a 700 px view gives 100 px items, with the
         * selected one in the middle row and three rows above and below it.
         */
        private const val VISIBLE_ITEMS = 7
        /**
         * Length in milliseconds of the snap animation that settle() starts.
         */
        private const val SETTLE_DURATION = 200
    }

    private var items: List<String> = emptyList()
    private var isLoop = true
    private var listener: OnItemSelectedListener? = null

    /**
     * Scroll position in pixels: item i is on the centre line at i * itemHeight.
     */
    private var scrollPosition = 0f
    private var lastSelected = -1
    /**
     * True while the scroller runs a snap from settle() rather than a fling, so that computeScroll
     * ends with onSettled instead of settling again.
     */
    private var settling = false

    private val centerPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.parseColor("#333333")
        textAlign = Paint.Align.CENTER
        textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 17f, resources.displayMetrics)
    }
    private val outerPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.parseColor("#AFAFAF")
        textAlign = Paint.Align.CENTER
        textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 15f, resources.displayMetrics)
    }
    private val linePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.parseColor("#E0E0E0")
        strokeWidth = resources.displayMetrics.density
    }
    private val itemHeight: Float
        get() = itemHeightFor(height)

    /**
     * Before the first layout the height is unknown, and the text size gives the item height.
     */
    private fun itemHeightFor(viewHeight: Int): Float =
            if (viewHeight > 0) viewHeight.toFloat() / VISIBLE_ITEMS else centerPaint.textSize * 2.2f

    private val scroller = OverScroller(context)
    private val gestureDetector = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
        override fun onDown(e: MotionEvent): Boolean {
            // A touch stops any fling or snap in progress, and clearing settling keeps a cut-off
            // snap from reporting a selection.
            scroller.forceFinished(true)
            settling = false
            return true
        }

        override fun onScroll(e1: MotionEvent?, e2: MotionEvent, distanceX: Float, distanceY: Float): Boolean {
            // distanceY is positive when the finger moves up, which raises the position and brings
            // later items to the centre.
            setScrollPosition(scrollPosition + distanceY)
            return true
        }

        override fun onFling(e1: MotionEvent?, e2: MotionEvent, velocityX: Float, velocityY: Float): Boolean {
            // A looping wheel gets half the Int range each way, so a fling meets no bound and
            // stays far from overflow; a plain list is held between its first and last item.
            val min = if (isLoop) Int.MIN_VALUE / 2 else 0
            val max = if (isLoop) Int.MAX_VALUE / 2 else maxScroll().toInt()
            // The velocity is negated because a downward finger fling must lower the scroll
            // position.
            scroller.fling(0, scrollPosition.toInt(), 0, -velocityY.toInt(), 0, 0, min, max)
            postInvalidateOnAnimation()
            return true
        }
    })

    fun setNotLoop() {
        isLoop = false
        setScrollPosition(scrollPosition)
    }

    fun setListener(listener: OnItemSelectedListener?) {
        this.listener = listener
    }

    fun setItems(items: List<String>?) {
        this.items = items ?: emptyList()
        setScrollPosition(scrollPosition)
        invalidate()
    }

    /**
     * Puts the item at this index on the centre line without telling the listener.
     */
    fun setInitPosition(position: Int) {
        scroller.forceFinished(true)
        // An index out of range is clamped, so -3 picks the first item and 99 in a list of 10
        // picks the last.
        val index = if (items.isEmpty()) 0 else position.coerceIn(0, items.size - 1)
        scrollPosition = index * itemHeight
        lastSelected = index
        invalidate()
    }

    /**
     * Index of the item on the centre line, or -1 without items.
     */
    fun getSelectedItem(): Int = indexAt(Math.round(scrollPosition / itemHeight))

    private fun maxScroll(): Float = maxOf(0, items.size - 1) * itemHeight

    private fun setScrollPosition(position: Float) {
        scrollPosition = if (isLoop) position else position.coerceIn(0f, maxScroll())
        invalidate()
    }

    private fun indexAt(step: Int): Int {
        if (items.isEmpty()) return -1
        // Looping wraps steps both ways: with 5 items, step -1 is index 4 and step 7 is index 2.
        // Otherwise a step past either end maps to the end item.
        return if (isLoop) Math.floorMod(step, items.size) else step.coerceIn(0, items.size - 1)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // The item height follows the view height, so the centred item stays the same.
        val oldItemHeight = itemHeightFor(oldh)
        // For example, position 300 with 100 px items (item 3) becomes 420 when the items grow to
        // 140 px. With oldh 0 the old height is the text-based one used before layout.
        scrollPosition = scrollPosition / oldItemHeight * itemHeightFor(h)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Without items the wheel takes no gestures and the view handles the touch as a plain
        // view.
        if (items.isEmpty()) return super.onTouchEvent(event)
        val handled = gestureDetector.onTouchEvent(event)
        val action = event.actionMasked
        // A lift while a fling is running is left to computeScroll; otherwise the wheel snaps now.
        if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && scroller.isFinished) {
            settle()
        }
        if (action == MotionEvent.ACTION_DOWN) {
            parent?.requestDisallowInterceptTouchEvent(true)
        }
        return handled || super.onTouchEvent(event)
    }

    override fun computeScroll() {
        if (scroller.computeScrollOffset()) {
            setScrollPosition(scroller.currY.toFloat())
            if (scroller.isFinished) {
                // A finished fling is followed by a snap, and a finished snap reports the
                // selection.
                if (settling) onSettled() else settle()
            } else {
                postInvalidateOnAnimation()
            }
        }
    }

    /**
     * Moves to the nearest item; the listener hears of it once the movement ends.
     */
    private fun settle() {
        // With 100 px items and position 260, round(2.6) gives target 300 and distance 40,
        // animated over 200 ms; at 300.3 the distance rounds to 0 and the wheel reports at once.
        val target = Math.round(scrollPosition / itemHeight) * itemHeight
        val distance = Math.round(target - scrollPosition)
        if (distance == 0) {
            scrollPosition = target
            onSettled()
            return
        }
        settling = true
        scroller.startScroll(0, Math.round(scrollPosition), 0, distance, SETTLE_DURATION)
        postInvalidateOnAnimation()
    }

    private fun onSettled() {
        settling = false
        val index = getSelectedItem()
        invalidate()
        if (index >= 0) {
            lastSelected = index
            listener?.onItemSelected(index)
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val h = itemHeight
        val centerY = height / 2f
        canvas.drawLine(0f, centerY - h / 2, width.toFloat(), centerY - h / 2, linePaint)
        canvas.drawLine(0f, centerY + h / 2, width.toFloat(), centerY + h / 2, linePaint)
        if (items.isEmpty()) return
        val centerStep = Math.round(scrollPosition / h)
        // One row beyond the visible three on each side is drawn, so items sliding in at the edges
        // are already painted.
        val half = VISIBLE_ITEMS / 2 + 1
        for (step in centerStep - half..centerStep + half) {
            if (!isLoop && (step < 0 || step >= items.size)) continue
            val text = items[indexAt(step)]
            val itemCenterY = centerY + step * h - scrollPosition
            // Only the row whose centre is within half an item of the centre line gets the darker,
            // larger text.
            val paint = if (Math.abs(itemCenterY - centerY) < h / 2) centerPaint else outerPaint
            val baseline = itemCenterY - (paint.descent() + paint.ascent()) / 2
            canvas.drawText(text, width / 2f, baseline, paint)
        }
    }
}
