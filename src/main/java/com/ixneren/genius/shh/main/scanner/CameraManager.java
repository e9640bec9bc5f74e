/*
 * Opens and configures the camera once, and then hands over single preview frames on request. The
 * calls go in this order: initCamera with a ready surface, then startPreview, then
 * requestPreviewFrameShot for each frame wanted, because every request arms exactly one callback.
 * onPreviewFrame crops the NV21 frame to the CaptureView's scan frame through previewRect, encodes
 * the crop as JPEG and decodes it to a Bitmap. It then turns the Bitmap by displayOrientation and
 * passes it to the listener. The camera, previewing and displayOrientation fields are shared by
 * these steps, and release resets them so that initCamera can be called again.
 */
package com.ixneren.genius.shh.main.scanner;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ImageFormat;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.YuvImage;
import android.hardware.Camera;
import android.util.Log;
import android.view.SurfaceHolder;

import java.io.ByteArrayOutputStream;
import java.util.List;

/**
 * Opens the back camera on a surface and hands single preview frames to the listener, cut to the
 * CaptureView's scan frame and turned upright.
 */
public class CameraManager implements Camera.PreviewCallback {
    private static final String TAG = CameraManager.class.getSimpleName();

    private final Context context;
    private final CaptureView captureView;
    private PreviewFrameShotListener previewFrameShotListener;
    private Camera camera;
    private boolean previewing;
    /** Degrees the preview is turned for display: 90 in portrait, 0 in landscape. */
    private int displayOrientation;

    public CameraManager(Context context, CaptureView captureView) {
        this.context = context;
        this.captureView = captureView;
    }

    public void setPreviewFrameShotListener(PreviewFrameShotListener listener) {
        this.previewFrameShotListener = listener;
    }

    /**
     * Opens the camera once and shows its preview on the holder's surface. On failure the camera
     * stays unavailable.
     */
    public void initCamera(SurfaceHolder holder) {
        // A second call while a camera is open does nothing. It neither reopens the camera nor
        // reapplies the orientation.
        if (camera != null) {
            return;
        }
        try {
            camera = Camera.open();
            if (camera == null) {
                return;
            }
            // Only portrait or not-portrait is told apart, so a reverse landscape screen also gets
            // 0.
            displayOrientation = context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT ? 90 : 0;
            camera.setDisplayOrientation(displayOrientation);
            Camera.Parameters parameters = camera.getParameters();
            List<String> focusModes = parameters.getSupportedFocusModes();
            // Continuous picture focus is set only where the device lists it, because
            // setParameters would fail on an unsupported mode.
            if (focusModes != null && focusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
                parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
            }
            // onPreviewFrame builds its YuvImage as NV21, so the preview format must match it.
            parameters.setPreviewFormat(ImageFormat.NV21);
            camera.setParameters(parameters);
            camera.setPreviewDisplay(holder);
        } catch (Exception e) {
            Log.e(TAG, "camera not opened", e);
            // Release also clears camera, so isCameraAvailable reports false and a later
            // initCamera can retry.
            release();
        }
    }

    public boolean isCameraAvailable() {
        return camera != null;
    }

    public void startPreview() {
        if (camera != null && !previewing) {
            camera.startPreview();
            previewing = true;
        }
    }

    public void stopPreview() {
        if (camera != null && previewing) {
            // Clearing the one-shot callback first keeps a pending frame request from arriving
            // after the preview stops.
            camera.setOneShotPreviewCallback(null);
            camera.stopPreview();
            previewing = false;
        }
    }

    public void release() {
        if (camera != null) {
            camera.release();
            camera = null;
            previewing = false;
        }
    }

    /**
     * The next preview frame goes to the listener; nothing happens while there is no preview.
     */
    public void requestPreviewFrameShot() {
        if (camera != null && previewing) {
            camera.setOneShotPreviewCallback(this);
        }
    }

    public boolean isFlashlightAvailable() {
        // The torch is only reported when the device has a flash and the camera lists the torch
        // mode.
        if (camera == null || !context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH)) {
            return false;
        }
        List<String> flashModes = camera.getParameters().getSupportedFlashModes();
        return flashModes != null && flashModes.contains(Camera.Parameters.FLASH_MODE_TORCH);
    }

    public boolean isFlashOpen() {
        return camera != null && Camera.Parameters.FLASH_MODE_TORCH.equals(camera.getParameters().getFlashMode());
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera cam) {
        // A frame that arrives with no listener is dropped, so the request that armed it is spent.
        if (previewFrameShotListener == null || data == null || cam == null) {
            return;
        }
        try {
            Camera.Size size = cam.getParameters().getPreviewSize();
            Rect crop = previewRect(size.width, size.height);
            YuvImage image = new YuvImage(data, ImageFormat.NV21, size.width, size.height, null);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            // Only the crop is compressed, at quality 100, so the listener gets just the scan
            // frame area.
            image.compressToJpeg(crop, 100, out);
            byte[] jpeg = out.toByteArray();
            Bitmap bitmap = BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length);
            if (bitmap == null) {
                return;
            }
            if (displayOrientation != 0) {
                Matrix matrix = new Matrix();
                matrix.postRotate(displayOrientation);
                Bitmap rotated = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
                // createBitmap can return its source unchanged, and recycling that bitmap would
                // free the result as well.
                if (rotated != bitmap) {
                    bitmap.recycle();
                }
                bitmap = rotated;
            }
            // The listener gets the full raw frame along with the cropped and turned bitmap.
            previewFrameShotListener.onPreviewFrame(data, cam, bitmap);
        } catch (Exception e) {
            Log.e(TAG, "preview frame not read", e);
        }
    }

    /**
     * The CaptureView's frame in preview image coordinates (the whole image before the view is
     * laid out). With the preview turned 90 degrees the view's y axis is the image's x axis.
     */
    private Rect previewRect(int previewWidth, int previewHeight) {
        Rect frame = captureView == null ? new Rect() : captureView.getFrameRect();
        int viewWidth = captureView == null ? 0 : captureView.getWidth();
        int viewHeight = captureView == null ? 0 : captureView.getHeight();
        if (frame.isEmpty() || viewWidth == 0 || viewHeight == 0) {
            return new Rect(0, 0, previewWidth, previewHeight);
        }
        Rect rect;
        if (displayOrientation == 90) {
            // The view is scaled to the image with the axes swapped. For a 1080 x 1920 view whose
            // frame is (135, 757, 945, 1162), and a 1920 x 1080 preview, this gives left
            // 757*1920/1920 = 757, top (1080-945)*1080/1080 = 135, right 1162 and bottom 945.
            rect = new Rect(frame.top * previewWidth / viewHeight,
                    (viewWidth - frame.right) * previewHeight / viewWidth,
                    frame.bottom * previewWidth / viewHeight,
                    (viewWidth - frame.left) * previewHeight / viewWidth);
        } else {
            rect = new Rect(frame.left * previewWidth / viewWidth,
                    frame.top * previewHeight / viewHeight,
                    frame.right * previewWidth / viewWidth,
                    frame.bottom * previewHeight / viewHeight);
        }
        // intersect clips rect to the image in place, and a crop lying wholly outside the image
        // falls back to the full frame.
        if (!rect.intersect(0, 0, previewWidth, previewHeight)) {
            return new Rect(0, 0, previewWidth, previewHeight);
        }
        return rect;
    }
}
