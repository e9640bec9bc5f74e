/*
 * Sets up a two-page spread. It maps a spread index to its pair of page indexes, makes both
 * halves' PhotoViews zoomable and fit-centered, and gives each half its own PageControl bound to
 * the shared attacher. The DoublePageView must have run initPageView first, because its page views
 * are read here.
 */
package com.ixneren.pdflib.core.page;

import android.widget.ImageView;

import com.ixneren.pdflib.core.container.PDFViewAttacher;
import com.ixneren.pdflib.photoview.PhotoView;

public class DoublePageControl {

    /**
     * Spread p shows pages 2p and 2p+1; for example, spread 3 shows pages 6 and 7.
     */
    private int mLeftPageIndex, mRightPageIndex;

    private final static String ERROR_MSG_1 = "the PageView or IObjectProvider can not be null";

    public DoublePageControl(DoublePageView doublePageView, PDFViewAttacher attacher, int pageIndex) {
        if (attacher == null || doublePageView == null)
            throw new IllegalArgumentException(ERROR_MSG_1);

        // Must run before the PageControls are built, because they take these indexes.
        getPageIndex(pageIndex);

        PageView pageView1 = doublePageView.getLeftPageView();
        PageView pageView2 = doublePageView.getRightPageView();

        PhotoView photoView1 = pageView1.getPhotoView();
        PhotoView photoView2 = pageView2.getPhotoView();

        photoView1.setScaleType(ImageView.ScaleType.FIT_CENTER);
        photoView2.setScaleType(ImageView.ScaleType.FIT_CENTER);

        photoView1.setZoomable(true);
        photoView2.setZoomable(true);

        // init pageControl
        PageControl pageControl1 = new PageControl(pageView1, attacher, mLeftPageIndex);
        PageControl pageControl2 = new PageControl(pageView2, attacher, mRightPageIndex);

        pageView1.setPageControl(pageControl1);
        pageView2.setPageControl(pageControl2);
    }

    private void getPageIndex(int pageIndex) {
        mLeftPageIndex = pageIndex * 2;
        mRightPageIndex = mLeftPageIndex + 1;
    }
}
