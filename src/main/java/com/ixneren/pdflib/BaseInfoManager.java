package com.ixneren.pdflib;

import android.graphics.Color;
import android.view.View;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Reader-wide settings and state shared by every page: the current page, the first scale seen
 * for each page, the brush paint, the annotation visibility and which gestures are allowed.
 * The orientation is kept statically, apart from the instance.
 */
public class BaseInfoManager {

    private static final float DEFAULT_PAINT_WIDTH = 10f;

    private static volatile BaseInfoManager instance;
    private static int sOrientation = 0;

    private int mCurrentPageIndex;
    /**
     * Page index to the scale from page units to view pixels first seen for that page.
     */
    private final Map<Integer, Float> mInitializeScales = new ConcurrentHashMap<>();
    private int mPaintColor = Color.RED;
    private float mPaintWidth = DEFAULT_PAINT_WIDTH;
    /**
     * View.VISIBLE or View.GONE: whether annotations are shown.
     */
    private int mVisibilityValue = View.VISIBLE;
    private boolean mZoomable = true;
    private boolean mSelectable = true;
    private boolean mDragable = true;
    private boolean mBrushable = true;

    private BaseInfoManager() {
    }

    public static BaseInfoManager getInstance() {
        if (instance == null) {
            synchronized (BaseInfoManager.class) {
                if (instance == null) {
                    instance = new BaseInfoManager();
                }
            }
        }
        return instance;
    }

    /**
     * Starts from the defaults again: a new reader gets fresh state and horizontal orientation.
     */
    public static void init() {
        synchronized (BaseInfoManager.class) {
            instance = new BaseInfoManager();
            sOrientation = 0;
        }
    }

    /**
     * 0 horizontal, 1 vertical, as PDFView.HORIZONTAL and PDFView.VERTICAL.
     */
    public static void setOrientation(int orientation) {
        sOrientation = orientation;
    }

    public static int getOrientation() {
        return sOrientation;
    }

    public int getCurrentPageIndex() {
        return mCurrentPageIndex;
    }

    public void setCurrentPageIndex(int currentPageIndex) {
        mCurrentPageIndex = currentPageIndex;
    }

    /**
     * 0 when no scale has been stored for the page.
     */
    public float getInitializeScale(int pageIndex) {
        Float scale = mInitializeScales.get(pageIndex);
        return scale == null ? 0 : scale;
    }

    public void setInitializeScale(int pageIndex, float scale) {
        mInitializeScales.put(pageIndex, scale);
    }

    public int getPaintColor() {
        return mPaintColor;
    }

    public void setPaintColor(int paintColor) {
        mPaintColor = paintColor;
    }

    public float getPaintWidth() {
        return mPaintWidth;
    }

    public void setPaintWidth(float paintWidth) {
        mPaintWidth = paintWidth;
    }

    public int getVisibilityValue() {
        return mVisibilityValue;
    }

    public void setVisibilityValue(int visibilityValue) {
        mVisibilityValue = visibilityValue;
    }

    public boolean isZoomable() {
        return mZoomable;
    }

    public void setZoomable(boolean zoomable) {
        mZoomable = zoomable;
    }

    public boolean isSelectable() {
        return mSelectable;
    }

    public void setSelectable(boolean selectable) {
        mSelectable = selectable;
    }

    public boolean isDragable() {
        return mDragable;
    }

    public void setDragable(boolean dragable) {
        mDragable = dragable;
    }

    /**
     * Whether the free brush may be opened.
     */
    public boolean isFrashable() {
        return mBrushable;
    }

    public void setBrushable(boolean brushable) {
        mBrushable = brushable;
    }

    /**
     * Drops the state of the closed book: its page scales, current page and hidden annotations.
     * Paint and permissions stay.
     */
    public void release() {
        mInitializeScales.clear();
        mCurrentPageIndex = 0;
        mVisibilityValue = View.VISIBLE;
    }
}
