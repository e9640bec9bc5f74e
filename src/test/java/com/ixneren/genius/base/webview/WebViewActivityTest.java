/*
 * Follows one browser session started from the shelf's resources web view: the bridge method
 * openWebView starts WebViewActivity, which loads the target through the server's redirect path
 * with token and sign headers and logs open and close events. The test then drives the tools
 * dialog, the page's JavaScript interface, the cookie rule in the web view client, the file
 * chooser and the back button. Each step is checked through Robolectric shadows, the clipboard,
 * started intents or the logged rows. browserLogs rereads the whole log table each time, so its
 * counts grow as the session goes on.
 */
package com.ixneren.genius.base.webview;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.ixneren.genius.shh.R;
import com.ixneren.genius.shh.ShhBaseApplication;
import com.ixneren.genius.shh.db.entity.ShhLogInfo;
import com.ixneren.genius.shh.manager.ShhUserManager;
import com.ixneren.genius.start.ProgramTestBase;
import com.ixneren.genius.start.ScreenReader;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebView;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;
import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.Method;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import wendu.dsbridge.DWebView;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The in-app browser as the shelf's resource page opens it. */
public class WebViewActivityTest extends ProgramTestBase {

    /**
     * Keeps the stored log rows whose event code matches, in the order loadAll returns them; the
     * close check reads index 1 as the later event.
     */
    private static List<ShhLogInfo> browserLogs(String code) {
        List<ShhLogInfo> out = new ArrayList<>();
        for (ShhLogInfo info : ShhBaseApplication.getInstance().getPublicDaoSession().getShhLogInfoDao().loadAll()) {
            if (code.equals(info.getEvent_code())) {
                out.add(info);
            }
        }
        return out;
    }

    @Test
    public void resourcePageOpensTheBrowserWithTitleHeadersAndTools() throws Exception {
        Activity shelf = signIn("teacher");
        // The query makes the encoding visible in the loaded URL: URLEncoder turns the target's
        // ':', '/', '?' and '=' into percent escapes.
        String target = server.baseUrl() + "/pages/lesson?id=7";
        DWebView resources = shelf.findViewById(R.id.web_view_resources);
        // Calling the bridge method directly acts as the page's script would; the activity it
        // starts is read from the application's shadow.
        resources.callJavaMethod("openWebView", new JSONObject().put("url", target).put("title", "Lesson 7"), null);
        Intent open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        WebViewActivity browser = (WebViewActivity) ScreenReader.start(open);

        // The title bar shows a fixed label, not the title passed to openWebView.
        assertEquals("资源", ((TextView) browser.findViewById(R.id.tv_action_title)).getText().toString());
        // find searches under the webview view for a platform WebView, whose shadow records the
        // loaded URLs and extra headers.
        android.webkit.WebView page = find(browser.findViewById(R.id.webview), android.webkit.WebView.class);
        ShadowWebView shadowPage = shadowOf(page);
        // The target is not loaded itself: it is appended, URL-encoded, to the server's
        // /teaching/redirect?url= path.
        String loaded = server.baseUrl() + "/teaching/redirect?url=" + URLEncoder.encode(target, "UTF-8");
        assertEquals(loaded, shadowPage.getLastLoadedUrl());
        Map<String, String> headers = shadowPage.getLastAdditionalHttpHeaders();
        assertEquals(ShhUserManager.INSTANCE.getToken(), headers.get("token"));
        assertNotNull(headers.get("sign"));
        // Event code 71 is written once on open with browser_open_isOPen set to "1"; the close
        // event at the end sets it to "0".
        List<ShhLogInfo> opened = browserLogs("71");
        assertEquals(1, opened.size());
        assertEquals(loaded, opened.get(0).getEvent_content().get("browser_content_url"));
        assertEquals("1", opened.get(0).getEvent_content().get("browser_open_isOPen"));

        // tools: copy the link, then refresh
        browser.findViewById(R.id.right_btn_more).performClick();
        // The latest dialog is the tools dialog that the click on the more button has just shown.
        Dialog tools = ShadowDialog.getLatestDialog();
        tools.findViewById(R.id.btn_copy).performClick();
        ClipboardManager clipboard = (ClipboardManager) browser.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(loaded, clipboard.getText().toString());
        // Copying also writes event 86, holding the copied link.
        assertEquals(loaded, browserLogs("86").get(0).getEvent_content().get("book_resource_copyContent"));
        tools.findViewById(R.id.btn_refresh).performClick();
        // A refresh writes exactly one event 84.
        assertEquals(1, browserLogs("84").size());

        // the page shares through the JS interface
        Object js = shadowPage.getJavascriptInterface("myJsInterface");
        // The interface object is fetched from the shadow by name and its method called by
        // reflection, as the page's script would call it.
        Method share = js.getClass().getMethod("shareData", String.class, String.class, String.class, String.class);
        share.setAccessible(true);
        share.invoke(js, "Lesson 7", "sub", "<li>", "");
        ScreenReader.idle();
        // The activity answers the page by loading a javascript: URL, which the shadow records as
        // the last load.
        assertEquals("javascript:shareCallBack('1')", shadowPage.getLastLoadedUrl());
        Intent shared = shadowOf(browser).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, shared.getAction());
        assertEquals(loaded, shared.getStringExtra(Intent.EXTRA_TEXT));
        // The subject is the title bar label, not the share title the page passed in.
        assertEquals("资源", shared.getStringExtra(Intent.EXTRA_SUBJECT));

