package com.ixneren.pdflib.viewpager;

import android.graphics.PointF;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;

import com.ixneren.pdflib.core.container.PDFViewAttacher;
import com.ixneren.pdflib.core.page.PageControl;
import com.ixneren.pdflib.core.page.PageView;

/**
 * 单页显示的适配器：每个位置一页
 * With page indexes given, position p shows page pageIndexs[p] and only those pages are shown;
 * otherwise position p shows page p of the whole book.
 */
public class PDFPagerAdapter extends PagerAdapter {

    private PDFViewAttacher mAttacher;
    private int[] mPageIndexs;
    private View mCurrentView;

    public PDFPagerAdapter(PDFViewAttacher attacher, int[] pageIndexs) {
        mAttacher = attacher;
        mPageIndexs = pageIndexs;
    }

    @Override
    public int getCount() {
        if (mPageIndexs != null && mPageIndexs.length > 0) {
            return mPageIndexs.length;
        }
        return mAttacher.getPageCount();
    }

    private int getPageIndex(int position) {
        if (mPageIndexs != null && mPageIndexs.length > 0) {
            return mPageIndexs[position];
        }
        return position;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        PageView pageView = new PageView(container.getContext());
        pageView.initPageView(getParentSize(container));
        PageControl pageControl = new PageControl(pageView, mAttacher, getPageIndex(position));
        pageView.setPageControl(pageControl);
        container.addView(pageView);
        return pageView;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @Override
    public void setPrimaryItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        super.setPrimaryItem(container, position, object);
        mCurrentView = (View) object;
    }

    /**
     * The page shown now, or null before the first one is shown.
     */
    public View getCurrentView() {
        return mCurrentView;
    }

    /**
     * Size the pages are laid out in: the pager's, taken from its measure when it has not been
     * laid out yet, and the screen's before it is measured.
     */
    static PointF getParentSize(ViewGroup container) {
        float width = container.getWidth() > 0 ? container.getWidth() : container.getMeasuredWidth();
        float height = container.getHeight() > 0 ? container.getHeight() : container.getMeasuredHeight();
        if (width <= 0 || height <= 0) {
            DisplayMetrics dm = container.getResources().getDisplayMetrics();
            width = dm.widthPixels;
            height = dm.heightPixels;
        }
        return new PointF(width, height);
    }
}
