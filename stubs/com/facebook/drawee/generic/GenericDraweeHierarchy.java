// Stand-in for Fresco's com.facebook.drawee.generic.GenericDraweeHierarchy (see SimpleDraweeView):
// the placeholder and failure images and the scale type of one SimpleDraweeView.
package com.facebook.drawee.generic;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.facebook.drawee.drawable.ScalingUtils;

/**
 * Unlike Fresco's hierarchy, which draws its own layered drawable, this one draws nothing: it sets
 * the scale type straight on the given ImageView and holds the rest for SimpleDraweeView.
 */
public class GenericDraweeHierarchy {
    private final ImageView mView;
    private ScalingUtils.ScaleType mActualImageScaleType = ScalingUtils.ScaleType.CENTER_CROP;
    private Drawable mPlaceholderImage;
    private Drawable mFailureImage;
    private boolean mRoundAsCircle;

    public GenericDraweeHierarchy(ImageView view) {
        mView = view;
        mView.setScaleType(mActualImageScaleType.getImageViewScaleType());
    }

    public void setActualImageScaleType(ScalingUtils.ScaleType scaleType) {
        mActualImageScaleType = scaleType;
        mView.setScaleType(scaleType.getImageViewScaleType());
    }

    public ScalingUtils.ScaleType getActualImageScaleType() {
        return mActualImageScaleType;
    }

    public void setPlaceholderImage(int resourceId) {
        setPlaceholderImage(resourceId == 0 ? null : mView.getResources().getDrawable(resourceId));
    }

    public void setPlaceholderImage(Drawable drawable) {
        mPlaceholderImage = drawable;
    }

    public Drawable getPlaceholderImage() {
        return mPlaceholderImage;
    }

    public void setFailureImage(int resourceId) {
        setFailureImage(resourceId == 0 ? null : mView.getResources().getDrawable(resourceId));
    }

    public void setFailureImage(Drawable drawable) {
        mFailureImage = drawable;
    }

    public Drawable getFailureImage() {
        return mFailureImage;
    }

    public void setRoundAsCircle(boolean roundAsCircle) {
        mRoundAsCircle = roundAsCircle;
    }

    public boolean isRoundAsCircle() {
        return mRoundAsCircle;
    }
}
