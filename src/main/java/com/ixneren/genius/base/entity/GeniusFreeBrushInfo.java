/*
 * Holds one freehand stroke as a GraffitiPath from the PDF library and adds its own stroke color,
 * stroke width and point list; getPointFS returns this class's list.
 */
package com.ixneren.genius.base.entity;

import android.graphics.PointF;

import com.ixneren.pdflib.label.GraffitiPath;

import java.util.ArrayList;

public class GeniusFreeBrushInfo extends GraffitiPath {
    private int mStrokeColor;
    private int mStrokeWidth;
    private ArrayList<PointF> pointFS;

    /**
     * Assigns pointFS directly without calling super.setPointFS. The setter, by contrast, passes
     * the list to the superclass setter first and then keeps the same reference here.
     */
    public GeniusFreeBrushInfo(int mStrokeColor, int mStrokeWidth, ArrayList<PointF> pointFS) {
        this.mStrokeColor = mStrokeColor;
        this.mStrokeWidth = mStrokeWidth;
        this.pointFS = pointFS;
    }

    public GeniusFreeBrushInfo() {
    }

    public int getMStrokeColor() {
        return mStrokeColor;
    }

    public void setMStrokeColor(int mStrokeColor) {
        this.mStrokeColor = mStrokeColor;
    }

    public int getMStrokeWidth() {
        return mStrokeWidth;
    }

    public void setMStrokeWidth(int mStrokeWidth) {
        this.mStrokeWidth = mStrokeWidth;
    }

    @Override
    public ArrayList<PointF> getPointFS() {
        return pointFS;
    }

    @Override
    public void setPointFS(ArrayList<PointF> pointFS) {
        super.setPointFS(pointFS);
        this.pointFS = pointFS;
    }
}
