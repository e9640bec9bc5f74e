/*
 * Hosts a web login page in a bridged WebView and turns the token that page hands back into a
 * local session before opening the book shelf. The token arrives through the LoginJs callback,
 * which asks ShhKeyHelper for a key; the keyUserData observer stores that key, shows a loading
 * animation and calls requestUserInfo. That method fetches the user info and then the user's own
 * config, and only when both succeed does it navigate to "/genius_main_shh/book_shelf" and finish.
 * Each failure hides the loading view, shows the WebView again and reloads
 * ShhConfigInfoManager.loginUrl. A hidden tap-then-long-press gesture opens a gateway chooser, and
 * a startup permission check triggers the update check at most once.
 */
package com.ixneren.genius.shh.main.login.v

import android.Manifest
import android.annotation.TargetApi
import android.app.AlertDialog
import android.arch.lifecycle.Observer
import android.content.DialogInterface
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.net.Uri
import android.net.http.SslError
import android.os.Build
import android.os.Bundle
import android.support.v4.app.ActivityCompat
import android.support.v4.content.ContextCompat
import android.view.View
import android.webkit.SslErrorHandler
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Button
import android.widget.TextView

import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.facade.callback.NavCallback
import com.alibaba.android.arouter.launcher.ARouter
import com.ixneren.genius.HeartBeatHandler
import com.ixneren.genius.base.v.AppCompatActivityWithHandler
import com.ixneren.genius.constant.GeniusConstant
import com.ixneren.genius.shh.R
import com.ixneren.genius.shh.ShhBaseApplication
import com.ixneren.genius.shh.constant.ShhGeniusWeb
import com.ixneren.genius.shh.db.entity.ShhUserInfo
import com.ixneren.genius.shh.key.ShhKeyHelper
import com.ixneren.genius.shh.main.DIYDWebView
import com.ixneren.genius.shh.main.ShhMainApplication
import com.ixneren.genius.shh.main.login.LoginHelper
import com.ixneren.genius.shh.main.login.js.LoginJs
import com.ixneren.genius.shh.manager.ShhConfigInfoManager
import com.ixneren.genius.shh.manager.ShhHttpManager
import com.ixneren.genius.shh.manager.ShhUserManager
import com.ixneren.genius.shh.utils.ShhBookUtil
import com.ixneren.genius.utils.GeniusUserUtil
import com.ixneren.genius.utils.ToastUtil
import com.ixneren.genius.utils.WebViewUtil
import com.ixneren.genius.views.MovableFloatingActionButton
import com.ixneren.net.interfaces.IJsonCodeInterceptor
import com.ixneren.net.interfaces.IResponseCallBack
import com.ixneren.net.requestdata.ExecutorTaskBuilder
import com.ixneren.net.requestdata.FProtocol
import com.ixneren.net.utils.LogUtil
import com.ixneren.net.utils.NetWorkUtil
import com.facebook.common.util.UriUtil
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.drawee.view.SimpleDraweeView
import com.google.gson.Gson
import com.tencent.mmkv.MMKV

import java.util.ArrayList

import wendu.dsbridge.OnReturnValue

/**
 * ARouter uses this path to open the activity.
 */
@Route(path = "/genius_main_shh/login")
class LoginWebViewActivity : AppCompatActivityWithHandler() {
    /**
     * Permissions checked on every launch. Only a missing WRITE_EXTERNAL_STORAGE causes a runtime
     * request; a missing location permission alone does not.
     */
    private val mPermissionArray = arrayOf(
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.ACCESS_FINE_LOCATION
    )
    /**
     * Keeps ShhMainApplication.checkUpdate to one call per activity instance. It is set both on
     * the direct path in checkPermission and in the permission result handler.
     */
    private var alreadyCheckUpdate = false
    /**
     * Request code 3 is the one checkPermission uses. Any non-empty result starts the update
     * check, whether or not the permissions were granted. An empty result, which happens when the
     * request is interrupted, does nothing.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) =
            when (requestCode) {
                3 -> {
                    if (grantResults.isNotEmpty() && !alreadyCheckUpdate) {
                        alreadyCheckUpdate = true
                        ShhMainApplication.checkUpdate(false)
                    } else Unit
                }
                else -> super.onRequestPermissionsResult(requestCode, permissions, grantResults)
            }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_login_webview)
        /*常态检查读写存储权限*/
        checkPermission()
        /*清空曾经加载过的书籍云笔记同步信息*/
        ShhBookUtil.bookCloudNotesMap.clear()
        // Remote debugging of web contents is turned on only when the installed app carries
        // FLAG_DEBUGGABLE.
        DIYDWebView.setWebContentsDebuggingEnabled(0 != (applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE))
        LogUtil.e("LoginWebViewActivity", "onCreate")
        val txt_no_net_tip = findViewById<TextView>(R.id.txt_no_net_tip)
        txt_no_net_tip.text = getString(R.string.shh_no_not_refresh)
        // The retry button on the no-network panel fetches the current gateway config again before
        // it reloads the page.
        findViewById<View>(R.id.txt_no_net_refresh).setOnClickListener {
            requestConfigAndRefresh()
        }

