/*
 * Shows an app-update prompt built from a ShhUpdateInfo passed in the launching intent: an
 * embedded web page when h5url is set, otherwise native banner, title and text views. The update
 * type decides whether the ignore button shows, whether touching outside or pressing back can
 * close the screen, and whether an earlier ignore timestamp is cleared. Tapping update checks the
 * storage permission, asking for it and resuming in onRequestPermissionsResult, then startUpdata
 * installs a matching APK already on disk or starts UpdateService to download one. The
 * webChromeClient and webViewClient fields, attached in initWebView, handle fullscreen video, JS
 * alerts, location prompts, the progress bar and custom URL schemes.
 */
package com.ixneren.genius.update.ui

import android.Manifest
import android.annotation.SuppressLint
import android.app.AlertDialog
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.os.Message
import android.support.v7.app.AppCompatActivity
import android.text.TextUtils
import android.util.Log
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.ScrollView
import android.widget.TextView
import android.widget.Toast

import com.ixneren.genius.base.BaseApplication
import com.ixneren.genius.base.R
import com.ixneren.genius.base.webview.WebViewActivity
import com.ixneren.genius.constant.ConstantUtil
import com.ixneren.genius.constant.GeniusConstant
import com.ixneren.genius.update.entity.ShhUpdateInfo
import com.ixneren.genius.update.service.UpdateService
import com.ixneren.genius.utils.DialogPlusUtils
import com.ixneren.net.utils.NetWorkUtil
import com.ixneren.net.utils.StringUtil
import com.tencent.mmkv.MMKV
import com.tencent.smtt.export.external.interfaces.GeolocationPermissionsCallback
import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient
import com.tencent.smtt.export.external.interfaces.JsResult
import com.tencent.smtt.export.external.interfaces.SslError
import com.tencent.smtt.export.external.interfaces.SslErrorHandler
import com.tencent.smtt.sdk.CookieManager
import com.tencent.smtt.sdk.WebChromeClient
import com.tencent.smtt.sdk.WebSettings
import com.tencent.smtt.sdk.WebView
import com.tencent.smtt.sdk.WebViewClient

import java.io.File

/**
 * The WebView is looked up with findViewById each time it is needed, so every handler below works
 * on the same view with id webview.
 */
class ShhUpdateActivity : AppCompatActivity() {

    private var mHorizontalProgress: ProgressBar? = null
    /**
     * Holds the video view while it is fullscreen; non-null means fullscreen, which
     * onShowCustomView uses to refuse a second request and onHideCustomView uses to know there is
     * a view to remove.
     */
    private var mCustomView: View? = null
    /**
     * Inflated on first request in getVideoLoadingProgressView and returned again on later calls.
     */
    private var mVideoProgressView: View? = null
    /**
     * Kept so onHideCustomView can tell the WebView that fullscreen playback has ended.
     */
    private var customViewCallback: IX5WebChromeClient.CustomViewCallback? = null
    private var txt_update_message: TextView? = null
    /**
     * Set once in onCreate; isForceUpdate, isOptionalUpdate, startUpdata and the text setup read
     * it with !!, so they throw if it is still null.
     */
    internal var mShhUpdateInfo: ShhUpdateInfo? = null

    // 是否为强制更新
    val isForceUpdate: Boolean
        get() = mShhUpdateInfo!!.update_type == ShhUpdateInfo.ShhUpdateType.FORCE.getName()

