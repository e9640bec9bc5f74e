/*
 * A FrameLayout that, while mIsIntercept is true, takes every touch gesture away from its children
 * and keeps it for itself.
 */
package com.ixneren.genius.views

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.FrameLayout

class FocusControlLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0):FrameLayout(context, attrs, defStyleAttr) {

    var mIsIntercept = false

    /**
     * 设置是否拦截touch事件
     *
     * @param isIntercept 是否拦截
     */
    fun setmIsIntercept(isIntercept: Boolean) {
        mIsIntercept = isIntercept
    }

    /**
     * Ignores ev entirely, so the answer depends only on the flag.
     */
    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        return mIsIntercept
    }
}
