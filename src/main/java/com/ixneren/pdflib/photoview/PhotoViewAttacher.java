/*
 * Turns touch events on one image view into changes of a supplementary matrix, and after each
 * change shows base followed by supp on the view. Every change goes through checkAndDisplayMatrix,
 * which first shifts supp back inside the view and only then sets the image matrix and calls the
 * matrix listener. Each touch goes to a scale detector and a gesture detector, then to the drag
 * code. A double tap, or a release after an over-shrinking pinch, starts a zoom animation posted
 * to the view; a fling runs an OverScroller posted frame by frame. A refit after a new image,
 * scale type, zoom setting or view size resets the user's zoom.
 */
package com.ixneren.pdflib.photoview;

import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewParent;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Interpolator;
import android.widget.ImageView;
import android.widget.OverScroller;

import com.ixneren.pdflib.BaseInfoManager;
import com.ixneren.pdflib.Util;

/**
 * Zoom and pan of a PhotoView. The image is drawn through base matrix (fits the image into the
 * view by the scale type) followed by supp matrix (the user's zoom and pan), and is kept inside
 * the view: an image smaller than the view is centred, a larger one cannot be moved past its edges.
 * While the image cannot move further in the direction of a drag, the drag is left to the parent,
 * so the pager around the page turns it.
 */
public class PhotoViewAttacher implements PhotoViewControl, View.OnTouchListener, View.OnLayoutChangeListener {

    private final ImageView mImageView;

    /**
     * Fits the image into the padded view by scale type; rebuilt only in updateBaseMatrix.
     */
    private final Matrix mBaseMatrix = new Matrix();
    /**
     * Scratch result that getDrawMatrix refills on every call, so a reference it returned changes
     * with the next call.
     */
    private final Matrix mDrawMatrix = new Matrix();
    private final Matrix mSuppMatrix = new Matrix();
    /**
     * Scratch values for getScale, reused so no array is allocated per call.
     */
    private final float[] mMatrixValues = new float[9];

    private float mMinScale = DEFAULT_MIN_SCALE;
    private float mMidScale = DEFAULT_MID_SCALE;
    private float mMaxScale = DEFAULT_MAX_SCALE;
    private final Interpolator mInterpolator = new AccelerateDecelerateInterpolator();

    private ImageView.ScaleType mScaleType = ImageView.ScaleType.FIT_CENTER;
    private boolean mZoomEnabled = true;

    private final GestureDetector mGestureDetector;
    private final ScaleGestureDetector mScaleDetector;
    private final float mTouchSlop;

    /** Focus of the fingers at the last move that dragged the image (or at the press). */
    private float mLastTouchX, mLastTouchY;
    /**
     * Set once the fingers move the touch slop from the press; cleared on down, up and cancel.
     */
    private boolean mIsDragging;
    /** Set once the move listener takes a move; the image then stays put for the gesture. */
    private boolean mMoveConsumed;

    /**
     * The fling in progress, or null; cleared when it ends or is cancelled.
     */
    private FlingRunnable mCurrentFlingRunnable;

    private OnMatrixChangedListener mMatrixChangeListener;
    private OnFlingListener mFlingListener;
    private OnViewPressListener mViewPressListener;
    private OnViewClickListener mViewClickListener;
    private OnEventUpOrCancelListener mUpOrCancelListener;
    private OnEventMoveListener mMoveListener;

