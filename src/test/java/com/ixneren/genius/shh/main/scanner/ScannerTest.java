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
import com.ixneren.genius.shh.main.OCRConstant;
import com.ixneren.genius.start.ProgramTestBase;
import com.ixneren.genius.start.ScreenReader;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The scanner: camera permission, the camera opens and frames are asked for. */
public class ScannerTest extends ProgramTestBase {

    @Test
    public void scannerAsksForTheCameraThenOpensItAndAsksForFrames() throws Exception {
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
        // A frame goes NV21 -> JPEG (YuvImage) -> Bitmap -> PNG -> OCR. Robolectric has no YuvImage encoder and its
        // legacy bitmaps hold no pixels (native graphics has no Linux Arm build), so frames are not read here.
    }
}
