/*
 * Draws the saved text-markup annotations of one page as an overlay. loadAnnotationsToDisplay
 * pulls the page's underline infos from AnnotationDataProvider, and addPath groups them in
 * mTextData by line type and then by colour. onDraw or composeBitmap then walks those groups and
 * builds one Path per group. Each path is stroked in the style of its type: 0 highlight, 1
 * straight, 2 wavy, 3 dashed. Highlight rects that are too tall are collected in mSpecialRects and
 * filled after all paths. Adding, deleting or updating posts a COMPOSE_PAGE event for the page,
 * and a matrix change hides the layer until refreshLayout shows it again.
 */
package com.ixneren.pdflib.label.annotation_layer;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathEffect;
import android.graphics.RectF;
import android.os.Build;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

import com.ixneren.pdflib.AnnotationDataProvider;
import com.ixneren.pdflib.ColorUtils;
import com.ixneren.pdflib.Util;
import com.ixneren.pdflib.event.PageControlEvent;
import com.ixneren.pdflib.label.AnnotationInfo;
import com.ixneren.pdflib.label.PageAnnotation;
import com.ixneren.pdflib.label.SpecialRect;

import java.util.ArrayList;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

/**
 * Annotation Layer控制类
 */
public class SelectTextAnnotationLayer extends BaseAnnotationView {
    private static final String TAG = "SelectTextAnnotationLay";

    private Paint mLinePaint;

    Path path = new Path();

    private static final int LINE_HEIGHT = 2;
    private static final int WAVY_WIDTH = 16;
    private static final int WAVY_HEIGHT = 4;

    /**
     * The outer key is the line type and the inner key is the colour, each stored as
     * String.valueOf of the int; drawLines parses the type back with Integer.parseInt. The map
     * stays null until the first addPath.
     */
    private HashMap<String, HashMap<String, ArrayList<AnnotationInfo>>> mTextData;//type, color

    /**
     * Last value given to setViewState; while it equals GONE, refreshLayout never shows or redraws
     * the layer.
     */
    private int mViewState;

    public SelectTextAnnotationLayer(Context context) {
        this(context, null);
    }

    public SelectTextAnnotationLayer(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SelectTextAnnotationLayer(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        mLinePaint = new Paint();
        mLinePaint.setAntiAlias(true);
        mLinePaint.setDither(true);
        // Removes any background so only the annotation strokes appear over the page.
        setBackgroundResource(0);

        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.KITKAT)
            setLayerType(View.LAYER_TYPE_SOFTWARE, null);
    }


