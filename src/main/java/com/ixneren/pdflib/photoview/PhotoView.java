/*
 * Wraps a drawee view and hands all zoom, pan and listener calls to one attacher made in the
 * constructor. The scale type is split between the two. The view itself always draws through its
 * image matrix, while the requested type lives in the attacher, and a field holds it until the
 * attacher exists. Once the attacher exists, each image-setting call refits the image.
 */
package com.ixneren.pdflib.photoview;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.AttributeSet;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * A drawee (image) view the user can zoom (pinch, double tap) and pan (drag, fling). The work is done by
 * the PhotoViewAttacher created in the constructor; this view forwards to it.
 */
public class PhotoView extends SimpleDraweeView implements PhotoViewControl {

    private PhotoViewAttacher mAttacher;
    /**
     * A scale type asked for while ImageView's constructor runs, before the attacher exists.
     */
    private ScaleType mPendingScaleType;

    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attr) {
        this(context, attr, 0);
    }

    public PhotoView(Context context, AttributeSet attr, int defStyle) {
        // Fields without initializers are not reset after super(...) returns, so a scale type
        // stored by setScaleType during it is still here; giving mAttacher or mPendingScaleType an
        // initializer would wipe it.
        super(context, attr, defStyle);
        // The image is always placed through the image matrix.
        super.setScaleType(ScaleType.MATRIX);
        // The attacher's constructor makes itself this view's touch and layout listener.
        mAttacher = new PhotoViewAttacher(this);
        if (mPendingScaleType != null) {
            mAttacher.setScaleType(mPendingScaleType);
            mPendingScaleType = null;
        }
    }

    @Override
    public void setScaleType(ScaleType scaleType) {
        // mAttacher is null only while the super constructor runs, which may call this override.
        if (mAttacher == null) {
            mPendingScaleType = scaleType;
        } else {
            mAttacher.setScaleType(scaleType);
        }
    }

    @Override
    public ScaleType getScaleType() {
        // Before the attacher exists, the ImageView's own type is reported.
        return mAttacher == null ? super.getScaleType() : mAttacher.getScaleType();
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        // An image set during the super constructor meets a null attacher; after that, a new image
        // is refitted and any zoom is dropped.
        if (mAttacher != null) {
            mAttacher.update();
        }
    }

    @Override
    public void setImageResource(int resId) {
        super.setImageResource(resId);
        if (mAttacher != null) {
            mAttacher.update();
        }
    }

    @Override
    public void setImageURI(Uri uri) {
        super.setImageURI(uri);
        if (mAttacher != null) {
            mAttacher.update();
        }
    }

    @Override
    public RectF getDisplayRect() {
        // This and the forwarding calls below expect the attacher, which exists once construction
        // ends; the rect is null when there is no image.
        return mAttacher.getDisplayRect();
    }

    @Override
    public float getScale() {
        return mAttacher.getScale();
    }

    @Override
    public void getSuppMatrix(Matrix matrix) {
        // Copies the user's zoom and pan into the given matrix; passing it back to setSuppMatrix
        // restores them, clamped to the view.
        mAttacher.getSuppMatrix(matrix);
    }

    @Override
    public void setSuppMatrix(Matrix matrix) {
        mAttacher.setSuppMatrix(matrix);
    }

    @Override
    public void setZoomable(boolean zoomable) {
        mAttacher.setZoomable(zoomable);
    }

    @Override
    public void setOnMatrixChangeListener(OnMatrixChangedListener listener) {
        mAttacher.setOnMatrixChangeListener(listener);
    }

    @Override
    public void setOnFlingListener(OnFlingListener listener) {
        mAttacher.setOnFlingListener(listener);
    }

    @Override
    public void setOnViewPressListener(OnViewPressListener listener) {
        mAttacher.setOnViewPressListener(listener);
    }

    @Override
    public void setOnViewClickListener(OnViewClickListener listener) {
        mAttacher.setOnViewClickListener(listener);
    }

    @Override
    public void setOnEventUpOrCancelListener(OnEventUpOrCancelListener listener) {
        mAttacher.setOnEventUpOrCancelListener(listener);
    }

    @Override
    public void setOnEventMoveListener(OnEventMoveListener listener) {
        mAttacher.setOnEventMoveListener(listener);
    }
}