    //是否为可选更新
    val isOptionalUpdate: Boolean
        get() = mShhUpdateInfo!!.update_type == ShhUpdateInfo.ShhUpdateType.OPTIONAL.getName()


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_shh_update)

        val intent = intent
        if (intent != null) {
            // The caller must put a ShhUpdateInfo under this key; if the extra is missing, the
            // non-null cast throws and the screen never opens.
            mShhUpdateInfo = intent.getSerializableExtra("shh_key_update_object") as ShhUpdateInfo
        }

        // The safe call makes a null info count the same as an empty h5url, so both cases fall
        // back to the native layout.
        if (mShhUpdateInfo?.h5url.isNullOrEmpty()) {
            findViewById<WebView>(R.id.webview).visibility = View.GONE
            findViewById<ImageView>(R.id.iv_banner).visibility = View.VISIBLE
            findViewById<TextView>(R.id.update_title).visibility = View.VISIBLE
            findViewById<ScrollView>(R.id.sv_content).visibility = View.VISIBLE
        } else {
            initWebView(findViewById(R.id.webview))
            findViewById<WebView>(R.id.webview).visibility = View.VISIBLE
            findViewById<ImageView>(R.id.iv_banner).visibility = View.GONE
            findViewById<TextView>(R.id.update_title).visibility = View.GONE
            findViewById<ScrollView>(R.id.sv_content).visibility = View.GONE
            // checkUrl gives a URL without a scheme the http scheme before it is loaded.
            findViewById<WebView>(R.id.webview).loadUrl(checkUrl(mShhUpdateInfo?.h5url))
        }

        // Only a non-forced update can be closed by touching outside the window.
        setFinishOnTouchOutside(!isForceUpdate)
        val btnIgnore = findViewById<TextView>(R.id.btn_ignore)
        val updateBottomLine = findViewById<View>(R.id.update_bottom_line)
        if (isForceUpdate) {
            // 强制更新
            btnIgnore.visibility = View.GONE
            updateBottomLine.visibility = View.GONE
        } else {
            // 一般更新
            btnIgnore.visibility = View.VISIBLE
            updateBottomLine.visibility = View.VISIBLE
        }

        // Optional updates keep the ignore button but give it a different label.
        if (isOptionalUpdate) {
            // 选择更新
            btnIgnore.setText(R.string.update_later_no_longer_prompted)
        }

        // The ignore timestamp is stored in the update_sp preferences file under ignore_date.
        val sp = this@ShhUpdateActivity.getSharedPreferences("update_sp", Context.MODE_MULTI_PROCESS)
        //如果是强制更新，移除上次忽略的时间
        if (isForceUpdate) {
            // A forced update removes any ignore_date left by an earlier tap on the ignore button.
            sp.edit().remove("ignore_date").commit()
        }

        // Reachable only for non-forced updates, since the button is hidden when the update is
        // forced.
        btnIgnore.setOnClickListener {

            // The MMKV flag is written only when the type is not optional; an optional update
            // records just the timestamp below.
            if (!isOptionalUpdate) {
                //忽略一般更新后不再提示
                val config = MMKV.mmkvWithID("config")
                config.putBoolean("key_shh_whether_optional_update", true)
            }

            //记录忽略的事件
            sp.edit().putLong("ignore_date", System.currentTimeMillis()).commit()
            // commit() writes synchronously, so the timestamp is saved before the screen closes.
            finish()
        }

        findViewById<View>(R.id.btn_update).setOnClickListener {
            // From Android M on, storage access is a runtime permission; request code 3 must match
            // the check in onRequestPermissionsResult, which calls startUpdata once access is
            // granted.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && checkCallingOrSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE), 3)
            } else {
                startUpdata()
            }
        }
        txt_update_message = findViewById(R.id.txt_update_message)
        // The version name fills the placeholder in the can_update string resource.
        txt_update_message!!.text = String.format(getString(R.string.can_update), mShhUpdateInfo!!.version_name)
        // An empty content string leaves whatever text the layout already holds.
        if (!TextUtils.isEmpty(mShhUpdateInfo!!.content)) {
            findViewById<TextView>(R.id.txt_update_content).text = mShhUpdateInfo!!.content
        }

    }


    // 没有scheme时补上http
    private fun checkUrl(url: String?): String? {
        // A null URL is returned as null, and a URL that already has a scheme comes back
        // unchanged.
        var mUrl = url
        if (mUrl != null) {
            if (Uri.parse(mUrl).scheme == null) {
                mUrl = Uri.parse(mUrl).buildUpon().scheme("http").build().toString()
            }
            if (Uri.parse(mUrl).scheme == null) {
                mUrl = Uri.parse(mUrl).buildUpon().scheme("http").build().toString()
            }
        }
        return mUrl
    }


    /**
     * Attached to the WebView in initWebView; it shares mCustomView, customViewCallback and
     * mVideoProgressView with the activity.
     */
    var webChromeClient: WebChromeClient = object : WebChromeClient() {


        //播放网络视频时全屏会被调用的方法
        override fun onShowCustomView(view: View, requestedOrientation: Int, callback: IX5WebChromeClient.CustomViewCallback) {
            // The requested orientation is dropped and the call goes to the two-argument version,
            // so both entry points behave the same.
            this.onShowCustomView(view, callback)
        }

        //视频播放相关的方法
        override fun onShowCustomView(view: View, callback: IX5WebChromeClient.CustomViewCallback) {
            // While one video is already fullscreen, the new request is answered at once as hidden
            // and its view is never added.
            if (mCustomView != null) {
                callback.onCustomViewHidden()
                return
            }
            mCustomView = view//此view为即将全屏播放的视频view
            // The WebView is hidden and the video is added to the window's decor view at full
            // size, so it covers the whole window.
            findViewById<WebView>(R.id.webview).visibility = View.GONE
            (window.decorView as ViewGroup).addView(view, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))

            customViewCallback = callback//WebView保存回调
        }

        // The message appears in a native dialog, but result.confirm() runs at once, so the script
        // resumes without waiting for the user; returning true stops the WebView from showing its
        // own alert.
        override fun onJsAlert(view: WebView, url: String, message: String, result: JsResult): Boolean {
            Log.d(WebViewActivity.TAG, message)
            val builder = AlertDialog.Builder(this@ShhUpdateActivity)
            builder.setMessage(message)
            builder.setTitle("Alert")
            val dialog = builder.create()
            dialog.setCanceledOnTouchOutside(true)
            dialog.setCancelable(true)
            dialog.show()
            result.confirm()
            return true
        }

        // The user must choose, because the dialog cannot be cancelled; the last argument false
        // means the choice is not kept, so later requests prompt again.
        override fun onGeolocationPermissionsShowPrompt(s: String, geolocationPermissionsCallback: GeolocationPermissionsCallback) {
            AlertDialog.Builder(this@ShhUpdateActivity)
                    .setMessage(s)
                    .setPositiveButton(android.R.string.ok) { _, _ -> geolocationPermissionsCallback.invoke(s, true, false) }
                    .setNegativeButton(android.R.string.cancel) { _, _ -> geolocationPermissionsCallback.invoke(s, false, false) }
                    .setCancelable(false)
                    .show()
        }

        //显示网页加载进度条
        override fun onProgressChanged(webView: WebView, newProgress: Int) {
            // A value of 100 or more hides the bar; anything from 0 to 99 shows it with that
            // value; a null bar is skipped in both branches.
            if (newProgress >= 100 && mHorizontalProgress != null) {
                mHorizontalProgress!!.visibility = View.GONE//加载完网页进度条消失
            } else if (newProgress >= 0) {
                if (mHorizontalProgress != null) {
                    mHorizontalProgress!!.visibility = View.VISIBLE//开始加载网页时显示进度条
                    mHorizontalProgress!!.progress = newProgress//设置进度值
                }
            }
        }

        // Undoes onShowCustomView: removes the video from the decor view, shows the WebView again
        // and reports the end through the saved callback.
        override fun onHideCustomView() {
            if (mCustomView == null)
            //不是全屏播放状态
                return

            (window.decorView as ViewGroup).removeView(mCustomView)
            findViewById<WebView>(R.id.webview).visibility = View.VISIBLE
            if (customViewCallback != null)
                customViewCallback!!.onCustomViewHidden()

            // Clearing the field lets the next onShowCustomView go ahead.
            mCustomView = null
        }

        //点击链接产生新的WebView时调用的方法
        override fun onCreateWindow(view: WebView, isDialog: Boolean, isUserGesture: Boolean, resultMsg: Message): Boolean {
            return super.onCreateWindow(view, isDialog, isUserGesture, resultMsg)
        }

        //视频加载时的loading视图
        override fun getVideoLoadingProgressView(): View {
            // The inflated view is cached, so every call after the first returns the same
            // instance.
            if (mVideoProgressView == null) {
                val inflater = LayoutInflater.from(this@ShhUpdateActivity)
                mVideoProgressView = inflater.inflate(R.layout.video_progress, null)
            }
            return mVideoProgressView as View
        }

        override fun onReceivedTitle(webView: WebView, s: String) {
            super.onReceivedTitle(webView, s)
        }
    }

    var webViewClient: WebViewClient = object : WebViewClient() {
        override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {

            val uri = Uri.parse(url)
            var res = true
            // A missing target app is only logged, and res stays true, so the WebView still does
            // not load the link.
            if (url.startsWith("tel:") || url.startsWith("mailto:") || url.startsWith("weixin:")) {
                val intent = Intent("android.intent.action.VIEW", Uri.parse(url))
                try {
                    this@ShhUpdateActivity.startActivity(intent)
                } catch (e: ActivityNotFoundException) {
                    Log.d(WebViewActivity.TAG, e.toString())
                }
            } else if ("qq.launch" == uri.scheme && "www.qq.com" == uri.host) {
                val from = uri.getQueryParameter("from")
                if ("h5" == from) {
                    //从H5唤起APP
                    val intent = Intent("android.intent.action.VIEW", Uri.parse(url))
                    try {
                        this@ShhUpdateActivity.startActivity(intent)
                    } catch (e: ActivityNotFoundException) {
                        Log.d(WebViewActivity.TAG, e.toString())
                    }
                } else {
                    //加载对应H5 URL
                    val ref_url = uri.getQueryParameter("url")
                    // A missing url parameter gives a null scheme, which fails both checks below,
                    // so nothing loads.
                    val refScheme = if (ref_url == null) null else Uri.parse(ref_url).scheme
                    if ("http".equals(refScheme, ignoreCase = true) || "https".equals(refScheme, ignoreCase = true)) {
                        this@ShhUpdateActivity.findViewById<WebView>(R.id.webview).loadUrl(ref_url)
                    }
                }
            } else if ("qq.client" != uri.scheme) {
                // Only schemes other than qq.client reach this default, so qq.client links keep
                // res true and are dropped.
                res = super.shouldOverrideUrlLoading(view, url)
            }
            return res
        }

        override fun onFormResubmission(view: WebView, dontResend: android.os.Message, resend: android.os.Message) {
            // Form data is resent on reload without asking the user.
            resend.sendToTarget()
        }


        override fun onReceivedSslError(view: WebView, sslErrorHandler: SslErrorHandler, sslError: SslError) {
            // 证书无效时不继续加载
            sslErrorHandler.cancel()
        }
    }

    /**
     * Called only from onCreate, and only when h5url is present; it sets up JavaScript, zoom,
     * geolocation, DOM storage and no-cache loading, then attaches both clients.
     */
    @SuppressLint("SetJavaScriptEnabled", "JavascriptInterface")
    private fun initWebView(vebview: WebView) {
        val webSettings = vebview.settings
        webSettings.javaScriptEnabled = true//设置js功能是否可用

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSettings.setMixedContentMode(0)// MIXED_CONTENT_ALWAYS_ALLOW
        }

        webSettings.setSupportZoom(true)//设置缩放组件是否可用
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            webSettings.mediaPlaybackRequiresUserGesture = false
        }
        webSettings.setGeolocationEnabled(true)

        webSettings.useWideViewPort = true //将图片调整到适合webview的大小
        webSettings.loadWithOverviewMode = true // 缩放至屏幕的大小
        webSettings.allowFileAccess = false

        webSettings.allowContentAccess = true //设置启用或禁用WebView访问内容URL。

        //开启DOM存储
        webSettings.domStorageEnabled = true
        webSettings.cacheMode = WebSettings.LOAD_NO_CACHE//用来设置WebView的缓存模式。
        webSettings.setAppCacheEnabled(false)

        webSettings.cacheMode = WebSettings.LOAD_NO_CACHE
        webSettings.setAppCacheEnabled(false)

        if (Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED) {
            val appCachePath = "/sdcard" + File.separator + "ez_webview_cache"
            val file = File(appCachePath)
            if (!file.exists()) {
                file.mkdirs()
            }
            webSettings.setAppCachePath(appCachePath)
        }
        //设置应用缓存的最大尺寸
        webSettings.setAppCacheMaxSize(java.lang.Long.MAX_VALUE)

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            webSettings.setAllowUniversalAccessFromFileURLs(false)
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Pages in this WebView may set third-party cookies from Android L on.
            CookieManager.getInstance().setAcceptThirdPartyCookies(vebview, true)
        }

        vebview.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY)
        // Without these two calls, none of the URL, SSL, video, alert or progress handling above
        // would run.
        vebview.setWebViewClient(webViewClient)
        vebview.setWebChromeClient(webChromeClient)

    }

    /**
     * Reached from the update button, or after the storage permission is granted.
     */
    private fun startUpdata() {
        // With no download URL there is nothing to fetch, so it returns without any message.
        if (StringUtil.isEmpty(mShhUpdateInfo!!.download_url)) {
            return
        }

        // With no network, a toast is shown and the prompt stays open so the user can retry.
        if (!NetWorkUtil.isConnect(this)) {
            Toast.makeText(this, com.ixneren.genius.base.R.string.no_available_net, Toast.LENGTH_LONG).show()
            return
        }

        // A non-forced prompt closes once the update starts; a forced prompt stays on screen while
        // the install or download goes ahead.
        if (!isForceUpdate) {
            finish()
        }

        val updateApk = File(GeniusConstant.LocalPath.DOWNLOAD_UPDATE_APK_PATH)
        // An APK already at the download path is installed only if its MD5 equals the one in the
        // update info; otherwise it is deleted and downloaded again.
        if (updateApk.exists()) {
            //下载已经成功，安装
            if (mShhUpdateInfo!!.md5 == ConstantUtil.getFileMD5(updateApk)) {
                BaseApplication.install(true)
                return
            } else {
                //文件校验失败，删除本地文件，开启服务进行重新下载
                updateApk.delete()
            }
        }

        // UpdateService receives the URL and the expected MD5 as the apk_url and md5 extras.
        val downloadService = Intent()
        downloadService.setClass(applicationContext, UpdateService::class.java)
        downloadService.putExtra("apk_url", mShhUpdateInfo!!.download_url)
        downloadService.putExtra("md5", mShhUpdateInfo!!.md5)
        startService(downloadService)
    }


    // 强制更新时屏蔽返回键
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // When the update is forced, the back key (code 4) is consumed by returning true, so the
        // default handling never closes the screen; other keys and non-forced updates go to super.
        return if (isForceUpdate && 4 == keyCode) {
            true
        } else super.onKeyDown(keyCode, event)
    }


    /**
     * Only request 3 with the storage permission first is handled; empty arrays, as when the
     * request is interrupted, are ignored. A grant continues into startUpdata, and a denial shows
     * a dialog explaining why storage access is needed.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == 3 && permissions.isNotEmpty() && grantResults.isNotEmpty()
                && TextUtils.equals(permissions[0], Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                startUpdata()
            } else {
                DialogPlusUtils.getInstance().showRequestPermissionDialog(this, getString(R.string.storage_permission_message_updata))
            }
        }
    }


}
