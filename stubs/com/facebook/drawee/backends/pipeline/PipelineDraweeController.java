// Stand-in for Fresco's com.facebook.drawee.backends.pipeline.PipelineDraweeController (see
// SimpleDraweeView).
package com.facebook.drawee.backends.pipeline;

import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.imagepipeline.request.ImageRequest;

/**
 * Unlike Fresco's controller, this one only carries the request and flag; SimpleDraweeView does
 * the loading.
 */
public class PipelineDraweeController extends AbstractDraweeController {
    PipelineDraweeController(ImageRequest imageRequest, boolean autoPlayAnimations) {
        super(imageRequest, autoPlayAnimations);
    }
}
