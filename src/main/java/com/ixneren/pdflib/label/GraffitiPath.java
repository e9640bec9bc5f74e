package com.ixneren.pdflib.label;

import android.graphics.PointF;

import java.util.ArrayList;

/**
 * 自由画笔的一条笔迹：颜色、宽度与页面坐标下的节点
 * Stored as JSON by the note converters, so the field names are part of the saved data.
 */
public class GraffitiPath {

    private int mStrokeColor;
    private float mStrokeWidth;
    private ArrayList<PointF> pointFS;

    public GraffitiPath() {
        pointFS = new ArrayList<>();
    }

    /**
     * The point list is kept by reference, so points added to it later belong to this stroke.
     */
    public GraffitiPath(int strokeWidth, int strokeColor, ArrayList<PointF> pointFS) {
        this.mStrokeWidth = strokeWidth;
        this.mStrokeColor = strokeColor;
        this.pointFS = pointFS;
    }

    public int getmStrokeColor() {
        return mStrokeColor;
    }

    public void setmStrokeColor(int mStrokeColor) {
        this.mStrokeColor = mStrokeColor;
    }

    public float getmStrokeWidth() {
        return mStrokeWidth;
    }

    public void setmStrokeWidth(float mStrokeWidth) {
        this.mStrokeWidth = mStrokeWidth;
    }

    public ArrayList<PointF> getPointFS() {
        return pointFS;
    }

    public void setPointFS(ArrayList<PointF> pointFS) {
        this.pointFS = pointFS;
    }
}
