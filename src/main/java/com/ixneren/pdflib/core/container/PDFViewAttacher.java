/*
 * Hosts a PDF document inside a pager that it adds to PDFView, and routes navigation, page-mode
 * switches, annotation changes and magnifier display for the viewer. The pager reports page
 * changes to onPageSelected, which updates the shared current index in BaseInfoManager. Annotation
 * and free-brush requests are stored in AnnotationDataProvider or broadcast on the default
 * EventBus for page layers to act on. Plugin callbacks reach the listener fields through thin
 * forwarding methods. initPDFView must run before any page is shown, and release clears the shared
 * singletons and nulls the container.
 */
package com.ixneren.pdflib.core.container;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.PixelFormat;
import android.graphics.PointF;
import android.graphics.RectF;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.ixneren.pdflib.AnnotationDataProvider;
import com.ixneren.pdflib.BaseInfoManager;
import com.ixneren.pdflib.PDFMode;
import com.ixneren.pdflib.RoundView;
import com.ixneren.pdflib.ThreadPoolProxyFactory;
import com.ixneren.pdflib.Util;
import com.ixneren.pdflib.core.doc.OnPDFDocOpenListener;
import com.ixneren.pdflib.core.doc.PDFDocument;
import com.ixneren.pdflib.core.page.PageView;
import com.ixneren.pdflib.event.AnnotationEvent;
import com.ixneren.pdflib.event.AnnotationLayerEvent;
import com.ixneren.pdflib.event.FreeBrushEvent;
import com.ixneren.pdflib.label.AnnotationInfo;
import com.ixneren.pdflib.label.TextLine;
import com.ixneren.pdflib.viewpager.DoublePageAdapter;
import com.ixneren.pdflib.viewpager.HackyViewPager;
import com.ixneren.pdflib.viewpager.IViewPager;
import com.ixneren.pdflib.viewpager.PDFPagerAdapter;
import com.ixneren.pdflib.viewpager.VerticalViewPager;

