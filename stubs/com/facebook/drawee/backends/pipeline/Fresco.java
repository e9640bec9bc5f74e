// Stand-in for Fresco's entry point com.facebook.drawee.backends.pipeline.Fresco. The served
// Fresco 1.13.0 throws inside SoLoader under Robolectric (no native library dir), so the app's
// images are loaded by this small stand-in instead: SimpleDraweeView decodes file://, content://,
// res:// and http(s) images with BitmapFactory on a background thread.
package com.facebook.drawee.backends.pipeline;

import android.content.Context;

import com.facebook.imagepipeline.core.ImagePipelineConfig;

public class Fresco {
    private static volatile ImagePipelineConfig sConfig;

    private Fresco() {
    }

    public static void initialize(Context context) {
        initialize(context, ImagePipelineConfig.newBuilder(context).build());
    }

    public static void initialize(Context context, ImagePipelineConfig config) {
        sConfig = config;
    }

    public static boolean hasBeenInitialized() {
        return sConfig != null;
    }

    /** The configuration given to initialize, or null before it. */
    public static ImagePipelineConfig getConfig() {
        return sConfig;
    }

    public static PipelineDraweeControllerBuilder newDraweeControllerBuilder() {
        return new PipelineDraweeControllerBuilder();
    }
}
