/*
 * Runs the bookshelf screen, which holds two book-list fragments and up to two web tabs that share
 * one web view. onCreate builds the tab bar from ShhConfigInfoManager and gives each tab a tag
 * from 1 to 4: tags 1 and 2 switch between the fragments, while 3 and 4 hide them, refresh the
 * token and load a configured URL through a redirect template, falling back to a bundled asset
 * page. onCreate also starts OCR data setup and fetches per-book attribution data into
 * bookAttributionInfo. A sticky AttributionEvent later combines that map with
 * ShhBookUtil.currentShhBook to fill the user's current school and class, sometimes through a
 * dialog, before routing to the book detail screen. A main-thread handler saves alive info every
 * minute until onDestroy, which also tears down downloads, the receiver, EventBus and the web
 * view.
 */
package com.ixneren.genius.shh.main.shelf.v

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.app.AlertDialog
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.databinding.DataBindingUtil
import android.net.http.SslError
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.support.design.widget.TabLayout
import android.support.v4.app.ActivityCompat
import android.support.v4.app.Fragment
import android.support.v4.content.PermissionChecker
import android.text.TextUtils
import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.webkit.JavascriptInterface
import android.webkit.SslErrorHandler
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.facade.callback.NavCallback
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.ixneren.ixneren_log.LogEventCode
import com.ixneren.ixneren_log.shh.ShhLogManager
import com.ixneren.ixneren_log.shh.ShhUpLoadLogUtil
import com.ixneren.genius.base.webview.WebViewActivity
import com.ixneren.genius.constant.GeniusConstant
import com.ixneren.genius.model.LastAliveInfo
import com.ixneren.genius.shh.AttributionEvent
import com.ixneren.genius.shh.R
import com.ixneren.genius.shh.ShhBaseApplication
import com.ixneren.genius.shh.ShhResponseHandler
import com.ixneren.genius.shh.constant.OpenBookError
import com.ixneren.genius.shh.constant.ShhGeniusWeb
import com.ixneren.genius.shh.databinding.ActivityShelfShhBinding
import com.ixneren.genius.shh.db.entity.ShhBookAttributionInfo
import com.ixneren.genius.shh.db.entity.ShhBookItem
import com.ixneren.genius.shh.db.entity.ShhUserInfo
import com.ixneren.genius.shh.key.ShhKeyHelper
import com.ixneren.genius.shh.main.DIYDWebView
import com.ixneren.genius.shh.main.OCRConstant
import com.ixneren.genius.shh.main.ShhMainApplication
import com.ixneren.genius.shh.main.bean.DownloadSuccessEvent
import com.ixneren.genius.shh.main.bean.TraineddataBean
import com.ixneren.genius.shh.main.login.LoginHelper
import com.ixneren.genius.shh.main.scanner.OCRAssistUtils
import com.ixneren.genius.shh.main.scanner.ScannerActivity
import com.ixneren.genius.shh.main.shelf.ShhShelfBooksHolder
import com.ixneren.genius.shh.main.shelf.vm.ShhBooksViewModel
import com.ixneren.genius.shh.main.util.FileUtils
import com.ixneren.genius.shh.manager.ShhBookAttributionManager
import com.ixneren.genius.shh.manager.ShhConfigInfoManager
import com.ixneren.genius.shh.manager.ShhHttpManager
import com.ixneren.genius.shh.manager.ShhNoteManager
import com.ixneren.genius.shh.manager.ShhUserManager
import com.ixneren.genius.shh.utils.ShhBookUtil
import com.ixneren.genius.shh.v.ShhBaseFragmentActivity
import com.ixneren.genius.utils.DialogPlusUtils
import com.ixneren.genius.utils.ResponseCodeUtils
import com.ixneren.genius.utils.ShhCompResDownloadUtil
import com.ixneren.genius.utils.StatusBarUtil
import com.ixneren.genius.utils.ToastUtil
import com.ixneren.genius.utils.WebViewUtil
import com.ixneren.net.F1ResponseHandler
import com.ixneren.net.download.db.NewDownloadManager
import com.ixneren.net.interfaces.IResponseCallBack
import com.ixneren.net.requestdata.ExecutorTaskBuilder
import com.ixneren.net.requestdata.FProtocol
import com.ixneren.net.utils.NetWorkUtil
import com.google.gson.Gson
import com.tencent.mmkv.MMKV

import java.io.File
import java.io.Serializable
import java.net.URLEncoder

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject

import wendu.dsbridge.CompletionHandler

/**
 * The route path lets ARouter open this screen by path, the same way this class opens the search,
 * personal center, splash and detail screens.
 */
@Route(path = "/genius_main_shh/book_shelf")
class ShhShelfActivity : ShhBaseFragmentActivity(), TabLayout.OnTabSelectedListener {

    /**
     * Wall-clock time in milliseconds of the last back press that showed the exit toast. Starting
     * at 0 means the first press always shows the toast, because the current time is far more than
     * 2000 ms after 0.
     */
    private var firstTime: Long = 0
    /**
     * Both fragments are created in onCreate and stay null before then, so most callers reach them
     * through safe calls.
     */
    private var commonBooksFragment: ShhCommonBooksFragment? = null
    private var allBooksFragment: ShhAllBooksFragment? = null
    /**
     * Holds the tab bar whose tab tags (1–4), not positions, drive onTabSelected.
     */
    private var activity_shelf: TabLayout? = null

    /**
     * Reports the shelf container view as the fragment content id for the base activity.
     */
    override fun getFragmentContentId(): Int {
        return R.id.layout_shelf_container
    }