import java.lang.ref.SoftReference;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class PDFViewAttacher implements ViewPager.OnPageChangeListener {
    private static final String TAG = "PDFViewAttacher";

    /**
     * Page-mode values: in single mode each pager item is one page; in double mode each item is a
     * two-page spread.
     */
    static final int PAGE_MODE_SINGLE = 0;
    static final int PAGE_MODE_DOUBLE = 1;

    private Context mContext;

    private PDFView mPdfView;

    private IViewPager mPDFContainer;

    private PDFDocument mPDFDocument;

    /**
     * Cache of page sizes keyed by page index; filled by initPageSize and cleared when a new
     * document is opened.
     */
    private SparseArray<PointF> mPageSizes = new SparseArray<>();

    private PDFPagerAdapter mPDFPagerAdapter;
    private DoublePageAdapter mDoublePageAdapter;

    /**
     * Always holds a page index, not a pager item; in double mode it is twice the spread position.
     */
    private int mCurrentPageIndex;
    private int mPageCount;

    /**
     * Last page selected while in single mode; double-mode selections leave it unchanged, so a
     * return to single mode can restore a right-hand page.
     */
    private int mLastSinglePageIndex;

    /**
     * Optional page subset handed to PDFPagerAdapter; null when initPDFView is called with only a
     * path.
     */
    private int [] mPageIndexs;

    private OnPageIndexChangedListener mOnPageIndexChangedListener;

    private SoftReference<Activity> mSoftActivity = null;

    private int mCurrentPageMode = PAGE_MODE_SINGLE;
    private int mOrientation = LinearLayout.HORIZONTAL;

    private OnFreeBrushEndListener      mFreeBrushEndListener;
    private OnMatrixChangeListener      mMatrixChangeListener;
    private OnMenuDisplayListener       mMenuDisplayListener;
    private OnClickListener             mOnClickListener;
    private OnPositionChangedListener   mOnPositionChangedListener;

    private OnChangeMagnifyingGlassPositionListener mOnChangeMagnifyingGlassPositionListener;

    private PDFMode mPDFMode;
    /**
     * False only between a programmatic goToPage and the next onPageSelected, so listeners can
     * tell jumps from swipes.
     */
    private boolean isSlide = true;

    /////////////////////  PDF Magnifying Glass params /////////////////////
    private float  mMagnifyingGlassScale = 2f;
    /**
     * Side of the square magnifier window in pixels; also divided by the scale to get the captured
     * area.
     */
    private int    mMagnifyingGlassSize = 200;

    private WindowManager mWindowManager;
    private WindowManager.LayoutParams mWindowLayoutParams;
    private RoundView mMagnifyingGlassView;
    ///////////////////// ///////////////////////////////////// /////////////////////


    PDFViewAttacher(PDFView pdfView) {
        mPdfView = pdfView;
        mContext = pdfView.getContext();
        mPDFContainer = new HackyViewPager(mContext);
        mPDFContainer.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        mPDFContainer.addOnPageChangeListener(this);
        pdfView.addView((View) mPDFContainer);
        mPDFMode = new PDFMode();
    }

    /**
     * Rebuilds the pager because orientation is fixed by the pager class: horizontal uses
     * HackyViewPager, otherwise VerticalViewPager. The old views are removed, the new container is
     * re-registered for page changes, and displayPages gives it a fresh adapter.
     */
    private void requestLayout() {
        mPdfView.removeAllViews();
        if (mOrientation == LinearLayout.HORIZONTAL) {
            mPDFContainer = new HackyViewPager(mContext);
            settings(false);
        } else {
            mPDFContainer = new VerticalViewPager(mContext);
            settings(false);
        }
        mPDFContainer.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        mPDFContainer.addOnPageChangeListener(this);
        mPdfView.addView((View) mPDFContainer);
        displayPages();
    }


    void initPDFView(String bookPath) {
        initPDFView(bookPath, null, null);
    }

    void initPDFView(String bookPath, int [] pageIndexs, OnPDFDocOpenListener onPDFDocOpenListener) {

        // An empty or null path opens nothing and keeps any document already shown.
        if (TextUtils.isEmpty(bookPath))
            return;

        PDFDocument pdfDocument = new PDFDocument(bookPath, onPDFDocOpenListener);
        initPDFView(pdfDocument, pageIndexs);
    }

    void initPDFView(PDFDocument pdfDocument, int [] pageIndexs) {

        if (pdfDocument == null)
            return;

        mPDFDocument = pdfDocument;
        mPageIndexs = pageIndexs;
        // Cached sizes belong to the previous document, so they are dropped before its page count
        // is read.
        mPageSizes.clear();
        mPageCount = mPDFDocument.getPageCount();
        // The annotation store is sized by page count before the adapter is created.
        AnnotationDataProvider.createDataBase(mPageCount);
        displayPages();
    }

    PDFDocument getPDFDocument() {
        return mPDFDocument;
    }

    private void displayPages() {

        if (mPDFDocument == null)
            return;

        // Does nothing until a document is set; otherwise the old page views are cleared and a new
        // adapter for the current page mode is installed.
        mPDFContainer.removeAllViews();
        mPDFContainer.setAdapter(getAdapter());
    }

    private PagerAdapter getAdapter() {
        if (getPageMode() == PAGE_MODE_SINGLE) {
            mPDFPagerAdapter = new PDFPagerAdapter(this, mPageIndexs);
            return mPDFPagerAdapter;
        }

        mDoublePageAdapter = new DoublePageAdapter(this);
        return mDoublePageAdapter;
    }

    int getPageMode() {
        return mCurrentPageMode;
    }

    void setPageMode(int pageMode) {

        if (pageMode == mCurrentPageMode)
            return;

        mCurrentPageMode = pageMode;
        // The adapter must change before goToPage, because the item number depends on the mode now
        // in effect.
        displayPages();

        /* 模式切换时候需要重新定位页 因为判断当前页的逻辑不一样 */
        goToPage(getDisplayPageIndex());
    }

    /**
     * Converts the stored page index into the pager item for the current mode. Example: in double
     * mode, index 5 gives item 2, the spread holding pages 4 and 5. Back in single mode with index
     * 4 and last single page 5, it gives 5, so the right-hand page that was open before is
     * restored.
     */
    private int getDisplayPageIndex() {
        int displayPageIndex = getCurrentPageIndex();
        if (getPageMode() == PAGE_MODE_SINGLE && mLastSinglePageIndex == getCurrentPageIndex() + 1) {
            displayPageIndex++;
        } else if (getPageMode() == PAGE_MODE_DOUBLE){
            displayPageIndex = getCurrentPageIndex() / 2;
        }

        return displayPageIndex;
    }

    public int getPageCount() {
        return mPageCount;
    }

    /**
     * Old index is the value before this selection; the new one is converted to a page index, so
     * in double mode position 3 reports page 6.
     */
    @Override
    public void onPageSelected(int position) {
        if (mOnPageIndexChangedListener != null) {
            mOnPageIndexChangedListener.onPageIndexChanged(mCurrentPageIndex, getPageMode() == PAGE_MODE_SINGLE ? position : (position * 2), isSlide);
            isSlide = true;
        }

        setCurrentPageIndex(position);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * Takes a pager item and clamps it to 0..pageCount-1, then jumps without animation; isSlide is
     * cleared so the next selection is reported as a non-swipe.
     */
    void goToPage(int index) {
        
        if (index < 0) {
            index = 0;
        }
        
        if (index > mPageCount - 1) {
            index = mPageCount - 1;
        }
        
        isSlide = false;
        mPDFContainer.setCurrentItem(index, false);

    }

    void goToPrevPage() {
        // In double mode the page index is halved to reach the spread, e.g. page 6 is item 3, so
        // the previous item is 2.
        goToPage((getPageMode() == PAGE_MODE_SINGLE ? mCurrentPageIndex : mCurrentPageIndex / 2) - 1);
    }

    void goToNextPage() {
        goToPage((getPageMode() == PAGE_MODE_SINGLE ? mCurrentPageIndex : mCurrentPageIndex / 2) + 1);
    }

    void goToFirstPage() {
        goToPage(0);
    }

    void goToLastPage() {
        goToPage(mPageCount - 1);
    }

    /**
     * Maps the pager position to a page index (position 3 in double mode becomes 6), shares it
     * through BaseInfoManager and posts CONSUME_SELECT_DATA to the annotation layers.
     */
    void setCurrentPageIndex(int currentPageIndex) {

        if (getPageMode() == PAGE_MODE_SINGLE) {
            mCurrentPageIndex = currentPageIndex;
            mLastSinglePageIndex = currentPageIndex;
        } else {
            mCurrentPageIndex = currentPageIndex * 2;
        }
        
        BaseInfoManager.getInstance().setCurrentPageIndex(mCurrentPageIndex);
        EventBus.getDefault().post(new AnnotationLayerEvent(AnnotationLayerEvent.CONSUME_SELECT_DATA));
    }

    public int getCurrentPageIndex() {
        return mCurrentPageIndex;
    }

    /**
     * Shuts down the shared thread pool first, then clears the annotation store and the shared
     * info manager. Afterwards the container and context are null, so the attacher must not be
     * used for display again.
     */
    void release() {

        ThreadPoolProxyFactory.getThreadPoolProxy().shutdownNow();

        AnnotationDataProvider.release();

        BaseInfoManager.getInstance().release();

        if (mPDFContainer != null) {
            mPDFContainer.removeAllViews();
        }

        mOrientation = LinearLayout.HORIZONTAL;
        mFreeBrushEndListener   = null;
        mMatrixChangeListener   = null;
        mMenuDisplayListener    = null;
        mOnClickListener        = null;
        mOnPositionChangedListener = null;
        mPDFPagerAdapter        = null;
        mDoublePageAdapter      = null;
        mContext                = null;
        mPDFContainer           = null;
    }


    /* Work */

    public interface OnPageIndexChangedListener {
        void onPageIndexChanged(int oldPageIndex, int pageIndex, boolean isSlide);
    }

    public void setOnPageIndexChangedListener(OnPageIndexChangedListener onPageIndexChangedListener) {
        mOnPageIndexChangedListener = onPageIndexChangedListener;
    }

    /**
     * Returns null for a page whose size has not yet been cached by initPageSize or setPageSize.
     */
    public PointF getPageSize(int pageIndex) {
        return mPageSizes.get(pageIndex);
    }

    public void setPageSize(int pageIndex, PointF size) {
        mPageSizes.put(pageIndex, size);
    }

    void addAnnotation(AnnotationInfo what) {
        AnnotationDataProvider.addData(what);
    }

    void addAnnotations(List<? extends AnnotationInfo> whats) {
        AnnotationDataProvider.addDatas(whats);
    }

    void setAnnotationData(List<? extends AnnotationInfo> whats) {
        AnnotationDataProvider.setAnnotationData(whats);
    }

    public void setExercisesData(List<? extends AnnotationInfo> whats) {
        AnnotationDataProvider.setExercisesData(whats);
    }

    public void setPDFMode(int mode) {
        mPDFMode.setMode(mode);
    }

    public int getPDFMode() {
        return mPDFMode.getMode();
    }

    public boolean isSingleDisplay() {
        return getPageMode() == PAGE_MODE_SINGLE;
    }


    /* Work for plugins */

    
    public Context getContext() {
        return mContext;
    }


    /**
     * Requires a document to be open; the directory is derived from its book path.
     */
    public String getBookDir() {
        return Util.getBookDir(mPDFDocument.getBookPath());
    }


    /* For plugins */

    public interface OnMenuDisplayListener {
        void onMenuDisplay(AnnotationInfo what, float scale, android.graphics.RectF mRect);
        void onMenuDismiss();
    }

    public interface OnClickListener {
        void onClick(float x, float y, AnnotationInfo what);
    }

    public interface OnMatrixChangeListener {
        void onMatrixChanged(android.graphics.RectF mRect);
    }

    public void setOnMenuDisplayListener(OnMenuDisplayListener l) {
        mMenuDisplayListener = l;
    }

    public void setOnMatrixChangeListener(OnMatrixChangeListener l) {
        mMatrixChangeListener = l;
    }

    public void onMatrixChanged(RectF mRect) {
        if (mMatrixChangeListener != null)
            mMatrixChangeListener.onMatrixChanged(mRect);
    }

    public void setOnClickListener(OnClickListener l) {
        mOnClickListener = l;
    }

    public void OnClick(float x, float y, AnnotationInfo what) {
        if (mOnClickListener != null)
            mOnClickListener.onClick(x, y, what);
    }

    /* Annotation */

    /**
     * 仅当允许涂鸦、单页显示且当前处于模式0时才开启自由画笔模式，
     * 开启后切换为模式2。
     */
    boolean openFreeBrushMode() {
        if (BaseInfoManager.getInstance().isFrashable() &&
                isSingleDisplay() &&
                getPDFMode() == 0 &&
                getPDFMode() != 2) {

            setPDFMode(2);
            EventBus.getDefault().post(new FreeBrushEvent(FreeBrushEvent.OPEN_FREE_BRUSH));
            return true;
        }
        return false;
    }

    /**
     * Sets mode 0 first and then posts CLOSE_FREE_BRUSH, with no check of the current mode.
     */
    void closeFreeBrushMode() {
        setPDFMode(0);
        EventBus.getDefault().post(new FreeBrushEvent(FreeBrushEvent.CLOSE_FREE_BRUSH));
    }

    /**
     * This and the three erase/clear methods below post their event only while the PDF mode is 2,
     * which openFreeBrushMode sets.
     */
    void revokeFreeBrush() {
        if (getPDFMode() != 2)
            return;
        EventBus.getDefault().post(new FreeBrushEvent(FreeBrushEvent.REVOKE_FREE_BRUSH));
    }

    void clearAllFreeBrush() {
        if (getPDFMode() != 2)
            return;
        EventBus.getDefault().post(new FreeBrushEvent(FreeBrushEvent.CLEAR_FREE_BRUSH));
    }

    void openEraseMode() {
        if (getPDFMode() != 2)
            return;
        EventBus.getDefault().post(new FreeBrushEvent(FreeBrushEvent.OPEN_ERASE));
    }

    void closeEraseMode() {
        if (getPDFMode() != 2)
            return;
        EventBus.getDefault().post(new FreeBrushEvent(FreeBrushEvent.CLOSE_ERASE));
    }

    void dismissAllAnnotations() {
        EventBus.getDefault().post(new AnnotationLayerEvent(AnnotationLayerEvent.DISMISS_ANNOTATION_LAYER));
    }

    void showAllAnnotations() {
        EventBus.getDefault().post(new AnnotationLayerEvent(AnnotationLayerEvent.SHOW_ANNOTATION_LAYER));
    }

    public void onMenuDisplay(AnnotationInfo what, float scale, android.graphics.RectF mRect) {
        if (mMenuDisplayListener != null)
            mMenuDisplayListener.onMenuDisplay(what, scale, mRect);
    }

    public void onMenuDismiss() {
        if (mMenuDisplayListener != null)
            mMenuDisplayListener.onMenuDismiss();
    }

    public interface OnPositionChangedListener {
        void onPositionChanged(AnnotationInfo what);
    }

    public void onPositionChanged(AnnotationInfo what) {
        if (mOnPositionChangedListener != null)
            mOnPositionChangedListener.onPositionChanged(what);
    }
    /**
     * Coordinates are truncated to int before they are passed to the listener.
     */
    public   void onMagnifyingGlassPositionChanged(float x, float y) {
        if (mOnChangeMagnifyingGlassPositionListener != null)
            mOnChangeMagnifyingGlassPositionListener.onMagnifyingGlassPositionChanged((int)x, (int)y);
    }

    public interface OnFreeBrushEndListener {
        void onFreeBrushEnd(AnnotationInfo what);
    }

    /* Work */

    public void onFreeBrushEnd(AnnotationInfo what) {
        if (mFreeBrushEndListener != null)
            mFreeBrushEndListener.onFreeBrushEnd(what);
    }

    /**
     * Same value is a no-op; a different value rebuilds the pager, which recreates the adapter.
     */
    public void setOrientation(int orientation) {
        if (mOrientation == orientation)
            return;
        mOrientation = orientation;
        requestLayout();
    }

    public void setZoomable(boolean whether) {
        BaseInfoManager.getInstance().setZoomable(whether);
    }

    public void setSelectable(boolean whether) {
        BaseInfoManager.getInstance().setSelectable(whether);
    }

    public void setDragable(boolean whether) {
        BaseInfoManager.getInstance().setDragable(whether);
    }

    public void setBrushable(boolean whether) {
        BaseInfoManager.getInstance().setBrushable(whether);
    }

    /**
     * The annotation must not be null. Only line annotations are written back to
     * AnnotationDataProvider; free-brush and textbox annotations only post an update event with
     * their page index. Any other type is ignored.
     */
    public void updateAnnotation(AnnotationInfo what) {
        if (what.getType() == AnnotationInfo.ANNOTATION_TYPE_LINE) {
            AnnotationDataProvider.update(what);
            AnnotationEvent ae = new AnnotationEvent(AnnotationEvent.UPDATE_LINE_ANNOTATION, what.getPageIndex());
            ae.what = what;
            EventBus.getDefault().post(ae);
        } else if (what.getType() == AnnotationInfo.ANNOTATION_TYPE_FREE_BRUSH) {
            AnnotationEvent ae = new AnnotationEvent(AnnotationEvent.UPDATE_RES_ANNOTATION, what.getPageIndex());
            ae.what = what;
            EventBus.getDefault().post(ae);
        } else if (what.getType() == AnnotationInfo.ANNOTATION_TYPE_TEXTBOX) {
            AnnotationEvent ae = new AnnotationEvent(AnnotationEvent.UPDATE_TEXTBOX_ANNOTATION, what.getPageIndex());
            ae.what = what;
            EventBus.getDefault().post(ae);
        }
    }

    public void updateAnnotations(List<? extends AnnotationInfo> annotations) {
        // A null or empty list posts nothing; otherwise every layer is refreshed, whatever the
        // list contains.
        if (annotations != null && annotations.size() > 0)
            EventBus.getDefault().post(new AnnotationLayerEvent(AnnotationLayerEvent.REFRESH_ALL_LAYER));
    }

    public void deleteAnnotation(AnnotationInfo what) {
        AnnotationDataProvider.deleteData(what);
    }

    public void setOnFreeBrushEndListener(OnFreeBrushEndListener l) {
        mFreeBrushEndListener = l;
    }

    public void deleteAnnotations(List<? extends AnnotationInfo> annotations) {
        AnnotationDataProvider.deleteDatas(annotations);
    }

    public void consumeSelectTextData() {
        EventBus.getDefault().post(new AnnotationLayerEvent(AnnotationLayerEvent.CONSUME_SELECT_DATA));
    }

    public void setOnPositionChangedListener(OnPositionChangedListener l) {
        mOnPositionChangedListener = l;
    }
        public  void setOnChangeMagnifyingGlassPositionListener(OnChangeMagnifyingGlassPositionListener l) {
        this.mOnChangeMagnifyingGlassPositionListener = l;
    }

    public interface OnChangeMagnifyingGlassPositionListener {
        void onMagnifyingGlassPositionChanged(int x, int y);
    }

    public void onAnnotationSelected(AnnotationInfo what) {
        // The event carries the current page index rather than the annotation's own page.
        AnnotationEvent aevent = new AnnotationEvent(AnnotationEvent.ANNOTATION_SELECTED, getCurrentPageIndex());
        aevent.what = what;
        EventBus.getDefault().post(aevent);
    }

    /**
     * Layers are told the new page size first. A free-brush session is then ended:
     * CLOSE_FREE_BRUSH is posted and the mode is reset to 0.
     */
    public void onSizeChanged(PointF pageSize) {
        AnnotationLayerEvent ale = new AnnotationLayerEvent(AnnotationLayerEvent.SIZE_CHANGED);
        ale.what = pageSize;
        EventBus.getDefault().post(ale);

        if (getPDFMode() != 2)
            return;

        EventBus.getDefault().post(new FreeBrushEvent(FreeBrushEvent.CLOSE_FREE_BRUSH));
        setPDFMode(0);
    }

    public void setCanScroll(boolean canScroll) {
        mPDFContainer.setCanScroll(canScroll);
    }

    /**
     * Only single mode asks the current PageView; double mode always reports false, and so does a
     * single mode with no current view yet.
     */
    public boolean isLoading() {
        if (isSingleDisplay()) {
            PageView pageView = (PageView) mPDFPagerAdapter.getCurrentView();
            if (pageView == null)
                return false;
            return pageView.isLoading();
        }
        return false;
    }

    /* Settings */

    private void settings(boolean fitFullScreen) {
    }

    public void hasDocOrThrow() {
        if (mPDFDocument == null) {
            throw new IllegalArgumentException("the PDFDocument can not be null");
        }
    }

    /**
     * Returns null without caching when the document yields no size; otherwise caches it for
     * getPageSize.
     */
    public PointF initPageSize(int pageIndex) {
        PointF size = mPDFDocument.getPageSize(pageIndex);
        if (size == null)
            return null;
        setPageSize(pageIndex, size);
        return size;
    }

    public TextLine[] getTextChars(int pageIndex, PointF pageSize) {
        return mPDFDocument.getTextChars(pageIndex, pageSize);
    }


    public int drawPage(int pageIndex, Bitmap bitmap, int startX, int startY, int drawSizeX, int drawSizeY, int renderFlags, int orientation) {
        return mPDFDocument.drawPage(pageIndex, bitmap, startX, startY, drawSizeX, drawSizeY, renderFlags, orientation);
    }

    /**
     * The activity is held softly, so it can be collected and the magnifier methods then return
     * early.
     */
    void setCurrentActivity(Activity activity) {
        mSoftActivity = new SoftReference<>(activity);
    }

    ///////////////////// PDF Magnifying Glass work /////////////////////

    /*创建放大镜*/
    public void createMagnifyingGlassView() {

        // Without an activity no window is added, and showMagnifyingGlass returns because the view
        // stays null.
        if (mSoftActivity == null)
            return;

        Activity activity = mSoftActivity.get();

        if (activity == null)
            return;

        mWindowManager = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);

        mWindowLayoutParams = new WindowManager.LayoutParams();
        mWindowLayoutParams.format = PixelFormat.TRANSLUCENT;
        mWindowLayoutParams.gravity = Gravity.START | Gravity.TOP;
        mWindowLayoutParams.alpha = 1.0f;

        // Not focusable and not touchable, so touches go through the magnifier to the page
        // underneath.
        mWindowLayoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE;
        mWindowLayoutParams.height = mWindowLayoutParams.width = mMagnifyingGlassSize;

        mMagnifyingGlassView = new RoundView(activity);
        mWindowManager.addView(mMagnifyingGlassView, mWindowLayoutParams);
    }

    /*获取放大镜内容*/
    private Bitmap getMagnifyingGlass(int x, int y) {

        // Only reached after createMagnifyingGlassView succeeded, so the soft reference itself is
        // set here.
        Activity activity = mSoftActivity.get();

        if (activity == null)
            return null;

        // Captures the whole window through its drawing cache, so the magnifier shows everything
        // on screen at that point, not only the PDF page.
        View view = activity.getWindow().getDecorView();
        view.setDrawingCacheEnabled(true);
        view.buildDrawingCache();

        //获得整个窗口的位图Bitmap
        Bitmap bmp = view.getDrawingCache();

        Matrix matrix = new Matrix();
        matrix.setScale(mMagnifyingGlassScale, mMagnifyingGlassScale);

        //以(x, y)为中心截取并放大
        int orgSize = (int) (mMagnifyingGlassSize / mMagnifyingGlassScale);
        int offset = orgSize / 2;
        Bitmap mRawMap = Bitmap.createBitmap(bmp, x - offset, y - offset, orgSize, orgSize, matrix, true);

        //关闭绘图缓存
        view.setDrawingCacheEnabled(false);
        return mRawMap;
    }

    public void setMagnifyingGlassScale(float mMagnifyingGlassScale) {
        this.mMagnifyingGlassScale = mMagnifyingGlassScale;
    }

    public void setMagnifyingGlassSize(int mMagnifyingGlassSize) {
        this.mMagnifyingGlassSize = mMagnifyingGlassSize;
    }

    private boolean showMagnifyingGlass;

    public void setShowMagnifyingGlass(boolean showMagnifyingGlass) {
        this.showMagnifyingGlass = showMagnifyingGlass;
    }

    public boolean isShowMagnifyingGlass() {
        return showMagnifyingGlass;
    }

    /**
     * Creates the window on first use, then replaces its bitmap and moves it on each call.
     */
    public void showMagnifyingGlass(float x, float y) {

        if (mMagnifyingGlassView == null)
            createMagnifyingGlassView();

        if (mWindowManager == null || mMagnifyingGlassView == null)
            return;

        try {
            mMagnifyingGlassView.setImageBitmap(getMagnifyingGlass((int) x, (int) y));

            // Centres the glass horizontally on the touch and places it 300 pixels above it so the
            // finger does not cover it.
            mWindowLayoutParams.x = (int) (x - mMagnifyingGlassSize / 2);
            mWindowLayoutParams.y = (int) (y - 300);

            mWindowManager.updateViewLayout(mMagnifyingGlassView, mWindowLayoutParams);

        } catch (Exception e) {
            // 放大镜更新失败时忽略
        }
    }

    /**
     * Removing and nulling the view makes the next showMagnifyingGlass create a fresh window.
     */
    public void onEventUpOrCancel() {
        if (mMagnifyingGlassView != null && mWindowManager != null) {
            mWindowManager.removeViewImmediate(mMagnifyingGlassView);
            mMagnifyingGlassView = null;
        }
    }

    ///////////////////// ///////////////////////////////////// /////////////////////

    private boolean isActive = true;

    /**
     * Only stored here; nothing in this class reads the flag.
     */
    void setActive(boolean active) {
        this.isActive = active;
    }

    public boolean isActive() {
        return isActive;
    }
}
