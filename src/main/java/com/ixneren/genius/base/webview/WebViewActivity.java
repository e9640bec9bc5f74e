/*
 * Hosts an in-app browser on the X5 WebView SDK. initToolBar reads the launching Intent (URL,
 * title, source, headers, orientation, toolbar buttons) and normalises the URL. loadWebView then
 * loads it, setting the sso_tk cookie only for hosts that isOwnHost accepts. The WebViewClient
 * routes special schemes to other apps and swaps in an error view on lookup or timeout failures.
 * MyWebChromeClient drives progress, title, file chooser, fullscreen video and geolocation
 * prompts, and JsInterface lets page scripts ask for login data or a share. Lifecycle hooks pair
 * WebView pause and resume, audio focus and the login receiver, and when isShh is set they write
 * open and close events through addEventLog.
 */
package com.ixneren.genius.base.webview;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Message;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.support.annotation.RequiresApi;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.ixneren.genius.base.BaseApplication;
import com.ixneren.genius.base.R;
import com.ixneren.genius.constant.ConstantUtil;
import com.ixneren.genius.constant.GeniusWeb;
import com.ixneren.genius.listener.WebDialogClickListener;
import com.ixneren.genius.shh.ShhBaseApplication;
import com.ixneren.genius.shh.constant.ShhGeniusWeb;
import com.ixneren.genius.shh.db.entity.ShhLogInfo;
import com.ixneren.genius.shh.manager.ShhUserManager;
import com.ixneren.genius.shh.utils.ShhBookUtil;
import com.ixneren.genius.utils.DialogPlusUtils;
import com.ixneren.genius.utils.FullScreenResizeUtil;
import com.ixneren.genius.utils.ShhCompResDownloadUtil;
import com.ixneren.genius.utils.ToastUtil;
import com.ixneren.genius.utils.WebViewUtil;
import com.ixneren.net.utils.FileUtils;
import com.ixneren.net.utils.NetWorkUtil;
import com.tencent.smtt.export.external.interfaces.ConsoleMessage;
import com.tencent.smtt.export.external.interfaces.GeolocationPermissionsCallback;
import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient;
import com.tencent.smtt.export.external.interfaces.JsResult;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.export.external.interfaces.WebResourceError;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.sdk.CookieManager;
import com.tencent.smtt.sdk.CookieSyncManager;
import com.tencent.smtt.sdk.DownloadListener;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.io.File;
import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * webview
 */
public class WebViewActivity extends Activity implements View.OnClickListener {
    public static final String FILE_URL_PREFIX = "file://";

    public static final String TAG = WebViewActivity.class.getSimpleName();

    /**
     * Created from the layout in initWebViewSettings; every load, script callback and log event
     * goes through it, and onDestroy hands it to WebViewUtil for teardown.
     */
    private WebView mWebView;
    /**
     * Enabled only when the Intent set EXTRA_PULL_TO_REFRESH; a pull calls loadWebView, which also
     * stops the spinner.
     */
    private SwipeRefreshLayout layout_swipe_refresh;

    /**
     * Registered in onCreate only when the network is up, so it can stay null; onDestroy checks
     * for null before unregistering.
     */
    private LoginReceiver mLoginReceiver;

    //是否显示分享按钮,默认只有app内链接可以显示分享按钮
    private boolean mIsRightShareBtnDisplay = false;
    /**
     * Used to request transient focus in onPause and to abandon it in onDestroy.
     */
    private AudioManager mAudioManager;

    //自定义的contentView
    private View mCustomView;
    /**
     * Holds the fullscreen video view while mWebView is hidden; it is visible only between
     * onShowCustomView and onHideCustomView.
     */
    private FrameLayout customViewContainer;
    /**
     * Saved in onShowCustomView and called in onHideCustomView to tell the engine the fullscreen
     * view has gone.
     */
    private IX5WebChromeClient.CustomViewCallback customViewCallback;
    private ProgressBar mHorizontalProgress;

    //文件选择用到的参数
    private static final int FILECHOOSER_RESULTCODE = 1;
    /**
     * Callback from the older openFileChooser overloads; set before selectImage and nulled once
     * onActivityResult has answered it.
     */
    private ValueCallback<Uri> mUploadMessage;
    /**
     * Callback from onShowFileChooser; onActivityResult checks it before mUploadMessage, and
     * onActivityResultAboveL answers it once and then nulls it.
     */
    private ValueCallback<Uri[]> mUploadCallbackAboveL;

    /**
     * The file each camera activity is told to write to; it is returned when a chooser result is
     * RESULT_OK but carries no data, which is the camera case.
     */
    private Uri imageUri;

    /**
     * Looked up only in initShhWebErrorView, so it is null unless isShh; every place that shows it
     * checks isShh first.
     */
    private View shh_web_view_error;
    private View web_view_error;
    private View web_content;

    private TextView titleView;

    /*标题布局*/
    private ViewGroup mToolbar;

    /**
     * Current page URL: seeded from the Intent, replaced on each navigation that
     * shouldOverrideUrlLoading lets through, and read by reload, copy, share, open-in-browser and
     * the log events.
     */
    private String url;

    private String title;
    private boolean pullToRefresh;

    /*标题栏右侧按钮是否显示*/
    boolean titleJumpRightIconVisible = false;

    /**
     * Chooses the loadWebView branch; an Intent without LINK_SOURCE_FROM falls back to
     * FROM_APP_LINK_ADDRESS.
     */
    private int source = FROM_APP_LINK_ADDRESS;

    private ImageView rightMoreButton;
    /**
     * Built anew on each right_btn tap when not isShh; onClick dismisses it after share, copy,
     * open and refresh, so those ids are only clicked while it exists.
     */
    PopupWindow popWindow;

    /**
     * Read once in initToolBar and used for every cookie set later, while the JavaScript callbacks
     * read the token afresh each time.
     */
    private String sso_tk;//sso_token

    private boolean showToolButton;
    private boolean showCopyButton;
    /**
     * When non-empty, the bottom-view copy action puts it on its own line above the page URL.
     */
    private String comfigName;
    /**
     * Passed straight to setTextColor; as an ARGB int, -1 is opaque white.
     */
    private int titleTextColor = -1;
    /**
     * -1 means unset: initToolbar then keeps the layout background, or uses bg_common under
     * ShhBaseApplication.
     */
    private int titleBackgroundColor = -1;

