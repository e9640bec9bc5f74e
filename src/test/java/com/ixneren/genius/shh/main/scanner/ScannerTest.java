package com.ixneren.genius.shh.main.scanner;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.ixneren.genius.shh.R;
import com.tencent.mmkv.MMKV;
import com.ixneren.genius.shh.book.detail.activity.ComPreviewActivity;
import com.ixneren.genius.shh.main.OCRConstant;
import com.ixneren.genius.start.ProgramTestBase;
import com.ixneren.genius.start.ScreenReader;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.util.ReflectionHelpers;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The scanner: camera permission, camera frames read by the OCR, a found code opens its preview. */
public class ScannerTest extends ProgramTestBase {

    /** An NV21 frame as a landscape sensor sees a printed code held upright before a portrait phone. */
    static byte[] frameShowing(String code, int width, int height) {
        BufferedImage page = new BufferedImage(width, height, BufferedImage.TYPE_BYTE_GRAY);
        Graphics2D g = page.createGraphics();
        g.setColor(Color.WHITE);
        g.fillRect(0, 0, width, height);
        g.setColor(Color.BLACK);
        g.setFont(new Font(Font.SANS_SERIF, Font.BOLD, 40));
        g.rotate(-Math.PI / 2, width / 2.0, height / 2.0);   // the app turns frames a quarter clockwise
        g.drawString(code, width / 2 - 110, height / 2 + 15);
        g.dispose();
        byte[] nv21 = new byte[width * height * 3 / 2];
        for (int y = 0; y < height; y++)
            for (int x = 0; x < width; x++)
                nv21[y * width + x] = (byte) (page.getRGB(x, y) & 0xFF);
        java.util.Arrays.fill(nv21, width * height, nv21.length, (byte) 128);
        return nv21;
    }

    @Test
    public void scannerAsksForTheCameraThenReadsACodeAndOpensItsPreview() throws Exception {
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
        Camera.Size size = camera.getParameters().getPreviewSize();

        // a blank frame reads nothing and the next frame is asked for
        shadowOf(camera).invokePreviewCallback(frameShowing("", size.width, size.height));
        waitFor(() -> ReflectionHelpers.getField(shadowOf(camera), "previewCallback") != null, 5000);
        assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());

        shadowOf(camera).invokePreviewCallback(frameShowing("1P1810243", size.width, size.height));
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null, 10000);
        Intent open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ComPreviewActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("1P1810243", open.getStringExtra("code"));
        assertEquals("1", open.getStringExtra("openType"));
    }
}
