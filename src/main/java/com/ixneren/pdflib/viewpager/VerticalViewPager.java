package com.ixneren.pdflib.viewpager;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * 纵向翻页的ViewPager
 * A ViewPager turned on its side: each page is moved from its horizontal slot to the same place
 * below the previous one, and touch events are handed to the pager with x and y swapped, so an
 * upward swipe turns to the next page.
 */
public class VerticalViewPager extends ViewPager implements IViewPager {

    private boolean mCanScroll = true;

    public VerticalViewPager(Context context) {
        this(context, null);
    }

    public VerticalViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        setPageTransformer(true, new VerticalPageTransformer());
        setOverScrollMode(OVER_SCROLL_NEVER);
    }

    @Override
    public void setCanScroll(boolean canScroll) {
        mCanScroll = canScroll;
    }

    /**
     * Swaps the event's x and y, scaled by the view's sides so a full-height move reads as a
     * full-width one.
     */
    private MotionEvent swapXY(MotionEvent ev) {
        float width = getWidth();
        float height = getHeight();
        if (width <= 0 || height <= 0) {
            return ev;
        }
        float newX = (ev.getY() / height) * width;
        float newY = (ev.getX() / width) * height;
        ev.setLocation(newX, newY);
        return ev;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!mCanScroll) {
            return false;
        }
        try {
            boolean intercepted = super.onInterceptTouchEvent(swapXY(ev));
            // The event goes on to the children, so they get it with its own coordinates.
            swapXY(ev);
            return intercepted;
        } catch (IllegalArgumentException e) {
            swapXY(ev);
            return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!mCanScroll) {
            return false;
        }
        try {
            return super.onTouchEvent(swapXY(ev));
        } catch (IllegalArgumentException e) {
            return false;
        }
    }

    /**
     * Cancels the pager's sideways slide and slides the page vertically instead.
     */
    private static class VerticalPageTransformer implements ViewPager.PageTransformer {
        @Override
        public void transformPage(View page, float position) {
            if (position < -1 || position > 1) {
                page.setAlpha(0f);
            } else {
                page.setAlpha(1f);
                page.setTranslationX(page.getWidth() * -position);
                page.setTranslationY(position * page.getHeight());
            }
        }
    }
}
