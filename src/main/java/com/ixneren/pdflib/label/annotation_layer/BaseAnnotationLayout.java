/*
 * A FrameLayout base for annotation layers that implements IAnnotationControl. It keeps the page
 * index and the latest page rect and scales from onMatrixChanged, and subclasses read them through
 * the getters. show and dismiss switch visibility between VISIBLE and GONE. The add, delete,
 * refresh and load hooks are empty here and are meant to be overridden.
 */
package com.ixneren.pdflib.label.annotation_layer;

import android.content.Context;
import android.graphics.RectF;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.ixneren.pdflib.label.AnnotationInfo;
import com.ixneren.pdflib.label.IAnnotationControl;

public class BaseAnnotationLayout extends FrameLayout implements IAnnotationControl {
    private int mPageIndex;
    private RectF mPDFRect;
    /**
     * Both scales stay at -1 until the first onMatrixChanged call, and mPDFRect stays null until
     * then.
     */
    private float mInitializeScale = -1;
    private float mFitScreenScale = -1;

    @Override
    public void addAnnotation(AnnotationInfo info) {

    }

    @Override
    public void deleteAnnotation(AnnotationInfo info) {

    }

    @Override
    public void refreshLayout() {

    }

    @Override
    public void loadAnnotationsToDisplay() {

    }

    @Override
    public void onMatrixChanged(float mInitializeScale, float mFitScreenScale, RectF mPDFRect) {
        this.mInitializeScale = mInitializeScale;
        this.mPDFRect = mPDFRect;
        this.mFitScreenScale = mFitScreenScale;
    }

    public BaseAnnotationLayout(@NonNull Context context) {
        super(context);
    }

    public BaseAnnotationLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public BaseAnnotationLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setPageIndex(int pageIndex) {
        this.mPageIndex = pageIndex;
    }

    @Override
    public void show() {
        setVisibility(VISIBLE);
    }

    @Override
    public void dismiss() {
        // GONE rather than INVISIBLE, so the hidden layer also takes no space in its parent's
        // layout.
        setVisibility(GONE);
    }

    public int getPageIndex() {
        return mPageIndex;
    }

    public RectF getPDFRect() {
        return mPDFRect;
    }

    public float getFitScreenScale() {
        return mFitScreenScale;
    }

    public float getInitializeScale() {
        return mInitializeScale;
    }
}