        /*切换网关按钮*/
        findViewById<Button>(R.id.switch_left).setOnClickListener { switch_first.add(System.currentTimeMillis()) }
        // Each tap appends a timestamp. judgeSwitchGateWay needs exactly one tap on each side,
        // left first, to open the gateway dialog.
        findViewById<Button>(R.id.switch_right).setOnClickListener { switch_second.add(System.currentTimeMillis()) }
        findViewById<Button>(R.id.switch_confirm).setOnLongClickListener { judgeSwitchGateWay();true }
        /*回到首页*/
        findViewById<MovableFloatingActionButton>(R.id.go_home).setOnClickListener {
            // The floating home button goes back to the login URL without clearing the WebView
            // first, unlike clearAndLoadUrl.
            findViewById<DIYDWebView>(R.id.web_view_login).loadUrl(ShhConfigInfoManager.loginUrl)
        }
        // All later findViewById calls for web_view_login return this same view.
        val webView = findViewById<DIYDWebView>(R.id.web_view_login)
        //1.支持使用javascript
        webView.settings.javaScriptEnabled = true
        //2.不使用缓存
        webView.settings.cacheMode = WebSettings.LOAD_NO_CACHE
        //3.关闭存储密码
        webView.settings.setSavePassword(false)
        //4.删除js对象
        findViewById<DIYDWebView>(R.id.web_view_login).removeJavascriptInterface("searchBoxJavaBridge_")
        // These names are removed from the view's JavaScript interfaces so that pages cannot reach
        // objects the platform may have exposed under them.
        findViewById<DIYDWebView>(R.id.web_view_login).removeJavascriptInterface("accessibility")
        findViewById<DIYDWebView>(R.id.web_view_login).removeJavascriptInterface("accessibilityTraversal")
        // LoginJs is registered under the empty namespace. The page calls it with a login token,
        // which starts the key, user-info and config chain.
        findViewById<DIYDWebView>(R.id.web_view_login).addJavascriptObject(LoginJs(LoginJs.TokenCallback { token ->
            var ready = false
            // Removing earlier observers stops a second token callback from stacking handlers that
            // would each run the login chain.
            ShhKeyHelper.getInstance().keyUserData.removeObservers(this@LoginWebViewActivity)
            // observe() can deliver a value keyUserData already holds at once, before ready is
            // set. The guard below skips that stale delivery, so only the key requested for this
            // token is handled.
            ShhKeyHelper.getInstance().keyUserData.observe(this@LoginWebViewActivity, Observer<String> { key ->
                if (!ready) return@Observer
                refreshNoNet()
                findViewById<DIYDWebView>(R.id.web_view_login).visibility = View.GONE
                findViewById<MovableFloatingActionButton>(R.id.go_home).visibility = View.GONE
                val uri = Uri.Builder()
                        .scheme(UriUtil.LOCAL_RESOURCE_SCHEME)
                        .path(R.drawable.loading_gif.toString()).build()
                val controller = Fresco.newDraweeControllerBuilder()
                        .setUri(uri)
                        .setAutoPlayAnimations(true)
                        .build()
                findViewById<SimpleDraweeView>(R.id.login_loading).controller = controller
                findViewById<SimpleDraweeView>(R.id.login_loading).visibility = View.VISIBLE
                // A null or empty key is treated as a server failure: the WebView comes back with
                // its cache cleared and the login page reloaded.
                if (!key.isNullOrEmpty()) {
                    val userInfo = ShhUserInfo()
                    userInfo.token = token
                    ShhUserManager.userInfo = userInfo
                    // The key is saved to the "key" MMKV store before any network call, so it
                    // survives even if the later steps fail.
                    MMKV.mmkvWithID("key").putString("key", key)
                    // When offline, getUserConfigFaild still calls requestUserInfo if a user
                    // config is cached in MMKV. Otherwise it returns to the login page.
                    if (NetWorkUtil.isConnect(ShhBaseApplication.getInstance())) {
                        requestUserInfo(token, key)
                    } else {
                        getUserConfigFaild(token, key)
                    }
                } else {
                    ToastUtil.showToast("服务器异常，请稍后重试")
                    findViewById<SimpleDraweeView>(R.id.login_loading).visibility = View.GONE
                    findViewById<DIYDWebView>(R.id.web_view_login).visibility = View.VISIBLE
                    findViewById<MovableFloatingActionButton>(R.id.go_home).visibility = View.VISIBLE
                    findViewById<DIYDWebView>(R.id.web_view_login).clearCache(true)

                    findViewById<DIYDWebView>(R.id.web_view_login).loadUrl(ShhConfigInfoManager.loginUrl)
                }
            })
            // ready is set only after observe() returns. Keys that arrive after the request below
            // pass the guard.
            ready = true
            // The key is requested only after the observer is in place, so the response cannot be
            // missed.
            ShhKeyHelper.getInstance().requestKey(token)
            // Cached alive info and user config are wiped for each new token. Any config found in
            // MMKV after this point comes from this login.
            MMKV.mmkvWithID("data").putString("alive_info", null)
            MMKV.mmkvWithID("data").putString("user_config", null)
        }), "")

