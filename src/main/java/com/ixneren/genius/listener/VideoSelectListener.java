package com.ixneren.genius.listener;

/**
 * The video note dialog as seen by the page that picks the video for it.
 */
public interface VideoSelectListener {

    void setMediaImageBitmap(String path);
}
