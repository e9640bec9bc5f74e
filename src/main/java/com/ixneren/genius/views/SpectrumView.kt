package com.ixneren.genius.views

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import java.util.LinkedList

/**
 * Level bars of a recording. Each addSpectrum adds a bar at the right edge and moves the older
 * bars left; bars that leave the view are dropped. A bar's height is its value over MAX_VALUE of
 * the view's height, centred on the middle line, with a thin line for 0.
 */
class SpectrumView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : View(context, attrs, defStyleAttr) {

    companion object {
        /**
         * Values above this are drawn at full height.
         */
        const val MAX_VALUE = 20
    }

    private val density = resources.displayMetrics.density
    private val barWidth = 3 * density
    private val barGap = 2 * density
    private val minBarHeight = 2 * density
    private val values = LinkedList<Int>()
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.parseColor("#3C8CF0")
        style = Paint.Style.FILL
    }
    private val rect = RectF()

    fun addSpectrum(value: Int) {
        values.addLast(value.coerceIn(0, MAX_VALUE))
        val capacity = maxBars()
        while (values.size > capacity) {
            values.removeFirst()
        }
        invalidate()
    }

    fun clearAllSpectrum() {
        values.clear()
        invalidate()
    }

    private fun maxBars(): Int {
        val available = width - paddingLeft - paddingRight
        // Before the first layout the width is unknown, so a generous number is kept.
        if (available <= 0) return 200
        return (available / (barWidth + barGap)).toInt() + 1
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val contentHeight = height - paddingTop - paddingBottom
        if (contentHeight <= 0 || values.isEmpty()) return
        val centerY = paddingTop + contentHeight / 2f
        var right = (width - paddingRight).toFloat()
        val iterator = values.descendingIterator()
        while (iterator.hasNext() && right > paddingLeft) {
            val value = iterator.next()
            val barHeight = maxOf(minBarHeight, contentHeight * value.toFloat() / MAX_VALUE)
            rect.set(right - barWidth, centerY - barHeight / 2, right, centerY + barHeight / 2)
            canvas.drawRoundRect(rect, barWidth / 2, barWidth / 2, paint)
            right -= barWidth + barGap
        }
    }
}
