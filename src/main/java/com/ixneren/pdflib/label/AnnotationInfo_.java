/*
 * Holds one annotation's id, type, page, selected rectangles and text, stroke settings, position,
 * drawable with its rectangle, free brush paths and display rectangles, using concrete ArrayList
 * fields throughout. It has no equals or hashCode, so instances compare by identity, unlike
 * AnnotationInfo, which compares by id. Its type constants repeat AnnotationInfo's codes for line,
 * text, file, free brush, audio, video and image with the same values, and add a code 10 that
 * AnnotationInfo does not define.
 */
package com.ixneren.pdflib.label;

import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

import java.util.ArrayList;

public class AnnotationInfo_ {
    //批注Id
    private long annotationId;
    //批注类型
    private int annotationType = -1;
    //批注所在页码
    private int pageIndex;
    //选中的区域
    private ArrayList<RectF> selectAreas;
    //选中的文字
    private String selectText;
    //线条颜色
    private int lineColor;
    //线条宽度
    private int lineWidth;
    //线条类型
    private int lineType;
    //批注坐标
    private PointF position;
    //资源图片
    private Drawable resDrawable;
    /**
     * Rectangle kept alongside resDrawable; the size getters below do not consult it and read only
     * the drawable's intrinsic dimensions.
     */
    private RectF mResRect;
    //自由画笔笔触
    private ArrayList<GraffitiPath> mFreeBrushPaths;
    //显示层面的区域，缩放影响的参数
    private ArrayList<RectF> dispalyAreas;

    public long getAnnotationId() {
        return annotationId;
    }

    public void setAnnotationId(long annotationId) {
        this.annotationId = annotationId;
    }

    /**
     * Returns -1 until set, the value AnnotationInfo names ANNOTATION_TYPE_FOLDER; no constant in
     * this class has that value.
     */
    public int getAnnotationType() {
        return annotationType;
    }

    public void setAnnotationType(int annotationType) {
        this.annotationType = annotationType;
    }

    public int getPageIndex() {
        return pageIndex;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public ArrayList<RectF> getSelectAreas() {
        return selectAreas;
    }

    public void setSelectAreas(ArrayList<RectF> selectAreas) {
        this.selectAreas = selectAreas;
    }

    public String getSelectText() {
        return selectText;
    }

    public void setSelectText(String selectText) {
        this.selectText = selectText;
    }

    public int getLineColor() {
        return lineColor;
    }

    public void setLineColor(int lineColor) {
        this.lineColor = lineColor;
    }

    public int getLineWidth() {
        return lineWidth;
    }

    public void setLineWidth(int lineWidth) {
        this.lineWidth = lineWidth;
    }

    public int getLineType() {
        return lineType;
    }

    public void setLineType(int lineType) {
        this.lineType = lineType;
    }

    public PointF getPosition() {
        return position;
    }

    public void setPosition(PointF position) {
        this.position = position;
    }

    public Drawable getResDrawable() {
        return resDrawable;
    }

    /**
     * Gives 0 without a drawable, else the intrinsic width, which Drawable reports as -1 when it
     * has none.
     */
    public int getResDrawableWidth() {
        return resDrawable != null ? resDrawable.getIntrinsicWidth() : 0;
    }

    public int getResDrawableHeight() {
        return resDrawable != null ? resDrawable.getIntrinsicHeight() : 0;
    }

    public void setResDrawable(Drawable resDrawable) {
        this.resDrawable = resDrawable;
    }

    public RectF getResRect() {
        return mResRect;
    }

    public void setResRect(RectF resRect) {
        this.mResRect = resRect;
    }

    public ArrayList<GraffitiPath> getFreeBrushPaths() {
        return mFreeBrushPaths;
    }

    public void setFreeBrushPaths(ArrayList<GraffitiPath> freeBrushPaths) {
        this.mFreeBrushPaths = freeBrushPaths;
    }

    public ArrayList<RectF> getDispalyAreas() {
        return dispalyAreas;
    }

    public void setDispalyAreas(ArrayList<RectF> dispalyAreas) {
        this.dispalyAreas = dispalyAreas;
    }

    /**
     * Codes for annotationType; values such as 2 to 6, 8, 9, 12 and 14 to 16 have no constant
     * here.
     */
    public static final int ANNOTATION_TYPE_LINE = 1;



    public static final int ANNOTATION_TYPE_TEXT = 7;
    public static final int ANNOTATION_TYPE_SYSYE_RES = 10;
    public static final int ANNOTATION_TYPE_FILE = 11;
    public static final int ANNOTATION_TYPE_FREE_BRUSH = 13;
    public static final int ANNOTATION_TYPE_AUDIO = 17;
    public static final int ANNOTATION_TYPE_VIDEO = 18;
    public static final int ANNOTATION_TYPE_IMAGE = 19;
}
