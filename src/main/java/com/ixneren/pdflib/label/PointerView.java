/*
 * Draws a blue filled selection handle, a vertical bar with a round knob, sized by the scale
 * passed to setRect. setRect stores the two rects, scale and side, then invalidates so onDraw
 * repaints with them. A left handle puts the bar at the right edge with the knob at its top; a
 * right handle puts the bar ADD_ACTIVE_VALUE pixels in from the left with the knob at its bottom.
 * Nothing is drawn until a pointer rect is set.
 */
package com.ixneren.pdflib.label;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

public class PointerView extends View {

    private RectF mPointerRect;
    private RectF mActiveRect;
    private float mScale;
    private Paint mPaint;
    private static final int ADD_ACTIVE_VALUE = 10;
    /**
     * Base bar width and knob radius, multiplied by mScale in onDraw; e.g. scale 2 gives a 4 px
     * bar and a 6 px radius.
     */
    private static final int DEFAULT_WIDTH = 2;
    private static final int DEFAULT_RADIUS = 3;
    private boolean mIsLeft;

    public PointerView(Context context) {
        this(context, null);
    }

    public PointerView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PointerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }


    private void init() {
        mPaint = new Paint();
        mPaint.setColor(Color.BLUE);
        mPaint.setAntiAlias(true);
        mPaint.setStrokeWidth(3);
        mPaint.setStyle(Paint.Style.FILL);
    }


    /**
     * onDraw reads rectF's size whenever pointerRect is non-null, so both must be supplied
     * together.
     */
    public void setRect(RectF pointerRect, RectF rectF, float scale, boolean isLeft) {
        mPointerRect = pointerRect;
        mActiveRect = rectF;
        mScale = scale;
        mIsLeft = isLeft;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mPointerRect != null) {
            float width = mScale * DEFAULT_WIDTH;
            float radius = mScale * DEFAULT_RADIUS;
            if (mIsLeft) {// 左侧矩形
                if (mPointerRect.width() >= mActiveRect.width()) {//区域不完全显示时
                    // The bar sits flush with the pointer rect's right edge; e.g. width 40 and
                    // scale 2 give a bar from 37 to 40 and a knob centred at x 38.
                    canvas.drawRect(mPointerRect.width() - width + 1, 0, mPointerRect.width(), mPointerRect.height(), mPaint);
                    canvas.drawCircle(mPointerRect.width() - width * 0.5f, radius, radius, mPaint);
                } else {
                    // Centres the bar vertically: with active height 60 and pointer height 40 the
                    // inset is 10, so the bar runs from 10 to 50, as tall as the pointer rect.
                    float dertVlaue = (mActiveRect.height() - mPointerRect.height()) * 0.5f;
                    canvas.drawRect(mActiveRect.width() - width + 1, dertVlaue, mActiveRect.width(), mActiveRect.height() - dertVlaue, mPaint);
                    canvas.drawCircle(mActiveRect.width() - width * 0.5f, radius + dertVlaue, radius, mPaint);
                }
            } else {
                if (mPointerRect.width() >= mActiveRect.width()) {//区域不完全显示时
                    canvas.drawRect(ADD_ACTIVE_VALUE, 0, width + ADD_ACTIVE_VALUE, mPointerRect.height(), mPaint);
                    canvas.drawCircle(width * 0.5f + ADD_ACTIVE_VALUE, mPointerRect.height() - radius, radius, mPaint);
                } else {
                    float dertVlaue = (mActiveRect.height() - mPointerRect.height()) * 0.5f;
                    canvas.drawRect(ADD_ACTIVE_VALUE, dertVlaue, ADD_ACTIVE_VALUE + width, mActiveRect.height() - dertVlaue, mPaint);
                    canvas.drawCircle(width * 0.5f+ADD_ACTIVE_VALUE, mActiveRect.height() - radius - dertVlaue, radius, mPaint);
                }
            }
        }
    }
}
