// Stand-in for Fresco's com.facebook.drawee.controller.AbstractDraweeController (see
// SimpleDraweeView). Animated images are shown as their first frame.
package com.facebook.drawee.controller;

import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.imagepipeline.request.ImageRequest;

/**
 * Unlike Fresco's controller, this one only carries the request and flag, with no hierarchy, data
 * source or attach and detach calls.
 */
public abstract class AbstractDraweeController implements DraweeController {
    private final ImageRequest mImageRequest;
    private final boolean mAutoPlayAnimations;

    protected AbstractDraweeController(ImageRequest imageRequest, boolean autoPlayAnimations) {
        mImageRequest = imageRequest;
        mAutoPlayAnimations = autoPlayAnimations;
    }

    @Override
    public ImageRequest getImageRequest() {
        return mImageRequest;
    }

    public boolean isAutoPlayAnimations() {
        return mAutoPlayAnimations;
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "{" + mImageRequest + "}";
    }
}
