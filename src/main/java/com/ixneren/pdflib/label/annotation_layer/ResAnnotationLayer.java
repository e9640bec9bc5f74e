/*
 * Shows a page's image annotations as ImageView children laid over the rendered PDF page, and lets
 * one be picked up, dragged in a floating window and dropped somewhere else. Loading fetches the
 * page's PageAnnotation, fills mAnnotationInfos and adds one child per entry in list order, so
 * child i always pairs with entry i. An entry without a point is put in the first free cell of a
 * grid whose size comes from completeCellWidth and whose visible rows and columns come from
 * completePosition. A drag must run startDragResource, then underDragResource for each move, then
 * stopDragResource. Every position that is set or clamped is posted on the default EventBus.
 */
package com.ixneren.pdflib.label.annotation_layer;

import android.content.Context;
import android.graphics.PixelFormat;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.ixneren.pdflib.AnnotationDataProvider;
import com.ixneren.pdflib.BaseInfoManager;
import com.ixneren.pdflib.Util;
import com.ixneren.pdflib.event.MessageEvent;
import com.ixneren.pdflib.label.AnnotationInfo;
import com.ixneren.pdflib.label.PageAnnotation;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

/**
 * 图片标注layer
 */

public class ResAnnotationLayer extends BaseAnnotationLayout {

    /**
     * Enlarges the floating drag image to 1.5 times the drawable's on-screen size, so the
     * picked-up image looks lifted.
     */
    private static final float SCALE_VALUE = 1.5f;

    /**
     * Multiplier for placed children; at 1.0 a child is exactly its page rectangle times the
     * initial scale.
     */
    private static final float SCALE_COEFFICIENT = 1.0f;

    private static final int LINE_CELL_COUNT = 11;
    private static final int LINE_SPACE_COUNT = 9;
    private static final float SAFE_DISTANCE = 50f;
    private static final int MARGIN_SPACE = 10;
    /**
     * Static, so every layer shares the cell size that completeCellWidth computed last; it stays
     * -1 until that call.
     */
    private static int CELL_SIZE = -1;

    private PointF mPageSize;
    private ArrayList<AnnotationInfo> mAnnotationInfos = new ArrayList<>();
    private int left, top;
    private boolean isIntersect;
    private PageAnnotation mAnnotation;
    /**
     * Rows mLineStart (inclusive) to mLineEnd (exclusive) and columns mCumStart to mCumEnd bound
     * the grid cells that getViewPosition searches; completePosition sets them.
     */
    private int mLineStart;
    private int mLineEnd;
    private int mCumEnd;
    private int mCumStart;
    private float lastFitScreenScale;
    private float lastInitializeScale;
    private ImageView mDragImageView;
    private WindowManager mWindowManager;
    private WindowManager.LayoutParams mWindowLayoutParams;
    private RectF lastRect;


    /**
     * The handler is tied to the looper of the thread that builds the layer; each message it gets
     * carries the ImageView whose highlight it clears.
     */
    ResHandler mResHandler = new ResHandler();

