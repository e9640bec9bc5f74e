/*
 * Shows the current text selection and its two drag handles for a page. drawSelectText stores the
 * selection rects and hands them to a child UnderLineAnnotationLayer that fills the whole layout.
 * It also maps the rects to view coordinates and places a start handle left of the first rect and
 * an end handle right of the last, each with an enlarged touch area. A touch listener records
 * which handle was pressed, and cancelSelectText clears all of this and hides the layer.
 */
package com.ixneren.pdflib.label.annotation_layer;

import android.content.Context;
import android.graphics.RectF;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.ixneren.pdflib.Util;
import com.ixneren.pdflib.label.PointerView;

import java.util.ArrayList;

/**
 * 文字选择处理图层
 */
public class SelectTextLayer extends BaseAnnotationLayout {
    /**
     * Vertical padding added above and below each handle rect.
     */
    private static final int ADD_HEIGHT = 3;
    /**
     * Extra width by which each handle view reaches into the text: the start handle to the right,
     * the end handle to the left.
     */
    private static final int ADD_ACTIVE_VALUE = 10;
    /**
     * Minimum height and fixed width of a handle's touch area after getNewRect.
     */
    private static final int ACTIVE_AREA_VALUE = 100;

    private PointerView mStartView, mEndView;//开始，结束标记图
    private PointerOnTouchListener mPointerOnTouchListener;

    private boolean isTouchOnStartPointer;//是否点在开始标记上
    private boolean isTouchOnEndPointer;//是否点在结束标记上

    private int mViewState;

    public SelectTextLayer(@NonNull Context context) {
        this(context, null);
    }

    public SelectTextLayer(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SelectTextLayer(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        mPointerOnTouchListener = new PointerOnTouchListener();

        mStartView = new PointerView(getContext());
        mEndView = new PointerView(getContext());

        addView(mStartView);
        addView(mEndView);

        mStartView.setOnTouchListener(mPointerOnTouchListener);
        mEndView.setOnTouchListener(mPointerOnTouchListener);

        // Handles and the selection layer stay hidden until a selection is drawn.
        mStartView.setVisibility(GONE);
        mEndView.setVisibility(GONE);

        mUnderLineAnnotationLayer = new UnderLineAnnotationLayer(getContext());
        addView(mUnderLineAnnotationLayer);
        mUnderLineAnnotationLayer.setVisibility(GONE);
    }

    private UnderLineAnnotationLayer mUnderLineAnnotationLayer;

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // Only the selection layer is laid out here; the handle views are positioned by
        // realLayout.
        if (mUnderLineAnnotationLayer != null) {
            mUnderLineAnnotationLayer.layout(0, 0, right - left, bottom - top);
        }
    }

    public boolean isSelectTextMode() {
        // True when exactly one handle is pressed; neither or both gives false.
        return isTouchOnStartPointer() != isTouchOnEndPointer();
    }

    @Override
    public void refreshLayout() {
        // Redraws with the current initialize scale and PDF rect, so the selection and handles
        // match the present page mapping.
        mUnderLineAnnotationLayer.refreshLayout(getInitializeScale(), getPDFRect());
        if (mSelectRects != null) {
            drawSelectText(mSelectRects);
        }
    }

    public boolean isTouchOnStartPointer() {
        return isTouchOnStartPointer;
    }

    public boolean isTouchOnEndPointer() {
        return isTouchOnEndPointer;
    }

    private ArrayList<RectF> mSelectRects;

    public void drawSelectText(final ArrayList<RectF> selectRectFs) {
        if (getVisibility() == GONE)
            setVisibility(VISIBLE);
        if (mUnderLineAnnotationLayer.getVisibility() == View.GONE)
            mUnderLineAnnotationLayer.setVisibility(View.VISIBLE);
        // Kept so refreshLayout can draw the same selection again after the scale changes.
        mSelectRects = selectRectFs;
        mUnderLineAnnotationLayer.drawSelectText(selectRectFs);
        drawPointer(selectRectFs);
    }

    private void drawPointer(ArrayList<RectF> selectRectFs) {
        // A null or empty selection hides both handles but leaves this layer and the selection
        // layer visible.
        if (selectRectFs == null || selectRectFs.size() <= 0) {
            mStartView.setVisibility(GONE);
            mEndView.setVisibility(GONE);
        } else {
            ArrayList<RectF> mTextSelectRectFS = Util.getDisplayRects(selectRectFs, getInitializeScale(), getPDFRect());

            layoutPointer(mTextSelectRectFS);
        }
    }

