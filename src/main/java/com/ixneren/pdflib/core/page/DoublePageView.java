/*
 * A FrameLayout that holds two PageViews side by side for a spread. initPageView creates and adds
 * both children, and it must run before layout; until then getLeftPageView and getRightPageView
 * return null.
 */
package com.ixneren.pdflib.core.page;

import android.content.Context;
import android.graphics.PointF;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class DoublePageView extends FrameLayout {

    private PageView mLeftPageView, mRightPageView;

    public DoublePageView(@NonNull Context context) {
        this(context, null);
    }

    public DoublePageView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DoublePageView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setPageControl(DoublePageControl pageControl) {

    }

    public PageView getLeftPageView() {
        return mLeftPageView;
    }

    public PageView getRightPageView() {
        return mRightPageView;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        int width = right - left;
        int height = bottom - top;
        // The left half gets width / 2 and the right half gets the rest; for example, width 1081
        // gives 540 and 541.
        int mLeft = width / 2;
        mLeftPageView.layout(0,0,mLeft,height);
        mRightPageView.layout(mLeft,0,width,height);
    }

    /**
     * Both halves get the same parentSize, which each PageView uses to clip its visible patch.
     */
    public void initPageView(PointF parentSize) {
        mLeftPageView = new PageView(getContext());
        mLeftPageView.initPageView(parentSize);
        mRightPageView = new PageView(getContext());
        mRightPageView.initPageView(parentSize);
        addView(mLeftPageView);
        addView(mRightPageView);
    }
}
