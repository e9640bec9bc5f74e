/*
 * Receives one captured camera preview frame as raw bytes, along with the camera and a bitmap.
 */
package com.ixneren.genius.shh.main.scanner;

import android.graphics.Bitmap;
import android.hardware.Camera;

public interface PreviewFrameShotListener {
    public void onPreviewFrame(byte[] data, Camera cam, Bitmap bm);
}