        // login data and the sso_tk cookie go to the gateway's pages only, not to another host's
        Method login = js.getClass().getMethod("getLoginData");
        login.setAccessible(true);
        // Loading another host first means getLoginData answers nothing: the last loaded URL is
        // still that page.
        page.loadUrl("http://elsewhere.example/page");
        login.invoke(js);
        ScreenReader.idle();
        assertEquals("http://elsewhere.example/page", shadowPage.getLastLoadedUrl());
        browser.webViewClient.shouldOverrideUrlLoading((WebView) browser.findViewById(R.id.webview), "http://elsewhere.example/next");
        // No cookie is set for a host other than the server's.
        assertNull(android.webkit.CookieManager.getInstance().getCookie("http://elsewhere.example/next"));
        page.loadUrl(loaded);
        login.invoke(js);
        ScreenReader.idle();
        assertTrue(shadowPage.getLastLoadedUrl(), shadowPage.getLastLoadedUrl().startsWith("javascript:loginCallBack("));
        browser.webViewClient.shouldOverrideUrlLoading((WebView) browser.findViewById(R.id.webview), server.baseUrl() + "/pages/next");
        // Navigating to a page on the server's host sets the sso_tk cookie for that URL.
        assertEquals("sso_tk=", android.webkit.CookieManager.getInstance().getCookie(server.baseUrl() + "/pages/next"));

        // a page's file input opens the chooser; the picked file goes back to the page
        Uri[][] picked = new Uri[1][];
        // The chrome client is a private field, so it is read by reflection.
        WebViewActivity.MyWebChromeClient chrome = ReflectionHelpers.getField(browser, "myWebChromeClient");
        // The callback stores the picked URIs in a one-element array, because a lambda can only
        // capture effectively final locals.
        chrome.onShowFileChooser((WebView) browser.findViewById(R.id.webview), (ValueCallback<Uri[]>) value -> picked[0] = value, null);
        Intent chooser = shadowOf(browser).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("image/*", ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getType());
        Uri file = Uri.parse("content://media/external/images/media/12");
        // receiveResult delivers the picked content URI to the activity, which hands it to the
        // stored callback as a one-element array.
        shadowOf(browser).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(file));
        assertArrayEquals(new Uri[]{file}, picked[0]);

        // the back arrow leaves the browser; its closing is logged
        browser.findViewById(R.id.img_back_btn).performClick();
        assertTrue(browser.isFinishing());
        // Robolectric does not destroy a finishing activity, so onDestroy is run by hand to make
        // the close event get written.
        InstrumentationRegistry.getInstrumentation().callActivityOnDestroy(browser);
        List<ShhLogInfo> browserEvents = browserLogs("71");
        assertEquals(2, browserEvents.size());
        // Index 1 is the close event, written after the open event.
        assertEquals("0", browserEvents.get(1).getEvent_content().get("browser_open_isOPen"));
    }
}