    private void layoutPointer(ArrayList<RectF> mTextSelectRectFS) {
        RectF startRectF = mTextSelectRectFS.get(0);
        float startHeight = startRectF.bottom - startRectF.top; //得到holder的高度
        // The start handle is a square the height of the first rect, set against its left edge and
        // padded by ADD_HEIGHT. For example, a rect spanning 100 to 120 vertically gives a handle
        // from left-20 to left, and from 97 to 123.
        RectF newStartR = new RectF(startRectF.left - startHeight, startRectF.top - ADD_HEIGHT, startRectF.left, startRectF.bottom + ADD_HEIGHT);
        RectF endRectF = mTextSelectRectFS.get(mTextSelectRectFS.size() - 1);
        float endHeight = endRectF.bottom - endRectF.top;   //得到holder的高度
        RectF newEndR = new RectF(endRectF.right, endRectF.top - ADD_HEIGHT, endRectF.right + endHeight, endRectF.bottom + ADD_HEIGHT);

        realLayout(newStartR, newEndR);
    }

    public void realLayout(RectF startRectF, RectF endRectF) {
        mStartRect = startRectF;
        mEndRect = endRectF;

        mStartView.setVisibility(VISIBLE);
        mEndView.setVisibility(VISIBLE);

        // Must come after the two assignments above, because it reads and replaces mStartRect and
        // mEndRect.
        getNewRect();

        // Each handle gets its drawn rect and its enlarged touch rect.
        mStartView.setRect(startRectF, mStartRect, getInitializeScale(), true);
        mEndView.setRect(endRectF, mEndRect, getInitializeScale(), false);

        if (mStartRect != null) {
            mStartView.layout((int) mStartRect.left, (int) (mStartRect.top), (int) mStartRect.right + ADD_ACTIVE_VALUE, (int) (mStartRect.bottom));
        }
        if (mEndRect != null) {
            mEndView.layout((int) mEndRect.left - ADD_ACTIVE_VALUE, (int) (mEndRect.top), (int) mEndRect.right, (int) (mEndRect.bottom));
        }
    }

    private void getNewRect() {
        // A handle 26 tall gets 37 added above and below, reaching 100. The start area keeps its
        // right edge and grows left to 100 wide; the end area keeps its left edge and grows right.
        if ((mStartRect.bottom - mStartRect.top) < ACTIVE_AREA_VALUE) {
            float pointerAddRectTopOrBottom = (ACTIVE_AREA_VALUE - (mStartRect.bottom - mStartRect.top)) * 0.5f; //在上下变高
            mStartRect = new RectF(mStartRect.right - ACTIVE_AREA_VALUE, mStartRect.top - pointerAddRectTopOrBottom, mStartRect.right, mStartRect.bottom + pointerAddRectTopOrBottom);

        }
        if ((mEndRect.bottom - mEndRect.top) < ACTIVE_AREA_VALUE) {
            float pointerAddRectTopOrBottom = (ACTIVE_AREA_VALUE - (mEndRect.bottom - mEndRect.top)) * 0.5f;
            mEndRect = new RectF(mEndRect.left, mEndRect.top - pointerAddRectTopOrBottom, mEndRect.left + ACTIVE_AREA_VALUE, mEndRect.bottom + pointerAddRectTopOrBottom);

        }
    }

    private RectF mStartRect, mEndRect;

    public void changePointerState() {
        // Flips both flags; when exactly one is set, the active handle passes to the other.
        isTouchOnStartPointer = !isTouchOnStartPointer;
        isTouchOnEndPointer = !isTouchOnEndPointer;
    }

    public void resetState() {
        isTouchOnStartPointer = false;
        isTouchOnEndPointer = false;
    }

    public void cancelSelectText() {
        resetState();
        mSelectRects = null;
        // The selection layer is given null so it drops its rects before being hidden.
        mUnderLineAnnotationLayer.drawSelectText(null);
        mStartView.setVisibility(GONE);
        mEndView.setVisibility(GONE);
        mUnderLineAnnotationLayer.setVisibility(GONE);
        mStartRect = null;
        mEndRect = null;
        setVisibility(GONE);
    }

    /**
     * 手指点击
     */
    class PointerOnTouchListener implements OnTouchListener {

        @Override
        public boolean onTouch(View view, MotionEvent motionEvent) {
            // On ACTION_DOWN a handle becomes active only if the other is not already, so the
            // listener never sets both flags.
            if (mStartView != null && view == mStartView && motionEvent.getAction() == MotionEvent.ACTION_DOWN)
                //如果开始游标View被手指点击,并且结束点没有被选中
                if (!isTouchOnEndPointer)
                    isTouchOnStartPointer = true;

            if (mEndView != null && view == mEndView && motionEvent.getAction() == MotionEvent.ACTION_DOWN)
                if (!isTouchOnStartPointer)
                    isTouchOnEndPointer = true;

            // Returning false leaves the touch unconsumed, so the handle view's own touch handling
            // still runs.
            return false;
        }
    }

    /**
     * Unlike the annotation layer, visibility is applied here at once, whatever state the
     * selection is in.
     */
    public void setViewState(int gone) {
        mViewState = gone;
        setVisibility(gone);
    }
}