    public PhotoViewAttacher(ImageView imageView) {
        mImageView = imageView;
        mImageView.setOnTouchListener(this);
        mImageView.addOnLayoutChangeListener(this);
        Util.checkZoomLevels(mMinScale, mMidScale, mMaxScale);
        // The least distance in pixels, for this display, that counts as a drag.
        mTouchSlop = ViewConfiguration.get(imageView.getContext()).getScaledTouchSlop();
        mScaleDetector = new ScaleGestureDetector(imageView.getContext(), new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float factor = detector.getScaleFactor();
                if (Float.isNaN(factor) || Float.isInfinite(factor) || !isZoomable())
                    return false;
                float scale = getScale();
                // Pinching may go a quarter below the least zoom; lifting the fingers brings it back.
                if ((scale < mMaxScale || factor < 1f) && (scale > mMinScale * 0.75f || factor > 1f)) {
                    // Scaling about the fingers' focus keeps the point under them in place; the
                    // bounds check then re-centres or clamps.
                    mSuppMatrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                    checkAndDisplayMatrix();
                }
                // Returning true makes the detector measure the next factor from this event, even
                // when the step was refused; on the false returns above the factor keeps building.
                return true;
            }
        });
        mGestureDetector = new GestureDetector(imageView.getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                if (mViewClickListener != null)
                    mViewClickListener.onClick(mImageView, e.getX(), e.getY());
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                if (mViewPressListener != null)
                    mViewPressListener.onViewLongPress(mImageView, e.getX(), e.getY(), e.getRawX(), e.getRawY());
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                if (!isZoomable())
                    return false;
                // Steps through the three zoom levels: fitted, middle, most.
                float scale = getScale();
                float target;
                // Say the levels are 1, 2 and 3: a scale of 1.5 goes to 2, 2.4 goes to 3, and 3 or
                // more goes back to 1.
                if (scale < mMidScale)
                    target = mMidScale;
                else if (scale < mMaxScale)
                    target = mMaxScale;
                else
                    target = mMinScale;
                // Animates about the tap point from the present scale.
                zoomTo(target, e.getX(), e.getY());
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                // No fling after the move listener has taken the gesture, or during a pinch.
                if (mMoveConsumed || mScaleDetector.isInProgress())
                    return false;
                startFling(velocityX, velocityY);
                return true;
            }
        });
    }

    /* Settings */

    boolean isZoomable() {
        // Both this view's switch and BaseInfoManager's setting must allow zoom.
        return mZoomEnabled && BaseInfoManager.getInstance().isZoomable();
    }

    @Override
    public void setZoomable(boolean zoomable) {
        mZoomEnabled = zoomable;
        // update refits the image and drops any zoom, whichever way the switch goes.
        update();
    }

    @Override
    public void setScaleType(ImageView.ScaleType scaleType) {
        // An unsupported type, or the current one, is ignored, so setting the same type again
        // keeps the zoom.
        if (Util.isSupportedScaleType(scaleType) && scaleType != mScaleType) {
            mScaleType = scaleType;
            update();
        }
    }

    public ImageView.ScaleType getScaleType() {
        return mScaleType;
    }

    @Override
    public void setOnMatrixChangeListener(OnMatrixChangedListener listener) {
        mMatrixChangeListener = listener;
    }

    @Override
    public void setOnFlingListener(OnFlingListener listener) {
        mFlingListener = listener;
    }

    @Override
    public void setOnViewPressListener(OnViewPressListener listener) {
        mViewPressListener = listener;
    }

    @Override
    public void setOnViewClickListener(OnViewClickListener listener) {
        mViewClickListener = listener;
    }

    @Override
    public void setOnEventUpOrCancelListener(OnEventUpOrCancelListener listener) {
        mUpOrCancelListener = listener;
    }

    @Override
    public void setOnEventMoveListener(OnEventMoveListener listener) {
        mMoveListener = listener;
    }

    /* Matrix */

    @Override
    public RectF getDisplayRect() {
        // Clamps supp first but does not push it to the view; the rect is in view coordinates and
        // null without an image.
        checkMatrixBounds();
        return getDisplayRect(getDrawMatrix());
    }

    @Override
    public float getScale() {
        // Uses the length of the x axis, so a rotated matrix still gives its scale: scaleX 1.2 and
        // skewY 1.6 give 2.
        mSuppMatrix.getValues(mMatrixValues);
        float scaleX = mMatrixValues[Matrix.MSCALE_X];
        float skewY = mMatrixValues[Matrix.MSKEW_Y];
        return (float) Math.sqrt(scaleX * scaleX + skewY * skewY);
    }

    @Override
    public void getSuppMatrix(Matrix matrix) {
        matrix.set(mSuppMatrix);
    }

    @Override
    public void setSuppMatrix(Matrix matrix) {
        // A null matrix leaves the zoom as it is.
        if (matrix == null)
            return;
        mSuppMatrix.set(matrix);
        checkAndDisplayMatrix();
    }

    /**
     * Fits the image anew (after a new image, scale type or size) and drops the user's zoom.
     */
    public void update() {
        updateBaseMatrix(mImageView.getDrawable());
    }

    private Matrix getDrawMatrix() {
        mDrawMatrix.set(mBaseMatrix);
        // postConcat applies supp after base, so zoom and pan act in view coordinates on the
        // fitted image.
        mDrawMatrix.postConcat(mSuppMatrix);
        return mDrawMatrix;
    }

    /**
     * A new rect on each call, so a holder of an earlier one keeps it as it was.
     */
    private RectF getDisplayRect(Matrix matrix) {
        Drawable d = mImageView.getDrawable();
        if (d == null)
            return null;
        RectF rect = new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
        matrix.mapRect(rect);
        return rect;
    }

    private int getImageViewWidth() {
        // Padding is left out of the area the image is fitted to and kept inside.
        return mImageView.getWidth() - mImageView.getPaddingLeft() - mImageView.getPaddingRight();
    }

    private int getImageViewHeight() {
        return mImageView.getHeight() - mImageView.getPaddingTop() - mImageView.getPaddingBottom();
    }

    private void updateBaseMatrix(Drawable drawable) {
        if (drawable == null)
            return;
        float viewWidth = getImageViewWidth();
        float viewHeight = getImageViewHeight();
        int drawableWidth = drawable.getIntrinsicWidth();
        int drawableHeight = drawable.getIntrinsicHeight();
        mBaseMatrix.reset();
        // With any size zero or unknown, base stays identity and the image is drawn at its own
        // size.
        if (viewWidth > 0 && viewHeight > 0 && drawableWidth > 0 && drawableHeight > 0) {
            float widthScale = viewWidth / drawableWidth;
            float heightScale = viewHeight / drawableHeight;
            switch (mScaleType) {
                case CENTER:
                    // No scaling: a 500 by 500 image in a 1000 by 2000 view is moved by (250,
                    // 750).
                    mBaseMatrix.postTranslate((viewWidth - drawableWidth) / 2f, (viewHeight - drawableHeight) / 2f);
                    break;
                case CENTER_CROP: {
                    // Fills the view and crops the rest: the same image gets widthScale 2 and
                    // heightScale 4, so scale 4, which makes it 2000 by 2000 and moves it by
                    // (-500, 0).
                    float scale = Math.max(widthScale, heightScale);
                    mBaseMatrix.postScale(scale, scale);
                    mBaseMatrix.postTranslate((viewWidth - drawableWidth * scale) / 2f, (viewHeight - drawableHeight * scale) / 2f);
                    break;
                }
                case CENTER_INSIDE: {
                    // Never enlarges: the same image gets min(1, 2) = 1 and is only centred, while
                    // a 2000 by 2000 one gets 0.5.
                    float scale = Math.min(1f, Math.min(widthScale, heightScale));
                    mBaseMatrix.postScale(scale, scale);
                    mBaseMatrix.postTranslate((viewWidth - drawableWidth * scale) / 2f, (viewHeight - drawableHeight * scale) / 2f);
                    break;
                }
                default: {
                    RectF src = new RectF(0, 0, drawableWidth, drawableHeight);
                    RectF dst = new RectF(0, 0, viewWidth, viewHeight);
                    switch (mScaleType) {
                        case FIT_START:
                            mBaseMatrix.setRectToRect(src, dst, Matrix.ScaleToFit.START);
                            break;
                        case FIT_END:
                            mBaseMatrix.setRectToRect(src, dst, Matrix.ScaleToFit.END);
                            break;
                        case FIT_XY:
                            mBaseMatrix.setRectToRect(src, dst, Matrix.ScaleToFit.FILL);
                            break;
                        default:
                            // FIT_CENTER and any other type here keep the aspect ratio and centre
                            // the image.
                            mBaseMatrix.setRectToRect(src, dst, Matrix.ScaleToFit.CENTER);
                            break;
                    }
                    break;
                }
            }
        }
        // Every refit drops the user's zoom and pan and shows the result.
        resetMatrix();
    }

    private void resetMatrix() {
        mSuppMatrix.reset();
        checkAndDisplayMatrix();
    }

    private void checkAndDisplayMatrix() {
        // Without an image, nothing is set on the view.
        if (checkMatrixBounds())
            setImageViewMatrix(getDrawMatrix());
    }

    private void setImageViewMatrix(Matrix matrix) {
        mImageView.setImageMatrix(matrix);
        // The listener gets a new rect of the matrix just set.
        if (mMatrixChangeListener != null) {
            RectF displayRect = getDisplayRect(matrix);
            if (displayRect != null)
                mMatrixChangeListener.onMatrixChanged(displayRect);
        }
    }

    /**
     * Moves the supp matrix so the image stays in the view. False without an image.
     */
    private boolean checkMatrixBounds() {
        RectF rect = getDisplayRect(getDrawMatrix());
        if (rect == null)
            return false;
        float height = rect.height(), width = rect.width();
        float deltaX = 0, deltaY = 0;
        int viewHeight = getImageViewHeight();
        // On each axis, an image no taller than the view is placed by scale type (top, bottom or
        // centre); a taller one may leave no gap. In a 1000 px view, a rect from 100 to 1500 moves
        // up 100 and one from -600 to 800 moves down 200.
        if (height <= viewHeight) {
            switch (mScaleType) {
                case FIT_START:
                    deltaY = -rect.top;
                    break;
                case FIT_END:
                    deltaY = viewHeight - height - rect.top;
                    break;
                default:
                    // An 800 px rect at top 50 in a 1000 px view moves by 100 - 50 = 50.
                    deltaY = (viewHeight - height) / 2 - rect.top;
                    break;
            }
        } else if (rect.top > 0) {
            deltaY = -rect.top;
        } else if (rect.bottom < viewHeight) {
            deltaY = viewHeight - rect.bottom;
        }
        int viewWidth = getImageViewWidth();
        if (width <= viewWidth) {
            switch (mScaleType) {
                case FIT_START:
                    deltaX = -rect.left;
                    break;
                case FIT_END:
                    deltaX = viewWidth - width - rect.left;
                    break;
                default:
                    deltaX = (viewWidth - width) / 2 - rect.left;
                    break;
            }
        } else if (rect.left > 0) {
            deltaX = -rect.left;
        } else if (rect.right < viewWidth) {
            deltaX = viewWidth - rect.right;
        }
        // Both shifts come from one measurement and are applied together; true means the matrix
        // can be shown.
        mSuppMatrix.postTranslate(deltaX, deltaY);
        return true;
    }

    /* Touch */

    @Override
    public boolean onTouch(View v, MotionEvent ev) {
        // When Util.hasDrawable is false the event is not consumed, so the view and its parent
        // handle it as usual.
        if (!Util.hasDrawable((ImageView) v))
            return false;
        ViewParent parent = v.getParent();
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            // The page keeps the gesture until a drag reaches the image's edge.
            if (parent != null)
                parent.requestDisallowInterceptTouchEvent(true);
            // A press stops a running fling at once.
            cancelFling();
            mIsDragging = false;
            // The per-gesture flags start clear at each press.
            mMoveConsumed = false;
            mLastTouchX = ev.getX();
            mLastTouchY = ev.getY();
            if (mViewPressListener != null)
                mViewPressListener.onViewPress(ev.getX(), ev.getY());
        }

        // Both detectors see every event before the code below, so isInProgress already covers
        // this event.
        mScaleDetector.onTouchEvent(ev);
        mGestureDetector.onTouchEvent(ev);

        switch (action) {
            case MotionEvent.ACTION_POINTER_DOWN:
            case MotionEvent.ACTION_POINTER_UP: {
                // The focus of the fingers jumps when one comes or goes; drag on from the new one.
                int skip = action == MotionEvent.ACTION_POINTER_UP ? Util.getPointerIndex(ev.getAction()) : -1;
                // On a pointer-up the leaving finger is still in the event, so the index from
                // Util.getPointerIndex is left out of the average.
                mLastTouchX = focusX(ev, skip);
                mLastTouchY = focusY(ev, skip);
                break;
            }
            case MotionEvent.ACTION_MOVE:
                onMove(v, ev, parent);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Ends an over-shrinking pinch by animating back to the least zoom about the
                // image's centre.
                if (getScale() < mMinScale) {
                    RectF rect = getDisplayRect();
                    if (rect != null)
                        zoomTo(mMinScale, rect.centerX(), rect.centerY());
                }
                if (mUpOrCancelListener != null)
                    mUpOrCancelListener.onUpOrCancel();
                mIsDragging = false;
                break;
            default:
                break;
        }
        // Consuming every event after the press keeps the rest of the gesture coming to this
        // listener.
        return true;
    }

    private void onMove(View v, MotionEvent ev, ViewParent parent) {
        // The move listener goes first; once it takes a move, the parent is kept out and the image
        // stays put until the next press.
        if (mMoveListener != null && mMoveListener.onMove(ev.getX(), ev.getY(), ev.getRawX(), ev.getRawY())) {
            mMoveConsumed = true;
            if (parent != null)
                parent.requestDisallowInterceptTouchEvent(true);
            return;
        }
        if (mMoveConsumed)
            return;
        float x = focusX(ev, -1);
        float y = focusY(ev, -1);
        float dx = x - mLastTouchX;
        float dy = y - mLastTouchY;
        // The slop is measured from the press, because the last point moves on only once dragging:
        // with a slop of 8, a move of (6, 6) is 8.49 away and starts the drag.
        if (!mIsDragging)
            mIsDragging = Math.sqrt(dx * dx + dy * dy) >= mTouchSlop;
        if (!mIsDragging)
            return;
        mLastTouchX = x;
        mLastTouchY = y;
        // During a pinch the focus is still tracked, so the drag goes on without a jump
        // afterwards; only the scale detector moves the image.
        if (mScaleDetector.isInProgress())
            return;
        mSuppMatrix.postTranslate(dx, dy);
        checkAndDisplayMatrix();
        // Only a one-finger drag that has reached the image's edge hands the gesture back to the
        // parent.
        if (parent != null && ev.getPointerCount() == 1 && atEdge(dx, dy))
            parent.requestDisallowInterceptTouchEvent(false);
    }

    /**
     * Whether the image cannot move further the way of the drag (dx, dy), taking the drag's main
     * direction.
     */
    private boolean atEdge(float dx, float dy) {
        RectF rect = getDisplayRect(getDrawMatrix());
        if (rect == null)
            return true;
        // One pixel of slack, so rounding in the matrix does not hide an edge that is reached.
        float slack = 1f;
        // A drag right (dx > 0) moves the image right, so its left edge must already show; dx 10
        // with dy 3 counts as horizontal and tests only the left edge.
        if (Math.abs(dx) >= Math.abs(dy)) {
            return dx > 0 ? rect.left >= -slack : rect.right <= getImageViewWidth() + slack;
        }
        return dy > 0 ? rect.top >= -slack : rect.bottom <= getImageViewHeight() + slack;
    }

    private static float focusX(MotionEvent ev, int skipIndex) {
        float sum = 0;
        int count = 0;
        for (int i = 0; i < ev.getPointerCount(); i++) {
            if (i == skipIndex)
                continue;
            sum += ev.getX(i);
            count++;
        }
        // If every pointer is skipped, the first pointer's x is used instead.
        return count == 0 ? ev.getX() : sum / count;
    }

    private static float focusY(MotionEvent ev, int skipIndex) {
        float sum = 0;
        int count = 0;
        for (int i = 0; i < ev.getPointerCount(); i++) {
            if (i == skipIndex)
                continue;
            sum += ev.getY(i);
            count++;
        }
        return count == 0 ? ev.getY() : sum / count;
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom,
                               int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // Only a change of size refits, which drops the zoom; a move alone keeps it.
        if (right - left != oldRight - oldLeft || bottom - top != oldBottom - oldTop)
            updateBaseMatrix(mImageView.getDrawable());
    }

    /* Zoom animation */

    private void zoomTo(float scale, float focalX, float focalY) {
        // Posted, so the first frame runs after the current event is handled.
        mImageView.post(new AnimatedZoomRunnable(getScale(), scale, focalX, focalY));
    }

    private class AnimatedZoomRunnable implements Runnable {
        private final float mFocalX, mFocalY;
        private final long mStartTime;
        private final float mZoomStart, mZoomEnd;

        AnimatedZoomRunnable(float currentZoom, float targetZoom, float focalX, float focalY) {
            mFocalX = focalX;
            mFocalY = focalY;
            mStartTime = SystemClock.uptimeMillis();
            mZoomStart = currentZoom;
            mZoomEnd = targetZoom;
        }

        @Override
        public void run() {
            // t runs from 0 to 1 over the zoom duration and is capped, so the last frame lands
            // exactly on the target.
            float t = Math.min(1f, (SystemClock.uptimeMillis() - mStartTime) / (float) DEFAULT_ZOOM_DURATION);
            float interpolated = mInterpolator.getInterpolation(t);
            float scale = mZoomStart + interpolated * (mZoomEnd - mZoomStart);
            // postScale multiplies the present scale, so the factor is the ratio to it: start 1,
            // end 2 and halfway interpolation give 1.5, and at a present 1.2 the factor is 1.25.
            float factor = scale / getScale();
            mSuppMatrix.postScale(factor, factor, mFocalX, mFocalY);
            checkAndDisplayMatrix();
            if (t < 1f)
                mImageView.postOnAnimation(this);
        }
    }

    /* Fling */

    private void startFling(float velocityX, float velocityY) {
        RectF rect = getDisplayRect(getDrawMatrix());
        if (rect == null)
            return;
        int viewWidth = getImageViewWidth();
        int viewHeight = getImageViewHeight();
        // Scroller positions are the view's offset into the image: with rect.left -300, a width of
        // 2000 and a 1000 px view, startX is 300 in a range of 0 to 1000.
        int startX = Math.round(-rect.left);
        int startY = Math.round(-rect.top);
        int minX = 0, maxX = 0, minY = 0, maxY = 0;
        if (viewWidth < rect.width())
            maxX = Math.round(rect.width() - viewWidth);
        else
            minX = maxX = startX;
        if (viewHeight < rect.height())
            maxY = Math.round(rect.height() - viewHeight);
        else
            minY = maxY = startY;
        // An image that fits the view has nowhere to fling to.
        if (startX == maxX && startX == minX && startY == maxY && startY == minY)
            return;
        cancelFling();
        mCurrentFlingRunnable = new FlingRunnable(startX, startY);
        // Velocities are negated because a finger moving right lowers the offset; overscroll is
        // zero.
        mCurrentFlingRunnable.scroller.fling(startX, startY, Math.round(-velocityX), Math.round(-velocityY),
                minX, maxX, minY, maxY, 0, 0);
        if (mFlingListener != null)
            mFlingListener.onFling();
        mImageView.post(mCurrentFlingRunnable);
    }

    private void cancelFling() {
        if (mCurrentFlingRunnable != null) {
            // The runnable may already be posted, so the flag makes its next run return; a
            // cancelled fling never calls onFlingFinished.
            mCurrentFlingRunnable.cancel();
            mCurrentFlingRunnable = null;
        }
    }

    private class FlingRunnable implements Runnable {
        final OverScroller scroller;
        private int mCurrentX, mCurrentY;
        private boolean mCancelled;

        FlingRunnable(int startX, int startY) {
            scroller = new OverScroller(mImageView.getContext());
            mCurrentX = startX;
            mCurrentY = startY;
        }

        void cancel() {
            mCancelled = true;
            scroller.forceFinished(true);
        }

        @Override
        public void run() {
            if (mCancelled)
                return;
            if (scroller.computeScrollOffset()) {
                int newX = scroller.getCurrX();
                int newY = scroller.getCurrY();
                // A larger offset moves the image left or up, hence old minus new; the bounds
                // check clamps on each frame.
                mSuppMatrix.postTranslate(mCurrentX - newX, mCurrentY - newY);
                checkAndDisplayMatrix();
                mCurrentX = newX;
                mCurrentY = newY;
                mImageView.postOnAnimation(this);
            } else {
                // A fling that ran out clears itself, so the next press has nothing to cancel.
                mCurrentFlingRunnable = null;
                if (mFlingListener != null)
                    mFlingListener.onFlingFinished();
            }
        }
    }
}
