/*
 * Contract a renderer implements to paint one AnnotationInfo onto a canvas for a given zoom and
 * display rectangle.
 */
package com.ixneren.pdflib.label;

import android.graphics.Canvas;
import android.graphics.RectF;

public interface IAnnotationDraw {

    void drawAnnotation(Canvas canvas,
                        AnnotationInfo annotationInfo,
                        float currentZoom,
                        RectF displayRect);
}