        // Navigation is kept inside this WebView. Both override variants load the target URL
        // themselves and return true.
        findViewById<DIYDWebView>(R.id.web_view_login).setWebViewClient(object : WebViewClient() {

            override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
                LogUtil.i("dsj_", "shouldOverrideUrlLoading $url")
                findViewById<DIYDWebView>(R.id.web_view_login).loadUrl(url)
                return true
            }

            // On API 21 and later the platform calls this variant instead of the String one. The
            // SDK check repeats the TargetApi guard.
            @TargetApi(Build.VERSION_CODES.LOLLIPOP)
            override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    LogUtil.i("dsj", "shouldOverrideUrlLoading_ " + request?.url?.toString())
                    findViewById<DIYDWebView>(R.id.web_view_login).loadUrl(request?.url?.toString())
                }
                return true
            }

            // Only main-frame failures swap in a blank page and refresh the no-network panel.
            // Failing subresources such as images leave the page as it is.
            override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
                super.onReceivedError(view, request, error)
                if (request?.isForMainFrame == true) {
                    findViewById<DIYDWebView>(R.id.web_view_login).loadDataWithBaseURL(null, "", "text/html", "utf-8", null)
                    refreshNoNet()
                }
            }

            // Any certificate error cancels the load, so pages with invalid TLS never show.
            override fun onReceivedSslError(view: WebView, handler: SslErrorHandler?, error: SslError) {
                handler?.cancel()
            }
        })
        // The panel is updated before the first load. Offline, no URL is loaded until the retry
        // button succeeds.
        refreshNoNet()
        if (NetWorkUtil.isConnect(ShhMainApplication.getInstance())) {
            clearAndLoadUrl()
        }

    }

    /**
     * Tap timestamps from the two hidden switch buttons. They are emptied after every long-press
     * on the confirm button.
     */
    private var switch_first: MutableList<Long> = mutableListOf()
    private var switch_second: MutableList<Long> = mutableListOf()

    /**
     * Example: left tapped at 1000 ms, right at 1500 ms, confirm long-pressed at 3500 ms. Each
     * list holds one entry, 1500 > 1000, and 3500 − 1000 = 2500 ≤ 3000, so the dialog opens. A
     * second left tap, or waiting past 3000 ms, fails the check.
     */
    private fun judgeSwitchGateWay() {
        if (switch_first.size == 1 && switch_second.size == 1 && switch_second[0] > switch_first[0] && System.currentTimeMillis() - switch_first[0] <= 3000) {
            showChoiceGateWayDialog()
        }
        // The lists are reset whether or not the dialog opened, so each attempt has to start again
        // from the left button.
        initSwitchData()
    }

    private fun initSwitchData() {
        switch_first.clear()
        switch_second.clear()
    }

    /**
     * Fallback for a failed or unusable config step. It retries requestUserInfo only while MMKV
     * still holds a user config, so it loops only as long as that cached config exists.
     */
    fun getUserConfigFaild(token: String, key: String) {
        // With no cached config, the loading view gives way to the WebView and the login page
        // reloads with a cleared cache.
        if (ShhConfigInfoManager.getUserConfigFromMMKV() == null) {
            ToastUtil.showToast(getString(R.string.sever_error))
            findViewById<SimpleDraweeView>(R.id.login_loading).visibility = View.GONE
            findViewById<DIYDWebView>(R.id.web_view_login).visibility = View.VISIBLE
            findViewById<MovableFloatingActionButton>(R.id.go_home).visibility = View.VISIBLE
            findViewById<DIYDWebView>(R.id.web_view_login).clearCache(true)
            findViewById<DIYDWebView>(R.id.web_view_login).loadUrl(ShhConfigInfoManager.loginUrl)
        } else {
            requestUserInfo(token, key)
        }
    }

    /**
     * Second stage of login: user info first, then the user's own config. Navigation happens only
     * when both succeed.
     */
    private fun requestUserInfo(token: String, key: String) {
        LoginHelper.requestUserInfo(token, object : IResponseCallBack {
            override fun resultDataSuccess(reqType: Int, result: String) {
                // The key observer is detached once user info arrives, so a later keyUserData
                // value cannot restart the chain.
                ShhKeyHelper.getInstance().keyUserData.removeObservers(this@LoginWebViewActivity)
                ShhUserManager.onGetUserInfo(result, token)
                HeartBeatHandler.userId = ShhUserManager.getUserId()

                // The interceptor is installed globally for later requests. A response matching
                // the code returned by getCode sends the app to the re-login prompt.
                ExecutorTaskBuilder.setJsonCodeInterceptor(object : IJsonCodeInterceptor {
                    override fun getCode(): Int {
                        return 998
                    }

                    override fun setData(data: String) {
                        ShhMainApplication.getInstance().goToLoginTip()
                    }
                })
                // If the config request fails, or onUserConfig rejects its result, control goes
                // back through getUserConfigFaild.
                ShhHttpManager.getOwnConfig(object : IResponseCallBack {
                    override fun resultDataSuccess(reqType: Int, result: String?) {
                        if (ShhConfigInfoManager.onUserConfig(result)) {
                            ShhUserManager.getShhUser()
                            // A login mode that was already stored is kept. SCHOOL is set only
                            // when none exists.
                            if (GeniusUserUtil.getLoginMode() == null) {
                                GeniusUserUtil.setMode(GeniusConstant.LoginMode.SCHOOL)
                            }
                            // The activity finishes only in onArrival, so the loading view stays
                            // up until the book shelf route is reached.
                            ARouter.getInstance().build("/genius_main_shh/book_shelf").navigation(this@LoginWebViewActivity, object : NavCallback() {
                                override fun onArrival(postcard: Postcard) {
                                    findViewById<SimpleDraweeView>(R.id.login_loading).visibility = View.GONE
                                    finish()
                                    LogUtil.e("LoginWebViewActivity", "finish")
                                }
                            })
                        } else {
                            getUserConfigFaild(token, key)
                        }
                    }

                    override fun resultDataMistake(reqType: Int, responseStatus: FProtocol.NetDataProtocol.ResponseStatus, result: String) {
                        getUserConfigFaild(token, key)
                    }
                })
            }

            // A failed user-info request restores the WebView and reloads the login page without
            // clearing the cache.
            override fun resultDataMistake(reqType: Int, responseStatus: FProtocol.NetDataProtocol.ResponseStatus, result: String) {
                ToastUtil.showToast(getString(R.string.sever_error))
                findViewById<SimpleDraweeView>(R.id.login_loading).visibility = View.GONE
                findViewById<DIYDWebView>(R.id.web_view_login).visibility = View.VISIBLE
                findViewById<MovableFloatingActionButton>(R.id.go_home).visibility = View.VISIBLE
                findViewById<DIYDWebView>(R.id.web_view_login).loadUrl(ShhConfigInfoManager.loginUrl)
            }
        })
    }

    /**
     * The gateway list comes from MMKV. When it is null or empty, no dialog appears.
     */
    private fun showChoiceGateWayDialog() {
        val gateWayConfigFromMMKVList = ShhConfigInfoManager.getGateWayConfigFromMMKV()
        if (gateWayConfigFromMMKVList != null && gateWayConfigFromMMKVList.isNotEmpty()) {
            try {
                val list = mutableListOf<CharSequence>()
                for (i in 0 until gateWayConfigFromMMKVList.size) {
                    list.add(gateWayConfigFromMMKVList[i].name)
                }
                // Item order matches the stored list, so the index passed to the click listener
                // selects the same gateway.
                val array = list.toTypedArray()
                val builder = AlertDialog.Builder(this)
                builder.setTitle("选择使用环境")
                // A selection updates the current gateway item and URL and saves the item as JSON
                // under "last_gateway". It then fetches config for the new gateway and reloads the
                // page.
                val alertDialog = builder.setItems(array, DialogInterface.OnClickListener { dialogInterface, index ->
                    ShhConfigInfoManager.currentGateItem = gateWayConfigFromMMKVList[index]
                    ShhGeniusWeb.GateWay = gateWayConfigFromMMKVList[index].platform_url
                    MMKV.mmkvWithID("gateWayConfig").putString("last_gateway", Gson().toJson(gateWayConfigFromMMKVList[index])) //存入本地
                    dialogInterface.dismiss()
                    requestConfigAndRefresh()
                }).create()
                alertDialog?.show()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * The WebView is cleaned before loading loginUrl so that nothing from the previous page or
     * gateway carries over.
     */
    private fun clearAndLoadUrl() {
        WebViewUtil.cleanWebView(findViewById<DIYDWebView>(R.id.web_view_login))
        findViewById<DIYDWebView>(R.id.web_view_login).loadUrl(ShhConfigInfoManager.loginUrl)
        LogUtil.i("dsj", "loadUrl " + ShhConfigInfoManager.loginUrl)
        // Asks the loaded page whether it defines "handlerName" and shows the answer as a toast.
        findViewById<DIYDWebView>(R.id.web_view_login).hasJavascriptMethod("handlerName", object : OnReturnValue<Boolean?> {
            override fun onValue(retValue: Boolean?) {
                ToastUtil.showToast("hasJavascriptMethod $retValue")
            }
        })
    }

    /**
     * The no-network panel is visible exactly when NetWorkUtil reports no connection.
     */
    private fun refreshNoNet() {
        if (NetWorkUtil.isConnect(ShhMainApplication.getInstance())) {
            findViewById<View>(R.id.shh_no_net_container).visibility = View.GONE
        } else {
            findViewById<View>(R.id.shh_no_net_container).visibility = View.VISIBLE
        }
    }

    /**
     * Before Android M, permissions are granted at install time, so the update check runs at once.
     */
    private fun checkPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val mPermissionList = ArrayList<String>()
            for (permission in mPermissionArray) {
                if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                    mPermissionList.add(permission)
                }
            }
            // The dialog is requested only when storage permission is missing. Otherwise the
            // update check runs at once, even if location is missing.
            if (mPermissionList.isNotEmpty() &&
                    mPermissionList.contains(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {//读写权限
                val permissions = mPermissionList.toTypedArray()
                ActivityCompat.requestPermissions(this, permissions, 3)
            } else {
                alreadyCheckUpdate = true
                ShhMainApplication.checkUpdate(false)
            }
        } else {
            alreadyCheckUpdate = true
            ShhMainApplication.checkUpdate(false)
        }
    }

    /**
     * Offline, this only shows a toast and changes no view.
     */
    private fun requestConfigAndRefresh() {
        if (NetWorkUtil.isConnect(ShhMainApplication.getInstance())) {
            ShhConfigInfoManager.getCurrentGateWayAppConfig(object : IResponseCallBack {
                override fun resultDataSuccess(reqType: Int, result: String?) {
                    clearAndLoadUrl()
                    refreshNoNet()
                }

                override fun resultDataMistake(reqType: Int, responseStatus: FProtocol.NetDataProtocol.ResponseStatus, result: String) {
                    ToastUtil.showToast(getString(R.string.sever_error))
                    // If the config request fails, a login URL kept from an earlier config still
                    // lets the page load. An empty URL leaves the screen as it is.
                    if (ShhConfigInfoManager.loginUrl.isNotEmpty()) {
                        clearAndLoadUrl()
                        refreshNoNet()
                    }
                }
            })
        } else {
            ToastUtil.showToast(R.string.no_net_warn)
        }


    }

    /**
     * The WebView is cleaned and then destroyed, in that order, when the activity goes away.
     */
    override fun onDestroy() {
        super.onDestroy()
        LogUtil.e("LoginWebViewActivity", "onDestroy")
        WebViewUtil.cleanWebView(findViewById<DIYDWebView>(R.id.web_view_login))
        WebViewUtil.destroyWebView(findViewById<DIYDWebView>(R.id.web_view_login))
    }
}