    static class ResHandler extends Handler{
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            ((ImageView)msg.obj).setSelected(false);
        }
    }




    public void reload() {

    }

    public void setPageSize(PointF pageSize) {
        this.mPageSize = pageSize;
    }

    public ResAnnotationLayer(Context context) {
        this(context, null);
    }

    public ResAnnotationLayer(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ResAnnotationLayer(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

    }

    /**
     * Scans the visible cells row by row and returns the center of the first cell that no placed
     * annotation overlaps, each annotation counted as a CELL_SIZE square around its point. If
     * every cell is taken it falls back to the first cell scanned, and if the range is empty it
     * returns null. Example with CELL_SIZE 100, left 50, top 0: cell row 1, column 2 spans x
     * 270..370 and y 110..210, so its center is (320, 160).
     */
    private PointF getViewPosition(){
        if (mAnnotationInfos == null)
            return null;

        RectF selectedRect = null;
        for (int i = mLineStart; i < mLineEnd; i++) {
            for (int j = mCumStart; j < mCumEnd; j++) {
                isIntersect = false;
                RectF currenRect = new RectF(left + j * CELL_SIZE + j * MARGIN_SPACE,
                        top + i * CELL_SIZE + i * MARGIN_SPACE,
                        left + (j + 1) * CELL_SIZE + j * MARGIN_SPACE,
                        top + (i + 1) * CELL_SIZE + i * MARGIN_SPACE);
                if (selectedRect == null)
                    selectedRect = new RectF(left + j * CELL_SIZE + j * MARGIN_SPACE,
                            top + i * CELL_SIZE + i * MARGIN_SPACE,
                            left + (j + 1) * CELL_SIZE + j * MARGIN_SPACE,
                            top + (i + 1) * CELL_SIZE + i * MARGIN_SPACE);
                for (int k = 0; k < mAnnotationInfos.size(); k++) {
                    PointF point = mAnnotationInfos.get(k).getPoint();
                    if (point == null)
                        continue;
                    // RectF.intersect returns whether the rectangles overlap, and on overlap it
                    // also shrinks currenRect, which is why the loop breaks right away.
                    RectF rectF = new RectF(point.x - CELL_SIZE / 2,
                            point.y - CELL_SIZE / 2,
                            point.x + CELL_SIZE / 2,
                            point.y + CELL_SIZE / 2);
                    if (currenRect.intersect(rectF)) {
                        isIntersect = true;
                        break;
                    }
                }
                if (!isIntersect)
                    return new PointF(currenRect.centerX(),
                            currenRect.centerY());
            }
        }
        if (selectedRect == null)
            return null;
        return new PointF(selectedRect.centerX(),
                selectedRect.centerY());
    }


    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        refreshLayout();
    }

    /**
     * Turns the part of this view that overlaps the PDF into page coordinates and keeps only whole
     * cells inside it. Example with a cell pitch of 110 (CELL_SIZE 100 plus margin 10) and top 0:
     * a visible top at y 300 gives (310 / 110) + 1 = 3, and a bottom at y 900 gives 910 / 110 = 8,
     * so rows 3 to 7 are searched.
     */
    private void completePosition() {
        RectF rectF = new RectF(getLeft(), getTop(), getRight(), getBottom());
        rectF.intersect(getPDFRect());
        PointF pointLeftTop = Util.getRealPoint(rectF.left, rectF.top, getPDFRect(), getInitializeScale());
        PointF pointRightBottom = Util.getRealPoint(rectF.right, rectF.bottom, getPDFRect(), getInitializeScale());
        mLineStart = pointLeftTop.y - MARGIN_SPACE < 0 ? 0 : (int) (pointLeftTop.y - top + MARGIN_SPACE) / (CELL_SIZE + MARGIN_SPACE) + 1;
        mLineEnd = (int) Math.floor(pointRightBottom.y - top + MARGIN_SPACE) / (CELL_SIZE + MARGIN_SPACE);
        mCumStart = (pointLeftTop.x - left + MARGIN_SPACE < 0 ? 0 : (int) (pointLeftTop.x - left + MARGIN_SPACE) / (CELL_SIZE + MARGIN_SPACE) + 1);
        mCumEnd = (int) Math.floor(pointRightBottom.x - left + MARGIN_SPACE) / (CELL_SIZE + MARGIN_SPACE);
    }

    /**
     * Places one annotation as a child view. Types 307 and 308, and system resources, are first
     * passed through Util.getExactPosition, and a null result is dropped. A missing point is taken
     * from the free-cell search, and a missing rectangle is computed before the view is sized. The
     * view's size is the page rectangle times the initial scale, and it is centered on the point's
     * display position. When isAdd is true the view is highlighted for five seconds.
     */
    private void addResImage(AnnotationInfo annotationInfo, boolean isAdd){
        if (annotationInfo.getType() == 307
                || annotationInfo.getType() == 308
                ||annotationInfo.isSystemRes())
            annotationInfo = Util.getExactPosition(annotationInfo, mPageSize);

        if (annotationInfo == null)
            return;
        PointF point = annotationInfo.getPoint();
        Drawable drawable = annotationInfo.getResDrawable();
        if (point == null) {
            point = getViewPosition();
            if (point == null)
                return;
            annotationInfo.setPoint(point);
            annotationInfo.setRectF(getRectF(annotationInfo, annotationInfo.getPoint()));
            onPositionChanged(annotationInfo);
        }
        if (annotationInfo.getRectF() == null){
            // Type 308 scales its relative size by the page-to-reference ratio. Example: a page
            // 600 wide with a relative width of 300 gives a ratio of 2, so a relative size of 40
            // becomes 80 wide, spanning the point's x minus 40 to plus 40.
            if (annotationInfo.getType() == 308){
                float projectRatioWidth = mPageSize.x / annotationInfo.getRelativeWidth();
                float projectRatioHeight = mPageSize.y / annotationInfo.getRelativeHeight();
                annotationInfo.setRectF(new RectF(annotationInfo.getPoint().x - annotationInfo.getRelativeSize().x * projectRatioWidth / 2,
                        annotationInfo.getPoint().y - annotationInfo.getRelativeSize().y * projectRatioHeight / 2,
                        annotationInfo.getPoint().x + annotationInfo.getRelativeSize().x * projectRatioWidth / 2,
                        annotationInfo.getPoint().y + annotationInfo.getRelativeSize().y * projectRatioHeight / 2));
            }else
                annotationInfo.setRectF(getRectF(annotationInfo, annotationInfo.getPoint()));
        }
        onPositionChanged(annotationInfo);
        int width = (int) (annotationInfo.getRectF().width() * getInitializeScale() * SCALE_COEFFICIENT);
        int height = (int) (annotationInfo.getRectF().height() * getInitializeScale() * SCALE_COEFFICIENT);
        ImageView child = new ImageView(getContext());
        child.setImageDrawable(drawable);
        child.setScaleType(ImageView.ScaleType.FIT_XY);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(width, height);
        PointF position = Util.getDisplayPoint(annotationInfo.getPoint().x, annotationInfo.getPoint().y, getInitializeScale(), getPDFRect());
        layoutParams.leftMargin = (int) (position.x - width / 2);
        layoutParams.topMargin = (int) (position.y - height / 2);
        child.setLayoutParams(layoutParams);
        addView(child);
        if (isAdd){
            child.setSelected(true);
            Message message = mResHandler.obtainMessage();
            message.obj = child;
            mResHandler.sendMessageDelayed(message,5*1000);
        }
    }

    /**
     * Sends MessageEvent.RES_POSITION_CHANGED for this page carrying the annotation whenever its position is set or
     * clamped.
     */
    private void onPositionChanged(AnnotationInfo annotationInfo){
        MessageEvent messageEvent = new MessageEvent(MessageEvent.RES_POSITION_CHANGED, getPageIndex());
        messageEvent.what = annotationInfo;
        EventBus.getDefault().post(messageEvent);
    }

    /**
     * Moves the center point in place so a box of the given size stays inside the page, and does
     * nothing while mPageSize is unset. Example: page 600x800, box 100x50, point (20, 790) becomes
     * (50, 775).
     */
    private PointF checkPosition(PointF point, PointF rectF) {
        if (mPageSize != null) {
            if (point.y - rectF.y / 2 < 0)
                point.y = rectF.y / 2;
            if (point.y + rectF.y / 2 > mPageSize.y)
                point.y = mPageSize.y - rectF.y / 2;
            if (point.x - rectF.x / 2 < 0)
                point.x = rectF.x / 2;
            if (point.x + rectF.x / 2 > mPageSize.x)
                point.x = mPageSize.x - rectF.x / 2;
        }
        return point;
    }

    /**
     * 获取 res矩形 并且处理移动边界
     */
    @NonNull
    private RectF getRectF(AnnotationInfo annotationInfo, PointF point) {
        // The point is copied so that clamping never changes the caller's PointF; the stored point
        // is replaced only when the clamp actually moved it.
        PointF position = new PointF(point.x, point.y);
        PointF scalePointF = getResRect(annotationInfo);
        PointF newPosition = checkPosition(position, scalePointF);

        if (!annotationInfo.getPoint().equals(newPosition.x, newPosition.y)){
            annotationInfo.setPoint(newPosition);
            onPositionChanged(annotationInfo);
        }

        return new RectF(newPosition.x - scalePointF.x / 2,
                newPosition.y - scalePointF.y / 2,
                newPosition.x + scalePointF.x / 2,
                newPosition.y + scalePointF.y / 2);
    }

    /**
     * Fits the drawable into one cell while keeping its aspect ratio, and never enlarges it. With
     * CELL_SIZE 100, a 300x150 drawable gives a scale of 3 and shrinks to 100x50, while 60x40
     * gives 0.6 and stays as it is.
     */
    private PointF getResRect(AnnotationInfo annotationInfo) {
        float width = annotationInfo.getResDrawableWidth();
        float height = annotationInfo.getResDrawableHeight();
        float scale = Math.max(width / (float) CELL_SIZE, height / (float) CELL_SIZE);
        if (scale > 1) {
            width = width / scale;
            height = height / scale;
        }
        return new PointF(width, height);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // The floating drag image belongs to the WindowManager, not to this layout, so it has to
        // be removed on its own; removal errors are ignored and the reference is cleared either
        // way.
        if (mWindowManager != null && mDragImageView != null){
            try {
                mWindowManager.removeView(mDragImageView);
            } catch (Exception e) { }
            mDragImageView = null;
        }
        removeAllViews();
    }

    @Override
    public void refreshLayout() {
        // Both steps need the PDF rectangle: completePosition works out the visible grid and
        // resetPosition moves the children to match the new scale.
        if (getPDFRect() == null)
            return;
        completePosition();
        resetPosition();
    }

    /**
     * Runs over the children and reads the annotation at the same index. Entries without a
     * rectangle keep their old layout. New sizes and margins are set through post, so they are
     * applied on a later pass of the message loop rather than during the layout callback.
     */
    private void resetPosition() {
        if (mAnnotationInfos == null || mAnnotationInfos.size() == 0)
            return;
        for (int i = 0; i < getChildCount(); i++) {
            AnnotationInfo annotationInfo = mAnnotationInfos.get(i);
            if (annotationInfo == null || annotationInfo.getRectF() == null)
                continue;
            PointF point = annotationInfo.getPoint();
            final ImageView child = (ImageView) getChildAt(i);
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) child.getLayoutParams();
            int width = (int) (annotationInfo.getRectF().width() * getInitializeScale() * SCALE_COEFFICIENT);
            int height = (int) (annotationInfo.getRectF().height() * getInitializeScale() * SCALE_COEFFICIENT);
            layoutParams.width = width;
            layoutParams.height = height;
            PointF position = Util.getDisplayPoint(point.x, point.y, getInitializeScale(), getPDFRect());
            final FrameLayout.LayoutParams finalLayoutParams = layoutParams;
            layoutParams.leftMargin = (int) (position.x - width / 2);
            layoutParams.topMargin = (int) (position.y - height / 2);
            child.post(new Runnable() {
                @Override
                public void run() {
                    child.setLayoutParams(finalLayoutParams);
                }
            });
        }
    }

    /**
     * Only prepares the overlay window: it is translucent, anchored at the top-left, and neither
     * focusable nor touchable, so touches still reach the windows below. startDragResource is the
     * method that adds it to the window manager.
     */
    public void createDragView(float x, float y, Drawable drawable){
        mWindowManager = (WindowManager)getContext()
                .getSystemService(android.content.Context.WINDOW_SERVICE);
        mWindowLayoutParams = new WindowManager.LayoutParams();
        mWindowLayoutParams.format = PixelFormat.TRANSLUCENT;
        mWindowLayoutParams.gravity = Gravity.TOP|Gravity.START;
        mWindowLayoutParams.x = (int) x;
        mWindowLayoutParams.y = (int) y;

        mWindowLayoutParams.alpha = 0.55f;
        mWindowLayoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE;

        mDragImageView = new ImageView(getContext());
        mDragImageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        mDragImageView.setImageDrawable(drawable);

    }

    private AnnotationInfo mDragAnnotation;
    /**
     * Takes the annotation out of both the list and the children at the same index, then shows an
     * enlarged overlay centered on (x, y). Example: a 40x20 drawable at initial scale 2 gives a
     * 120x60 overlay whose corner sits at (x - 60, y - 30). Any exception stops the drag setup
     * silently.
     */
    public void startDragResource(float x, float y, AnnotationInfo annotationInfo){
        if (mAnnotationInfos == null || mAnnotationInfos.size() < 1 || annotationInfo == null)
            return;
        try {
            mDragAnnotation = annotationInfo;
            int childIndex = getChildIndex(annotationInfo);
            if (childIndex == -1)
                return;
            mAnnotationInfos.remove(annotationInfo);
            removeViewAt(childIndex);

            createDragView(x - mDragAnnotation.getResDrawableWidth() * getInitializeScale() * SCALE_VALUE / 2,
                    y - mDragAnnotation.getResDrawableHeight() * getInitializeScale() * SCALE_VALUE / 2,
                    mDragAnnotation.getResDrawable());
            mWindowLayoutParams.width = (int) (mDragAnnotation.getResDrawableWidth() * getInitializeScale() * SCALE_VALUE);
            mWindowLayoutParams.height = (int) (mDragAnnotation.getResDrawableHeight() * getInitializeScale() * SCALE_VALUE);
            mWindowManager.addView(mDragImageView, mWindowLayoutParams);
        } catch (Exception e) {
        }

    }

    /**
     * The index in mAnnotationInfos doubles as the child index, because children are added in list
     * order; matching uses equals.
     */
    private int getChildIndex(AnnotationInfo annotationInfo) {
        for (int i = 0; i < mAnnotationInfos.size(); i++) {
            if (mAnnotationInfos.get(i).equals(annotationInfo))
                return i;
        }
        return -1;
    }

    /**
     * Keeps the overlay centered on the finger, using the same half-size offset as
     * startDragResource.
     */
    public void underDragResource(float x, float y){
        if (mWindowManager != null && mDragImageView != null){
            try {
                mWindowLayoutParams.x = (int) (x - mDragAnnotation.getResDrawableWidth() * getInitializeScale() * SCALE_VALUE/2);
                mWindowLayoutParams.y = (int) (y - mDragAnnotation.getResDrawableHeight() * getInitializeScale() * SCALE_VALUE/2);
                mWindowManager.updateViewLayout(mDragImageView, mWindowLayoutParams);
            } catch (Exception e) { }
        }
    }

    /**
     * Converts the drop position into page coordinates and clears the rectangle, so addResImage
     * recomputes it through getRectF and clamps it to the page. The annotation goes back at the
     * end of the list, and its view is added last, which keeps the two in the same order.
     */
    public void stopDragResource(float x, float y){
        if (mWindowManager != null && mDragImageView != null){
            mWindowManager.removeView(mDragImageView);
            mDragImageView = null;
            mAnnotationInfos.add(mDragAnnotation);
            PointF pagePoint = Util.getRealPoint(x,y, getPDFRect(), getInitializeScale());
            mDragAnnotation.setPoint(pagePoint);
            mDragAnnotation.setRectF(null);
            addResImage(mDragAnnotation, true);
        }
    }

    @Override
    public void loadAnnotationsToDisplay() {
        // A GONE visibility value from BaseInfoManager switches the layer to resource mode.
        loadAnnotationsToDispaly(BaseInfoManager.getInstance().getVisibilityValue() == View.GONE);
    }

    /**
     * Clears the views and the list, then reloads them. The PageAnnotation is fetched only once
     * and reused on later loads. In resource mode only the system resource infos are shown,
     * otherwise only the regular resource infos. An empty result hides the layer.
     */
    private void loadAnnotationsToDispaly(boolean isResourceMode) {
        super.loadAnnotationsToDisplay();
        removeAllViews();
        mAnnotationInfos.clear();
        if (mAnnotation == null)
            mAnnotation = AnnotationDataProvider.getAnnotationDataByPageIndex(getPageIndex());
        if (mAnnotation == null) {
            return;
        }
        if (mAnnotation.getResourceInfos() != null ) {
            mAnnotationInfos.addAll(mAnnotation.getResourceInfos());
        }
        if (isResourceMode){
            mAnnotationInfos.clear();
            if (mAnnotation.getSystemResourceInfos() != null)
                mAnnotationInfos.addAll(mAnnotation.getSystemResourceInfos());
        }
        if (mAnnotationInfos.size() < 1) {
            dismiss();
            return;
        }
        if (getVisibility() != View.VISIBLE)
            show();
        for (AnnotationInfo annotationInfo : mAnnotationInfos) {
            addResImage(annotationInfo, false);
        }
    }

    /**
     * A drag still in progress is ended before the reload, so no overlay window outlives the views
     * it belongs to.
     */
    public void setViewState(int state){
        if (mWindowManager != null && mDragImageView != null){
            mWindowManager.removeView(mDragImageView);
            mDragImageView = null;
            mAnnotationInfos.add(mDragAnnotation);
        }
        loadAnnotationsToDispaly(state == View.GONE);
    }


    @Override
    public void addAnnotation(AnnotationInfo info) {
        loadAnnotationsToDisplay();
    }

    @Override
    public void deleteAnnotation(AnnotationInfo info) {
        loadAnnotationsToDisplay();
    }

    public void refreshResLayer(int state) {
        loadAnnotationsToDisplay();
    }

    /**
     * Example: a row width of 1200 gives (1200 - 90) / 11 = 100 per cell, and the grid is inset by
     * half a cell, 50, from the left edge.
     */
    public void completeCellWidth(float aFloat, float tempAnnotationHeight) {
        // the row holds LINE_CELL_COUNT cells separated by LINE_SPACE_COUNT margins
        CELL_SIZE = (int) ((aFloat - LINE_SPACE_COUNT * MARGIN_SPACE) / LINE_CELL_COUNT);
        left = CELL_SIZE / 2;
        top = 0;
    }

    /**
     * Highlights the annotation's view and clears the highlight after three seconds through
     * ResHandler; annotations that are not in the list are ignored.
     */
    public void onAnnotationSelected(AnnotationInfo annotationInfo){
        if (mAnnotationInfos == null || mAnnotationInfos.size() < 1 || annotationInfo == null)
            return;
        int childIndex = getChildIndex(annotationInfo);
        if (childIndex == -1)
            return;
        ImageView childAt = (ImageView) getChildAt(childIndex);
        childAt.setSelected(true);
        Message message = mResHandler.obtainMessage();
        message.obj = childAt;
        mResHandler.sendMessageDelayed(message, 3 * 1000);
    }

    public void updateResAnnotation() {
        loadAnnotationsToDisplay();
    }
}
