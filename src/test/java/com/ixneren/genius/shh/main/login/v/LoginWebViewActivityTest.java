/*
 * Drives the login web page through its JavaScript bridge and the login screen's hidden controls,
 * each test starting in a new process from newProcess. A valid token leads to the shelf and leaves
 * the user, the key and the user config in MMKV. An empty token does nothing, and an unknown one
 * shows an error and keeps the login page. The hidden gateway switch opens a dialog only after
 * taps in a set order, and the chosen gateway is kept into an offline start whose refresh button
 * retries once the network is back.
 */
package com.ixneren.genius.shh.main.login.v;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;

import com.google.gson.Gson;
import com.ixneren.genius.constant.GeniusConstant;
import com.ixneren.genius.shh.R;
import com.ixneren.genius.shh.constant.ShhGeniusWeb;
import com.ixneren.genius.model.AppGateWayConfigItem;
import com.ixneren.genius.shh.main.shelf.v.ShhShelfActivity;
import com.ixneren.genius.shh.manager.ShhConfigInfoManager;
import com.ixneren.genius.shh.manager.ShhUserManager;
import com.ixneren.genius.start.ProgramTestBase;
import com.ixneren.genius.utils.GeniusUserUtil;
import com.tencent.mmkv.MMKV;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;


import wendu.dsbridge.DWebView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Signing in on the login page: the token from the page, the key, the user, the own config, the shelf. */
public class LoginWebViewActivityTest extends ProgramTestBase {

    @Before
    public void freshRun() throws Exception {
        // Each test starts from a new process, so a user or gateway kept by an earlier test cannot
        // change where the start leads.
        newProcess();
    }

    @Test
    public void tokenFromThePageSignsTheUserInToTheShelf() throws Exception {
        String realName = server.store().userByName("student").realName;
        Activity shelf = signIn("student");

        assertEquals(ShhShelfActivity.class, shelf.getClass());
        assertEquals(realName, ShhUserManager.INSTANCE.getShhUser().real_name);
        // The user is saved in the data store as text that includes the real name.
        assertTrue(MMKV.mmkvWithID("data").getString("user_info", "").contains(realName));
        String key = MMKV.mmkvWithID("key").getString("key", "");
        // The key is kept in its own store, starts with ak-, and must match what the user manager
        // holds.
        assertTrue(key.startsWith("ak-"));
        assertEquals(key, ShhUserManager.INSTANCE.getKey());
        assertNotNull(ShhConfigInfoManager.INSTANCE.getUserConfigFromMMKV());
        // Signing in through the page leaves the login mode set to school.
        assertEquals(GeniusConstant.LoginMode.SCHOOL, GeniusUserUtil.getLoginMode());
    }

    @Test
    public void emptyOrUnknownTokenLeavesTheLoginScreen() throws Exception {
        Activity login = startProgram();
        DWebView page = find(login.getWindow().getDecorView(), DWebView.class);

        // callJavaMethod runs the bridge method the page would call; an empty token starts no
        // screen and shows no toast.
        page.callJavaMethod("setToken", "", null);
        idle();
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());
        assertNull(ShadowToast.getLatestToast());

