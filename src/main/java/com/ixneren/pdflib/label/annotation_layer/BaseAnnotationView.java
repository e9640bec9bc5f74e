/*
 * The plain View counterpart of BaseAnnotationLayout, for annotation layers that draw directly
 * instead of holding child views. It keeps the page index and the latest page rect and scales from
 * onMatrixChanged, and subclasses read them through the getters when they convert coordinates.
 * show and dismiss switch visibility between VISIBLE and GONE, and the annotation hooks are empty
 * so each subclass overrides only what it needs.
 */
package com.ixneren.pdflib.label.annotation_layer;

import android.content.Context;
import android.graphics.RectF;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

import com.ixneren.pdflib.label.AnnotationInfo;
import com.ixneren.pdflib.label.IAnnotationControl;

public class BaseAnnotationView extends View implements IAnnotationControl {

    private static final String TAG = "BaseAnnotationView";
    private int mPageIndex;
    private RectF mPDFRect;
    private float mInitializeScale = -1;
    /**
     * -1 marks that onMatrixChanged has not run yet. Until then getPDFRect also returns null, and
     * subclasses test for that null before drawing.
     */
    private float mFitScreenScale = -1;

    public BaseAnnotationView(Context context) {
        super(context);
    }

    @Override
    public void onMatrixChanged(float mInitializeScale, float mFitScreenScale, RectF mPDFRect) {
        // Stores the RectF reference as given, not a copy.
        this.mInitializeScale = mInitializeScale;
        this.mPDFRect = mPDFRect;
        this.mFitScreenScale = mFitScreenScale;
    }

    public BaseAnnotationView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public BaseAnnotationView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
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
        setVisibility(GONE);
    }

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
