// Stand-in for Fresco's com.facebook.imagepipeline.request.ImageRequestBuilder (see
// SimpleDraweeView).
package com.facebook.imagepipeline.request;

import android.net.Uri;

import com.facebook.imagepipeline.common.ResizeOptions;

public class ImageRequestBuilder {
    private final Uri mSourceUri;
    private ResizeOptions mResizeOptions;

    private ImageRequestBuilder(Uri uri) {
        mSourceUri = uri;
    }

    public static ImageRequestBuilder newBuilderWithSource(Uri uri) {
        return new ImageRequestBuilder(uri);
    }

    public ImageRequestBuilder setResizeOptions(ResizeOptions resizeOptions) {
        mResizeOptions = resizeOptions;
        return this;
    }

    /**
     * This builds even with a null source, where Fresco's builder throws.
     */
    public ImageRequest build() {
        return new ImageRequest(mSourceUri, mResizeOptions);
    }
}
