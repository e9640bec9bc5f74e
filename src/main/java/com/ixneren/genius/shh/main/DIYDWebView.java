package com.ixneren.genius.shh.main;

import android.content.Context;
import android.util.AttributeSet;

import wendu.dsbridge.DWebView;

/**
 * The app's web view for the login page and the resource tabs: a DSBridge web view, so pages can
 * call the Java objects registered with addJavascriptObject. Declared in layouts by this name.
 */
public class DIYDWebView extends DWebView {

    public DIYDWebView(Context context) {
        super(context);
    }

    public DIYDWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
