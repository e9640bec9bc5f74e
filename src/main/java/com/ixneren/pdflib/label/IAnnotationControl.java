/*
 * Contract for an annotation layer: visibility, relayout, zoom changes with the current display
 * rectangle, page binding, and adding, deleting and loading annotations.
 */
package com.ixneren.pdflib.label;

import android.graphics.RectF;

public interface IAnnotationControl {

    void show();

    void dismiss();

    void refreshLayout();

    void onMatrixChanged(float newZoom, float oldZoom,RectF mCurDisplayRect);

    void setPageIndex(int pageIndex);

    void addAnnotation(AnnotationInfo annotationInfo);

    void deleteAnnotation(AnnotationInfo annotationInfo);

    void loadAnnotationsToDisplay();
}
