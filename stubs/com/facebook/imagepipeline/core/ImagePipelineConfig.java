// Stand-in for Fresco's com.facebook.imagepipeline.core.ImagePipelineConfig (see SimpleDraweeView).
// Only the down-sampling switch is kept: with it on, images with ResizeOptions are decoded with a
// sample size that brings them near the requested size.
package com.facebook.imagepipeline.core;

import android.content.Context;

public class ImagePipelineConfig {
    private final Context mContext;
    private final boolean mDownsampleEnabled;

    private ImagePipelineConfig(Builder builder) {
        mContext = builder.mContext;
        mDownsampleEnabled = builder.mDownsampleEnabled;
    }

    public static Builder newBuilder(Context context) {
        return new Builder(context);
    }

    public Context getContext() {
        return mContext;
    }

    public boolean isDownsampleEnabled() {
        return mDownsampleEnabled;
    }

    public static class Builder {
        private final Context mContext;
        private boolean mDownsampleEnabled = false;

        private Builder(Context context) {
            mContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        }

        public Builder setDownsampleEnabled(boolean downsampleEnabled) {
            mDownsampleEnabled = downsampleEnabled;
            return this;
        }

        public ImagePipelineConfig build() {
            return new ImagePipelineConfig(this);
        }
    }
}
