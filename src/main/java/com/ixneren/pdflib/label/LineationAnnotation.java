/*
 * Draws text-markup annotations. The selection rectangles are converted to display rectangles for
 * the current zoom and display rectangle. Each one is then filled as a highlight or marked
 * underneath with a straight, dotted or wavy line chosen by lineType, all with the shared
 * mLinePaint. The computed rectangles are then stored back as the annotation's display areas.
 */
package com.ixneren.pdflib.label;

import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathEffect;
import android.graphics.RectF;

import com.ixneren.pdflib.Util;

import java.util.ArrayList;
import java.util.Iterator;

public class LineationAnnotation extends BaseAnnotation {
    @Override
    public void drawAnnotation(Canvas canvas, AnnotationInfo annotationInfo, float currentZoom, RectF displayRect) {
        super.drawAnnotation(canvas, annotationInfo, currentZoom, displayRect);
        // The base drawAnnotation only returns from itself, so this check is what actually stops
        // drawing when the annotation or its selection areas are null.
        if (!checkDataEffective(annotationInfo)) {
            return;
        }
        ArrayList<RectF> displayAreas = Util.getDisplayRects(annotationInfo.getSelectAreas(), currentZoom, displayRect);
        Iterator<RectF> it = displayAreas.iterator();
        // Paint.setColor also sets the paint's alpha from the color, replacing the alpha 100 set
        // when the paint was built.
        mLinePaint.setColor(annotationInfo.getLineColor());
        // Width is scaled by 3 and not by zoom: a lineWidth of 2 strokes 6 pixels.
        mLinePaint.setStrokeWidth(annotationInfo.getLineWidth() * 3);
        switch (annotationInfo.getLineType()) {
            case LineType.LINE_TYPE_HIGHT_LIGHT:
                drawHightLight(canvas, it);
                break;
            case LineType.LINE_TYPE_STRAIGHT_LINE:
                drawStraightLine(canvas, it);
                break;
            case LineType.LINE_TYPE_WAVY_LINE:
                drawWavyLine(canvas, it);
                break;
            case LineType.LINE_TYPE_DOTTED_LINE:
                drawDottedLine(canvas, it);
                break;
            default:
                break;
        }
        // Written even for an unknown lineType, where nothing is drawn.
        annotationInfo.setDisplayAreas(displayAreas);
    }


    /**
     * 画虚线
     */
    private void drawDottedLine(Canvas canvas, Iterator<RectF> it) {
        // Style and path effect are saved and restored so later draws with the shared paint, such
        // as the filled highlight, are unaffected.
        Paint.Style oldStyle = mLinePaint.getStyle();
        PathEffect oldEffect = mLinePaint.getPathEffect();
        while (it.hasNext()) {
            RectF rect = it.next();
            mLinePaint.setStyle(Paint.Style.STROKE);//设置描边
            Path path = new Path();//路径
            path.moveTo(rect.left, rect.bottom + DEFAULT_DIVIDER_HEIGHT);
            path.lineTo(rect.right, rect.bottom + DEFAULT_DIVIDER_HEIGHT);
            // 绘制虚线
            DashPathEffect effects = new DashPathEffect(new float[]{15, 15, 15, 15}, 1);
            // Dashes of 15 on and 15 off, starting 1 unit into the pattern.
            mLinePaint.setPathEffect(effects);
            canvas.drawPath(path, mLinePaint);
        }
        mLinePaint.setStyle(oldStyle);
        mLinePaint.setPathEffect(oldEffect);
    }

    /**
     * 画波浪线
     */
    private void drawWavyLine(Canvas canvas, Iterator<RectF> it) {
        while (it.hasNext()) {
            RectF rect = it.next();
            mLinePaint.setFakeBoldText(true);
            mLinePaint.setTextSize(DEFAULT_TEXT_SIZE * 3);
            // One tilde every 8 pixels: a rectangle 100 wide gives 12 glyphs at offsets 0 to 88,
            // drawn 8 below its bottom.
            int count = (int) ((rect.right - rect.left) / 8);
            for (int x = 0; x < count; x++) {
                canvas.drawText(" ~ ", rect.left + x * 8, rect.bottom + 8, mLinePaint);
            }
        }
    }

    /**
     * 画直线
     */
    private void drawStraightLine(Canvas canvas, Iterator<RectF> it) {
        while (it.hasNext()) {
            RectF rect = it.next();
            // Drawn DEFAULT_DIVIDER_HEIGHT (3) below the rectangle's bottom, so the line sits
            // under the selected text.
            canvas.drawLine(rect.left, rect.bottom + DEFAULT_DIVIDER_HEIGHT, rect.right, rect.bottom + DEFAULT_DIVIDER_HEIGHT, mLinePaint);
        }
    }

    /**
     * 画高亮
     */
    private void drawHightLight(Canvas canvas, Iterator<RectF> it) {
        while (it.hasNext()) {
            RectF rect = it.next();
            //画高亮矩形
            canvas.drawRect(rect.left,
                    rect.top,
                    rect.right,
                    rect.bottom,
                    mLinePaint);
        }
    }

    @Override
    boolean checkDataEffective(AnnotationInfo annotationInfo) {
        // Fails only for a null annotation or null selection areas; an empty list passes.
        return (annotationInfo != null && annotationInfo.getSelectAreas() != null);
    }
}
