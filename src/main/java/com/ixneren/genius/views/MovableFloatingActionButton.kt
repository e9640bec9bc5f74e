/*
 * ACTION_DOWN records the finger's raw screen position and its offset to the button's x and y.
 * ACTION_MOVE switches to dragging once the finger passes the slop, then moves the button by that
 * offset. ACTION_UP clicks only when no drag happened. The dragging flag is the state shared
 * across one gesture, and it is reset on down, up and cancel.
 */
package com.ixneren.genius.views

import android.annotation.SuppressLint
import android.content.Context
import android.support.design.widget.FloatingActionButton
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup

/**
 * A floating button the user can drag around inside its parent. A touch that moves less than the
 * touch slop is a click and goes to the click listener; a drag never clicks.
 */
class MovableFloatingActionButton @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FloatingActionButton(context, attrs, defStyleAttr) {

    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    private var downRawX = 0f
    private var downRawY = 0f
    private var dX = 0f
    private var dY = 0f
    private var dragging = false

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downRawX = event.rawX
                downRawY = event.rawY
                // The offset keeps the button under the same point of the finger: with the button
                // at x 100 and the finger at raw 150, dX is -50, so moving the finger to 210 puts
                // x at 160.
                dX = x - downRawX
                dY = y - downRawY
                dragging = false
                return true
            }
            MotionEvent.ACTION_MOVE -> {
                if (!dragging && (Math.abs(event.rawX - downRawX) > touchSlop || Math.abs(event.rawY - downRawY) > touchSlop)) {
                    dragging = true
                }
                if (dragging) {
                    val parentView = parent as? View
                    var newX = event.rawX + dX
                    var newY = event.rawY + dY
                    if (parentView != null) {
                        // Kept inside the parent, margins included.
                        val lp = layoutParams as? ViewGroup.MarginLayoutParams
                        val minX = (lp?.leftMargin ?: 0).toFloat()
                        val minY = (lp?.topMargin ?: 0).toFloat()
                        val maxX = (parentView.width - width - (lp?.rightMargin ?: 0)).toFloat()
                        val maxY = (parentView.height - height - (lp?.bottomMargin ?: 0)).toFloat()
                        // maxOf keeps the range non-empty when the parent is smaller than the
                        // button plus its margins, because coerceIn rejects a minimum above the
                        // maximum.
                        newX = newX.coerceIn(minX, maxOf(minX, maxX))
                        newY = newY.coerceIn(minY, maxOf(minY, maxY))
                    }
                    x = newX
                    y = newY
                }
                return true
            }
            MotionEvent.ACTION_UP -> {
                if (!dragging) {
                    performClick()
                }
                dragging = false
                return true
            }
            MotionEvent.ACTION_CANCEL -> {
                dragging = false
                return true
            }
        }
        // Other actions, such as a second pointer, go to the button's own handling.
        return super.onTouchEvent(event)
    }

    override fun performClick(): Boolean {
        return super.performClick()
    }
}