        // An unknown token reaches the server and fails, so the test waits for the server-error
        // toast.
        page.callJavaMethod("setToken", "no-such-token", null);
        waitFor(() -> "服务器异常，请稍后重试".equals(ShadowToast.getTextOfLatestToast()), 10000);
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());
        assertFalse(login.isFinishing());
        assertEquals(View.VISIBLE, page.getVisibility());
        assertEquals(View.GONE, login.findViewById(R.id.login_loading).getVisibility());
        // After the failure the page shows the login address again and no user is kept.
        assertEquals(server.baseUrl() + "/login", shadowOf(page).getLastLoadedUrl());
        assertNull(ShhUserManager.INSTANCE.getShhUser());
    }

    @Test
    public void hiddenGatewaySwitchThenOfflineRefresh() throws Exception {
        Activity login = startProgram();
        DWebView page = find(login.getWindow().getDecorView(), DWebView.class);

        // a long press alone, or taps in the wrong order, open nothing
        tap(login, R.id.switch_confirm, true);
        tap(login, R.id.switch_right, false);
        tap(login, R.id.switch_left, false);
        tap(login, R.id.switch_confirm, true);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        // Left, then right, then a long press on confirm is the one order that opens the
        // environment dialog.
        tap(login, R.id.switch_left, false);
        tap(login, R.id.switch_right, false);
        tap(login, R.id.switch_confirm, true);
        AlertDialog choice = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(choice.isShowing());
        assertEquals("选择使用环境", shadowOf(choice).getTitle().toString());
        assertEquals("Stand-in server (test)", shadowOf(choice).getItems()[1].toString());
        // The page is blanked first, so the later wait for the login address proves the page was
        // loaded again after the choice.
        page.loadUrl("about:blank");
        shadowOf(choice).clickOnItem(1);
        assertFalse(choice.isShowing());
        // Picking the second item makes the gateway of type 1 current, sets the web gateway to the
        // server's base address, and stores the item as JSON under last_gateway.
        assertEquals(1, ShhConfigInfoManager.INSTANCE.getCurrentGateItem().getType());
        assertEquals(server.baseUrl(), ShhGeniusWeb.GateWay);
        AppGateWayConfigItem kept = new Gson().fromJson(
                MMKV.mmkvWithID("gateWayConfig").getString("last_gateway", null), AppGateWayConfigItem.class);
        assertEquals("Stand-in server (test)", kept.getName());
        // the login page is loaded again from the chosen gateway's config
        waitFor(() -> (server.baseUrl() + "/login").equals(shadowOf(page).getLastLoadedUrl()), 10000);

        // the next start, offline: the login screen offers a refresh
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // The online network info is kept so it can be restored before the second refresh.
        NetworkInfo online = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
        Activity offlineLogin = startProgram();
        DWebView offlinePage = find(offlineLogin.getWindow().getDecorView(), DWebView.class);
        View offline = offlineLogin.findViewById(R.id.shh_no_net_container);
        assertEquals(View.VISIBLE, offline.getVisibility());
        // Offline, the page loads no address and the no-network panel shows instead.
        assertNull(shadowOf(offlinePage).getLastLoadedUrl());
        // the chosen environment is kept over the restart
        assertEquals(1, ShhConfigInfoManager.INSTANCE.getCurrentGateItem().getType());

        offlineLogin.findViewById(R.id.txt_no_net_refresh).performClick();
        // A refresh while still offline only shows the no-network warning and leaves the panel up.
        assertEquals(offlineLogin.getString(R.string.no_net_warn), ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, offline.getVisibility());

        shadowOf(cm).setActiveNetworkInfo(online);
        offlineLogin.findViewById(R.id.txt_no_net_refresh).performClick();
        // Once online, a refresh hides the panel and loads the login page from the chosen gateway.
        waitFor(() -> offline.getVisibility() == View.GONE, 10000);
        assertEquals(server.baseUrl() + "/login", shadowOf(offlinePage).getLastLoadedUrl());
    }

    /** A tap (or long press) a moment after the last one, as a hand makes them. */
    private static void tap(Activity activity, int id, boolean longPress) {
        // Spinning until the clock passes the previous reading gives this tap a later millisecond
        // than the one before it, so code that compares tap times never sees two taps at the same
        // instant.
        long last = System.currentTimeMillis();
        while (System.currentTimeMillis() <= last) {
            Thread.onSpinWait();
        }
        View view = activity.findViewById(id);
        if (longPress) {
            view.performLongClick();
        } else {
            view.performClick();
        }
    }

    private static void idle() {
        com.ixneren.genius.start.ScreenReader.idle();
    }
}
