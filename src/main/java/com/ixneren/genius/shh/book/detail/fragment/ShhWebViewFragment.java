/*
 * Hosts a web page inside a fragment. onCreate reads the target address from the arguments.
 * onCreateView then wires the toolbar, configures the smtt WebView and its error panel, and calls
 * loadWebView, which wraps the address in a redirect URL and loads it with key headers. Page
 * progress and titles come back through MyWebChromeClient, while webViewClient swaps the content
 * for the error panel on host-lookup or timeout failures. The web_content and shh_web_view_error
 * views are shared by the error client, the refresh button, onResume and the bottom tool dialog;
 * toolbar close and back taps go to the listener given to setOnClickListener.
 */
package com.ixneren.genius.shh.book.detail.fragment;

import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ixneren.genius.base.BaseApplication;
import com.ixneren.genius.listener.WebDialogClickListener;
import com.ixneren.genius.shh.book.detail.R;
import com.ixneren.genius.shh.constant.ShhGeniusWeb;
import com.ixneren.genius.shh.key.ShhKeyHelper;
import com.ixneren.genius.utils.DialogPlusUtils;
import com.ixneren.net.utils.NetWorkUtil;
import com.tencent.smtt.export.external.interfaces.ConsoleMessage;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.export.external.interfaces.WebResourceError;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.sdk.CookieManager;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.io.File;
import java.net.URLEncoder;
import java.util.HashMap;

public class ShhWebViewFragment extends Fragment implements View.OnClickListener {