    //在webview请求url加载是传参数(header)
    private HashMap<String, String> headers = new HashMap<>();

    public static final String EXTRA_LEFT_BUTTON = "LEFT_BUTTON";
    public static final String EXTRA_COPY_BUTTON = "COPY_BUTTON";
    /**
     * initToolBar reads this key and EXTRA_HEADER as literal strings, so both copies must stay
     * equal.
     */
    public static final String EXTRA_CONFIG_NAME = "CONFIG_NAM";
    public static final String EXTRA_HEADER = "header";

    /*打开webview的链接*/
    public static final String EXTRA_URL = "URL";
    /*webview的标题*/
    public static final String EXTRA_TITLE = "笔记链接";
    /*webview的链接是从哪里进入的*/
    public static final String LINK_SOURCE_FROM = "SOURCE";
    /*webview的标题颜色*/
    public static final String EXTRA_TITLE_TEXT_COLOR = "TITLE_TEXT_COLOR";
    /*webview的标题背景颜色*/
    public static final String EXTRA_TITLE_BACKGROUND_COLOR = "TITLE_BACKGROUND_COLOR";

    /*是否支持下拉刷新*/
    public static final String EXTRA_PULL_TO_REFRESH = "pull_to_refresh";


    public static final String EXTRA_RIGHT_ICON = "titleJumpRightIconVisible";


    /**
     * 右分享按钮是否显示
     */
    public static final String RIGHT_SHARE_BUTTON_DISPLAY = "right_share_btn_display";

    /**
     * 从应用内部进入的笔记链接(产生网络链接)
     */
    public static final int FROM_APP_LINK_ADDRESS = 0;
    /*书籍url*/
    public static final String EXTRA_ORIGINAL_URL = "extra_original_url";
    /**
     * When true, log entries carry the current book's uuid and the chosen school and class fields.
     */
    public static final String EXTRA_IS_IN_BOOK = "extra_is_in_book";

    public static final String EXTRA_SHARE_URL = "extra_share_url";
    /**
     * 从相应数据库笔记进入(产生文件链接)
     */
    public static final int FROM_NOTE_LINK_ADDRESS = 2;


    /**
     * 订阅js接口方法
     */
    private JsInterface jsInterface = new JsInterface();

    /**
     * 删除本地一些文件
     */
    public static final String EXTRA_DELETE_LOCAL_FILE = "DELETE_LOCAL_FILE";

