/*
 * Base for annotation renderers: the constructor builds the anti-aliased resource and line paints
 * that subclasses draw with, the line paint at alpha 100 of 255. drawAnnotation here only calls
 * checkDataEffective and returns, so each subclass must repeat that check itself to stop drawing.
 */
package com.ixneren.pdflib.label;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

abstract class BaseAnnotation implements IAnnotationDraw {

    int DEFAULT_DIVIDER_HEIGHT = 3;
    int DEFAULT_TEXT_SIZE = 20;
    //画图用的画笔
    Paint mResPaint;
    //画片段矩形的画笔
    Paint mRectPaint;
    //画片段文字下划线的画笔
    Paint mLinePaint;


    BaseAnnotation() {
        init();
    }

    private void init() {
        mResPaint = new Paint();
        mResPaint.setAntiAlias(true);
        mResPaint.setAlpha(255);
        mLinePaint = new Paint();
        mLinePaint.setAntiAlias(true);
        mLinePaint.setAlpha(100);
    }

    @Override
    public void drawAnnotation(Canvas canvas, AnnotationInfo annotationInfo, float currentZoom, RectF displayRect) {
        if (!checkDataEffective(annotationInfo)) {
            return;
        }
    }

    abstract boolean checkDataEffective(AnnotationInfo annotationInfo);
}
