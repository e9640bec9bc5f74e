/*
 * Keeps an activity's content view sized to the visible window area, so its layout shrinks when
 * the soft keyboard covers part of the screen. assistActivity attaches a global-layout listener to
 * the first child of the content frame, and that listener keeps the instance alive. Each layout
 * pass compares the visible height with the last height applied.
 */
package com.ixneren.genius.utils;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.widget.FrameLayout;

public class FullScreenResizeUtil {
    private View mChildOfContent;
    private int usableHeightPrevious;
    private FrameLayout.LayoutParams frameLayoutParams;

    public static void assistActivity(Activity activity) {
        new FullScreenResizeUtil(activity);
    }

    /**
     * Requires the content view to be set already, because it takes child 0 of
     * android.R.id.content and casts that child's params to FrameLayout.LayoutParams.
     */
    private FullScreenResizeUtil(Activity activity) {
        // 利用android.R.id.content获取自带布局的容器
        FrameLayout content = (FrameLayout) activity.findViewById(android.R.id.content);
        mChildOfContent = content.getChildAt(0);
        mChildOfContent.getViewTreeObserver().addOnGlobalLayoutListener(() -> possiblyResizeChildOfContent());
        frameLayoutParams = (FrameLayout.LayoutParams) mChildOfContent.getLayoutParams();
    }

    /**
     * 根据挤占高度计算页面高度
     */
    private void possiblyResizeChildOfContent() {
        int usableHeightNow = computeUsableHeight();
        // usableHeightPrevious starts at 0, so the first layout pass always applies a height.
        if (usableHeightNow != usableHeightPrevious) {
            int usableHeightSansKeyboard = mChildOfContent.getRootView().getHeight();
            int heightDifference = usableHeightSansKeyboard - usableHeightNow;

            // 挤占高度超过1/4屏幕高度时按挤占高度计算页面高度
            if (heightDifference > (usableHeightSansKeyboard / 4)) {
                frameLayoutParams.height = usableHeightSansKeyboard - heightDifference;
            } else {
                frameLayoutParams.height = usableHeightNow;
            }

            mChildOfContent.requestLayout();
            usableHeightPrevious = usableHeightNow;
        }
    }

    private int computeUsableHeight() {
        Rect r = new Rect();
        mChildOfContent.getWindowVisibleDisplayFrame(r);

        // Height from top to bottom of the visible frame, which leaves out the status bar and the
        // area under the keyboard.
        return (r.bottom - r.top);
    }
}
