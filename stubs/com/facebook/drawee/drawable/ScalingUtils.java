// Stand-in for Fresco's com.facebook.drawee.drawable.ScalingUtils (see SimpleDraweeView). Each
// scale type is drawn by the ImageView scale type of the same meaning.
package com.facebook.drawee.drawable;

import android.widget.ImageView;

public class ScalingUtils {

    public interface ScaleType {
        ScaleType FIT_XY = new Mapped(ImageView.ScaleType.FIT_XY);
        ScaleType FIT_START = new Mapped(ImageView.ScaleType.FIT_START);
        ScaleType FIT_CENTER = new Mapped(ImageView.ScaleType.FIT_CENTER);
        ScaleType FIT_END = new Mapped(ImageView.ScaleType.FIT_END);
        ScaleType CENTER = new Mapped(ImageView.ScaleType.CENTER);
        ScaleType CENTER_INSIDE = new Mapped(ImageView.ScaleType.CENTER_INSIDE);
        ScaleType CENTER_CROP = new Mapped(ImageView.ScaleType.CENTER_CROP);

        /** The ImageView scale type that draws this one. */
        ImageView.ScaleType getImageViewScaleType();
    }

    private static final class Mapped implements ScaleType {
        private final ImageView.ScaleType mScaleType;

        Mapped(ImageView.ScaleType scaleType) {
            mScaleType = scaleType;
        }

        @Override
        public ImageView.ScaleType getImageViewScaleType() {
            return mScaleType;
        }

        @Override
        public String toString() {
            return mScaleType.name().toLowerCase();
        }
    }
}
