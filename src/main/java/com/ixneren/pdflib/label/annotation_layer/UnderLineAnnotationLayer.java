/*
 * Paints translucent red rectangles over selected text on a PDF page. drawSelectText stores
 * page-space rects and redraws. refreshLayout stores the scale and PDF rect but does not redraw,
 * so the new layout only appears on a later invalidate. Drawing is skipped until refreshLayout has
 * been called once.
 */
package com.ixneren.pdflib.label.annotation_layer;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

import com.ixneren.pdflib.Util;

import java.util.ArrayList;

/**
 * 下划线的标注
 */
public class UnderLineAnnotationLayer extends View {

    private Paint mRectPaint;
    private ArrayList<RectF> mTempSelectText;
    /**
     * ARGB with alpha 0x55, so the page beneath stays visible.
     */
    private static final int HIGHLIGHT_COLOR = 0x55FF0000;
    /**
     * -1 marks that refreshLayout has not run yet; onDraw checks for it.
     */
    private float mScale = -1;
    private RectF mRect;


    public UnderLineAnnotationLayer(Context context) {
        this(context, null);
    }

    public UnderLineAnnotationLayer(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UnderLineAnnotationLayer(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mRectPaint = new Paint();
        mRectPaint.setAntiAlias(true);
        mRectPaint.setAlpha(255);
        mRectPaint.setColor(HIGHLIGHT_COLOR);
        mRectPaint.setStrokeWidth(3f);
    }

    public void drawSelectText(ArrayList<RectF> selectText) {
        mTempSelectText = selectText;
        // postInvalidate can be called from any thread.
        postInvalidate();
    }

    public void refreshLayout(float scale, RectF pdfRect) {
        this.mScale = scale;
        this.mRect = pdfRect;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mRect == null || mScale == -1) {
            return;
        }
        if (mTempSelectText != null) {
            drawText(canvas, mTempSelectText, mScale, mRect);
        }
    }

    private void drawText(Canvas canvas, ArrayList<RectF> tempSelectText, float initializeScale, RectF PDFRect) {
        if (tempSelectText != null) {
            // Util.getDisplayRects maps the page-space rects to display rects. With the paint's
            // default fill style, each rect is then filled.
            ArrayList<RectF> mCurrentPageText = Util.getDisplayRects(tempSelectText, initializeScale, PDFRect);
            for (RectF rectF : mCurrentPageText) {
                canvas.drawRect(rectF.left, rectF.top, rectF.right, rectF.bottom, mRectPaint);
            }
        }
    }
}
