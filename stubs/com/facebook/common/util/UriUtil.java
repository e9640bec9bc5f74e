// Stand-in for Fresco's com.facebook.common.util.UriUtil (fbcore). Fresco.initialize throws inside
// SoLoader under Robolectric, so the Fresco parts the app uses are replaced by a small loader built
// on BitmapFactory (see com.facebook.drawee.view.SimpleDraweeView).
package com.facebook.common.util;

public class UriUtil {
    /** "res:///<resource id>" names an Android resource of the app. */
    public static final String LOCAL_RESOURCE_SCHEME = "res";
    public static final String LOCAL_FILE_SCHEME = "file";
    public static final String HTTP_SCHEME = "http";
    public static final String HTTPS_SCHEME = "https";
    public static final String LOCAL_CONTENT_SCHEME = "content";
}
