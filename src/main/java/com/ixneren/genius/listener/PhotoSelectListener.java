package com.ixneren.genius.listener;

import java.io.File;

/**
 * The photo note dialog as seen by the page that takes or picks the picture for it.
 */
public interface PhotoSelectListener {

    void setImageBitmap(String path);

    File getCaptureFile();

    void setCaptureFile(File captureFile);
}
