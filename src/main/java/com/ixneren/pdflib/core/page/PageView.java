/*
 * Shows one page as a FrameLayout that stacks an indeterminate progress bar, a zoomable PhotoView
 * and an AnnotationContainer. updateDisplay clips the page's on-screen rect to the parent size and
 * skips repeated requests. It then submits a task on the shared thread pool that records the
 * visible patch and posts DRAW_PATCH_COMPLETE through EventBus. onEvent handles that event on the
 * main thread, refreshes the annotation layer and clears the loading and recovery flags.
 * initPageView must run before layout or updateDisplay, and detaching releases the PageControl and
 * unregisters from EventBus.
 */
package com.ixneren.pdflib.core.page;

import android.content.Context;
import android.graphics.PointF;
import android.graphics.RectF;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.ixneren.pdflib.ThreadPoolProxyFactory;
import com.ixneren.pdflib.core.container.PDFViewAttacher;
import com.ixneren.pdflib.event.MessageEvent;
import com.ixneren.pdflib.label.AnnotationContainer;
import com.ixneren.pdflib.photoview.PhotoView;

import java.util.concurrent.Future;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PageView extends FrameLayout {

    private PhotoView mPhotoView;
    private AnnotationContainer mAnnotationView;
    private static final String TAG = "PageView";
    /**
     * Static, so every PageView shares it: it holds the top-left of the rect most recently passed
     * to updateDisplay by any page, and both the repeat test and the staleness tests compare
     * against it.
     */
    private static RectF lastRect = new RectF();
    /**
     * The patch task sets this to the page it drew; until then only an event carrying index -1
     * would match.
     */
    private int mPageIndex = -1;

    public PageView(Context context) {
        super(context);
        setBackgroundResource(0);
    }

    public AnnotationContainer getAnnotationView() {
        return mAnnotationView;
    }

    public PhotoView getPhotoView() {
        return mPhotoView;
    }

    private PointF mParentSize;

    public PointF getParentSize() {
        return mParentSize;
    }

    public void initPageView(PointF parentSize) {
        isLoading = true;
        // EventBus throws when the same subscriber is registered twice, hence the check.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this);
        mParentSize = parentSize;
        // Added first, so the PhotoView and annotation layer, added after it, draw on top of it.
        addProgressBar();
        mPhotoView = new PhotoView(getContext());
        addView(mPhotoView);
        mAnnotationView = new AnnotationContainer(getContext());
        addView(mAnnotationView);
    }

    private PageControl mPageControl;

    private ProgressBar mProgressBar;

    private Future mDrawPatch;

    private void addProgressBar() {
        mProgressBar = new ProgressBar(getContext());
        // 50 by 50 pixels, centered.
        LayoutParams params = new LayoutParams(50, 50);
        params.gravity = Gravity.CENTER;
        mProgressBar.setLayoutParams(params);
        mProgressBar.setIndeterminate(true);
        addView(mProgressBar);
    }


    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // After detach the children are removed and their fields nulled, so layout must not touch
        // them.
        if (isDetachedFromWindow) return;
        int width = right - left;
        int height = bottom - top;
        mPhotoView.layout(0, 0, width, height);
        mAnnotationView.layout(0, 0, width, height);
        if (mProgressBar != null) {
            int progressWidth = mProgressBar.getMeasuredWidth();
            int progressHeight = mProgressBar.getMeasuredHeight();
            mProgressBar.layout((width - progressWidth) / 2, (height - progressHeight) / 2, (width + progressWidth) / 2, (height + progressHeight) / 2);
        }
    }

    public void setPageControl(PageControl pageControl) {
        mPageControl = pageControl;
    }

    @Override
    protected void onDetachedFromWindow() {
        // The PageControl is released before the children and fields are removed and nulled.
        super.onDetachedFromWindow();
        if (mPageControl != null) {
            mPageControl.release();
        }
        if (mProgressBar != null) {
            mProgressBar.setVisibility(GONE);
            removeView(mProgressBar);
        }
        EventBus.getDefault().unregister(this);
        // Nothing in this class clears the flag, so later onLayout, dismissDisplay and
        // updateDisplay calls return early.
        isDetachedFromWindow = true;
        removeAllViews();
        mPhotoView = null;
        mAnnotationView = null;
        mPageControl = null;
    }

    private boolean isDetachedFromWindow;
    private boolean isLoading = true;

    public void loadComplete() {
        isLoading = false;
        // The bar is removed only once; later calls only clear the flag.
        if (mProgressBar == null) return;
        mProgressBar.setVisibility(GONE);
        removeView(mProgressBar);
        mProgressBar = null;
    }

    public boolean isLoading() {
        return isLoading;
    }


    private boolean isRecovery;

    /**
     * Cleared again when a DRAW_PATCH_COMPLETE event for this page is handled.
     */
    public void dismissDisplay() {
        if (isDetachedFromWindow) return;
        isRecovery = true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent messageEvent){
        // Every PageView receives every event, so events for other pages are ignored here.
        if(messageEvent.getPageIndex()!=mPageIndex){
            return;
        }
        // DRAW_PATCH_COMPLETE is the action posted by the patch task in updateDisplay.
        if(messageEvent.getAction() == MessageEvent.DRAW_PATCH_COMPLETE){
            final RectF rect = mPhotoView.getDisplayRect();
            // When both left and top of the current display rect differ from the shared lastRect,
            // the display has moved since this patch was requested, and the event is dropped with
            // isLoading left as it is.
            if(lastRect.left!=rect.left && lastRect.top!=rect.top){
                return;
            }
            if (isDetachedFromWindow) {
                isLoading = false;
                return;
            }
            mAnnotationView.refreshLayout();
            isLoading = false;
            isRecovery = false;
        }
    }

    public void updateDisplay(PDFViewAttacher mIObjectProvider, int index, RectF rect, PointF pdfPageSize) {
        updateDisplay(mIObjectProvider,index,rect,pdfPageSize,false);
    }

    public void updateDisplay(PDFViewAttacher mIObjectProvider, int index, RectF rect, PointF pdfPageSize, boolean isFromFullScreen) {
        // If any page last asked for the same top-left, there is nothing to redraw, unless the
        // call comes from full screen.
        if (rect.left == lastRect.left && rect.top == lastRect.top && !isFromFullScreen) {
            return;
        }
        isLoading = true;
        // lastRect is updated before the detach and size exits, so those requests still count as
        // the latest.
        lastRect.left = rect.left;
        lastRect.top = rect.top;
        if (isDetachedFromWindow) return;
        // A rect that matches the PDF page size in either dimension needs no patch.
        if (rect.width()==pdfPageSize.x || rect.height()==pdfPageSize.y) {
            isLoading = false;
            return;
        }
        final PointF patchViewSize = new PointF(rect.width(), rect.height());
        final RectF parentRect = new RectF(0, 0, mParentSize.x, mParentSize.y);
        // intersect clips parentRect to its overlap with rect; it returns false and leaves
        // parentRect unchanged when the page is fully off screen.
        if (!parentRect.intersect(rect)) {
            isLoading = false;
            return;
        }
        // position in the parent view
        final RectF position = new RectF(parentRect.left, parentRect.top, parentRect.right, parentRect.bottom);
        // patch area
        parentRect.offset(-rect.left, -rect.top);
        // check the patch area is same with pre.
        boolean isSameAsPre = parentRect.equals(mPatchArea) && patchViewSize.equals(mPatchViewSize);
        // mPatchArea is null before the first patch, and RectF.equals(null) is false, so the first
        // request always proceeds.
        if (isSameAsPre) {
            isLoading = false;
            return;
        }

        if (mDrawPatch != null) {
            // Cancels the previous patch task, interrupting it if it is already running.
            mDrawPatch.cancel(true);
            mDrawPatch = null;
        }
        final int pageIndex = index;
        final RectF patchArea = parentRect;
        mDrawPatch = ThreadPoolProxyFactory.getThreadPoolProxy().submit(new Runnable() {
            @Override
            public void run() {
                try {
                    MessageEvent messageEvent = new MessageEvent(MessageEvent.DRAW_PATCH_COMPLETE, pageIndex);
                    // patchArea.top + rect.top equals the clipped top, which is 0 only when
                    // rect.top <= 0, and the two left tests together hold for any rect.left. So
                    // the patch is recorded and posted only when the page's top edge is at or
                    // above the parent's top; otherwise loading is just cleared.
                    if ((patchArea.left == 0 && patchArea.top + rect.top == 0) ||
                            (patchArea.left + rect.left == 0 && patchArea.top + rect.top == 0)) {
                        mPatchArea = patchArea;
                        mPatchViewSize = patchViewSize;
                        mPosition = position;
                        mPageIndex = pageIndex;
                        // The fields are recorded first; the post is then skipped when the shared
                        // lastRect has moved in both coordinates since this request.
                        if (lastRect.left != rect.left && lastRect.top != rect.top) {
                            return;
                        }
                        EventBus.getDefault().post(messageEvent);
                    } else {
                        isLoading = false;
                    }
                } catch (OutOfMemoryError e) {
                    e.printStackTrace();
                }
            }
        });
    }

    public boolean isRecovery() {
        return isRecovery;
    }

    /**
     * Written by the patch task and compared in updateDisplay to skip a patch identical to the
     * last one.
     */
    private RectF mPatchArea;
    private PointF mPatchViewSize;
    private RectF mPosition;

    public void sizeChanged(PointF size) {
        // A null size keeps the previous parent size.
        if (size != null) mParentSize = size;
    }
}
