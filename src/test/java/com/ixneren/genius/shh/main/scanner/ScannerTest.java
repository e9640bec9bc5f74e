package com.ixneren.genius.shh.main.scanner;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.graphics.YuvImage;
import android.hardware.Camera;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.ixneren.genius.shh.R;
import com.ixneren.genius.shh.book.detail.activity.ComPreviewActivity;
import com.tencent.mmkv.MMKV;
import com.ixneren.genius.shh.main.OCRConstant;
import com.ixneren.genius.start.ProgramTestBase;
import com.ixneren.genius.start.ScreenReader;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.util.ReflectionHelpers;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;

import javax.imageio.ImageIO;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The scanner: camera permission, the camera opens, a frame is read and its code opens the preview. Frames go
 * NV21 -> JPEG (YuvImage) -> Bitmap -> PNG. A landscape screen: the frame is not turned (Robolectric's legacy
 * graphics turn no pixels).
 */
@Config(shadows = ScannerTest.ShadowJpegYuvImage.class, qualifiers = "land")
public class ScannerTest extends ProgramTestBase {

    /**
     * Robolectric has no YuvImage encoder in any graphics mode (compressToJpeg is native and returns false): this
     * does it on the JVM, NV21 to RGB to JPEG with ImageIO. The rest of the frame's way is the app's.
     */
    @Implements(YuvImage.class)
    public static class ShadowJpegYuvImage {
        @RealObject
        YuvImage real;

        @Implementation
        protected boolean compressToJpeg(Rect rect, int quality, OutputStream stream) throws Exception {
            byte[] nv21 = real.getYuvData();
            int width = real.getWidth();
            int height = real.getHeight();
            BufferedImage rgb = new BufferedImage(rect.width(), rect.height(), BufferedImage.TYPE_INT_RGB);
            for (int y = rect.top; y < rect.bottom; y++)
                for (int x = rect.left; x < rect.right; x++) {
                    int luma = nv21[y * width + x] & 0xFF;
                    int uv = width * height + (y / 2) * width + (x / 2) * 2;
                    int v = (nv21[uv] & 0xFF) - 128, u = (nv21[uv + 1] & 0xFF) - 128;
                    int r = clamp(luma + 1.402 * v), g = clamp(luma - 0.344 * u - 0.714 * v), b = clamp(luma + 1.772 * u);
                    rgb.setRGB(x - rect.left, y - rect.top, (r << 16) | (g << 8) | b);
                }
            return ImageIO.write(rgb, "jpg", stream);
        }

        private static int clamp(double value) {
            return (int) Math.max(0, Math.min(255, Math.round(value)));
        }
    }

    /** A camera preview frame (NV21, width x height) that shows the text upright. */
    static byte[] frameShowing(String text, int width, int height) throws Exception {
        BufferedImage upright = new BufferedImage(width, height, BufferedImage.TYPE_BYTE_GRAY);
        Graphics2D g = upright.createGraphics();
        g.setColor(Color.WHITE);
        g.fillRect(0, 0, width, height);
        g.setColor(Color.BLACK);
        try (InputStream in = org.apache.pdfbox.Loader.class.getResourceAsStream("/org/apache/pdfbox/resources/ttf/LiberationSans-Regular.ttf")) {
            g.setFont(Font.createFont(Font.TRUETYPE_FONT, in).deriveFont(Font.BOLD, 36f));
        }
        int textWidth = g.getFontMetrics().stringWidth(text);
        g.drawString(text, (width - textWidth) / 2, height / 2 + 12);
        g.dispose();
        byte[] nv21 = new byte[width * height * 3 / 2];
        java.util.Arrays.fill(nv21, (byte) 128);
        for (int y = 0; y < height; y++)
            for (int x = 0; x < width; x++)
                nv21[y * width + x] = (byte) (upright.getRGB(x, y) & 0xFF);
        return nv21;
    }

    @Test
    public void scannerAsksForTheCameraThenReadsAFramesCodeAndOpensThePreview() throws Exception {
        Activity shelf = signIn("student");
        // the shipped model was copied out of the assets at start and recorded
        File model = new File(OCRConstant.LANGUAGE_PATH, "com.traineddata");
        assertTrue(model.length() > 0);
        assertTrue(MMKV.mmkvWithID(OCRConstant.MMKV_OCR_DATA).getString(OCRConstant.MMKV_KEY_TRAINEDDATA_FILE, "").contains("com.traineddata"));

        shelf.findViewById(R.id.img_scanner).performClick();
        assertEquals(Manifest.permission.CAMERA, shadowOf(shelf).getLastRequestedPermission().requestedPermissions[0]);
        shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();   // the system's permission dialog
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        shelf.onRequestPermissionsResult(shadowOf(shelf).getLastRequestedPermission().requestCode,
                new String[]{Manifest.permission.CAMERA}, new int[]{PackageManager.PERMISSION_GRANTED});
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
        assertEquals(ScannerActivity.class.getName(), next.getComponent().getClassName());
        ScannerActivity scanner = (ScannerActivity) ScreenReader.follow(shelf, 1);

        // the system creates the preview surface: the camera opens and the first frame is asked for
        SurfaceView preview = scanner.findViewById(R.id.sv_preview);
        ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf(preview).getFakeSurfaceHolder();
        for (SurfaceHolder.Callback callback : holder.getCallbacks())
            callback.surfaceCreated(holder);
        Camera camera = ReflectionHelpers.getField(ReflectionHelpers.getField(scanner, "mCameraManager"), "camera");
        waitFor(() -> ReflectionHelpers.getField(shadowOf(camera), "previewCallback") != null, 5000);
        assertTrue(ReflectionHelpers.<Boolean>getField(ReflectionHelpers.getField(scanner, "mCameraManager"), "previewing"));
        assertEquals("com", ReflectionHelpers.getField(scanner, "ocr_ocr"));   // the OCR is ready with the shipped model's name

        // the codes of the composite marks (loaded with the desk) are the OCR's filter
        waitFor(() -> MMKV.mmkvWithID("marks").getString("codes", "").contains("1P2410011"), 10000);
        Camera.Parameters parameters = camera.getParameters();
        parameters.setPreviewSize(640, 480);
        camera.setParameters(parameters);
        // a frame without a code: nothing opens and the next frame is asked for
        shadowOf(camera).invokePreviewCallback(frameShowing("", 640, 480));
        assertTrue(ReflectionHelpers.<Boolean>getField(scanner, "isWorking"));
        waitFor(() -> {   // the failed frame's retry message is sent 10 ms later
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
            return !ReflectionHelpers.<Boolean>getField(scanner, "isWorking");
        }, 10000);
        assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());
        // a frame showing a mark's code opens the composite preview with it
        shadowOf(camera).invokePreviewCallback(frameShowing("1P2410011", 640, 480));
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null, 20000);
        Activity shown = ScreenReader.follow(scanner, 1);
        assertEquals(ComPreviewActivity.class, shown.getClass());
        assertEquals("1P2410011", shown.getIntent().getStringExtra("code"));
        assertEquals("1", shown.getIntent().getStringExtra("openType"));
        assertTrue(ScreenReader.visibleTexts(shown).contains("Number line video"));   // the mark's resource
    }
}
