// Stand-in for Fresco's com.facebook.drawee.view.SimpleDraweeView. The served Fresco cannot start
// on the JVM (SoLoader throws under Robolectric), so this ImageView loads the image itself: the
// bytes of a file://, content:// or http(s) URI (or a plain path) are read and decoded with
// BitmapFactory on a background thread and shown on the main thread; res:///<id> shows a resource.
// The hierarchy's placeholder is shown while loading and its failure image when loading fails.
// Layout attributes placeholderImage, failureImage, actualImageScaleType and roundAsCircle are read.
package com.facebook.drawee.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.ImageView;

import com.facebook.common.util.UriUtil;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.request.ImageRequest;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Works without Fresco.initialize, unlike Fresco's view, which throws when built before it; every
 * load reads and decodes anew, with no memory or disk cache such as Fresco keeps.
 */
public class SimpleDraweeView extends ImageView {
    private static final String TAG = "SimpleDraweeView";
    private static final ExecutorService LOADER = Executors.newFixedThreadPool(3, r -> {
        Thread thread = new Thread(r, "drawee-loader");
        thread.setDaemon(true);
        return thread;
    });
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static final ScalingUtils.ScaleType[] XML_SCALE_TYPES = {
            ScalingUtils.ScaleType.FIT_XY, ScalingUtils.ScaleType.FIT_START, ScalingUtils.ScaleType.FIT_CENTER,
            ScalingUtils.ScaleType.FIT_END, ScalingUtils.ScaleType.CENTER, ScalingUtils.ScaleType.CENTER_INSIDE,
            ScalingUtils.ScaleType.CENTER_CROP};

    private GenericDraweeHierarchy mHierarchy;
    private DraweeController mController;
    /** Bumped on every new image, so a late result of an older load is dropped. */
    private int mGeneration;

    public SimpleDraweeView(Context context) {
        super(context);
        init(null);
    }

    public SimpleDraweeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public SimpleDraweeView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(attrs);
    }

    private void init(AttributeSet attrs) {
        mHierarchy = new GenericDraweeHierarchy(this);
        if (attrs == null) {
            return;
        }
        for (int i = 0; i < attrs.getAttributeCount(); i++) {
            String name = attrs.getAttributeName(i);
            if ("placeholderImage".equals(name)) {
                mHierarchy.setPlaceholderImage(attrs.getAttributeResourceValue(i, 0));
            } else if ("failureImage".equals(name)) {
                mHierarchy.setFailureImage(attrs.getAttributeResourceValue(i, 0));
            } else if ("actualImageScaleType".equals(name)) {
                int value = attrs.getAttributeIntValue(i, -1);
                if (value >= 0 && value < XML_SCALE_TYPES.length) {
                    mHierarchy.setActualImageScaleType(XML_SCALE_TYPES[value]);
                }
            } else if ("roundAsCircle".equals(name)) {
                mHierarchy.setRoundAsCircle(attrs.getAttributeBooleanValue(i, false));
            }
        }
        if (getDrawable() == null && mHierarchy.getPlaceholderImage() != null) {
            super.setImageDrawable(mHierarchy.getPlaceholderImage());
        }
    }

    public GenericDraweeHierarchy getHierarchy() {
        return mHierarchy;
    }

    public DraweeController getController() {
        return mController;
    }

    public void setController(DraweeController controller) {
        mController = controller;
        load(controller == null ? null : controller.getImageRequest());
    }

    @Override
    public void setImageURI(Uri uri) {
        setController(Fresco.newDraweeControllerBuilder().setUri(uri).build());
    }

    public void setImageURI(String uriString) {
        setImageURI(TextUtils.isEmpty(uriString) ? null : Uri.parse(uriString));
    }

    @Override
    public void setImageResource(int resId) {
        // Fresco's view drops its controller here, but this one keeps it, so getController still
        // returns the previous one; only the pending load is voided.
        mGeneration++;
        super.setImageResource(resId);
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        mGeneration++;
        super.setImageBitmap(bm);
    }

    private void load(final ImageRequest request) {
        final int generation = ++mGeneration;
        super.setImageDrawable(mHierarchy.getPlaceholderImage());
        if (request == null || request.getSourceUri() == null) {
            return;
        }
        final Uri uri = request.getSourceUri();
        if (UriUtil.LOCAL_RESOURCE_SCHEME.equals(uri.getScheme())) {
            String id = uri.getPath() == null ? "" : uri.getPath().replace("/", "");
            try {
                super.setImageResource(Integer.parseInt(id));
            } catch (RuntimeException e) {
                Log.w(TAG, "no resource for " + uri + ": " + e);
                super.setImageDrawable(mHierarchy.getFailureImage());
            }
            return;
        }
        final Context context = getContext().getApplicationContext() != null ? getContext().getApplicationContext() : getContext();
        LOADER.execute(() -> {
            Bitmap bitmap = null;
            try {
                bitmap = decode(readBytes(context, uri), request.getResizeOptions());
            } catch (Exception e) {
                Log.w(TAG, "loading " + uri + " failed: " + e);
            }
            final Bitmap result = bitmap;
            MAIN.post(() -> {
                if (generation != mGeneration) {
                    return;
                }
                if (result == null) {
                    SimpleDraweeView.super.setImageDrawable(mHierarchy.getFailureImage());
                } else {
                    SimpleDraweeView.super.setImageDrawable(toDrawable(result));
                }
            });
        });
    }

    private Drawable toDrawable(Bitmap bitmap) {
        if (mHierarchy.isRoundAsCircle()) {
            RoundedBitmapDrawable drawable = RoundedBitmapDrawableFactory.create(getResources(), bitmap);
            drawable.setCircular(true);
            return drawable;
        }
        return new android.graphics.drawable.BitmapDrawable(getResources(), bitmap);
    }

    private static byte[] readBytes(Context context, Uri uri) throws IOException {
        String scheme = uri.getScheme();
        InputStream in;
        if (scheme == null || UriUtil.LOCAL_FILE_SCHEME.equals(scheme)) {
            in = new FileInputStream(uri.getPath());
        } else if (UriUtil.HTTP_SCHEME.equals(scheme) || UriUtil.HTTPS_SCHEME.equals(scheme)) {
            HttpURLConnection connection = (HttpURLConnection) new URL(uri.toString()).openConnection();
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(15000);
            connection.setInstanceFollowRedirects(true);
            if (connection.getResponseCode() / 100 != 2) {
                connection.disconnect();
                throw new IOException("HTTP " + connection.getResponseCode());
            }
            in = connection.getInputStream();
        } else if (UriUtil.LOCAL_CONTENT_SCHEME.equals(scheme)) {
            in = context.getContentResolver().openInputStream(uri);
            if (in == null) {
                throw new IOException("no content for " + uri);
            }
        } else {
            // Schemes that Fresco also loads, such as asset and data, end here and show the
            // failure image.
            throw new IOException("unsupported uri " + uri);
        }
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        } finally {
            in.close();
        }
    }

    /** Decodes the bytes; with resize options (and down-sampling on) at about the asked size. */
    private static Bitmap decode(byte[] bytes, ResizeOptions resizeOptions) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        if (resizeOptions != null && resizeOptions.width > 0 && resizeOptions.height > 0
                && (Fresco.getConfig() == null || Fresco.getConfig().isDownsampleEnabled())) {
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options);
            int sample = 1;
            while (options.outWidth / (sample * 2) >= resizeOptions.width
                    && options.outHeight / (sample * 2) >= resizeOptions.height) {
                sample *= 2;
            }
            options = new BitmapFactory.Options();
            options.inSampleSize = sample;
        }
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options);
    }
}