    /**
     * Filled rectangles for highlights too tall for a stroked band; rebuilt on every drawLines
     * pass and drawn after all paths, so they sit on top.
     */
    private ArrayList<SpecialRect> mSpecialRects;

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (getPDFRect() == null)
            return;
        if (mTextData != null) {
            drawLines(canvas, getFitScreenScale(), getInitializeScale(), getPDFRect());
        }
    }

    private void drawLines(Canvas canvas, float scale, float initializeScale, RectF rectF) {
        if (mTextData == null)
            return;

        // Cleared first because drawLine appends to it on every pass; without the clear, tall
        // highlights would pile up across redraws.
        if (mSpecialRects != null)
            mSpecialRects.clear();

        for (String lineType : mTextData.keySet()) {
            HashMap<String, ArrayList<AnnotationInfo>> annotationData = mTextData.get(lineType);
            for (String lineColor : annotationData.keySet()) {
                int type = Integer.parseInt(lineType);
                ArrayList<AnnotationInfo> infos = annotationData.get(lineColor);
                drawLine(canvas, type, infos, scale, initializeScale, rectF);
            }
        }

        if (mSpecialRects != null && mSpecialRects.size() > 0) {
            drawSpecialRects(canvas);
        }

    }

    private void drawSpecialRects(Canvas canvas) {
        mLinePaint.reset();
        mLinePaint.setAntiAlias(true);
        mLinePaint.setDither(true);
        for (SpecialRect specialRect : mSpecialRects) {
            mLinePaint.setColor(ColorUtils.getColorWithAlpha(specialRect.getColor()));
            mLinePaint.setStyle(Paint.Style.FILL);
            canvas.drawRect(specialRect.getRectF(), mLinePaint);
        }
    }

    /**
     * 画一个类型的  线
     *
     * @param type
     * @param infos
     * @param scale
     */
    private void drawLine(Canvas canvas, int type, ArrayList<AnnotationInfo> infos, float scale, float initScale, RectF pdfRect) {
        if (infos == null || infos.size() < 1)
            return;
        path.rewind();

        // -1 means no colour has been taken yet; the first info supplies it. That colour holds for
        // the whole list because addPath grouped the list by colour. The value is a colour
        // resource id, resolved with getResources().getColor further down.
        int color = -1;

        // Each half-wave spans two heights, so with the 16-to-4 ratio the two quadTo calls end
        // exactly one width further along the line.
        final float width = (WAVY_WIDTH * scale);
        final float height = (WAVY_HEIGHT * scale);

        for (AnnotationInfo info : infos) {
            if (color == -1)
                color = info.getLineColor();

            // Select areas are in page coordinates; Util.getDisplayRects maps them to view
            // coordinates using the initialize scale and the PDF rect.
            for (RectF rectF : Util.getDisplayRects(info.getSelectAreas(), initScale, pdfRect)) {
                // Highlight threshold: with mLineHeight 10 and initScale 2, h is 26. A rect 30
                // tall is then filled as a SpecialRect, while one 20 tall gets a band through its
                // middle.
                float h = (mLineHeight + 3) * initScale;
                if (type == 0) {
                    if (rectF.bottom - rectF.top > h) {
                        if (mSpecialRects == null)
                            mSpecialRects = new ArrayList<>();
                        mSpecialRects.add(new SpecialRect(rectF, getResources().getColor(color)));
                    } else {
                        path.moveTo(rectF.left, (rectF.top + rectF.bottom) / 2);
                        path.lineTo(rectF.right, (rectF.top + rectF.bottom) / 2);
                    }
                } else {
                    // Types 1, 2 and 3 all start at the rect's bottom-left corner; type 3 gets its
                    // dashes from the paint, not from the path.
                    path.moveTo(rectF.left, rectF.bottom);
                    if (type == 2) {
                        // Only whole waves are drawn: at scale 1, a rect 50 wide gives 3 waves
                        // covering 48, and the last 2 are left blank.
                        int waves = (int) ((rectF.right - rectF.left) / width);
                        for (int index = 0; index < waves; index++) {
                            // The first half bulges up by height and the second down by height,
                            // and both return to the bottom edge.
                            path.quadTo(rectF.left + index * width + height, rectF.bottom - height, rectF.left + index * width + (height * 2), rectF.bottom);
                            path.quadTo(rectF.left + index * width + (3 * height), rectF.bottom + height, rectF.left + (index + 1) * width, rectF.bottom);
                        }
                    } else
                        path.lineTo(rectF.right, rectF.bottom);
                }
            }
        }

        color = getResources().getColor(color);
        mLinePaint.setColor(color);
        mLinePaint.setStyle(Paint.Style.STROKE);
        mLinePaint.setStrokeWidth(2 * scale);
        // Passes initScale, so a highlight band is mLineHeight times the initialize scale wide,
        // whatever stroke width was set above.
        drawPath(canvas, path, type, initScale, color);
        // Reset clears the dash effect and stroke settings so the next type or colour starts from
        // a plain paint; the anti-aliasing and dither from the constructor are set again.
        mLinePaint.reset();
        mLinePaint.setAntiAlias(true);
        mLinePaint.setDither(true);
        path.reset();
    }

    /**
     * Type outside 0 to 3 draws nothing, though its path was still built.
     */
    private void drawPath(Canvas canvas, Path path, int type, float scale, int color) {
        switch (type) {
            case 3:
                drawDottedLine(canvas, path);
                break;
            case 0:
                drawHightLight(canvas, path, scale, color);
                break;
            case 1:
                drawStraightLine(canvas, path);
                break;
            case 2:
                drawWavyLine(canvas, path);
                break;
        }
    }

    /**
     * 绘制虚线
     *
     * @param canvas
     * @param path
     */
    private void drawDottedLine(Canvas canvas, Path path) {
        // Dashes and gaps of 15 each with phase 1; the effect stays on mLinePaint until drawLine
        // resets the paint.
        PathEffect effects = new DashPathEffect(new float[]{15, 15, 15, 15}, 1);
        mLinePaint.setPathEffect(effects);
        canvas.drawPath(path, mLinePaint);
    }

    private void drawWavyLine(Canvas canvas, Path path) {
        canvas.drawPath(path, mLinePaint);
    }

    private void drawStraightLine(Canvas canvas, Path path) {
        canvas.drawPath(path, mLinePaint);
    }

    /**
     * Set by setLineHeight and zero until then. It sets the highlight band width, and with 3 added
     * it sets the tall-rect threshold in drawLine.
     */
    private int mLineHeight;

    private void drawHightLight(Canvas canvas, Path path, float scale, int color) {
        mLinePaint.setColor(ColorUtils.getColorWithAlpha(color));
        mLinePaint.setStrokeWidth(mLineHeight * scale);
        canvas.drawPath(path, mLinePaint);
    }


    @Override
    public void loadAnnotationsToDisplay() {
        // Cleared before reloading so removed annotations disappear; the map object itself is
        // kept.
        if (mTextData != null)
            mTextData.clear();
        PageAnnotation pageAnnotation = AnnotationDataProvider.getAnnotationDataByPageIndex(getPageIndex());
        // With no underline infos the layer is dismissed instead of refreshed.
        if (pageAnnotation != null && pageAnnotation.getUnderLineInfos() != null && pageAnnotation.getUnderLineInfos().size() >= 1) {
            for (AnnotationInfo info : pageAnnotation.getUnderLineInfos()) {
                addPath(info);
            }
            refreshLayout();
        } else
            dismiss();
    }

    private void addPath(AnnotationInfo info) {
        if (info == null) return;
        if (mTextData == null)
            mTextData = new HashMap<>();
        String type = String.valueOf(info.getLineType());
        String color = String.valueOf(info.getLineColor());
        HashMap<String, ArrayList<AnnotationInfo>> infos = mTextData.get(type);
        if (infos != null) {
            ArrayList<AnnotationInfo> colorData = infos.get(color);
            if (colorData == null) {
                colorData = new ArrayList<>();
                infos.put(color, colorData);
            }
            colorData.add(info);
        } else {//新增type data
            infos = new HashMap<>();
            mTextData.put(type, infos);
            ArrayList<AnnotationInfo> colorData = new ArrayList<>();
            infos.put(color, colorData);
            colorData.add(info);
        }
    }

    @Override
    public void addAnnotation(AnnotationInfo annotationInfo) {
        addPath(annotationInfo);
        refreshLayout();
        EventBus.getDefault().post(new PageControlEvent(PageControlEvent.COMPOSE_PAGE, getPageIndex()));
    }

    @Override
    public void deleteAnnotation(AnnotationInfo annotationInfo) {
        // Rebuilds from the provider, so the removed info drops out only if the provider no longer
        // lists it; the argument is not read.
        loadAnnotationsToDisplay();
        EventBus.getDefault().post(new PageControlEvent(PageControlEvent.COMPOSE_PAGE, getPageIndex()));
    }

    @Override
    public void onMatrixChanged(float currentScale, float initializeScale, RectF rectF) {
        super.onMatrixChanged(currentScale, initializeScale, rectF);
        // Hidden while the page matrix changes; refreshLayout shows it again, and the redraw picks
        // up the new scales.
        if (getVisibility() != GONE)
            setVisibility(GONE);
    }


    @Override
    public void refreshLayout() {
        // Order of checks: a GONE view state blocks everything, and an empty map leaves visibility
        // unchanged. Only after both does the layer become visible, or simply invalidate if it
        // already is.
        if (mViewState == GONE)
            return;
        if (mTextData == null || mTextData.keySet().size() < 1)
            return;
        if (getVisibility() != VISIBLE)
            setVisibility(VISIBLE);
        else
            postInvalidate();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    public void updateLineAnnotation() {
        loadAnnotationsToDisplay();
        postInvalidate();
        EventBus.getDefault().post(new PageControlEvent(PageControlEvent.COMPOSE_PAGE, getPageIndex()));
    }

    /**
     * Draws onto the caller's canvas with the caller's scale; this shares mSpecialRects with
     * onDraw, which is why drawLines rebuilds that list each time.
     */
    public void composeBitmap(Canvas canvas, float currentScale, float initializeScale, RectF pdfRect) {
        drawLines(canvas, currentScale, initializeScale, pdfRect);
    }

    public void setLineHeight(int dimension) {
        mLineHeight = dimension;
    }

    /**
     * The state is stored even with no data, so a later refreshLayout honours it; visibility is
     * applied only once data exists.
     */
    public void setViewState(int gone) {
        mViewState = gone;
        if (mTextData == null)
            return;
        setVisibility(gone);
    }
}