    /**
     * No first fragment is supplied here; onCreate adds both list fragments itself through
     * addFragmentIfNot.
     */
    override fun getFirstFragment(): Fragment? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StatusBarUtil.setStatusBarColor(this, resources.getColor(R.color.bg_light_color))
        // The layout's shhUser variable is bound once here from the user stored at creation time.
        val binding = DataBindingUtil.setContentView<ActivityShelfShhBinding>(this, R.layout.activity_shelf_shh)
        binding!!.shhUser = ShhUserManager.getShhUser()
        // Remote debugging of web contents is switched on only when the app's ApplicationInfo
        // carries the debuggable flag.
        DIYDWebView.setWebContentsDebuggingEnabled(0 != (applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE))
        getOCRTraineddata()
        OCRAssistUtils.getOCRRule()
        // booksViewModel is lateinit and is used by onResume and by the school dialog, so it has
        // to be set here before either can run.
        booksViewModel = ShhBooksViewModel()
        activity_shelf = findViewById<TabLayout>(R.id.tab_layout_shelf)

        // All three tabs are built up front, but res_tab is added only when the config has a
        // resource center.
        var current_tab = activity_shelf!!.newTab().setCustomView(R.layout.shh_tab_layout)
        var all_tab = activity_shelf!!.newTab().setCustomView(R.layout.shh_tab_layout)
        var res_tab = activity_shelf!!.newTab().setCustomView(R.layout.shh_tab_layout)
        // Tags identify tabs because tabs 3 and 4 are optional. With a reading room and no
        // resource center, the reading room sits at position 2 but still carries tag 4.
        activity_shelf!!.addTab(current_tab.setText(ShhConfigInfoManager.tab_current_name).setTag(1))
        activity_shelf!!.addTab(all_tab.setText(ShhConfigInfoManager.tab_all_name).setTag(2))
        if (ShhConfigInfoManager.hasResCenter()) {
            activity_shelf!!.addTab(res_tab.setText(ShhConfigInfoManager.tab_resource_center_name).setTag(3))
    
            try {
                // The custom view's parent is the tab's own view, so a touch listener on it sees
                // taps before the tab is selected.
                if (res_tab.customView != null) {
                    val view = res_tab.customView
                    val parent = view!!.parent as View
                    // Swallow taps on the tab while offline and show a warning instead
                    parent.setOnTouchListener(object : View.OnTouchListener {
                        @SuppressLint("ClickableViewAccessibility")
                        override fun onTouch(v: View?, event: MotionEvent): Boolean {
                            when (event.getAction()) {
                                MotionEvent.ACTION_DOWN -> {
                                    if (!NetWorkUtil.isConnect(ShhMainApplication.getInstance())) {
                                        ToastUtil.showToast(R.string.no_net_warn)
                                        // Returning true on ACTION_DOWN consumes the whole
                                        // gesture, so an offline tap never selects the web tab;
                                        // returning false leaves normal selection in place.
                                        return true
                                    }
                                    return false
                                }
                                else -> return false
                            }
                        }
                    })
                }
            } catch (e: Exception) {
                // If the listener cannot be attached, the tab stays selectable without the offline
                // guard.
                e.printStackTrace()
            }
        }
        if (ShhConfigInfoManager.hasReadingRoom()) {
            val read_room_tab = activity_shelf!!.newTab().setCustomView(R.layout.shh_tab_layout)
            activity_shelf!!.addTab(read_room_tab.setText(ShhConfigInfoManager.tabReadingRoomName).setTag(4))
            try {
                if (read_room_tab.customView != null) {
                    val view = read_room_tab.customView
                    val parent = view!!.parent as View
                    // Same offline guard as the resource center tab, applied to the reading room
                    // tab.
                    parent.setOnTouchListener(object : View.OnTouchListener {
                        @SuppressLint("ClickableViewAccessibility")
                        override fun onTouch(v: View?, event: MotionEvent): Boolean {
                            when (event.getAction()) {
                                MotionEvent.ACTION_DOWN -> {
                                    if (!NetWorkUtil.isConnect(ShhMainApplication.getInstance())) {
                                        ToastUtil.showToast(R.string.no_net_warn)
                                        return true
                                    }
                                    return false
                                }
                                else -> return false
                            }
                        }
                    })
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        // The web view is configured before the listener goes on, so any web tab selected later
        // finds it ready.
        initWebView()
        // The listener is registered after the tabs are added, so the automatic selection of the
        // first tab does not reach onTabSelected; the runnable below shows the common fragment
        // instead.
        activity_shelf!!.addOnTabSelectedListener(this)
        commonBooksFragment = ShhCommonBooksFragment()
        allBooksFragment = ShhAllBooksFragment()
        val fragmentList = ArrayList<Fragment>()
        fragmentList.add(commonBooksFragment!!)
        fragmentList.add(allBooksFragment!!)
        // Both fragments go to the base activity together, and the runnable makes the common-books
        // list the visible one.
        addFragmentIfNot(Runnable { showFragment(commonBooksFragment) }, fragmentList)

        // Opening the personal center also ends management mode in both lists, so no list stays in
        // that mode underneath.
        findViewById<View>(R.id.img_avatar)!!.setOnClickListener {
            ARouter.getInstance().build("/genius_main_shh/personal_center").navigation()
            quitManagement()
        }

        // The scanner icon follows the config flag; showHideResCenter applies the same rule again
        // when leaving a web tab.
        findViewById<ImageView>(R.id.img_scanner).visibility = if (ShhConfigInfoManager.showScanning()) View.VISIBLE else View.GONE

        findViewById<ImageView>(R.id.img_scanner)!!.setOnClickListener {
            // The camera permission is checked on every tap. When it is missing, the request uses
            // REQUEST_CAMERA_PERMISSION_CODE, and onRequestPermissionsResult opens the scanner
            // once it is granted.
            if (PermissionChecker.checkCallingOrSelfPermission(this@ShhShelfActivity, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this@ShhShelfActivity, arrayOf(Manifest.permission.CAMERA), REQUEST_CAMERA_PERMISSION_CODE)
            } else {
                var intent = Intent(this, ScannerActivity::class.java)
                startActivity(intent)
            }
        }

        // The school switcher shows only for users with more than one school; the size check alone
        // implies the list is not empty.
        if (ShhUserManager.getShhUser()?.schools != null && !ShhUserManager.getShhUser()?.schools!!.isEmpty() && ShhUserManager.getShhUser()?.schools!!.size > 1) {
            findViewById<ImageView>(R.id.img_school)!!.visibility = View.VISIBLE
            findViewById<ImageView>(R.id.iv_arrow)!!.visibility = View.VISIBLE
            findViewById<LinearLayout>(R.id.ll_school)!!.setOnClickListener {
                showSelectSchoolDialog()
            }
        } else {
            findViewById<ImageView>(R.id.img_school)!!.visibility = View.GONE
            findViewById<ImageView>(R.id.iv_arrow)!!.visibility = View.GONE
        }
        // The first school's short name fills the label. With no schools, the label keeps its
        // layout text.
        val school_model = ShhUserManager.getShhUser()?.schools?.firstOrNull()
        if (school_model != null) findViewById<TextView>(R.id.tv_school).text = school_model.short_name

        findViewById<View>(R.id.img_search_shelf)!!.setOnClickListener {
            var book_search = ARouter.getInstance().build("/genius_main_shh/book_search")
            // Request code 100 is matched in onActivityResult to refresh both lists after a
            // search.
            book_search.navigation(this, 100)
            quitManagement()
        }
        var filter = IntentFilter()
        filter.addAction(GeniusConstant.ACTION_LOGIN_MODE_CHANGE)
        // registerReceiver returns a sticky intent or null, and the elvis operator turns null into
        // a placeholder Intent. As a result intent_hasReg is non-null after this line, and
        // onDestroy checks it before unregistering.
        intent_hasReg = registerReceiver(loginStateChangeReceiver, filter) ?: Intent(GeniusConstant.ACTION_LOGIN_MODE_CHANGE)
        // Logs the shelf-entry event with no extra parameters, then asks the log utility to upload
        // or clear pending logs.
        ShhLogManager.addLogByOperation(LogEventCode.EVENT_BOOKSHELVES_ENTER.code, HashMap(0))
        ShhUpLoadLogUtil.uploadOrClearLogs()
        
        // When the launching intent sets user_info, the user is fetched again with the current
        // token and the school label is refreshed; a failed request is ignored.
        if (intent.getBooleanExtra("user_info", false)) {
            LoginHelper.requestUserInfo(ShhUserManager.getToken(), object : IResponseCallBack {
                override fun resultDataSuccess(requestCode: Int, result: String) {
                    ShhUserManager.onGetUserInfo(result, ShhUserManager.getToken())
                    ShhUserManager.getShhUser()?.schools?.firstOrNull()?.let { findViewById<TextView>(R.id.tv_school).text = it.short_name }
                }

                override fun resultDataMistake(i: Int, responseStatus: FProtocol.NetDataProtocol.ResponseStatus, s: String) {

                }
            })
        }

        // Starting the attribution fetch here lets the map fill before an AttributionEvent is
        // likely to arrive. If the event comes first, choiceAttribution finds no entry and opens
        // the book directly.
        requestBookAttributionInfo()

        // A delay of 0 queues the first alive-info write on the main thread; the task then reposts
        // itself.
        timerHandler.postDelayed(timerTask, 0)
    }

    /**
     * Copies the bundled trained-data file only when MMKV holds no traineddata_file record, and
     * then calls OCRAssistUtils.getTraineddata on every call, whatever the stored record or copy
     * result.
     */
    fun getOCRTraineddata() {
        var pubMMKV = MMKV.mmkvWithID("com.col.genius.ocr")
        var traineddata_file_json = pubMMKV.getString("traineddata_file", "")
        if (TextUtils.isEmpty(traineddata_file_json)) {
            FileUtils.copyToSD(OCRConstant.LANGUAGE_PATH+ File.separator+"com.traineddata", "com.traineddata", this, object : FileUtils.FileCopyCallBack {
                override fun onFinish(result: Boolean) {
                    if (result) {
                        var traineddatainfo = TraineddataBean.Traineddatainfo()
                        traineddatainfo.version = "1.0.0"
                        traineddatainfo.traineddata_name = "com"
                        traineddatainfo.full_name = "com.traineddata"
                        OCRConstant.TRAINEDDATA_NAME = "com"
                        // The metadata JSON is saved only on a successful copy, so a failed copy
                        // is tried again the next time this runs.
                        MMKV.mmkvWithID("com.col.genius.ocr").putString("traineddata_file", Gson().toJson(traineddatainfo))
                    }
                }
            })
        }
        OCRAssistUtils.getTraineddata()
    }

    override fun onStart() {
        super.onStart()
        // onStart runs on every return to the screen, and registering the same subscriber twice
        // makes EventBus throw, hence the guard. Unregistering happens only in onDestroy.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
    }

    /**
     * Ends management mode in both lists before this screen hands off to another screen.
     */
    private fun quitManagement() {
        commonBooksFragment?.quitManage()
        allBooksFragment?.quitManage()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a successful return from search (request 100, RESULT_OK) refreshes both lists.
        if (requestCode == 100 && resultCode == Activity.RESULT_OK) {
            commonBooksFragment?.resumeFromSearch()
            allBooksFragment?.resumeFromSearch()
        }
    }

    override fun onResume() {
        super.onResume()
        // Clears the startingDetail flag on each resume. It then refreshes the cloud note count of
        // the last opened book, if there is one.
        ShhBookUtil.startingDetail = false
        if (ShhBookUtil.currentShhBook == null) return
        var uuids = ArrayList<String>()
        uuids.add(ShhBookUtil.currentShhBook!!.uuid)
        // The request covers exactly one uuid, the current book's.
        booksViewModel.requestBookCloudNoteCount(uuids, object : IResponseCallBack {
            override fun resultDataMistake(i: Int, status: FProtocol.NetDataProtocol.ResponseStatus?, s: String?) {
                if (allBooksFragment == null || allBooksFragment!!.isVisible()) {
                    allBooksFragment!!.refreshTabCount()
                    allBooksFragment!!.refreshBookNoteCount(ShhBookUtil.currentShhBook!!)
                }

                if (commonBooksFragment == null || commonBooksFragment!!.isVisible()) {
                    commonBooksFragment!!.refreshBookNoteCount(ShhBookUtil.currentShhBook!!)
                }
            }

            override fun resultDataSuccess(requestCode: Int, result: String?) {
                var noteCounts: JSONObject
                var cloud_note_count: Long
                try {
                    // The reply is read as a JSON object keyed by book uuid. Bad JSON or a missing
                    // key gives the sentinel -1, which skips caching but still refreshes the
                    // fragments. For example, {"abc":5} with current uuid "abc" gives 5.
                    noteCounts = JSONObject(result)
                    cloud_note_count = noteCounts.getLong(ShhBookUtil.currentShhBook?.uuid)
                } catch (e: Exception) {
                    e.printStackTrace()
                    cloud_note_count = -1
                }

                // A real count goes into three places: the in-memory map, the book object and the
                // persisted shelf via saveBooks.
                if (cloud_note_count != (-1).toLong() && ShhBookUtil.currentShhBook != null) {
                    ShhBookUtil.bookCloudNotesMap.put(ShhBookUtil.currentShhBook!!.uuid, cloud_note_count)
                    ShhBookUtil.currentShhBook!!.cloud_note_count = cloud_note_count
                    ShhShelfBooksHolder.saveBooks(ArrayList<ShhBookItem>(1).apply {
                        add(ShhBookUtil.currentShhBook!!)
                    })
                }

                if (allBooksFragment == null || allBooksFragment!!.isVisible()) {
                    allBooksFragment!!.refreshTabCount()
                    allBooksFragment!!.refreshBookNoteCount(ShhBookUtil.currentShhBook!!)
                    // After counts change, the all-books list is asked to refilter in case a
                    // has-notes filter is active.
                    allBooksFragment!!.filterHasNoteIfNeed()
                }

                if (commonBooksFragment == null || commonBooksFragment!!.isVisible()) {
                    commonBooksFragment!!.refreshBookNoteCount(ShhBookUtil.currentShhBook!!)
                }
            }

        })
        // When the public database holds any component resource rows, the busy flag is cleared and
        // component downloads restart with the default resource data.
        var publicDaoSession = ShhBaseApplication.getInstance().publicDaoSession
        var all_components = publicDaoSession.getShhCompResItemDao().loadAll()
        if (all_components != null && all_components.isNotEmpty()) {
            ShhCompResDownloadUtil.setIsNetWorkBusy(false)
            ShhCompResDownloadUtil.startWork(ShhNoteManager.getDefaultResData())
        }
    }

    /**
     * Sets up the shared web view for the web tabs. It allows mixed content in compatibility mode
     * on API 21 and up, turns on DOM storage and JavaScript, removes three named JavaScript
     * interfaces, cancels loads on SSL errors and blocks file-URL cross access on API 16 and up.
     */
    private fun initWebView() {
        if (Build.VERSION.SDK_INT >= 21) {
            findViewById<DIYDWebView>(R.id.web_view_resources)!!.settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE)
        }
        findViewById<DIYDWebView>(R.id.web_view_resources)!!.settings.domStorageEnabled = true
        findViewById<DIYDWebView>(R.id.web_view_resources)!!.settings.javaScriptEnabled = true
        findViewById<DIYDWebView>(R.id.web_view_resources)?.settings?.savePassword = false
        findViewById<DIYDWebView>(R.id.web_view_resources).removeJavascriptInterface("searchBoxJavaBridge_");
        findViewById<DIYDWebView>(R.id.web_view_resources).removeJavascriptInterface("accessibility");
        findViewById<DIYDWebView>(R.id.web_view_resources).removeJavascriptInterface("accessibilityTraversal");
        findViewById<DIYDWebView>(R.id.web_view_resources)!!.setWebViewClient(object : WebViewClient() {
            override fun onReceivedSslError(view: WebView, handler: SslErrorHandler, error: SslError) {
                // Cancelling means a page with a certificate error does not load at all.
                handler.cancel()
            }

        })
        if (Build.VERSION.SDK_INT >= 16) {
            findViewById<DIYDWebView>(R.id.web_view_resources)!!.getSettings().setAllowUniversalAccessFromFileURLs(false)
            findViewById<DIYDWebView>(R.id.web_view_resources)!!.getSettings().setAllowFileAccessFromFileURLs(false)
        }
        // isEnabled doubles as a state flag: false means no redirect page is loaded. loadUrl sets
        // it to true and loadBlankUrl sets it back to false.
        findViewById<DIYDWebView>(R.id.web_view_resources)!!.isEnabled = false
        // Exposes openWebView to page scripts through the web view's JavaScript bridge, registered
        // here under an empty name.
        findViewById<DIYDWebView>(R.id.web_view_resources)!!.addJavascriptObject(object {
            @JavascriptInterface
            fun openWebView(msg: Any, completionHandler: CompletionHandler<String>) {
                try {
                    // Only a JSONObject message opens a screen; any other message type skips
                    // straight to completing the call.
                    if (msg is JSONObject) {
                        val jo = msg as JSONObject?
                        val url = jo!!.opt("url").toString()
                        jo.opt("title").toString()
                        val intent = Intent(this@ShhShelfActivity, WebViewActivity::class.java)
                        var url_to_load = ShhGeniusWeb.getRedirect()
                        // The target is URL-encoded before it fills the redirect template, as in loadUrl below.
                        url_to_load = String.format( url_to_load, URLEncoder.encode(url))
                        intent.putExtra("URL", url_to_load)
                        // The key headers computed for the redirect path travel to WebViewActivity
                        // as a serializable extra.
                        intent.putExtra("header", ShhKeyHelper.getInstance().getKeyHeaders(null, "/teaching/redirect") as Serializable?)
                        intent.putExtra("笔记链接", "资源")
                        intent.putExtra("LEFT_BUTTON", true)
                        this@ShhShelfActivity.startActivity(intent)
                    }
                    completionHandler.complete("ttt")
                } catch (e: Exception) {
                    e.printStackTrace()
                    // On failure the script receives the exception message instead of the normal
                    // reply.
                    completionHandler.complete(e.message)
                }

            }
        }, "")
    }

    /**
     * Does nothing while offline. Otherwise it loads the redirect fresh when no page has been
     * loaded (isEnabled false), or when the current URL is empty or a file URL such as the bundled
     * fallback. It reloads in place when a network page is already showing.
     */
    private fun checkTokenAndLoadUrl(url: String) {
        if (!NetWorkUtil.isConnect(ShhMainApplication.getInstance())) return
        findViewById<DIYDWebView>(R.id.web_view_resources)!!.loadUrl("")
        if (!findViewById<DIYDWebView>(R.id.web_view_resources)!!.isEnabled) {
            loadUrl(url)
        } else if (findViewById<DIYDWebView>(R.id.web_view_resources)!!.isEnabled
                && (!TextUtils.isEmpty(findViewById<DIYDWebView>(R.id.web_view_resources)!!.url)
                && !findViewById<DIYDWebView>(R.id.web_view_resources)!!.url.startsWith("file"))) {
            findViewById<DIYDWebView>(R.id.web_view_resources)!!.reload()
        } else {
            loadUrl(url)
        }
    }

    /**
     * Fills the redirect template with the URL-encoded target, sends the key headers only when
     * there are any, and marks the web view as loaded.
     */
    private fun loadUrl(url: String) {
        var headers = ShhKeyHelper.getInstance().getKeyHeaders(null, "/teaching/redirect")
        var url_to_load = ShhGeniusWeb.getRedirect()
        url_to_load = String.format( url_to_load, URLEncoder.encode(url))
        if (!headers.isEmpty()) {
            findViewById<DIYDWebView>(R.id.web_view_resources)!!.loadUrl(url_to_load, headers)
        } else {
            findViewById<DIYDWebView>(R.id.web_view_resources)!!.loadUrl(url_to_load)
        }
        findViewById<DIYDWebView>(R.id.web_view_resources)!!.isEnabled = true
    }

    private fun loadBlankUrl() {
        // Clearing the flag before loading about:blank means the next visit to a web tab loads
        // fresh instead of reloading.
        findViewById<DIYDWebView>(R.id.web_view_resources)!!.isEnabled = false
        findViewById<DIYDWebView>(R.id.web_view_resources)!!.loadUrl("about:blank")
    }

    override fun onTabSelected(tab: TabLayout.Tab) {
        // tag is an untyped value, so the comparisons below match the boxed Int tags set in
        // onCreate.
        var index = tab.tag
        if (index == 1) {
            showFragment(commonBooksFragment)
            showHideResCenter(false)
            // Leaving a web tab blanks the page, so checkTokenAndLoadUrl will do a full load on
            // the next visit.
            loadBlankUrl()
        } else if (index == 2) {
            showFragment(allBooksFragment)
            showHideResCenter(false)
            loadBlankUrl()
        } else if (index == 3) {
            hideFragment()
            showHideResCenter(true)
            // The token is refreshed before loading. Only a response with both code 1 and success
            // 1 goes on to the resource center URL; a network error, any other code or a parse
            // exception shows the bundled a.html page instead.
            ShhHttpManager.refreshToken(object : IResponseCallBack {
                override fun resultDataMistake(i: Int, responseStatus: FProtocol.NetDataProtocol.ResponseStatus, s: String) {
                    findViewById<DIYDWebView>(R.id.web_view_resources)!!.loadUrl("file:///android_asset/a.html")
                }

                override fun resultDataSuccess(requestCode: Int, result: String) {
                    try {
                        if (ResponseCodeUtils.getResponseCode(result) == 1 && ResponseCodeUtils.getResponseSuccess(result) == 1) {
                            val resCenterUrl = ShhConfigInfoManager.resCenterUrl
                            checkTokenAndLoadUrl(resCenterUrl)
                        } else {
                            findViewById<DIYDWebView>(R.id.web_view_resources)!!.loadUrl("file:///android_asset/a.html")
                        }
                    } catch (e: Exception) {
                        findViewById<DIYDWebView>(R.id.web_view_resources)!!.loadUrl("file:///android_asset/a.html")
                    }
                }
            })
        } else if (index == 4) {
            hideFragment()
            showHideResCenter(true)
            // Same token-refresh flow as tag 3, but the target is the reading room URL.
            ShhHttpManager.refreshToken(object : IResponseCallBack {
                override fun resultDataMistake(i: Int, responseStatus: FProtocol.NetDataProtocol.ResponseStatus, s: String) {
                    findViewById<DIYDWebView>(R.id.web_view_resources)!!.loadUrl("file:///android_asset/a.html")
                }

                override fun resultDataSuccess(requestCode: Int, result: String) {
                    try {
                        if (ResponseCodeUtils.getResponseCode(result) == 1 && ResponseCodeUtils.getResponseSuccess(result) == 1) {
                            val resCenterUrl = ShhConfigInfoManager.readingRoomUrl
                            checkTokenAndLoadUrl(resCenterUrl)
                        } else {
                            findViewById<DIYDWebView>(R.id.web_view_resources)!!.loadUrl("file:///android_asset/a.html")
                        }
                    } catch (e: Exception) {
                        findViewById<DIYDWebView>(R.id.web_view_resources)!!.loadUrl("file:///android_asset/a.html")
                    }
                }
            })
        }
    }

    /**
     * The web view and the search and scanner icons take turns. INVISIBLE rather than GONE keeps
     * their layout space, and the scanner returns only when the config also allows it.
     */
    private fun showHideResCenter(isShow: Boolean) {
        findViewById<DIYDWebView>(R.id.web_view_resources)?.visibility = if (isShow) View.VISIBLE else View.INVISIBLE
        findViewById<ImageView>(R.id.img_search_shelf)?.visibility = if (!isShow) View.VISIBLE else View.INVISIBLE
        findViewById<ImageView>(R.id.img_scanner)?.visibility = if (!isShow && ShhConfigInfoManager.showScanning()) View.VISIBLE else View.INVISIBLE
    }

    /**
     * Hides both fragments in one transaction. It relies on both having been created in onCreate,
     * since the non-null assertions throw otherwise.
     */
    private fun hideFragment() {
        val ft = supportFragmentManager.beginTransaction()
        ft.hide(commonBooksFragment!!)
        ft.hide(allBooksFragment!!)
        ft.commit()
    }

    override fun onTabReselected(tab: TabLayout.Tab) {
    }

    override fun onTabUnselected(tab: TabLayout.Tab) {
    }

    /**
     * On a login-mode change, the common fragment refreshes with argument 0 and the all-books
     * fragment with argument 1.
     */
    private val loginStateChangeReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val action = intent.action
            if (GeniusConstant.ACTION_LOGIN_MODE_CHANGE == action) {
                commonBooksFragment?.refreshByLoginMode(0)
                allBooksFragment?.refreshByLoginMode(1)
            }
        }
    }

    override fun onDestroy() {
        // Downloads are paused and shut down before anything else is torn down.
        NewDownloadManager.getInstance().pauseAll()
        NewDownloadManager.getInstance().shutdown()
        activity_shelf?.removeOnTabSelectedListener(this)
        // Unregisters only when the registration in onCreate was recorded.
        if (intent_hasReg != null) {
            unregisterReceiver(loginStateChangeReceiver)
        }
        // After super, the app exit hook runs and the shared helpers and book holder are reset, so
        // a new shelf starts from empty state.
        super.onDestroy()
        ShhBaseApplication.getInstance().onExit()
        ShhBookManageHelper.reset()
        ShhShelfBooksHolder.clear()
        // Sticky events are dropped so a later subscriber does not receive a stale
        // AttributionEvent or DownloadSuccessEvent.
        EventBus.getDefault().removeAllStickyEvents()
        EventBus.getDefault().unregister(this)
        if (findViewById<DIYDWebView>(R.id.web_view_resources) != null) {
            WebViewUtil.destroyWebView(findViewById<DIYDWebView>(R.id.web_view_resources))
        }
        // Removing the callback stops the self-reposting alive-info task.
        timerHandler.removeCallbacks(timerTask)
    }

    /**
     * Finishes only on a second press within 2000 ms. With firstTime at 10000, a press at 11500
     * (difference 1500) logs the close and finishes. A press at 12500 (difference 2500) shows the
     * toast again and resets firstTime.
     */
    override fun onBackPressed() {
        val secondTime = System.currentTimeMillis()
        if (secondTime - firstTime > 2000) {
            Toast.makeText(this, R.string.double_tip_exit, Toast.LENGTH_SHORT).show()
            firstTime = secondTime
        } else {
            val speParams = HashMap<String, String>()
            speParams.put("app_close_way", "DOUBLE_PRESS_BACK")
            ShhLogManager.addLogByOperation(LogEventCode.EVENT_APP_CLOSE.code, speParams)
            finish()
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        Log.i(TAG, "onSaveInstanceState")
        // The current user is written into the saved state under the key user.
        outState.putSerializable("user", ShhUserManager.getShhUser() as Serializable?)
    }

    /**
     * Being sticky, an AttributionEvent posted before onStart registers this activity is still
     * delivered on registration, on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun onAttributionEvent(event: AttributionEvent) {
        choiceAttribution()
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun onDownloadSuccessEvent(event: DownloadSuccessEvent) {
        // Relies on allBooksFragment already existing, which is true once onCreate has finished.
        allBooksFragment!!.refreshTabCount()
    }

    /**
     * Needs a current book and a logged-in user. It clears the user's selection, then looks up the
     * book's attributions; with none, it opens the book. Otherwise it takes the first attribution
     * whose target_id matches the first school's id and copies that school and its targets.
     */
    private fun choiceAttribution() {
        if (ShhBookUtil.currentShhBook == null || !ShhUserManager.hasUser()) return
        var attributions: List<ShhBookAttributionInfo.Attribution>? = null
        try {
            if (bookAttributionInfo != null) {
                attributions = bookAttributionInfo!!.get(ShhBookUtil.currentShhBook!!.uuid)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        var userInfo = ShhUserManager.getShhUser()!!

        // The reset stops a selection from a previously opened book carrying over to this one.
        resetAttibution(userInfo)

        if (attributions == null || attributions.isEmpty()) {
            startBookDetail()
            return
        }

        for (a in attributions) {
            // The id is compared as a string, and only the user's first school is considered. For
            // example, with school id 12 and attributions with target_id "7" and "12", the second
            // one is taken.
            if (userInfo.schools?.firstOrNull()?.let { a.target_id == it.id.toString() } == true) {
                userInfo.currentSchoolID = a.target_id
                userInfo.currentSchoolName = a.name
                userInfo.currentAttributions = a.targets

                break
            }
        }

        // Teachers get their first target as the class and always proceed. Students proceed
        // directly only with exactly one target, pick from a dialog with more than one, and stop
        // with none.
        if (ShhUserManager.isTeacher()) {
            initTeacherClassInfo(userInfo)
            startBookDetail()
        } else {
            if (userInfo.currentAttributions == null || userInfo.currentAttributions.isEmpty()) {
                return
            }

            if (userInfo.currentAttributions.size > 1) {
                showAttributionList(userInfo.currentAttributions, userInfo, false)
            } else {
                userInfo.currentClassID = userInfo.currentAttributions[0].target_id
                userInfo.currentClassName = userInfo.currentAttributions[0].name

                startBookDetail()
            }
        }
    }

    /**
     * Uses only the first target. With no targets, both class fields become empty strings rather
     * than null.
     */
    private fun initTeacherClassInfo(userInfo: ShhUserInfo) {
        var classIDStr = StringBuilder()
        var classNameStr = StringBuilder()
        var attributions = userInfo.currentAttributions
        if (attributions == null || attributions.isEmpty()) {
        } else if (attributions.size > 0) {
            classIDStr.append(attributions[0].target_id)
            classNameStr.append(attributions[0].name)
        }

        userInfo.currentClassID = classIDStr.toString()
        userInfo.currentClassName = classNameStr.toString()
    }

    /**
     * Clears all five current-selection fields on the shared user object.
     */
    private fun resetAttibution(shhUserInfo: ShhUserInfo) {
        shhUserInfo.currentClassID = null
        shhUserInfo.currentClassName = null
        shhUserInfo.currentSchoolID = null
        shhUserInfo.currentSchoolName = null
        shhUserInfo.currentAttributions = null
    }

    /**
     * Lists school names. Tapping one asks the server to switch to that school's id: on success
     * the app restarts at splash in a cleared task and the JSON code interceptor is removed, and
     * on failure only the dialog closes.
     */
    private fun showSelectSchoolDialog() {
        val builder = AlertDialog.Builder(this)
        builder.setTitle("选择学校")
        // lateinit is safe in the click callback because create() assigns the dialog before show()
        // makes any item clickable.
        lateinit var alertDialog: AlertDialog
        lateinit var userInfo: ShhUserInfo
        userInfo = ShhUserManager.getShhUser()!!
        val schools = userInfo.schools.map { it.name }.toTypedArray()

        builder.setItems(schools) { _, pos ->
            booksViewModel.requestSwitchSchool(userInfo.schools.get(pos).id.toString(), object : IResponseCallBack {
                override fun resultDataMistake(i: Int, status: FProtocol.NetDataProtocol.ResponseStatus?, s: String?) {
                    alertDialog.dismiss()
                }

                override fun resultDataSuccess(requestCode: Int, result: String?) {
                    alertDialog.dismiss()
                    ARouter.getInstance().build("/genius_main_shh/splash").withFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK).navigation(this@ShhShelfActivity)
                    ExecutorTaskBuilder.setJsonCodeInterceptor(null)
                }
            })
        }
        alertDialog = builder.create()
        alertDialog.show()
    }

    /**
     * Builds one label per attribution and lets the user pick one. Without a current school name,
     * a label is the attribution name followed by its first target's name, or empty when the name
     * is null. With a school name, it is the school name followed by the attribution name.
     */
    private fun showAttributionList(attributions: List<ShhBookAttributionInfo.Attribution>, userInfo: ShhUserInfo, isTeacher: Boolean) {
        try {
            val attributionList = arrayOfNulls<String>(attributions.size)
            for (i in attributions.indices) {
                if (userInfo.currentSchoolName == null || userInfo.currentSchoolName.length == 0) {
                    attributionList[i] = if (attributions[i].name != null) attributions[i].name + attributions[i].targets[0].name else ""
                } else {
                    attributionList[i] = userInfo.currentSchoolName.toString() + attributions[i].name
                }
            }

            val builder = AlertDialog.Builder(this)
            builder.setTitle("选择学校或者班级")
            lateinit var alertDialog: AlertDialog
            // The only caller passes isTeacher false, so a choice sets the class fields and then
            // opens the book.
            builder.setItems(attributionList) { _, which ->
                if (isTeacher) {
                    userInfo.currentSchoolID = attributions[which].target_id
                    userInfo.currentSchoolName = attributions[which].name
                    userInfo.currentAttributions = attributions[which].targets

                    initTeacherClassInfo(userInfo)
                } else {
                    userInfo.currentClassID = attributions[which].target_id
                    userInfo.currentClassName = attributions[which].name
                }

                alertDialog.dismiss()
                startBookDetail()
            }
            alertDialog = builder.create()
            // The dismiss listener also runs after a choice, so startingDetail is cleared on every
            // way out of the dialog.
            alertDialog.setOnDismissListener { _ -> ShhBookUtil.startingDetail = false }
            alertDialog.show()
        } catch (e: Exception) {
            ShhBookUtil.startingDetail = false
            e.printStackTrace()
        }

    }

    /**
     * Requires a current book. Opening the detail route is logged as error OTHER when the route is
     * interrupted or not found; arrival needs no action.
     */
    private fun startBookDetail() {
        val currentBook = ShhBookUtil.currentShhBook!!
        ARouter.getInstance().build("/genius_book_detail_shh/book_detail_shh_activity")
                .withString("book_path", ShhBookUtil.queryBookRawPdfPath(currentBook) + "ca")
                .withString("book_id", currentBook.uuid)
                .withString("book_name", currentBook.short_title)
                .navigation(this, object : NavCallback() {
                    override fun onArrival(postcard: Postcard) {
                    }

                    override fun onInterrupt(postcard: Postcard) {
                        ShhHttpManager.uploadUseBookLog(currentBook.uuid, OpenBookError.OTHER.name)

                    }

                    override fun onLost(postcard: Postcard) {
                        super.onLost(postcard)
                        ShhHttpManager.uploadUseBookLog(currentBook.uuid, OpenBookError.OTHER.name)

                    }
                })
    }

    /**
     * Only the camera is requested, so only the first entry is checked: a denial shows the
     * explanation dialog and a grant opens the scanner.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == REQUEST_CAMERA_PERMISSION_CODE) {
            if (TextUtils.equals(permissions[0], Manifest.permission.CAMERA)) {
                if (grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    DialogPlusUtils.getInstance().showRequestPermissionDialog(this, getString(R.string.camera_permission_message))
                } else {
                    startActivity(Intent(this, ScannerActivity::class.java))
                }
            }
        }
    }

    /**
     * Offline, the map comes from the MMKV copy. Online, it sends a GET to the current-semester
     * endpoint with key headers, and a network error also falls back to the local copy.
     */
    private fun requestBookAttributionInfo() {
        if (!NetWorkUtil.isConnect(ShhMainApplication.getInstance())) {
            bookAttributionInfo = getBookAttributionFromLocal()
            return
        }
        val headers = ShhKeyHelper.getInstance().getKeyHeaders(null, "/teaching/api/v1/usebook/currentsemester")
        ExecutorTaskBuilder().setHeaders(headers).setPath(ShhGeniusWeb.getBookCurrentsemester()).setMethod(FProtocol.HttpMethod.GET).setResponseHandler(ShhResponseHandler as F1ResponseHandler).setCallBack(object : IResponseCallBack {
            override fun resultDataMistake(i: Int, responseStatus: FProtocol.NetDataProtocol.ResponseStatus, s: String) {
                bookAttributionInfo = getBookAttributionFromLocal()
            }

            override fun resultDataSuccess(requestCode: Int, result: String) {
                var data: String? = null
                try {
                    // A missing or non-string data field leaves data null, so the map is left as
                    // it was.
                    data = JSONObject(result).getString("data")
                } catch (e: Exception) {
                    e.printStackTrace()
                }

                if (!TextUtils.isEmpty(data)) {
                    ShhBookAttributionManager.onBookAttributionInfo(data!!)
                    val attributions = ShhBookAttributionManager.getBookAttributionInfo()
                    // The map is replaced only when the manager holds a non-empty list after
                    // storing the response.
                    if (attributions != null && !attributions.isEmpty()) {
                        bookAttributionInfo = getBookAttributionInfos()
                    }
                }
            }
        }).build().execute()
    }

    /**
     * Returns null when nothing is cached, which makes choiceAttribution open books without asking
     * for a school or class.
     */
    fun getBookAttributionFromLocal(): HashMap<String, List<ShhBookAttributionInfo.Attribution>>? {
        val attributions = ShhBookAttributionManager.loadBookAttributionInfoFromMMKV()
        if (attributions != null && !attributions.isEmpty()) {
            return getBookAttributionInfos()
        }

        return null
    }

    /**
     * Maps each book uuid to its targets, and a later entry with the same uuid replaces an earlier
     * one. A null or empty manager list gives an empty map.
     */
    fun getBookAttributionInfos(): HashMap<String, List<ShhBookAttributionInfo.Attribution>> {
        val attributionInfo = ShhBookAttributionManager.getBookAttributionInfo()
        val result = HashMap<String, List<ShhBookAttributionInfo.Attribution>>()
        if (attributionInfo == null || attributionInfo.isEmpty()) return result
        for (attribution in attributionInfo) {
            result.put(attribution.uuid, attribution.targets)
        }

        return result
    }

    /**
     * Reloads both lists, skipping any fragment that does not exist yet.
     */
    fun refreshFragments() {
        allBooksFragment?.refreshAllBooks()
        commonBooksFragment?.refreshCommonBooks()
    }

    /**
     * A Handler created without a looper binds to the creating thread, here the main thread, so
     * the alive-info task runs there.
     */
    internal var timerHandler = Handler()
    // Stores the current user and a timestamp once a minute
    private val timerTask = object : Runnable {
        override fun run() {
            // Each run overwrites the single alive_info record in the data MMKV store, so only the
            // latest user and wall-clock time are kept.
            var lastAliveInfo = LastAliveInfo()
            lastAliveInfo.shhUserInfo = ShhUserManager.getShhUser()
            lastAliveInfo.time_stamp = System.currentTimeMillis()
            var mmInstance = MMKV.mmkvWithID("data")
            mmInstance.putString("alive_info", Gson().toJson(lastAliveInfo))
            // Reposting every 60000 ms keeps the loop going until onDestroy removes it.
            timerHandler.postDelayed(this, 60000)
        }
    }

    companion object {
        private val TAG = ShhShelfActivity::class.java.simpleName + " cchen"
        /**
         * Links the camera permission request in the scanner click to its handling in
         * onRequestPermissionsResult.
         */
        private val REQUEST_CAMERA_PERMISSION_CODE = 10
        private val TAG_FAKE_STATUS_BAR_VIEW = "statusBarView"
        private val TAG_MARGIN_ADDED = "marginAdded"
    }

    /**
     * Maps book uuid to attribution targets. It stays null until the request or the local copy
     * supplies data, and it is written by the request callbacks and read by choiceAttribution.
     */
    private var bookAttributionInfo: HashMap<String, List<ShhBookAttributionInfo.Attribution>>? = null
    private var intent_hasReg: Intent? = null
    /**
     * Reading this before onCreate assigns it throws UninitializedPropertyAccessException.
     */
    lateinit var booksViewModel: ShhBooksViewModel
}
