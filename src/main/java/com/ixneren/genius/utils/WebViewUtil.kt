package com.ixneren.genius.utils

import android.view.ViewGroup

/**
 * Clearing and releasing of the app's web views: the system WebView (android.webkit, as the login
 * and shelf pages use) and the X5 WebView of the web page activity.
 */
object WebViewUtil {

    /**
     * Drops the cache, the back/forward history and the form data, so the next page starts clean.
     */
    fun cleanWebView(webView: android.webkit.WebView?) {
        if (webView == null) return
        webView.clearCache(true)
        webView.clearHistory()
        webView.clearFormData()
    }

    /**
     * Stops loading, empties the page, detaches the view from its parent and destroys it.
     * The view must not be used afterwards.
     */
    fun destroyWebView(webView: android.webkit.WebView?) {
        if (webView == null) return
        webView.stopLoading()
        webView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null)
        webView.clearHistory()
        (webView.parent as? ViewGroup)?.removeView(webView)
        webView.removeAllViews()
        webView.destroy()
    }

    fun destroyWebView(webView: com.tencent.smtt.sdk.WebView?) {
        if (webView == null) return
        webView.stopLoading()
        webView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null)
        webView.clearHistory()
        (webView.parent as? ViewGroup)?.removeView(webView)
        webView.removeAllViews()
        webView.destroy()
    }
}
