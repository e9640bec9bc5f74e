/*
 * Drives one page of a PDF view. It finds the page size, then renders or loads a cached page
 * bitmap on a pool thread, and hands each result back to the main thread through EventBus events
 * keyed by page index. Once the size is known, initPageControl attaches PhotoView listeners. These
 * turn presses, long presses, moves and releases into text selection, annotation drags, clicks and
 * menu display, using the attacher's numeric PDF modes. The touch callbacks share state: the
 * display-rect position recorded at press, the fling flag, the selection ends and the scale from
 * the latest matrix change. A composed, editable copy of the page can be swapped into the view
 * while the user's zoom is kept, and release detaches the control, stops its pool tasks and drops
 * its view references.
 */
package com.ixneren.pdflib.core.page;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Vibrator;
import android.util.DisplayMetrics;
import android.util.SparseIntArray;
import android.view.View;

import com.ixneren.pdflib.BaseInfoManager;
import com.ixneren.pdflib.ThreadPoolProxyFactory;
import com.ixneren.pdflib.Util;
import com.ixneren.pdflib.core.container.PDFViewAttacher;
import com.ixneren.pdflib.event.AnnotationLayerEvent;
import com.ixneren.pdflib.event.MessageEvent;
import com.ixneren.pdflib.event.PageControlEvent;
import com.ixneren.pdflib.label.AnnotationContainer;
import com.ixneren.pdflib.label.AnnotationInfo;
import com.ixneren.pdflib.label.SelectPosition;
import com.ixneren.pdflib.label.SelectTextResult;
import com.ixneren.pdflib.label.TextLine;
import com.ixneren.pdflib.label.TextSelector;
import com.ixneren.pdflib.photoview.PhotoView;
import com.ixneren.pdflib.photoview.PhotoViewControl;

