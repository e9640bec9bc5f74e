// Stand-in for Fresco's com.facebook.drawee.interfaces.DraweeController (see SimpleDraweeView):
// what a SimpleDraweeView shows.
package com.facebook.drawee.interfaces;

import com.facebook.imagepipeline.request.ImageRequest;

public interface DraweeController {
    /** The image to load, or null for none. */
    ImageRequest getImageRequest();
}
