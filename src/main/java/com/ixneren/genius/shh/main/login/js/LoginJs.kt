package com.ixneren.genius.shh.main.login.js

import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.webkit.JavascriptInterface
import com.ixneren.net.utils.LogUtil
import org.json.JSONObject

/**
 * Registered on the login page's web view (empty namespace). When the user has signed in, the page
 * calls setToken with the token, either as a string or as {"token": "..."}; the callback gets it on
 * the main thread. An empty token is ignored.
 */
class LoginJs(private val callback: TokenCallback) {

    fun interface TokenCallback {
        fun onToken(token: String)
    }

    @JavascriptInterface
    fun setToken(msg: Any?) {
        val token = if (msg is JSONObject) msg.optString("token") else msg?.toString() ?: ""
        LogUtil.i("LoginJs", "setToken " + !TextUtils.isEmpty(token))
        if (TextUtils.isEmpty(token)) {
            return
        }
        // Bridge calls come on the web view's JavaBridge thread.
        Handler(Looper.getMainLooper()).post { callback.onToken(token) }
    }
}