    /**
     * The order matters: initToolBar fills url, source, headers and pullToRefresh, and
     * initWebViewSettings creates mWebView, before either is used by the swipe layout or
     * loadWebView.
     */
    @SuppressLint("JavascriptInterface")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);
        FullScreenResizeUtil.assistActivity(this);

        initToolBar();
        web_content = findViewById(R.id.web_content);
        web_view_error = findViewById(R.id.web_view_error);
        mAudioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        customViewContainer = (FrameLayout) findViewById(R.id.custom_view_container);
        mHorizontalProgress = (ProgressBar) findViewById(R.id.progress_horizontal);
        initWebViewSettings();
        layout_swipe_refresh = (SwipeRefreshLayout) findViewById(R.id.layout_swipe_refresh);
        // A pull reloads the url field, which by then may hold a later navigation rather than the
        // Intent URL.
        layout_swipe_refresh.setOnRefreshListener(() -> {
            loadWebView();
        });
        layout_swipe_refresh.setEnabled(pullToRefresh);

        // The isShh error view must be looked up before the offline check below can show it.
        if (BaseApplication.getInstance().isShh) {
            initShhWebErrorView();
        }
        // Loading starts even when offline; the check that follows hides the content and shows the
        // matching error view.
        loadWebView();

        if (!NetWorkUtil.isConnect(BaseApplication.getInstance())) {
            web_content.setVisibility(View.GONE);
            if (BaseApplication.getInstance().isShh) {
                shh_web_view_error.setVisibility(View.VISIBLE);
            } else {
                web_view_error.setVisibility(View.VISIBLE);
            }
            titleJumpRightIconVisible = false;
        } else {
            // The login receiver and the opening log entry are set up only when a connection
            // exists.
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("login_status_change");
            mLoginReceiver = new LoginReceiver();
            LocalBroadcastManager.getInstance(this).registerReceiver(mLoginReceiver, intentFilter);
            if (BaseApplication.getInstance().isShh) {
                saveInnerBrowserLog(true);
            }
        }
    }


    /**
     * Reads every Intent extra into fields, then builds the toolbar through initToolbar
     * (lower-case b), which depends on title and titleJumpRightIconVisible being set first.
     */
    private void initToolBar() {
        if (getIntent() != null) {
            source = getIntent().getIntExtra(LINK_SOURCE_FROM, FROM_APP_LINK_ADDRESS);
            title = getIntent().getStringExtra(EXTRA_TITLE);
            pullToRefresh = getIntent().getBooleanExtra(EXTRA_PULL_TO_REFRESH, false);
            titleJumpRightIconVisible = getIntent().getBooleanExtra(EXTRA_RIGHT_ICON, false);
            isInBook = getIntent().getBooleanExtra(EXTRA_IS_IN_BOOK, false);
            //webview支持传入header属性，用于请求url时的附加请求头
            Serializable header = getIntent().getSerializableExtra("header");
            // The generic cast is unchecked, so the map's keys and values are not verified as
            // Strings here; a non-HashMap extra leaves the empty default map.
            if (header instanceof HashMap) {
                try {
                    headers = (HashMap<String, String>) header;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            showToolButton = getIntent().getBooleanExtra(EXTRA_LEFT_BUTTON, false);
            showCopyButton = getIntent().getBooleanExtra(EXTRA_COPY_BUTTON, false);
            comfigName = getIntent().getStringExtra("CONFIG_NAM");
            setOrientation();
            sso_tk = FakeUserCenter.getSSO_TOKEN();

            switch (source) {
                case FROM_APP_LINK_ADDRESS:
                    url = getIntent().getStringExtra(EXTRA_URL);
                    if (url != null) {
                        // If the URL has no scheme, "http" is set on it; the second parse repeats
                        // the test on the rebuilt string and sets "http" again if no scheme is
                        // found.
                        Uri wrongUri = Uri.parse(url);
                        Uri.Builder strBuild = Uri.parse(url).buildUpon();
                        String urlScheme = wrongUri.getScheme();
                        if (urlScheme == null) {
                            strBuild.scheme("http");
                            url = strBuild.build().toString();
                        }
                        Uri afterChange = Uri.parse(url);
                        String schemeChanged = afterChange.getScheme();
                        if (schemeChanged == null) {
                            url = afterChange.buildUpon().scheme("http").build().toString();
                        }
                    }
                    // App links show the share entry unless the Intent says otherwise; note links
                    // leave mIsRightShareBtnDisplay false.
                    mIsRightShareBtnDisplay = getIntent().getBooleanExtra(RIGHT_SHARE_BUTTON_DISPLAY, true);
                    break;
                case FROM_NOTE_LINK_ADDRESS:
                    url = getIntent().getStringExtra(EXTRA_URL);
                    // When present, originUrl is opened in place of url by the isShh right button
                    // and is logged by saveExternalBrowserLog.
                    originUrl = getIntent().getStringExtra(EXTRA_ORIGINAL_URL);
                    titleJumpRightIconVisible = true;//使用笔记进入时显示右侧按钮
                    break;
                default:
                    break;
            }
            initToolbar();
        }
    }

    /**
     * The retry button restores the content and reloads only when a connection is present;
     * otherwise a tap changes nothing.
     */
    private void initShhWebErrorView() {
        shh_web_view_error = findViewById(R.id.shh_no_net_container);
        TextView txt_no_net_tip = (TextView) findViewById(R.id.txt_no_net_tip);
        txt_no_net_tip.setText(getResources().getString(R.string.shh_no_not_refresh));
        findViewById(R.id.txt_no_net_refresh).setOnClickListener(view -> {
            if (NetWorkUtil.isConnect(WebViewActivity.this)) {
                shh_web_view_error.setVisibility(View.GONE);
                web_content.setVisibility(View.VISIBLE);
                WebViewActivity.this.loadWebView();
            }
        });
    }

    private void initWebViewSettings() {
        mWebView = (WebView) findViewById(R.id.webview);
        WebSettings webSetting = mWebView.getSettings();
        // getApplicationInfo().name is appended with no separator to the engine's default agent
        // string.
        webSetting.setUserAgentString(webSetting.getUserAgentString() + getApplication().getApplicationInfo().name);
        webSetting.setJavaScriptEnabled(true);
        webSetting.setSavePassword(false);
        if (Build.VERSION.SDK_INT >= 21) {
            webSetting.setMixedContentMode(0);
        }
        webSetting.setSupportZoom(true);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            webSetting.setMediaPlaybackRequiresUserGesture(false);
        }

        webSetting.setDisplayZoomControls(true);
        webSetting.setBuiltInZoomControls(true);
        webSetting.setGeolocationEnabled(true);

        webSetting.setUseWideViewPort(true);
        webSetting.setLoadWithOverviewMode(true);
        webSetting.setAllowFileAccess(true);
        webSetting.setAllowContentAccess(true);
        webSetting.setDomStorageEnabled(true);
        webSetting.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSetting.setAppCacheEnabled(false);
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            String mAppCachePath = "/sdcard" + File.separator + "ez_webview_cache";
            File appCacheDir = new File(mAppCachePath);
            if (!appCacheDir.exists()) {
                appCacheDir.mkdirs();
            }
            webSetting.setAppCachePath(mAppCachePath);
        }
        webSetting.setAppCacheMaxSize(Long.MAX_VALUE);

        // File pages may read other file URLs but not cross-origin content.
        if (Build.VERSION.SDK_INT >= 16) {
            mWebView.getSettings().setAllowFileAccessFromFileURLs(true);
            mWebView.getSettings().setAllowUniversalAccessFromFileURLs(false);
        }

        if (Build.VERSION.SDK_INT >= 21) {
            CookieManager cookieManager = CookieManager.getInstance();
            cookieManager.setAcceptThirdPartyCookies(mWebView, true);
        }
        mWebView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        // webViewClient is initialised at its declaration, so it exists here; myWebChromeClient is
        // stored because onKeyDown later calls its onHideCustomView.
        mWebView.setWebViewClient(webViewClient);
        mWebView.setWebChromeClient(myWebChromeClient = new MyWebChromeClient());

        // Downloads are passed to whatever app handles ACTION_VIEW for the URL; with no such app
        // the exception is caught and nothing happens.
        mWebView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype,
                                        long contentLength) {
                Uri fileUri = Uri.parse(url);
                Intent openFileIntent = new Intent(Intent.ACTION_VIEW, fileUri);
                try {
                    startActivity(openFileIntent);
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                }
            }
        });
        // Removes three bridge names that some system WebViews register by default, so
        // myJsInterface is the only object added for page script.
        mWebView.removeJavascriptInterface("searchBoxJavaBridge_");
        mWebView.removeJavascriptInterface("accessibility");
        mWebView.removeJavascriptInterface("accessibilityTraversal");
        // Pages reach JsInterface as window.myJsInterface; its methods run off the UI thread,
        // which is why each one posts its work with runOnUiThread.
        mWebView.addJavascriptInterface(jsInterface, "myJsInterface");
    }

    @SuppressLint("SourceLockedOrientationActivity")
    private void setOrientation() {
        // -1 (extra absent) leaves orientation alone; 0, 1 and 3 map to portrait, landscape and
        // sensor, and any other value, such as 2, also changes nothing.
        int mode = getIntent().getIntExtra(SCREEN_ORIENTATION_MODE, -1);
        if (mode == SCREEN_ORIENTATION_PORTRAIT) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else if (mode == SCREEN_ORIENTATION_LANDSCAPE) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else if (mode == SCREEN_ORIENTATION_SENSOR) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
        }
    }

    /**
     * 加载url,笔记链接进入时带上sso_tk的cookie
     */
    private void loadWebView() {
        // Stops the refresh spinner first, because both the pull gesture and the menus call this
        // method.
        layout_swipe_refresh.setRefreshing(false);
        if (getIntent() != null) {
            if (source != FROM_NOTE_LINK_ADDRESS) {
                FakeUserCenter.isLogin();
                // Headers are attached only when the Intent supplied a non-empty map.
                if (headers != null && !headers.isEmpty()) {
                    mWebView.loadUrl(url, headers);
                } else {
                    mWebView.loadUrl(url);
                }
            } else {
                // Note links get the sso_tk cookie before loading, and only for a gateway host; if
                // no CookieManager is available, the page loads without the headers.
                CookieManager cookieManager = CookieManager.getInstance();
                if (cookieManager != null) {
                    if (isOwnHost(url)) {
                        cookieManager.setCookie(url, "sso_tk=" + sso_tk);
                    }
                    mWebView.loadUrl(url, headers);
                } else {
                    mWebView.loadUrl(url);
                }
            }
        }
    }

    /**
     * Values for the SCREEN_ORIENTATION_MODE extra, read in setOrientation.
     */
    public static final String SCREEN_ORIENTATION_MODE = "screen_orientation_mode";

    public static final int SCREEN_ORIENTATION_PORTRAIT = 0;

    public static final int SCREEN_ORIENTATION_LANDSCAPE = 1;//横向显示内容

    public static final int SCREEN_ORIENTATION_SENSOR = 3;

    WebViewClient webViewClient = new WebViewClient() {
        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            //证书出错时取消加载
            handler.cancel();
        }

        // On each navigation, the sso_tk cookie is first set for gateway hosts and synced, then
        // the scheme decides the outcome. tel:, mailto: and one app scheme go to another app; the
        // custom launch scheme either goes out (from=h5) or loads its url parameter here; the
        // client scheme is dropped. Returning true stops the WebView from loading the original URL
        // itself.
        @Override
        public boolean shouldOverrideUrlLoading(WebView webView, String url) {
            FakeUserCenter.isLogin();
            // createInstance runs before getInstance().sync() below, which needs an existing
            // instance.
            CookieSyncManager.createInstance(WebViewActivity.this);
            CookieManager cookieManager = CookieManager.getInstance();
            if (isOwnHost(url)) {
                cookieManager.setCookie(url, "sso_tk=" + sso_tk);
            }
            CookieSyncManager.getInstance().sync();
            Uri parseUri = Uri.parse(url);
            if (url.startsWith("tel:") || url.startsWith("mailto:") || url.startsWith("weixin:")) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                }
                return true;
            } else if ("qq.launch".equals(parseUri.getScheme())
                    && "www.qq.com".equals(parseUri.getHost())) {
                // from=h5 hands the whole URL to an external app instead of loading it here.
                String buyJson = parseUri.getQueryParameter("from");
                if ("h5".equals(buyJson)) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    try {
                        startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        e.printStackTrace();
                    }
                    return true;
                }
                // Otherwise the target is the "url" query parameter, stored as the current URL and
                // loaded in this view.
                String urls = parseUri.getQueryParameter("url");
                WebViewActivity.this.url = urls;
                mWebView.loadUrl(urls);
                return true;
            } else if ("qq.client".equals(parseUri.getScheme())) {
                // Swallowed: returning true keeps the page where it is and starts nothing.
                return true;
            }
            // Recorded before default handling so that copy, share and reload use the page being
            // opened.
            WebViewActivity.this.url = url;
            return super.shouldOverrideUrlLoading(webView, url);
        }

        @Override
        public void onFormResubmission(WebView webView, Message dontResend, Message resend) {
            //防止重复提交出现2次对话框
            resend.sendToTarget();
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            // The older callback passes its code through with no main-frame filter.
            refreshErrorViewByErrorCode(errorCode);
        }

        @RequiresApi(api = Build.VERSION_CODES.M)
        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            // Only main-frame failures count, so a missing image or script does not blank the
            // page.
            if (request.isForMainFrame()) {
                refreshErrorViewByErrorCode(error.getErrorCode());
            }
        }

        // Only host lookup and timeout switch to the error view; other codes leave the page as it
        // is.
        void refreshErrorViewByErrorCode(int errorCode) {
            if (errorCode == WebViewClient.ERROR_HOST_LOOKUP || errorCode == WebViewClient.ERROR_TIMEOUT) {
                //收到域名解析失败或超时错误,将webview内容设置为空,显示网络连接失败视图
                web_content.setVisibility(View.GONE);
                // An empty document replaces whatever the engine shows for the failed load.
                mWebView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
                if (BaseApplication.getInstance().isShh) {

                    shh_web_view_error.setVisibility(View.VISIBLE);
                } else {
                    web_view_error.setVisibility(View.VISIBLE);
                }
            }
        }
    };
    private MyWebChromeClient myWebChromeClient;


    /**
     * share, copy, open_in_explore and refresh belong to the popup built in initToolbar;
     * right_btn_more opens the bottom tool view instead.
     */
    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.share) {
            shareUrl();
            popWindow.dismiss();
        } else if (i == R.id.copy) {
            if (TextUtils.isEmpty(url)) {
                return;
            }
            ClipboardManager clipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            if (clipboardManager == null) {
                return;
            }
            // The toast appears only when reading the clipboard back matches; its text is the
            // literal key string, not a resource.
            clipboardManager.setText(url);
            if (clipboardManager.getText().equals(url)) {
                Toast.makeText(this, "url_has_been_copied", Toast.LENGTH_LONG).show();
            }
            popWindow.dismiss();
        } else if (i == R.id.open_in_explore) {
            if (TextUtils.isEmpty(url)) {
                return;
            }
            Uri fileUri = Uri.parse(url);
            Intent openFileIntent = new Intent(Intent.ACTION_VIEW, fileUri);
            try {
                startActivity(openFileIntent);
            } catch (Exception e) {
                e.printStackTrace();
            }
            popWindow.dismiss();
        } else if (i == R.id.refresh) {
            // Unlike the bottom view's refresh, this goes through loadWebView, so the cookie and
            // headers are applied again.
            loadWebView();
            popWindow.dismiss();
        } else if (i == android.R.id.home) {
            finish();
        } else if (i == R.id.right_btn_more) {
            //底部分享、拷贝URL、刷新等
            showBottomToolView();
        }
    }


    /**
     * Each action acts on the WebView and then writes its log event. back and forward log only
     * when history allows the move; home reloads the url field through loadWebView.
     */
    private void showBottomToolView() {
        DialogPlusUtils.getInstance().showWebBottomView(this, showToolButton, showCopyButton, new WebDialogClickListener() {
            @Override
            public void back() {
                if (mWebView != null && mWebView.canGoBack()){
                    mWebView.goBack();
                    goBack();
                }
            }

            @Override
            public void forward() {
                if (mWebView != null && mWebView.canGoForward()){
                    mWebView.goForward();
                    goForward();
                }
            }

            @Override
            public void refresh() {
                if (mWebView != null){
                    // Uses WebView.reload, so the page reloads without loadWebView's cookie and
                    // header handling.
                    mWebView.reload();
                    setRefresh();

                }
            }

            @Override
            public void home() {
                loadWebView();
                goHomePage();
            }

            @Override
            public void copy() {
                if (mWebView == null)
                    return;
                ClipboardManager clipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                if (clipboardManager == null) {
                    return;
                }
                // Copies the live WebView URL; with comfigName "Course" the clip is "Course", a
                // newline, then the URL. The toast shows whether or not the clip was read back.
                if (TextUtils.isEmpty(comfigName)) {
                    clipboardManager.setText(mWebView.getUrl());
                } else {
                    clipboardManager.setText(comfigName + "\n" + mWebView.getUrl());
                }
                ToastUtil.showToast("复制成功");
                copyResUrl();
            }
        });
    }

    /**
     * Sends url as plain text with title as the subject.
     */
    private void shareUrl() {
        Intent shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND);
        shareIntent.putExtra(Intent.EXTRA_TEXT, url);
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, title);
        shareIntent.setType("text/plain");
        startActivity(shareIntent);
    }

    /**
     * 开启拍照相机界面
     */
    private void selectImage() {
        File imageStorageDir = new File(Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_PICTURES), "Genius");
        if (!imageStorageDir.exists()) {
            imageStorageDir.mkdirs();
        }
        File file = new File(imageStorageDir + File.separator + "IMG_"
                + String.valueOf(System.currentTimeMillis())
                + ".jpg");
        imageUri = Uri.fromFile(file);

        final List<Intent> cameraIntents = new ArrayList<Intent>();
        final Intent captureIntent = new Intent(
                MediaStore.ACTION_IMAGE_CAPTURE);
        final PackageManager packageManager = getPackageManager();
        final List<ResolveInfo> listCam = packageManager.queryIntentActivities(captureIntent, 0);
        for (ResolveInfo res : listCam) {
            final String packageName = res.activityInfo.packageName;
            final Intent intent = new Intent(captureIntent);
            intent.setComponent(new ComponentName(res.activityInfo.packageName, res.activityInfo.name));
            intent.setPackage(packageName);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
            cameraIntents.add(intent);
        }

        final Intent galleryIntent = new Intent(Intent.ACTION_GET_CONTENT);
        galleryIntent.addCategory(Intent.CATEGORY_OPENABLE);
        galleryIntent.setType("image/*");

        final Intent chooserIntent = Intent.createChooser(galleryIntent, "Image Chooser");
        // Camera intents go in as extra initial entries, so the user sees gallery and cameras in
        // one list.
        chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, cameraIntents.toArray(new Parcelable[]{}));

        startActivityForResult(chooserIntent, FILECHOOSER_RESULTCODE);
    }

    /**
     * Dispatches a chooser result to whichever callback is pending; a result with no pending
     * callback is dropped.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        if (requestCode == FILECHOOSER_RESULTCODE) {
            if (null == mUploadMessage && null == mUploadCallbackAboveL) return;
            // A result is null when the user cancelled or the returned Intent carried no data.
            Uri result = intent == null || resultCode != RESULT_OK ? null : intent.getData();
            if (mUploadCallbackAboveL != null) {
                onActivityResultAboveL(requestCode, resultCode, intent);
            } else if (mUploadMessage != null) {
                // The legacy path turns a content URI into a file URI through FileUtils; RESULT_OK
                // without data means the camera file; otherwise it answers null so the page's
                // input is released.
                if (result != null) {
                    String path = FileUtils.getPathFromUri(
                            BaseApplication.getInstance(),
                            result);
                    Uri uri = Uri.fromFile(new File(path));
                    mUploadMessage.onReceiveValue(uri);
                } else if (resultCode == RESULT_OK) {
                    mUploadMessage.onReceiveValue(imageUri);
                } else {
                    mUploadMessage.onReceiveValue(null);
                }
                // Cleared so the next chooser starts with a fresh callback.
                mUploadMessage = null;
            }
        }
    }

    /**
     * Works out the Uri array for the newer callback. Without an Intent on RESULT_OK it returns
     * the camera file; with ClipData it collects every item; a non-null data string then replaces
     * that array with a single URI, so three clip items plus a data string yield one entry.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    private void onActivityResultAboveL(int requestCode, int resultCode, Intent intent) {
        if (requestCode != FILECHOOSER_RESULTCODE
                || mUploadCallbackAboveL == null) {
            return;
        }

        Uri[] results = null;

        if (resultCode == Activity.RESULT_OK) {
            if (intent == null) {
                results = new Uri[]{imageUri};
            } else {
                String dataString = intent.getDataString();
                ClipData clipData = intent.getClipData();
                if (clipData != null) {
                    results = new Uri[clipData.getItemCount()];
                    for (int i = 0; i < clipData.getItemCount(); i++) {
                        ClipData.Item item = clipData.getItemAt(i);
                        results[i] = item.getUri();
                    }
                }

                if (dataString != null) {
                    results = new Uri[]{Uri.parse(dataString)};
                }
            }
        }

        // Both branches answer the callback exactly once, with null on cancel, and clear it so it
        // cannot be answered twice.
        if (results != null) {
            mUploadCallbackAboveL.onReceiveValue(results);
            mUploadCallbackAboveL = null;
        } else {
            mUploadCallbackAboveL.onReceiveValue(null);
            mUploadCallbackAboveL = null;
        }
        return;
    }

    private void initToolbar() {
        mToolbar = (ViewGroup) findViewById(R.id.toolbar);

        // An explicit background colour wins; otherwise bg_common is used only when the
        // application object is a ShhBaseApplication.
        if (titleBackgroundColor != -1) {
            mToolbar.setBackgroundColor(titleBackgroundColor);
        } else {
            if (getApplicationContext() instanceof ShhBaseApplication) {
                mToolbar.setBackgroundResource(R.drawable.bg_common);
            }
        }
        View actionBar = mToolbar.findViewById(R.id.img_back_btn);
        actionBar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Finishes and then deletes the directory named by EXTRA_DELETE_LOCAL_FILE; only
                // this button does so, and the hardware back key does not.
                WebViewActivity.this.finish();
                String toDeleteFilePath = WebViewActivity.this.getIntent().getStringExtra(EXTRA_DELETE_LOCAL_FILE);
                if (toDeleteFilePath != null && !toDeleteFilePath.isEmpty()) {
                    FileUtils.deleteDirectory(toDeleteFilePath);
                }
            }
        });

        titleView = (TextView) findViewById(R.id.tv_action_title);
        titleView.setText(title);
        titleView.setTextColor(titleTextColor);
        if (titleJumpRightIconVisible) {
            mToolbar.findViewById(R.id.right_btn).setVisibility(View.VISIBLE);
            mToolbar.findViewById(R.id.right_btn).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // isShh opens originUrl, or url when it is empty, in an external app, logs
                    // event 72 with an empty jump target, and shows a toast if the launch fails.
                    if (BaseApplication.getInstance().isShh) {
                        //菜单点击在浏览器中打开
                        try {
                            Intent intent = new Intent();
                            intent.setAction("android.intent.action.VIEW");
                            Uri content_url = TextUtils.isEmpty(originUrl) ? Uri.parse(url) : Uri.parse(originUrl);
                            intent.setData(content_url);
                            startActivity(intent);
                            saveExternalBrowserLog("");
                        } catch (Exception e) {
                            ToastUtil.showToast(R.string.please_check_browser_is_exist);
                            e.printStackTrace();
                        }
                    } else {
                        //弹出分享、拷贝、浏览器打开、刷新菜单
                        popWindow = new PopupWindow(WebViewActivity.this);
                        View view = LayoutInflater.from(WebViewActivity.this).inflate(R.layout.webview_menu_popwindow, null);
                        popWindow.setContentView(view);
                        popWindow.setTouchable(true);
                        view.setFocusable(true);
                        view.setFocusableInTouchMode(true);
                        view.findViewById(R.id.share).setOnClickListener(WebViewActivity.this);
                        view.findViewById(R.id.copy).setOnClickListener(WebViewActivity.this);
                        view.findViewById(R.id.open_in_explore).setOnClickListener(WebViewActivity.this);

                        view.findViewById(R.id.refresh).setOnClickListener(WebViewActivity.this);
                        popWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
                        popWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);

                        popWindow.setFocusable(true);
                        if (!mIsRightShareBtnDisplay) {
                            view.findViewById(R.id.share).setVisibility(View.GONE);
                        }
                        popWindow.showAsDropDown(mToolbar.findViewById(R.id.right_btn), 0, 25);
                    }
                }
            });
        }
        rightMoreButton = (ImageView) mToolbar.findViewById(R.id.right_btn_more);
        // The overflow button is shown only when at least one of its features was requested.
        if (showToolButton || showCopyButton) {
            rightMoreButton.setVisibility(View.VISIBLE);
            rightMoreButton.setOnClickListener(this);
        }
    }

    /**
     * Listens for the local "login_status_change" broadcast and passes it to onLoginStatusChanged.
     */
    public class LoginReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null) {
                String action = intent.getAction();
                if (action != null && "login_status_change".equals(action)) {
                    onLoginStatusChanged();
                }
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // isPause is read by audioFocusChangeListener to decide whether to take focus back.
        isPause = false;
        if (mWebView != null) {
            mWebView.onResume();
        }
        // Paired with onNetWorkFree in finish.
        ShhCompResDownloadUtil.onNetWorkBusy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        isPause = true;
        if (mWebView != null) {
            mWebView.onPause();
        }
        // Asks for transient focus on every pause, whether or not the page was playing anything.
        requestAudioFocus();
    }

    /**
     * 申请音频焦点
     */
    private void requestAudioFocus() {
        if (mAudioManager == null) {
            return;
        }
        if (mAudioManager.requestAudioFocus(audioFocusChangeListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT) ==
                AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
            Log.e(TAG, "audio focus been granted");
        }
    }

    private boolean isPause = false;

    /**
     * Logs each focus change; a permanent loss while paused triggers a fresh request, while
     * transient losses and any loss while resumed are only logged.
     */
    private AudioManager.OnAudioFocusChangeListener audioFocusChangeListener =
            new AudioManager.OnAudioFocusChangeListener() {
                @Override
                public void onAudioFocusChange(int focusChange) {
                    Log.e(TAG, "focusChange: " + focusChange);
                    if (isPause && focusChange == AudioManager.AUDIOFOCUS_LOSS) {
                        requestAudioFocus();
                    }
                }
            };


    /**
     * 自定义全屏的时候会调用此方法
     */
    public class MyWebChromeClient extends WebChromeClient {
        /**
         * Inflated on first request and reused after that.
         */
        private View mVideoProgressView;

        @Override
        public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
            Log.e("X5 console", consoleMessage.message());
            return super.onConsoleMessage(consoleMessage);
        }

        public void openFileChooser(ValueCallback valueCallback, String acceptType) {
            mUploadMessage = valueCallback;
            selectImage();
        }

        public void openFileChooser(ValueCallback<Uri> valueCallback) {
            mUploadMessage = valueCallback;
            selectImage();
        }

        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
            mUploadCallbackAboveL = filePathCallback;
            selectImage();
            // Returning true tells the engine the callback will be answered, which
            // onActivityResultAboveL does.
            return true;
        }


        @Override
        public void onProgressChanged(WebView view, int i) {
            // 100 or more hides the bar; negative values are ignored; anything else shows it at
            // that value.
            if (i >= 100) {
                if (mHorizontalProgress != null)
                    mHorizontalProgress.setVisibility(View.GONE);
            } else {
                if (mHorizontalProgress == null) {
                    return;
                }
                if (i < 0) {
                    return;
                }
                mHorizontalProgress.setVisibility(View.VISIBLE);
                mHorizontalProgress.setProgress(i);
            }
        }

        // 处理Alert事件
        @Override
        public boolean onJsAlert(WebView view, String url, String message, JsResult jsResult) {
            Log.d(TAG, message);

            AlertDialog.Builder dialog = new AlertDialog.Builder(WebViewActivity.this);
            dialog.setMessage(message);
            dialog.setTitle("Alert");
            AlertDialog alertDialog = dialog.create();
            alertDialog.setCanceledOnTouchOutside(true);
            alertDialog.setCancelable(true);
            alertDialog.show();
            // Confirmed at once, so the script carries on without waiting for the dialog to close.
            jsResult.confirm();
            return true;
        }


        @Override
        public void onGeolocationPermissionsShowPrompt(String s, GeolocationPermissionsCallback geolocationPermissionsCallback) {
            // The origin string is the dialog message; the false retain flag means the answer is
            // not remembered, so the prompt can appear again.
            new AlertDialog.Builder(WebViewActivity.this)
                    .setMessage(s)
                    .setPositiveButton(android.R.string.ok, (dialog, which) -> geolocationPermissionsCallback.invoke(s, true, false))
                    .setNegativeButton(android.R.string.cancel, (dialog, which) -> geolocationPermissionsCallback.invoke(s, false, false))
                    .setCancelable(false)
                    .show();
        }

        @Override
        public void onReceivedTitle(WebView webView, String common) {
            super.onReceivedTitle(webView, common);
            // Page titles replace the Intent title only when online, non-empty and not starting
            // with "http".
            if (NetWorkUtil.isConnect(BaseApplication.getInstance())) {
                if (!TextUtils.isEmpty(common) && !common.startsWith("http")) {//出现http 说明没加载完
                    // Tests mToolbar but writes titleView; initToolbar assigns both.
                    if (mToolbar != null) {
                        titleView.setText(common);
                    }
                }
            }
        }

        /**
         * 全屏播放配置
         */
        @Override
        public void onShowCustomView(View view, int requestedOrientation, IX5WebChromeClient.CustomViewCallback customViewCallback) {
            onShowCustomView(view, customViewCallback);
        }

        @Override
        public void onShowCustomView(View view, IX5WebChromeClient.CustomViewCallback customViewCallback) {
            // While one fullscreen view is showing, a new one is refused by hiding it straight
            // away.
            if (mCustomView != null) {
                customViewCallback.onCustomViewHidden();
                return;
            }
            mCustomView = view;
            mWebView.setVisibility(View.GONE);
            customViewContainer.setVisibility(View.VISIBLE);
            customViewContainer.addView(view);
            WebViewActivity.this.customViewCallback = customViewCallback;
        }

        @Override
        public View getVideoLoadingProgressView() {
            if (mVideoProgressView == null) {
                LayoutInflater inflater = LayoutInflater.from(WebViewActivity.this);
                mVideoProgressView = inflater.inflate(R.layout.video_progress, null);
            }
            return mVideoProgressView;
        }

        @Override
        public void onHideCustomView() {
            // Restores the WebView, removes the fullscreen view, tells the engine, and clears
            // mCustomView so the back key returns to history navigation.
            if (mCustomView == null) {
                return;
            }
            mWebView.setVisibility(View.VISIBLE);
            customViewContainer.setVisibility(View.GONE);

            // Hide the custom view.
            mCustomView.setVisibility(View.GONE);
            // Remove the custom view from its container.
            customViewContainer.removeView(mCustomView);
            customViewCallback.onCustomViewHidden();
            mCustomView = null;
        }

        @Override
        public boolean onCreateWindow(WebView webView, boolean isDialog, boolean isUserGesture, Message message) {
            return super.onCreateWindow(webView, isDialog, isUserGesture, message);
        }
    }

    /**
     * android 与 js 交互
     */
    final class JsInterface {

        /**
         * Replies only to pages on a gateway host; either way the script run is
         * loginCallBack('<id>','<token>') with the current values.
         */
        @JavascriptInterface
        public void getLoginData() {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (!isOwnHost(mWebView.getUrl())) {
                        return;
                    }
                    if (FakeUserCenter.isLogin()) {
                        mWebView.loadUrl("javascript:loginCallBack(" + "'" +
                                FakeUserCenter.getId() + "'," + "'" +
                                FakeUserCenter.getSSO_TOKEN() + "'" + ")");
                    } else {
                        mWebView.loadUrl("javascript:loginCallBack(" + "'" +
                                FakeUserCenter.getId() + "'," + "'" +
                                FakeUserCenter.getSSO_TOKEN() + "'" + ")");
                    }
                }
            });
        }

        /**
         * 分享数据到第三方
         *
         * @param shareText
         * @param title_sub
         * @param html_li
         * @param img_url
         */
        @JavascriptInterface
        public void shareData(final String shareText, final String title_sub, final String html_li, final String img_url) {
            // Replies shareCallBack('0') when shareText, title_sub or html_li is empty; otherwise
            // replies '1' and shares the url field through shareUrl. Any exception is dropped.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        String curPageUrl = mWebView.getUrl();
                        if (TextUtils.isEmpty(curPageUrl)) return;
                        String host = Uri.parse(curPageUrl).getHost();
                        if (TextUtils.isEmpty(shareText) || TextUtils.isEmpty(title_sub) || TextUtils.isEmpty(html_li)) {
                            mWebView.loadUrl("javascript:shareCallBack(" + "'" + 0 + "'" + ")");
                            return;
                        }
                        mWebView.loadUrl("javascript:shareCallBack(" + "'" + 1 + "'" + ")");
                        shareUrl();
                    } catch (Exception e) {

                    }
                }
            });

        }
    }


    /**
     * Read from EXTRA_IS_IN_BOOK; it controls the book and school fields in every log entry.
     */
    private boolean isInBook;

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    /**
     * Back first closes fullscreen video, then walks WebView history, then leaves; the key is
     * consumed in every case.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (mCustomView != null) {
                myWebChromeClient.onHideCustomView();
                return true;
            } else {
                if (mWebView != null && mWebView.canGoBack()) {
                    mWebView.goBack();
                } else {
                    onBackPressed();
                }
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void finish() {
        super.finish();
        // Pairs with the onNetWorkBusy call in onResume.
        ShhCompResDownloadUtil.onNetWorkFree();
    }

    /**
     * Tears down the WebView and audio focus, unregisters the receiver, then writes the closing
     * log entry before super.onDestroy.
     */
    @Override
    public void onDestroy() {
        if (mWebView != null) {
            WebViewUtil.INSTANCE.destroyWebView(mWebView);
            mAudioManager.abandonAudioFocus(audioFocusChangeListener);
        }
        if (mLoginReceiver != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(mLoginReceiver);
        }
        if (BaseApplication.getInstance().isShh) {
            saveInnerBrowserLog(false);
        }
        super.onDestroy();
    }

    /**
     * 登录信息（sso_tk）只交给本应用网关上的页面
     */
    private static boolean isOwnHost(String pageUrl) {
        String host = TextUtils.isEmpty(pageUrl) ? null : Uri.parse(pageUrl).getHost();
        return host != null && (host.equalsIgnoreCase(Uri.parse(ShhGeniusWeb.getShhApiGateBase()).getHost())
                || host.equalsIgnoreCase(Uri.parse(GeniusWeb.getApiGateBase()).getHost()));
    }

    /**
     * 登录状态改变时的处理方法
     */
    private void onLoginStatusChanged() {
        // Pushes fresh login data only to a logged-in session on a gateway page.
        if (FakeUserCenter.isLogin() && isOwnHost(mWebView.getUrl())) {
            //给webview提供的方法
            mWebView.loadUrl("javascript:loginCallBack(" + "'" + FakeUserCenter.getId() + "'," + "'" + FakeUserCenter.getSSO_TOKEN() + "'" + ")");
        }
    }

    /**
     * 获取网页内容
     *
     * @param url
     */
    private void getWebData(final String url) {
        // Fetches the URL with OkHttp on a new thread and hands the body to the UI thread. There
        // it is rendered as HTML with a null base URL, only on API 17 or higher and only if the
        // activity is not destroyed; IO errors are printed.
        new Thread() {
            @Override
            public void run() {
                OkHttpClient client = new OkHttpClient();
                Request request = new Request.Builder().url(url).build();
                try {
                    ResponseBody body = client.newCall(request).execute().body();
                    if (body != null) {
                        String data = body.string();//返回值
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (!TextUtils.isEmpty(data)) {
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                                        if (!isDestroyed()) {
                                            mWebView.loadDataWithBaseURL(null, data, "text/html", "UTF-8", null);
                                        }
                                    }
                                }
                            }
                        });
                    }

                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }.start();
    }


    private String originUrl;

    /**
     * Event 71 with the book uuid (empty outside a book), the current url and "1" for open or "0"
     * for close.
     */
    public void saveInnerBrowserLog(boolean isOpen) {
        Map<String, String> map = new HashMap<>(3);
        map.put("book_eTextBook_id", isInBook ? ShhBookUtil.INSTANCE.getCurrentShhBook().getUuid() : "");
        map.put("browser_content_url", url);
        map.put("browser_open_isOPen", isOpen ? "1" : "0");
        addEventLog(71, map);
    }

    /**
     * The parameter shadows the field: the logged content URL is originUrl and the jump target is
     * the argument, which the one caller passes as "".
     */
    public void saveExternalBrowserLog(String url) {
        Map<String, String> map = new HashMap<>(3);
        map.put("book_eTextBook_id", isInBook ? ShhBookUtil.INSTANCE.getCurrentShhBook().getUuid() : "");
        map.put("browser_content_url", originUrl);
        map.put("browser_content_jumpTarget", url);
        addEventLog(72, map);
    }

    /**
     * Events 82 to 86 each record the WebView's title and URL as read at the moment of the call.
     */
    public void goForward() {
        Map<String, String> map = new HashMap<>(2);
        map.put("book_resource_name", mWebView.getTitle());
        map.put("book_resource_NowURL", mWebView.getUrl());
        addEventLog(82, map);
    }

    public void goBack() {
        Map<String, String> map = new HashMap<>(2);
        map.put("book_resource_name", mWebView.getTitle());
        map.put("book_resource_NowURL", mWebView.getUrl());
        addEventLog(83, map);
    }

    public void setRefresh() {
        Map<String, String> map = new HashMap<>(2);
        map.put("book_resource_name", mWebView.getTitle());
        map.put("book_resource_NowURL", mWebView.getUrl());
        addEventLog(84, map);
    }

    public void goHomePage() {
        Map<String, String> map = new HashMap<>(2);
        map.put("book_resource_name", mWebView.getTitle());
        map.put("book_resource_NowURL", mWebView.getUrl());
        addEventLog(85, map);
    }

    /**
     * Logs the URL twice, once as the current page and once as the copied content.
     */
    public void copyResUrl() {
        Map<String, String> map = new HashMap<>(2);
        map.put("book_resource_name", mWebView.getTitle());
        map.put("book_resource_NowURL", mWebView.getUrl());
        map.put("book_resource_copyContent", mWebView.getUrl());
        addEventLog(86, map);
    }

    /**
     * User fields are added only when ShhUserManager has a user, so otherwise the stored JSON is
     * "{}". Role is 2 for teachers and 1 otherwise, and school and class fields are empty outside
     * a book. The entry is inserted with isUpload 0 and the current log date.
     */
    public void addEventLog(int event_code, Map<String, String> map) {
        JSONObject userJson = new JSONObject();
        try {
            if (ShhUserManager.INSTANCE.hasUser()) {
                userJson.put("user_role_name", ShhUserManager.INSTANCE.isTeacher() ? 2 : 1);//用户角色（1 学生，2 老师）
                userJson.put("user_person_name", ShhUserManager.INSTANCE.getShhUser().user_name);//用户昵称
                userJson.put("user_person_id", ShhUserManager.INSTANCE.getUserId());//用户id
                userJson.put("user_school_name", isInBook ? ShhUserManager.INSTANCE.getUserChosenSchoolName() : "");//学校名称
                userJson.put("user_school_id", isInBook ? ShhUserManager.INSTANCE.getUserChosenSchoolId() : "");//学校id
                userJson.put("user_grade_name", "");//当前在读年级
                userJson.put("user_grade_id", "");//当前在读年级id
                userJson.put("user_class_name", isInBook ? ShhUserManager.INSTANCE.getUserChosenClassName() : "");//所在班级名称
                userJson.put("user_class_id", isInBook ? ShhUserManager.INSTANCE.getUserChosenClassId() : "");//所在班级id
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ShhLogInfo shhLogInfo = new ShhLogInfo();
        shhLogInfo.setEvent_code(event_code + "");
        shhLogInfo.setEvent_content(map);
        shhLogInfo.setUserJson(userJson.toString());
        shhLogInfo.setIsUpload(0);
        shhLogInfo.setEvent_time(ConstantUtil.getLogDate());
        ShhBaseApplication.getInstance().getPublicDaoSession().getShhLogInfoDao().insertInTx(shhLogInfo);
    }
}
