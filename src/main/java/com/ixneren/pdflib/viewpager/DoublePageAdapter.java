/*
 * Adapts the attacher's pages to a pager as two-page spreads. For each position it builds a
 * DoublePageView, sizes it to the pager through PDFPagerAdapter.getParentSize, attaches a
 * DoublePageControl and adds the view to the pager. The view itself is the item key, and the one
 * the pager marks primary is kept for getCurrentView.
 */
package com.ixneren.pdflib.viewpager;

import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.ixneren.pdflib.core.container.PDFViewAttacher;
import com.ixneren.pdflib.core.page.DoublePageControl;
import com.ixneren.pdflib.core.page.DoublePageView;

/**
 * 双页显示的适配器：位置p显示第2p页与第2p+1页
 * An odd page count leaves the right half of the last spread empty.
 */
public class DoublePageAdapter extends PagerAdapter {

    private PDFViewAttacher mAttacher;
    private View mCurrentView;

    public DoublePageAdapter(PDFViewAttacher attacher) {
        mAttacher = attacher;
    }

    @Override
    public int getCount() {
        // Rounds up: 5 pages give 3 spreads, 4 give 2, and 0 gives none.
        return (mAttacher.getPageCount() + 1) / 2;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        DoublePageView doublePageView = new DoublePageView(container.getContext());
        doublePageView.initPageView(PDFPagerAdapter.getParentSize(container));
        // The control is given the spread position, not a page index.
        DoublePageControl pageControl = new DoublePageControl(doublePageView, mAttacher, position);
        doublePageView.setPageControl(pageControl);
        container.addView(doublePageView);
        return doublePageView;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // Each item object is the view itself, as instantiateItem returns it.
        return view == object;
    }

    @Override
    public void setPrimaryItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        super.setPrimaryItem(container, position, object);
        mCurrentView = (View) object;
    }

    /**
     * The spread shown now, or null before the first one is shown.
     */
    public View getCurrentView() {
        return mCurrentView;
    }
}
