package com.ixneren.genius.shh;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.view.View;

import com.ixneren.genius.base.v.TipLoginActivity;
import com.ixneren.genius.shh.main.ShhSplashActivity;
import com.ixneren.genius.shh.main.login.v.LoginWebViewActivity;
import com.ixneren.genius.shh.main.shelf.v.ShhShelfActivity;
import com.ixneren.genius.shh.manager.ShhUserManager;
import com.ixneren.genius.start.ProgramTestBase;
import com.ixneren.genius.start.ScreenReader;
import com.tencent.mmkv.MMKV;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowApplication;

import wendu.dsbridge.DWebView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The signed-in session: a token refreshed by the server's header, and a token the server no longer knows. */
public class SessionTest extends ProgramTestBase {

    @Before
    public void freshRun() throws Exception {
        newProcess();
    }

    @Test
    public void newTokenInTheReplyHeaderReplacesTheStoredOne() throws Exception {
        Activity shelf = signIn("student");
        String first = ShhUserManager.INSTANCE.getToken();

        // the resources tab asks the server to refresh the token first; the reply carries IXNEREN_TOKEN
        tapTab(shelf, 3);
        waitFor(() -> !first.equals(ShhUserManager.INSTANCE.getToken()), 10000);

        String second = ShhUserManager.INSTANCE.getToken();
        // the reply's thread stores the user first, then the alive snapshot
        waitFor(() -> MMKV.mmkvWithID("data").getString("alive_info", "").contains(second), 10000);
        assertEquals("student", server.store().userByToken(second).userName);
        assertTrue(MMKV.mmkvWithID("data").getString("user_info", "").contains(second));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());
    }

    @Test
    public void code998OpensTheLoginTipWhoseButtonLeadsToTheSignInPage() throws Exception {
        Activity shelf = signIn("student");
        // the server has forgotten the tokens the app holds
        server.store().expireTokens("student");

        tapTab(shelf, 3);
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        waitFor(() -> app.peekNextStartedActivity() != null, 10000);
        Intent tipIntent = app.getNextStartedActivity();
        assertEquals(TipLoginActivity.class.getName(), tipIntent.getComponent().getClassName());

        Activity tip = ScreenReader.start(tipIntent);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals("登录已失效，请重新登录", shadowOf(dialog).getMessage().toString());
        // later 998 replies no longer stack tips: the interceptor is off until the next sign-in
        tapTab(shelf, 4);
        ScreenReader.idle();
        assertNull(app.peekNextStartedActivity());

        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ScreenReader.idle();
        assertTrue(tip.isFinishing());
        Intent restart = app.getNextStartedActivity();
        assertEquals(ShhSplashActivity.class.getName(), restart.getComponent().getClassName());
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK,
                restart.getFlags() & (Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));

        // the splash leads to the sign-in page, not back into the old session; signing in there gives the shelf
        Activity login = ScreenReader.follow(ScreenReader.start(restart), 5);
        assertEquals(LoginWebViewActivity.class, login.getClass());
        find(login.getWindow().getDecorView(), DWebView.class).callJavaMethod("setToken", server.tokenFor("student"), null);
        waitFor(() -> app.peekNextStartedActivity() != null, 10000);
        assertEquals(ShhShelfActivity.class, ScreenReader.follow(login, 5).getClass());
    }

    /** Taps the shelf tab carrying the tag, as the user does. */
    private static void tapTab(Activity shelf, int tag) {
        TabLayout tabs = shelf.findViewById(R.id.tab_layout_shelf);
        for (int i = 0; i < tabs.getTabCount(); i++) {
            TabLayout.Tab tab = tabs.getTabAt(i);
            if (Integer.valueOf(tag).equals(tab.getTag())) {
                ((View) tab.getCustomView().getParent()).performClick();
                return;
            }
        }
        throw new AssertionError("no tab " + tag);
    }
}
