package com.ixneren.pdflib.viewpager;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;

/**
 * The pager that holds the pages, horizontal (HackyViewPager) or vertical (VerticalViewPager).
 * Implementations are Views.
 */
public interface IViewPager {

    void setLayoutParams(ViewGroup.LayoutParams params);

    void addOnPageChangeListener(ViewPager.OnPageChangeListener listener);

    void removeAllViews();

    void setAdapter(PagerAdapter adapter);

    void setCurrentItem(int item, boolean smoothScroll);

    /**
     * false stops page turning by swipe; pages can still be turned with setCurrentItem.
     */
    void setCanScroll(boolean canScroll);
}
