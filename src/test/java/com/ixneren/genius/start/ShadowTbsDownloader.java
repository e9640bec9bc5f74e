package com.ixneren.genius.start;

import android.content.Context;

import com.tencent.smtt.sdk.TbsDownloader;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Test shadow (named in robolectric.properties) of X5's check for a core download, which the app's start runs in
 * BaseApplication.onCreate. Under Robolectric that check's handler thread commits shared preferences while it holds
 * a lock the main thread waits for, and the commit waits on Robolectric's paused clock, which only the main thread
 * moves: now and then the start hung. No X5 core is downloaded here (the system WebView stands in for it), so the
 * check answers that none is needed.
 */
@Implements(value = TbsDownloader.class, isInAndroidSdk = false)
public class ShadowTbsDownloader {
    @Implementation
    protected static boolean needDownload(Context context, boolean a, boolean b, boolean c, TbsDownloader.TbsDownloaderCallback callback) {
        return false;
    }
}
