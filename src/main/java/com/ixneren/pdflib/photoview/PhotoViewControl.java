package com.ixneren.pdflib.photoview;

import android.graphics.Matrix;
import android.graphics.RectF;
import android.view.View;
import android.widget.ImageView;

/**
 * Control surface of a zoomable page image: its zoom matrix, and the gestures it reports.
 * The supp matrix is the user's zoom and pan on top of the matrix that fits the image into the
 * view; the display rect is where the image lies in the view after both.
 */
public interface PhotoViewControl {

    float DEFAULT_MIN_SCALE = 1.0f;
    float DEFAULT_MID_SCALE = 1.75f;
    float DEFAULT_MAX_SCALE = 3.0f;
    int DEFAULT_ZOOM_DURATION = 200;

    /**
     * Where the image lies in the view, or null without an image.
     */
    RectF getDisplayRect();

    /**
     * The user's zoom: 1 while the image is shown fitted.
     */
    float getScale();

    void getSuppMatrix(Matrix matrix);

    void setSuppMatrix(Matrix matrix);

    void setZoomable(boolean zoomable);

    /**
     * How the image is fitted into the view; MATRIX is not supported.
     */
    void setScaleType(ImageView.ScaleType scaleType);

    void setOnMatrixChangeListener(OnMatrixChangedListener listener);

    void setOnFlingListener(OnFlingListener listener);

    void setOnViewPressListener(OnViewPressListener listener);

    void setOnViewClickListener(OnViewClickListener listener);

    void setOnEventUpOrCancelListener(OnEventUpOrCancelListener listener);

    void setOnEventMoveListener(OnEventMoveListener listener);

    /**
     * Told each time the image moves or is zoomed, with its new display rect.
     */
    interface OnMatrixChangedListener {
        void onMatrixChanged(RectF rect);
    }

    /**
     * Told when a fling starts moving the image, and when it has come to rest.
     */
    interface OnFlingListener {
        void onFling();

        void onFlingFinished();
    }

    /**
     * Told when a finger goes down, in view coordinates, and when it is held down: then in view
     * and in screen coordinates.
     */
    interface OnViewPressListener {
        void onViewPress(float x, float y);

        void onViewLongPress(View v, float x, float y, float rawX, float rawY);
    }

    /**
     * Told of a single tap, in view coordinates.
     */
    interface OnViewClickListener {
        void onClick(View v, float x, float y);
    }

    /**
     * Told when the last finger lifts or the gesture is cancelled.
     */
    interface OnEventUpOrCancelListener {
        void onUpOrCancel();
    }

    /**
     * Told of each move, first in view coordinates, then in screen coordinates. Returning true
     * takes the move, and the image is not dragged by it.
     */
    interface OnEventMoveListener {
        boolean onMove(float fromX, float fromY, float toX, float toY);
    }
}