    /**
     * Argument key for the page address; if the key is missing, onCreate uses an empty string.
     */
    public static final String EXTRA_URL = "URL";
    private String url;
    private WebView mWebView;
    private ImageView rightMoreButton;
    private ViewGroup mToolbar;
    private TextView titleView;
    private OnClickListener mOnClickListener;
    /**
     * Replaced on each loadWebView call by the key headers for the redirect path; the initial
     * empty map is not sent anywhere.
     */
    private HashMap<String, String> headers = new HashMap<>();
    private ProgressBar mHorizontalProgress;
    private View web_content;
    private View shh_web_view_error;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        url = getArguments().getString(EXTRA_URL, "");
    }

    public void setOnClickListener(OnClickListener clickListener) {
        mOnClickListener = clickListener;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_shh_web_view, container, false);
        web_content = view.findViewById(R.id.web_content);
        mHorizontalProgress = (ProgressBar) view.findViewById(R.id.progress_horizontal);
        initToolbar(view);
        initWebViewSettings(view);
        initShhWebErrorView(view);
        // Runs last because it needs mWebView from initWebViewSettings, and the error panel must
        // already exist before any load error can show it.
        loadWebView();
        return view;
    }

    private void initWebViewSettings(View rootView) {
        mWebView = (WebView) rootView.findViewById(R.id.webview);
        WebSettings webSettings = mWebView.getSettings();
        mWebView.setWebChromeClient(new MyWebChromeClient());
        mWebView.setWebViewClient(webViewClient);
        // ApplicationInfo.name is appended to the default agent string with no separator between
        // them.
        webSettings.setUserAgentString(webSettings.getUserAgentString() + getContext().getApplicationInfo().name);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setSavePassword(false);
        if (Build.VERSION.SDK_INT >= 21) {// 5.0
            webSettings.setMixedContentMode(0);// 不拦截http
        }
        if (Build.VERSION.SDK_INT >= 17) { // 4.2
            webSettings.setMediaPlaybackRequiresUserGesture(false); // 播放视频无需用户发起点击
        }
        //开启定位
        webSettings.setGeolocationEnabled(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setSupportZoom(true);
        webSettings.setDisplayZoomControls(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setAllowFileAccess(true); // 可以读取文件缓存
        webSettings.setAllowContentAccess(true);
        webSettings.setDomStorageEnabled(true);
        // 设置WebView底层的缓存模式：不使用缓存
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        // 不使用缓存
        webSettings.setAppCacheEnabled(false);
        // The cache directory is created only when external storage is mounted; otherwise no app
        // cache path is set.
        String externalStorageState = Environment.getExternalStorageState();
        if (externalStorageState.equals(Environment.MEDIA_MOUNTED)) {
            // 设置缓存的路径
            String appCachePath = "/sdcard" + File.separator + "ez_webview_cache";
            File file = new File(appCachePath);
            if (!file.exists()) {
                file.mkdirs();
            }
            webSettings.setAppCachePath(appCachePath);
        }
        webSettings.setAppCacheMaxSize(Long.MAX_VALUE);
        // 高版本webview 跨域限制
        if (Build.VERSION.SDK_INT >= 16) {// 4.1
            webSettings.setAllowUniversalAccessFromFileURLs(false);
            webSettings.setAllowFileAccessFromFileURLs(false);
        }
        if (Build.VERSION.SDK_INT >= 21) {// 5.0
            CookieManager.getInstance().setAcceptThirdPartyCookies(mWebView, true);
        }

        mWebView.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);
        //去除矩阵安全漏洞
        mWebView.removeJavascriptInterface("searchBoxJavaBridge_");
        mWebView.removeJavascriptInterface("accessibility");
        mWebView.removeJavascriptInterface("accessibilityTraversal");
    }

    WebViewClient webViewClient = new WebViewClient() {

        // 证书校验失败时拒绝加载
        @Override
        public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
            sslErrorHandler.cancel();
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView webView, String s) {
            return super.shouldOverrideUrlLoading(webView, s);
        }

        @Override
        public void onFormResubmission(WebView webView, Message dontResend, Message resend) {
            // Re-posts the form without asking, so going back to or reloading a page reached by a
            // form post sends that post again.
            resend.sendToTarget();
        }

        @Override
        public void onReceivedError(WebView webView, int i, String s, String s1) {
            // The older callback passes its code on without checking which frame failed.
            refreshErrorViewByErrorCode(i);
        }

        @RequiresApi(api = Build.VERSION_CODES.M)
        @Override
        public void onReceivedError(WebView webView, WebResourceRequest webResourceRequest, WebResourceError webResourceError) {
            // Only main-frame failures count, so a failing image or script request leaves the page
            // visible.
            if (webResourceRequest.isForMainFrame()) {
                refreshErrorViewByErrorCode(webResourceError.getErrorCode());
            }
        }

        void refreshErrorViewByErrorCode(int i) {
            // Only a failed host lookup or a timeout swaps in the error panel; any other code
            // leaves both views as they are.
            if (i == ERROR_HOST_LOOKUP || i == ERROR_TIMEOUT) {
                web_content.setVisibility(View.GONE);
                // Empties the WebView so the failed page is not what reappears when the refresh
                // button shows web_content again.
                mWebView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
                //定义错误显示网页
                shh_web_view_error.setVisibility(View.VISIBLE);
            }
        }
    };

    private void initShhWebErrorView(View rootView) {
        shh_web_view_error = rootView.findViewById(R.id.shh_no_net_container);
        TextView tip = (TextView) rootView.findViewById(R.id.txt_no_net_tip);
        tip.setText(getResources().getString(R.string.shh_no_not_refresh));
        // 刷新点击
        rootView.findViewById(R.id.txt_no_net_refresh).setOnClickListener(v -> {
            if (NetWorkUtil.isConnect(getContext())) {
                shh_web_view_error.setVisibility(View.GONE);
                web_content.setVisibility(View.VISIBLE);
                // Starts over through the redirect instead of calling reload(), so new key headers
                // are built for the request.
                loadWebView();
            }
        });
    }


    @Override
    public void onResume() {
        super.onResume();
        // Each resume shows the panel when offline but never hides it; in this class only the
        // refresh button restores web_content.
        if (!NetWorkUtil.isConnect(BaseApplication.getInstance())) {
            web_content.setVisibility(View.GONE);
            shh_web_view_error.setVisibility(View.VISIBLE);
        }
    }

    private void loadWebView() {
        Uri uri = Uri.parse(url);
        if (uri.getScheme() == null) {
            url = "http://" + url;
        }
        // The full target is URL-encoded and placed into the format string from
        // ShhGeniusWeb.getRedirect, so every load goes through that redirect.
        String redirectUrl = String.format(ShhGeniusWeb.getRedirect(), URLEncoder.encode(url));
        // Headers are built for the /teaching/redirect path with a null first argument and are
        // passed with this request.
        headers = ShhKeyHelper.Companion.getInstance().getKeyHeaders(null, "/teaching/redirect");
        mWebView.loadUrl(redirectUrl, headers);
    }

    private void initToolbar(View rootView) {
        mToolbar = (ViewGroup) rootView.findViewById(R.id.toolbar);
        mToolbar.setBackgroundResource(R.drawable.bg_common);
        mToolbar.findViewById(R.id.close_btn).setOnClickListener(this);
        mToolbar.findViewById(R.id.img_back_btn).setOnClickListener(this);
        titleView = (TextView) rootView.findViewById(R.id.tv_action_title);

        rightMoreButton = (ImageView) mToolbar.findViewById(R.id.right_btn_more);
        rightMoreButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.right_btn_more) {
            showBottomToolView();
        } else if (id == R.id.close_btn) {
            // mOnClickListener is used without a null check, so setOnClickListener must be called
            // before close or back can be tapped.
            mOnClickListener.onClose();
        } else if (id == R.id.img_back_btn) {
            mOnClickListener.onBack();
        }
    }

    private void showBottomToolView() {
        // The dialog's back, forward and refresh work on the WebView's own history. Home calls
        // loadWebView, which rebuilds the redirect and its headers from the stored url.
        DialogPlusUtils.getInstance().showWebBottomView(getContext(), true, false, new WebDialogClickListener() {
            @Override
            public void back() {
                if (mWebView != null && mWebView.canGoBack()) {
                    mWebView.goBack();
                }
            }

            @Override
            public void forward() {
                if (mWebView != null && mWebView.canGoForward()) {
                    mWebView.goForward();
                }
            }

            @Override
            public void refresh() {
                if (mWebView != null) {
                    mWebView.reload();
                }
            }

            @Override
            public void copy() {

            }

            @Override
            public void home() {
                loadWebView();
            }
        });
    }

    /**
     * Implemented by the host to handle the toolbar's close and back buttons; stepping back
     * through page history is done from the bottom dialog instead.
     */
    public interface OnClickListener {
        void onClose();

        void onBack();
    }

    class MyWebChromeClient extends WebChromeClient {

        @Override
        public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
            // All page console output goes to the error log under the tag X5 console, whatever its
            // level.
            Log.e("X5 console", consoleMessage.message());
            return super.onConsoleMessage(consoleMessage);
        }

        @Override
        public void onProgressChanged(WebView webView, int i) {
            // At 100 or more the bar is hidden. From 0 to 99 it is shown and set, e.g. 40 shows a
            // bar at 40. Negative values are ignored.
            if (i >= 100) {
                if (mHorizontalProgress != null) {
                    mHorizontalProgress.setVisibility(View.GONE);
                }
            } else {
                if (mHorizontalProgress != null && i >= 0) {
                    mHorizontalProgress.setVisibility(View.VISIBLE);
                    mHorizontalProgress.setProgress(i);
                }
            }
        }

        @Override
        public void onReceivedTitle(WebView webView, String s) {
            super.onReceivedTitle(webView, s);
            if (!NetWorkUtil.isConnect(BaseApplication.getInstance()) || TextUtils.isEmpty(s) || s.startsWith("http")) {
                return;
            }
            // initToolbar assigns titleView together with mToolbar, so this check also covers
            // titleView.
            if (mToolbar != null) {
                titleView.setText(s);
            }
        }
    }
}