import java.util.concurrent.Future;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PageControl {

    public static final String ERROR_MSG_1 = "the PageView or IObjectProvider can not be null";
    public final static String ERROR_MSG_2 = "the PDFDocument can not be null";

    /**
     * Multiplies the fit-to-screen size wherever the page bitmap is created and drawn; at 1 the
     * bitmap matches the fit size exactly, for example 1080 x 1397 pixels.
     */
    private float COEFFICIENT = 1f; // 放大倍数

    private PageView mPageView;
    private PhotoView mPhotoView;//显示在用户面前
    private AnnotationContainer mAnnotationView;//标注图层
    /**
     * Set only by release; pool tasks and most callbacks check it first, so work for a released
     * page is dropped.
     */
    private boolean mDetached = false; //是否离开视线
    private int mPageIndex;
    private PDFViewAttacher mAttacher; //包含了单页与连续页模式

    /**
     * Handles of the four pool tasks for text lines, page size, page drawing and composing;
     * release cancels each with interruption.
     */
    private Future mTextFuture;
    private Future mSizeFuture;
    private Future mPageFuture;
    private Future mComposeFuture;

    /**
     * Touch point of the current press, set in onViewPress and cleared on up or cancel; the move
     * listener measures its distance from here.
     */
    private PointF mDownPoint;
    /**
     * Selection ends as line and character indexes into the TextSelector's lines; selectText
     * replaces them with the ends held in the selector's result.
     */
    private SelectPosition mStartPosition;
    private SelectPosition mEndPosition;
    /**
     * Top-left of the display rect captured at press, but not during a fling; release compares it
     * with the current rect to tell a tap from a page drag.
     */
    private PointF mPDFPosition;
    private TextSelector mTextSelector;
    private SelectTextResult mSelectTextResult;
    /**
     * Set when the selection menu is shown; the next click only clears it and is not handled
     * further.
     */
    private boolean showSelectTextMenu = false;
    /**
     * Page size in page units, e.g. 612 x 792; null until the attacher supplies it, and the base
     * for scale and coordinate conversion.
     */
    private PointF mPDFPageSize; //页面的大小

    /**
     * Editable RGB_565 copy of the page made by composeBitmap and later shown by resetDisplay.
     */
    private Bitmap mComposeBitmap;

    private Vibrator mVibrator;
    /**
     * View coordinates from the latest long press or move during an annotation or text box drag,
     * passed to the stop-drag calls on release.
     */
    private float mLastDragX;
    private float mLastDragY;

    /**
     * True from a fling until the next press or a refresh that clears it; while set, a press does
     * not capture mPDFPosition and release skips its refresh.
     */
    private boolean mFlingState; //是否手势正在执行
    /**
     * Cleared once a move goes more than 10 pixels from the press point, so release then keeps an
     * existing selection.
     */
    private boolean canCancelSelectText = true; //能否取消选择文本

    /**
     * Raised while resetDisplay swaps the bitmap, so the matrix callback ignores the matrix change
     * this causes.
     */
    private boolean isResetDisplay;
    /**
     * Screen pixels per page unit from the latest handled matrix change, rounded to two decimals;
     * 0 until the first change.
     */
    private float mScale;


    /**
     * Setup may finish only later on the main thread, so views, vibrator and listeners stay unset
     * until initPageControl runs.
     */
    public PageControl(PageView pageView, PDFViewAttacher attacher, int pageIndex) {
        if (init(pageView, attacher, pageIndex)) return;
        getPageSize();
    }

    /**
     * Returns true when pageIndex is past the last page. The constructor then skips page setup,
     * and mPageView and mPageIndex stay unset. EventBus registration happens after that check, so
     * such a control gets no events, and is guarded because registering the same subscriber twice
     * throws.
     */
    private boolean init(PageView pageView, PDFViewAttacher attacher, int pageIndex) {
        if (attacher == null || pageView == null) {
            throw new IllegalArgumentException(ERROR_MSG_1);
        }
        mAttacher = attacher;
        mAttacher.hasDocOrThrow();
        if (pageIndex >= mAttacher.getPageCount()) {
            return true;
        }
        this.mPageView = pageView;
        this.mPageIndex = pageIndex;
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        return false;
    }

    /**
     * A size already cached by the attacher sets the page up at once. Otherwise the size is
     * computed off the main thread, and OBTAIN_SIZE_COMPLETE calls initPageControl back on the main thread.
     */
    private void getPageSize() {
        mPDFPageSize = mAttacher.getPageSize(mPageIndex);
        if (mPDFPageSize != null) {
            initPageControl();
        } else {
            getSizeFromDocument();
        }
    }

    /**
     * Runs on a pool thread; the size is stored before OBTAIN_SIZE_COMPLETE is posted, and
     * onPageControlEvent then runs initPageControl for this index.
     */
    private void getSizeFromDocument() {
        mSizeFuture = ThreadPoolProxyFactory.getThreadPoolProxy().submit(new Runnable() {
            @Override
            public void run() {
                if (mDetached) return;
                mPDFPageSize = mAttacher.initPageSize(mPageIndex);
                EventBus.getDefault().post(new PageControlEvent(PageControlEvent.OBTAIN_SIZE_COMPLETE, mPageIndex));
            }
        });
    }

    /**
     * Runs on the main thread after mPDFPageSize is set; it binds the page's views, then starts
     * text extraction and page drawing on the pool before attaching the touch listeners.
     */
    private void initPageControl() {
        this.mVibrator = (Vibrator) mPageView.getContext().getSystemService(Context.VIBRATOR_SERVICE);
        this.mPhotoView = mPageView.getPhotoView();
        this.mAnnotationView = mPageView.getAnnotationView();
        this.mAnnotationView.setPageIndex(mPageIndex);
        this.mAnnotationView.setPageSize(mPDFPageSize);

        getTextSelector();
        displayPage();
        setListeners();
        this.mAnnotationView.completeCellWidth(mPDFPageSize.x, mPDFPageSize.y);
    }

    /**
     * Pool task producing the page bitmap: a locally cached image is reused when both sides are
     * within 5 pixels of the fit size, otherwise a new one is rendered through the attacher.
     */
    private void displayPage() {
        mPageFuture = ThreadPoolProxyFactory.getThreadPoolProxy().submit(new Runnable() {
            @Override
            public void run() {
                if (mDetached) return;

                if (!checkPoint(mPDFPageSize)) return;

                PointF fitSize;
                PointF parentSize = mPageView.getParentSize();
                // Two pages share the parent's width outside single display, so each gets half,
                // e.g. 1080 becomes 540.
                if (!mAttacher.isSingleDisplay()) {
                    parentSize = new PointF(parentSize.x / 2, parentSize.y); //非单页显示时宽度减半
                }
                if (!checkPoint(parentSize)) return;

                fitSize = getFitScreenScale(parentSize, mPDFPageSize);
                // Falls back to the raw page size when fitting fails, so the bitmap still gets
                // positive dimensions.
                if (!checkPoint(fitSize)) fitSize = mPDFPageSize;

                Bitmap bitmap = Util.getBitmapFromLocal(mPageView.getContext(), mPageIndex, mAttacher.getBookDir());
                if (bitmap == null) {
                    bitmap = Bitmap.createBitmap(
                            (int) (fitSize.x * COEFFICIENT),
                            (int) (fitSize.y * COEFFICIENT),
                            Bitmap.Config.ARGB_4444);
                    int status = mAttacher.drawPage(
                            mPageIndex,
                            bitmap,
                            (int) (fitSize.x * COEFFICIENT),
                            (int) (fitSize.y * COEFFICIENT),
                            0,
                            0,
                            (int) (fitSize.x * COEFFICIENT),
                            (int) (fitSize.y * COEFFICIENT));
                    if (status == 3) {
                        Util.drawableToBitmap(bitmap, mPhotoView.getContext());
                    }
                    // Rendered pages are written to the local cache only when the orientation
                    // value is 0, so later displays can reuse them.
                    if (BaseInfoManager.getOrientation() == 0) {
                        Util.saveBitmapToLocal(mPageView.getContext(), bitmap, mPageIndex, mAttacher.getBookDir());
                    }
                    // Stops after the slow render if the page was released meanwhile, so no event
                    // is posted for it.
                    if (mDetached) return;
                } else {
                    int currentWidth = bitmap.getWidth();
                    int currentHeight = bitmap.getHeight();
                    // Example: a fit of 1080 x 1397.6 against a cached 1080 x 1397 differs by 0.6,
                    // so the cache is reused; a cached 720 x 932 is redrawn.
                    if (Math.abs((fitSize.x * COEFFICIENT) - currentWidth) > 5 || Math.abs((fitSize.y * COEFFICIENT) - currentHeight) > 5) {
                        bitmap = Bitmap.createBitmap(
                                (int) (fitSize.x * COEFFICIENT),
                                (int) (fitSize.y * COEFFICIENT),
                                Bitmap.Config.ARGB_4444);
                        int status = mAttacher.drawPage(
                                mPageIndex,
                                bitmap,
                                (int) (fitSize.x * COEFFICIENT),
                                (int) (fitSize.y * COEFFICIENT),
                                0,
                                0,
                                (int) (fitSize.x * COEFFICIENT),
                                (int) (fitSize.y * COEFFICIENT));
                        if (status == 3) {
                            Util.drawableToBitmap(bitmap, mPhotoView.getContext());
                        }
                        if (BaseInfoManager.getOrientation() == 0) {
                            Util.saveBitmapToLocal(mPageView.getContext(), bitmap, mPageIndex, mAttacher.getBookDir());
                        }
                    }
                }

                // The bitmap goes to the main thread through the view tag. DRAW_PAGE_COMPLETE makes
                // setBitmapToView read it back.
                mPhotoView.setTag(bitmap);
                EventBus.getDefault().post(new PageControlEvent(PageControlEvent.DRAW_PAGE_COMPLETE, mPageIndex));
            }
        });


    }

    /**
     * Scales the page uniformly to fit the parent, whose height is first raised to at least the
     * screen height. For a parent of 1080 x 1920 and a page of 612 x 792, the ratios are 1.765 and
     * 2.424. The smaller one wins, giving 1080 x 1397.6. Returns null for a non-positive page
     * size.
     */
    private PointF getFitScreenScale(PointF parentSize, PointF pdfPageSize) {
        PointF ret;
        Resources resources = mPageView.getContext().getResources();
        DisplayMetrics dm = resources.getDisplayMetrics();
        float pageAspect, containerAspect;
        if (!checkPoint(pdfPageSize)) return null;
        if (parentSize.y < dm.heightPixels) parentSize.y = dm.heightPixels; //高度至少取屏幕高度
        pageAspect = parentSize.x / pdfPageSize.x;
        containerAspect = parentSize.y / pdfPageSize.y;
        float scale = Math.min(pageAspect, containerAspect);
        ret = new PointF(pdfPageSize.x * scale, pdfPageSize.y * scale);
        return ret;
    }

    /**
     * True only for a non-null point with both coordinates strictly positive.
     */
    private boolean checkPoint(PointF point) {
        return point != null && point.x > 0 && point.y > 0;
    }

    /**
     * Installs the PhotoView callbacks; they run on the main thread during touch handling and
     * share the press, fling and selection fields.
     */
    private void setListeners() {
        mPhotoView.setOnFlingListener(new PhotoViewControl.OnFlingListener() {
            @Override
            public void onFlingFinished() {
                if (mDetached) return;
                // The refresh that release skipped during a fling happens here once the fling
                // ends.
                refreshView();
            }

            @Override
            public void onFling() {
                mFlingState = true;
            }
        });

        mPhotoView.setOnViewPressListener(new PhotoViewControl.OnViewPressListener() {
            @Override
            public void onViewLongPress(View v, float x, float y, float rawX, float rawY) {
                onLongPress(x, y, rawX, rawY);
            }

            @Override
            public void onViewPress(float x, float y) {
                mDownPoint = new PointF(x, y);
                RectF displayRect = mPhotoView.getDisplayRect();
                if (displayRect != null) {
                    //按下时记录坐标位置，惯性滑动中不记录
                    if (!mFlingState) mPDFPosition = new PointF(displayRect.left, displayRect.top);
                }
                // Any press ends the fling state, after the position capture above has read it.
                mFlingState = false;
            }
        });

        mPhotoView.setOnViewClickListener(new PhotoViewControl.OnViewClickListener() {
            @Override
            public void onClick(View v, float x, float y) {
                // A click right after the selection menu appeared only clears the flag, so it
                // never reaches the attacher.
                if (showSelectTextMenu) {
                    showSelectTextMenu = false;
                    return;
                }
                // Annotation hit tests use page units, so the screen point is converted with the
                // current display rect and scale.
                PointF p = getRealPoint(x, y);
                AnnotationInfo resAnnotationInfo = mAnnotationView.isTouchOnAnnotation(p.x, p.y, mPageIndex, false);
                if (resAnnotationInfo != null) {
                    if (BaseInfoManager.getInstance().getVisibilityValue() == View.GONE && !resAnnotationInfo.isSystemRes()) { //隐藏标注模式下，点击无效
                        mAttacher.OnClick(x, y, null);
                        return;
                    }
                }
                mAttacher.OnClick(x, y, resAnnotationInfo);
            }
        });

        mPhotoView.setOnEventUpOrCancelListener(new PhotoViewControl.OnEventUpOrCancelListener() {
            @Override
            public void onUpOrCancel() {
                // Order matters below: the selection is judged first, then drags finish, the mode
                // is reset, and only then the view refreshes and the attacher is told.
                mDownPoint = null;
                RectF displayRect = mPhotoView.getDisplayRect();
                // Cancels the selection only for a tap, where the page moved at most 5 pixels
                // since press and no move went beyond 10 pixels, and not in mode 1, which is set
                // while a selection is made or adjusted.
                if (!needRefresh(mPDFPosition, displayRect == null ? null : new PointF(displayRect.left, displayRect.top))
                        && canCancelSelectText)
                    //界面没有滑动，点击空白要消除选中和菜单
                    if (mSelectTextResult != null && mAttacher.getPDFMode() != 1) {
                        cancelSelectText();
                        mAttacher.onMenuDismiss();
                    }
                // Modes 3 and 4 are set by a long press on a resource annotation or on a text box;
                // the drag ends at the last recorded coordinates.
                try {
                    if (mAttacher.getPDFMode() == 3) {
                        mAnnotationView.stopDragResource(mLastDragX, mLastDragY);// 执行移动标注结束
                    } else if (mAttacher.getPDFMode() == 4) {
                        mAnnotationView.stopDragTextBox(mLastDragX, mLastDragY);// 执行移动标注结束
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                mAnnotationView.resetState();
                // Any mode other than 2 falls back to 0 when the gesture ends.
                if (mAttacher.getPDFMode() != 2) {
                    mAttacher.setPDFMode(0);
                }
                // During a fling the refresh waits for onFlingFinished.
                if (!mFlingState) {
                    refreshView();
                }
                mAttacher.onEventUpOrCancel();
                canCancelSelectText = true;
            }
        });
        mPhotoView.setOnMatrixChangeListener(new PhotoViewControl.OnMatrixChangedListener() {
            @Override
            public void onMatrixChanged(RectF rect) {
                mAttacher.hasDocOrThrow();
                if (mDetached) return;
                if (isResetDisplay) return;
                // Single display with an orientation other than 1 handles every change; otherwise
                // a scale change below 0.05, such as 1.76 to 1.80, is ignored.
                if (mAttacher.isSingleDisplay() && BaseInfoManager.getOrientation() != 1) {
                    //此时始终刷新
                } else {
                    //缩放变化过小时忽略
                    if (Math.abs(mScale - ((rect.width()) / mPDFPageSize.x)) < 0.05) {
                        return;
                    }
                }
                // Example: a rect 1080 wide on a 612-unit page gives 1.7647, rounded to 1.76.
                mScale = ((rect.width()) / mPDFPageSize.x);
                mScale = (float) Math.round(mScale * 100) / 100;
                PointF leftTop = new PointF(rect.left, rect.top);
                PointF rightBottom = new PointF(rect.right, rect.bottom);
                // The first scale seen for a page index is stored as its initial scale; later
                // changes leave it as is.
                if (BaseInfoManager.getInstance().getInitializeScale(mPageIndex) == 0) {
                    BaseInfoManager.getInstance().setInitializeScale(mPageIndex, mScale);
                }
                // The attacher learns of every accepted change, even when the corners turn out
                // unchanged below.
                mAttacher.onMatrixChanged(rect);
                if (mLeftTopPosition != null && leftTop.x == mLeftTopPosition.x && leftTop.y == mLeftTopPosition.y
                        && mRightBottomPosition != null && rightBottom.x == mRightBottomPosition.x && rightBottom.y == mRightBottomPosition.y)
                    //位置没有变化时不刷新
                    return;
                // A moved rect hides the page view's display and rescales the annotation layer
                // with both the page scale and the PhotoView's own scale rounded to hundredths. It
                // also marks the layout for refresh when the gesture ends.
                mPageView.dismissDisplay(); //矩阵变了，位置前要更新
                mAnnotationView.onMatrixChanged(mScale, Math.round(mPhotoView.getScale() * 100) / 100f, rect);
                needRefreshLayout = true;
                mLeftTopPosition = leftTop;
                mRightBottomPosition = rightBottom;
            }
        });

        mPhotoView.setOnEventMoveListener(new PhotoViewControl.OnEventMoveListener() {
            @Override
            public boolean onMove(float fromX, float fromY, float toX, float toY) {
                if (canCancelSelectText) {
                    // Example: a press at (100,100) and a move from (106,108) give distance 10,
                    // which still allows cancelling; (107,108) gives about 10.6 and does not.
                    double distance = Math.sqrt((float) Math.pow((fromX - mDownPoint.x), 2) + (float) Math.pow((fromY - mDownPoint.y), 2));
                    if (distance > 10) {
                        canCancelSelectText = false;
                    }
                }
                return PageControl.this.onMove(fromX, fromY, toX, toY);
            }
        });
    }

    /**
     * Display rect corners from the last handled matrix change, used to skip work when neither
     * corner moved.
     */
    private PointF mLeftTopPosition;
    private PointF mRightBottomPosition;

    private void refreshView() {
        refreshView(false);
    }

    /**
     * Set by a handled matrix change and consumed by refreshView, which relayouts annotations
     * once.
     */
    private boolean needRefreshLayout;

    /**
     * Shows the selection menu when a selection exists. It then either clears the press state
     * after a page move or relayouts annotations if the matrix changed. The no-argument form
     * passes false.
     */
    private void refreshView(boolean refreshFromTouchOnPointer) {
        RectF displayRect = mPhotoView.getDisplayRect();
        /*
         * 有选中文本时弹出菜单
         */
        if (mSelectTextResult != null) {
            mAttacher.hasDocOrThrow();
            if (mSelectTextResult.getSelectRectF() != null && mSelectTextResult.getSelectRectF().size() > 0) {
                AnnotationInfo annotationInfo = new AnnotationInfo();
                annotationInfo.setPageIndex(mPageIndex);
                annotationInfo.setSelectAreas(mSelectTextResult.getSelectRectF());
                annotationInfo.setContent(mSelectTextResult.getSelectContent());
                annotationInfo.setType(AnnotationInfo.ANNOTATION_TYPE_LINE);
                // The menu content is a line-type annotation built from the selected rectangles
                // and text, placed using the current scale and display rect.
                mAttacher.onMenuDisplay(annotationInfo, mScale, mPhotoView.getDisplayRect());
                showSelectTextMenu = true;
            }
        }
        // After a move over 5 pixels, a recovery or a forced refresh, the press state is cleared
        // without a relayout; otherwise any pending relayout runs now.
        if (needRefresh(mPDFPosition, displayRect == null ? null : new PointF(displayRect.left, displayRect.top))
                || mPageView.isRecovery() || refreshFromTouchOnPointer) {
            needRefreshLayout = false;
            mFlingState = false;
            mPDFPosition = null;
            //位置发生移动后重置状态
        } else {
            if (needRefreshLayout) {
                mAnnotationView.refreshLayout();
            }
            needRefreshLayout = false;
        }
    }

    /**
     * Returns true, marking the move as handled, in modes 3, 4 and 1, and false in any other mode.
     */
    private boolean onMove(float fromX, float fromY, float toX, float toY) {
        // An annotation view already in select text mode switches the PDF mode to 1 before the
        // checks below.
        if (mAnnotationView.isSelectTextMode()) {
            mAttacher.setPDFMode(1);
        }
        if (mAttacher.getPDFMode() == 3) {
            mAnnotationView.underDragResource(toX, toY);
            mLastDragX = fromX;
            mLastDragY = fromY;
            return true;
        } else if (mAttacher.getPDFMode() == 4) {
            mAnnotationView.underDragTextBox(toX, toY);
            mLastDragX = fromX;
            mLastDragY = fromY;
            return true;
        } else if (mAttacher.getPDFMode() == 1) {
            // The menu hides while the selection is adjusted; refreshView shows it again after
            // release.
            mAttacher.onMenuDismiss();
            if (mAttacher.isShowMagnifyingGlass()) {
                mAttacher.showMagnifyingGlass(toX, toY);
            }
            // The character lookup uses the from-point, while the magnifying glass follows the
            // to-point.
            evaluatePositionValue(fromX, fromY);
            return true;
        }
        return false;
    }

    /**
     * With annotations hidden a long press does nothing. Otherwise a draggable non-system resource
     * annotation wins, then a text box, and text selection is the fallback. The first pair are
     * view coordinates and the second pair the raw ones from the press listener.
     */
    private void onLongPress(float fromX, float fromY, float toX, float toY) {
        if (BaseInfoManager.getInstance().getVisibilityValue() == View.GONE) return;
        if (BaseInfoManager.getInstance().isDragable()) {
            PointF p = getRealPoint(fromX, fromY);
            AnnotationInfo resAnnotationInfo = longPressOnResAnnotation(p.x, p.y);
            if (resAnnotationInfo != null && !resAnnotationInfo.isSystemRes()) {
                // The drag starts from raw coordinates while the last drag point keeps the view
                // coordinates.
                mAnnotationView.startDragResource(toX, toY, resAnnotationInfo);
                mAttacher.setPDFMode(3);
                mLastDragX = fromX;
                mLastDragY = fromY;
                return;
            } else {
                AnnotationInfo textBoxAnnotation = getLongPressTextBoxAnnotation(p.x, p.y);
                if (textBoxAnnotation != null) {
                    mAnnotationView.startDragTextBox(toX, toY, textBoxAnnotation);
                    mAttacher.setPDFMode(4);
                    mLastDragX = fromX;
                    mLastDragY = fromY;
                    return;
                }
            }
        }
        triggerTextSelect(fromX, fromY);
    }

    private AnnotationInfo longPressOnResAnnotation(float pdfX, float pdfY) {
        AnnotationInfo info = mAnnotationView.isTouchOnAnnotation(pdfX, pdfY, mPageIndex, true, true);
        return info;
    }

    private AnnotationInfo getLongPressTextBoxAnnotation(float pdfX, float pdfY) {
        AnnotationInfo textBoxAnnotation = mAnnotationView.getTouchedTextBoxAnnotation(pdfX, pdfY, mPageIndex);
        return textBoxAnnotation;
    }

    /**
     * True only when both points exist and are more than 5 pixels apart; an offset of (3,4) is
     * exactly 5 and counts as no move, while (3,5), about 5.83, does.
     */
    private boolean needRefresh(PointF origin, PointF now) {
        if (origin == null || now == null) return false;
        double distance = Math.sqrt((float) Math.pow((origin.x - now.x), 2) + (float) Math.pow((origin.y - now.y), 2));
        if (distance > 5) return true;
        return false;
    }

    /**
     * Moves whichever selection handle is touched to the character under the point. It reselects
     * only when the line or character index changed, and ignores illegal positions.
     */
    private void evaluatePositionValue(float fromX, float fromY) {
        PointF realPoint = getRealPoint(fromX, fromY);
        SelectPosition position = mTextSelector.getPointLineIndex(realPoint);
        if (!checkPositionLawful(position)) return;
        if (mAnnotationView.isTouchOnStartPointer()) {
            if (!checkSamePosition(position, mStartPosition)) {
                mStartPosition = position;
                selectText();
            }
        }
        if (mAnnotationView.isTouchOnEndPointer()) {
            if (!checkSamePosition(position, mEndPosition)) {
                mEndPosition = position;
                selectText();
            }
        }
    }

    /**
     * Clears both the stored result and the drawn highlight; does nothing when no selection
     * exists.
     */
    private void cancelSelectText() {
        if (mSelectTextResult != null) {
            mSelectTextResult = null;
            mAnnotationView.cancelSelectText();
        }
    }

    /**
     * Positions are equal when both the line and character indexes match.
     */
    private boolean checkSamePosition(SelectPosition positionA, SelectPosition positionB) {
        return (positionA.lineIndex == positionB.lineIndex && positionA.charIndex == positionB.charIndex);
    }

    /**
     * Pool task that builds the TextSelector from the page's text lines; until it finishes
     * mTextSelector is null and long presses skip text selection.
     */
    private void getTextSelector() {
        mTextFuture = ThreadPoolProxyFactory.getThreadPoolProxy().submit(new Runnable() {
            @Override
            public void run() {
                if (mDetached) return;
                TextLine[] textLines = mAttacher.getTextChars(mPageIndex, mPDFPageSize);

                if (textLines != null && textLines.length >= 1) {
                    SparseIntArray hashMap = new SparseIntArray();
                    // Counts line heights rounded up to whole units. The first sighting stores 0,
                    // so each count is one less than its occurrences, which does not change which
                    // height is most frequent.
                    for (TextLine textLine : textLines) {
                        int height = (int) Math.ceil(textLine.bottom - textLine.top);
                        int i = hashMap.get(height, -1);
                        if (i == -1) {
                            hashMap.put(height, 0);
                        } else {
                            i++;
                            hashMap.put(height, i);
                        }
                    }
                    // Reached only with at least one line, so the map passed here is never empty.
                    mAnnotationView.setLineHeight(getHeight(hashMap));
                    mTextSelector = new TextSelector(textLines);
                }
            }
        });
    }

    // 返回出现次数最多的行高
    private int getHeight(SparseIntArray hashMap) {
        int ret = -1;
        int count = -1;
        for (int i = 0; i < hashMap.size(); i++) {
            if (count < hashMap.valueAt(i)) {
                count = hashMap.valueAt(i);
                ret = hashMap.keyAt(i);
            }
        }
        return ret;
    }

    /**
     * Converts view coordinates to page units: x 540 with display left 0 and scale 1.76 gives
     * about 306.8.
     */
    private PointF getRealPoint(float fromX, float fromY) {
        RectF displayRect = mPhotoView.getDisplayRect();
        // Before the page's image is set there is no display rect; the point then lies off the page.
        if (displayRect == null) return new PointF(-1, -1);
        float l = (fromX - displayRect.left) / mScale;
        float t = (fromY - displayRect.top) / mScale;
        return new PointF(l, t);
    }

    /**
     * Starts a selection at the pressed character only when the selector is ready, selection is
     * allowed, the display is single and the mode is neither 1 nor 2.
     */
    private void triggerTextSelect(float fromX, float fromY) {
        if (mTextSelector == null) return;//选择引擎未初始化
        if (!BaseInfoManager.getInstance().isSelectable()) return;//禁止选择文本

        if (!mAttacher.isSingleDisplay() || mAttacher.getPDFMode() == 1
                || mAttacher.getPDFMode() == 2) return;

        // Vibrates for 100 ms with no initial delay; the repeat index -1 makes the pattern play
        // once.
        mVibrator.vibrate(new long[]{
                0, 100}, -1);
        PointF realPoint = getRealPoint(fromX, fromY);
        SelectPosition position = mTextSelector.getPointLineIndex(realPoint);
        if (checkPositionLawful(position)) {
            // Start and end begin on the same character, giving a one-character selection that the
            // handles then extend.
            mStartPosition = position;
            mEndPosition = position;
            selectText();
            mAttacher.setPDFMode(1);
        }
    }

    /**
     * The ends are replaced with those in the result to stay in step with the selector; when the
     * result reports a state change, the annotation view's changePointerState is called.
     */
    private void selectText() {
        mSelectTextResult = mTextSelector.select(mStartPosition, mEndPosition, mAnnotationView.isTouchOnStartPointer());
        if (mSelectTextResult != null) {
            mAnnotationView.drawSelectText(mSelectTextResult.getSelectRectF());
            mStartPosition = mSelectTextResult.getStartPosition();
            mEndPosition = mSelectTextResult.getEndPosition();
            if (mSelectTextResult.isChangeState()) {
                mAnnotationView.changePointerState();
            }
        }
    }

    private boolean checkPositionLawful(SelectPosition position) {
        return position != null && position.lineIndex != -1 && position.charIndex != -1;
    }


    /**
     * Called by the owner when the page is discarded. It detaches first, so running pool tasks
     * return at their next check. It then cancels tasks with interruption, releases the image and
     * composed bitmap, and drops listeners and references.
     */
    void release() {
        mDetached = true;
        EventBus.getDefault().unregister(this);
        if (mTextFuture != null) mTextFuture.cancel(true);
        if (mSizeFuture != null) mSizeFuture.cancel(true);
        if (mPageFuture != null) mPageFuture.cancel(true);
        if (mComposeFuture != null) mComposeFuture.cancel(true);
        Util.releaseImageViewResouce(mPhotoView);
        Util.releasePathBitmap(mComposeBitmap);
        if (mPhotoView != null) {
            mPhotoView.setOnMatrixChangeListener(null);
            mPhotoView.setOnViewPressListener(null);
            mPhotoView.setOnViewClickListener(null);
            mPhotoView.setOnEventUpOrCancelListener(null);
            mPhotoView.setOnEventMoveListener(null);
        }
        mVibrator = null;
        mPhotoView = null;
        mPageView = null;
        mTextSelector = null;
        mStartPosition = null;
        mEndPosition = null;
        mSelectTextResult = null;
        mPDFPageSize = null;
    }

    /**
     * Main-thread handler for this page's own events; events for other indexes, an inactive
     * attacher or a released control are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPageControlEvent(PageControlEvent event) {
        if (!mAttacher.isActive()) return;
        if (event.getPageIndex() != mPageIndex || mDetached) return;
        int action = event.getAction();
        if (action == PageControlEvent.OBTAIN_SIZE_COMPLETE) {
            initPageControl();
        } else if (action == PageControlEvent.DRAW_PAGE_COMPLETE) {
            setBitmapToView();
        } else if (action == PageControlEvent.COMPOSE_PAGE_COMPLETE) {
            resetDisplay();
        } else if (action == PageControlEvent.COMPOSE_PAGE) {
            // COMPOSE_PAGE starts a new composition without a bitmap argument.
            composeBitmap(null);
        }
    }

    /**
     * Not filtered by page index, so every active page control reacts; actions other than the
     * named ones are taken as an annotation visibility value.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAnnotationLayerEvent(AnnotationLayerEvent event) {
        if (!mAttacher.isActive()) return;
        if (event.getAction() == AnnotationLayerEvent.REFRESH_ALL_LAYER) {
            if (mAnnotationView == null) return;
            mAnnotationView.loadAllRes();
        } else if (event.getAction() == AnnotationLayerEvent.REFRESH_RES_LAYER) {
            if (mAnnotationView == null) return;
            mAnnotationView.refreshResLayer();
        } else if (event.getAction() == AnnotationLayerEvent.CONSUME_SELECT_DATA) {
            cancelSelectText();
        } else if (event.getAction() == AnnotationLayerEvent.SIZE_CHANGED) {
            // SIZE_CHANGED carries the new size as a PointF in what.
            PointF pointF = (PointF) event.what;
            mPageView.sizeChanged(pointF);
            cancelSelectText();
        } else {
            // The visibility value is stored globally and applied to this page; single display
            // recomposes at once so the composed image follows it.
            BaseInfoManager.getInstance().setVisibilityValue(event.getAction());
            cancelSelectText();
            if (mAnnotationView == null) return;
            mAnnotationView.setViewState(event.getAction());
            if (mAttacher.isSingleDisplay()) //单页模式立即执行合成
                composeBitmap(null);
        }
    }

    /**
     * Forwards annotation edits on this page to the attacher; events without a payload are
     * dropped.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent event) {
        if (event.getPageIndex() != mPageIndex) return;
        if (event.what == null) return;
        int action = event.getAction();
        if (action == MessageEvent.FREE_BRUSH_END) {
            AnnotationInfo annotationInfo = (AnnotationInfo) event.what;
            mAttacher.onFreeBrushEnd(annotationInfo);
        } else if (action == MessageEvent.RES_POSITION_CHANGED) {
            AnnotationInfo annotationInfo = (AnnotationInfo) event.what;
            if (annotationInfo == null) return;
            mAttacher.onPositionChanged(annotationInfo);
        } else if (action == MessageEvent.TEXTBOX_POSITION_CHANGE) {
            AnnotationInfo annotationInfo = (AnnotationInfo) event.what;
            if (annotationInfo == null) return;
            mAttacher.onPositionChanged(annotationInfo);
        }
    }

    /**
     * Swaps the composed bitmap in while keeping the user's zoom and pan. The supplementary matrix
     * is saved, the image set and the matrix restored, with isResetDisplay raised so the matrix
     * callback ignores the change.
     */
    private void resetDisplay() {
        if (!mDetached) {
            if (mComposeBitmap != null && !mComposeBitmap.isRecycled()) { //没有生成过图片时不重置展示效果
                Matrix suppMatrix;
                suppMatrix = new Matrix();
                if (mPhotoView.getVisibility() == View.GONE) mPhotoView.setVisibility(View.VISIBLE);
                /*
                 * 合成图片后重置背景
                 * 重置期间开启标志位，在重置后恢复相应标志位，不触发界面刷新
                 */
                isResetDisplay = true;
                mPhotoView.getSuppMatrix(suppMatrix);
                mPhotoView.setImageBitmap(mComposeBitmap);
                mPhotoView.setSuppMatrix(suppMatrix);
                // The annotation layer goes back on top of the PhotoView after the image change.
                mAnnotationView.bringToFront();
                isResetDisplay = false;
                mAnnotationView.refreshLayout();
            }
        }
        // Only the current page updates the page view's display, and it does so even when no
        // bitmap was swapped.
        if (mPageIndex == BaseInfoManager.getInstance().getCurrentPageIndex()) {
            mPageView.updateDisplay(mAttacher, mPageIndex, mPhotoView.getDisplayRect(), mPDFPageSize, true);
        }
    }

    /**
     * Main-thread half of displayPage: it takes the bitmap left in the view tag, shows it, and
     * loads annotations with the current visibility. In single display with orientation 0 it then
     * starts a composition, and any exception is swallowed.
     */
    private void setBitmapToView() {
        try {
            if (mDetached) return;
            if (mPhotoView == null) return;
            Bitmap bitmap = (Bitmap) mPhotoView.getTag();
            if (bitmap == null || bitmap.isRecycled()) return;
            if (mPhotoView.getVisibility() == View.GONE) mPhotoView.setVisibility(View.VISIBLE);
            mPhotoView.setImageBitmap(bitmap);
            mPageView.loadComplete();
            mAnnotationView.loadAllRes();
            mAnnotationView.setViewState(BaseInfoManager.getInstance().getVisibilityValue());
            if (mAttacher.isSingleDisplay() && BaseInfoManager.getOrientation() == 0) composeBitmap(bitmap);
        } catch (Exception e) {
        }
    }


    /**
     * Builds an editable copy of the page. If annotations are visible, and the mode is not 2 on
     * the current page, COMPOSE_BITMAP_START carries a Canvas on the copy. Otherwise COMPOSE_PAGE_COMPLETE shows the copy
     * directly.
     */
    private void composeBitmap(final Bitmap bitmap) {
        mComposeFuture = ThreadPoolProxyFactory.getThreadPoolProxy().submit(new Runnable() {
            @Override
            public void run() {
                if (mDetached) return;
                // Reset before each run, so a missing background leaves it null and the task stops
                // below.
                mComposeBitmap = null;
                Bitmap backgroundBitmap = getBitmap();
                if (backgroundBitmap != null) {
                    // 复制出可编辑的Bitmap后回收原图（正在显示的除外）
                    mComposeBitmap = backgroundBitmap.copy(Bitmap.Config.RGB_565, true);
                    Drawable shown = mPhotoView.getDrawable();
                    // The source is recycled unless it is the bitmap the PhotoView is currently
                    // showing.
                    if (!(shown instanceof BitmapDrawable) || ((BitmapDrawable) shown).getBitmap() != backgroundBitmap) {
                        backgroundBitmap.recycle();
                    }
                }
                if (mComposeBitmap == null) return;
                // A Canvas composition runs when annotations are visible and either the mode is
                // not 2 or this page is not the attacher's current page.
                if (BaseInfoManager.getInstance().getVisibilityValue() != View.GONE && (mAttacher.getPDFMode() != 2
                        || mAttacher.getPDFMode() == 2 && mAttacher.getCurrentPageIndex() != mPageIndex)) {
                    Canvas cvs = new Canvas(mComposeBitmap);

                    MessageEvent event = new MessageEvent(MessageEvent.COMPOSE_BITMAP_START, mPageIndex);

                    // Subscribers draw onto the composed bitmap through this Canvas.
                    event.what = cvs;
                    EventBus.getDefault().post(event);
                } else {
                    PageControlEvent event = new PageControlEvent(PageControlEvent.COMPOSE_PAGE_COMPLETE, mPageIndex);
                    EventBus.getDefault().post(event);
                }
            }
        });
    }

    /**
     * Prefers the locally cached page image; otherwise takes the PhotoView's bitmap and caches it,
     * returning null when neither exists.
     */
    private Bitmap getBitmap() {
        Bitmap backgroundBitmap = null;
        backgroundBitmap = Util.getBitmapFromLocal(mPageView.getContext(), mPageIndex, mAttacher.getBookDir());
        if (backgroundBitmap == null || backgroundBitmap.isRecycled()) {
            Drawable d = mPhotoView.getDrawable();
            if (d instanceof BitmapDrawable) {
                backgroundBitmap = ((BitmapDrawable) d).getBitmap();
                Util.saveBitmapToLocal(mPageView.getContext(), backgroundBitmap, mPageIndex, mAttacher.getBookDir());
            }
        }
        return backgroundBitmap;
    }
}
