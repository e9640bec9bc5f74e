/*
 * Holds a rectangle and its colour, with no setters; the rect is stored as passed, so later
 * changes to it show here.
 */
package com.ixneren.pdflib.label;

import android.graphics.RectF;

/**
 * 高亮中需整块填充的区域及其颜色
 */
public class SpecialRect {

    private RectF rectF;
    private int color;

    public SpecialRect(RectF rectF, int color) {
        this.rectF = rectF;
        this.color = color;
    }

    public RectF getRectF() {
        return rectF;
    }

    public int getColor() {
        return color;
    }
}
