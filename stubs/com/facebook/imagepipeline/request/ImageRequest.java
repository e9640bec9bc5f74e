// Stand-in for Fresco's com.facebook.imagepipeline.request.ImageRequest (see SimpleDraweeView):
// the source of an image and the size to decode it to.
package com.facebook.imagepipeline.request;

import android.net.Uri;

import com.facebook.imagepipeline.common.ResizeOptions;

public class ImageRequest {
    private final Uri mSourceUri;
    private final ResizeOptions mResizeOptions;

    ImageRequest(Uri sourceUri, ResizeOptions resizeOptions) {
        mSourceUri = sourceUri;
        mResizeOptions = resizeOptions;
    }

    public static ImageRequest fromUri(Uri uri) {
        return uri == null ? null : new ImageRequest(uri, null);
    }

    public Uri getSourceUri() {
        return mSourceUri;
    }

    public ResizeOptions getResizeOptions() {
        return mResizeOptions;
    }

    @Override
    public String toString() {
        return "ImageRequest{" + mSourceUri + (mResizeOptions == null ? "" : ", " + mResizeOptions) + "}";
    }
}
