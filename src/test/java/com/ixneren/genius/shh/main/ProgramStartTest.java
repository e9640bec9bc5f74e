/*
 * Checks the program's start-up under Robolectric: that the Application is the main application
 * class with its public database open, that the manifest's launcher is the splash screen, and
 * which screen startProgram ends on. Three cases are covered: a first start online, a start after
 * signIn left a saved user, and a start with no network and no saved user.
 */
package com.ixneren.genius.shh.main;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;

import com.ixneren.genius.base.BaseApplication;
import com.ixneren.genius.shh.ShhBaseApplication;
import com.ixneren.genius.shh.main.login.v.LoginWebViewActivity;
import com.ixneren.genius.shh.main.shelf.v.ShhShelfActivity;
import com.ixneren.genius.start.ProgramTestBase;
import com.ixneren.genius.start.ScreenReader;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import wendu.dsbridge.DWebView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The program's start: Application, launcher, and where the launcher leads. */
public class ProgramStartTest extends ProgramTestBase {
    @Test
    public void applicationStartsAndLauncherOpensSignIn() throws Exception {
        assertTrue(RuntimeEnvironment.getApplication() instanceof ShhMainApplication);
        assertTrue(BaseApplication.getInstance().isShh);
        assertNotNull(ShhBaseApplication.getInstance().getPublicDaoSession());
        // The launcher intent must name the splash screen, the activity that then chooses where
        // the start leads.
        assertEquals(ShhSplashActivity.class.getName(), ScreenReader.launcherIntent().getComponent().getClassName());

        Activity shown = startProgram();
        assertEquals(LoginWebViewActivity.class, shown.getClass());
        DWebView page = find(shown.getWindow().getDecorView(), DWebView.class);
        // The gateway list and app config came from the server, so the page is the config's login page.
        assertTrue(page.getUrl(), page.getUrl().startsWith(server.baseUrl()));
    }

    @Test
    public void savedUserWithAutoLoginStartsAtTheShelf() throws Exception {
        // signIn leaves a saved user behind, so the next start skips the login page and opens the
        // shelf.
        signIn("student");
        Activity shown = startProgram();
        assertEquals(ShhShelfActivity.class, shown.getClass());
    }

    @Test
    public void offlineStartWithoutSavedUserOpensSignIn() throws Exception {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // Setting the active network to null makes the connectivity shadow report no connection.
        shadowOf(cm).setActiveNetworkInfo(null);
        Activity shown = startProgram();
        // With no network and no saved user, the start still ends on the login screen.
        assertEquals(LoginWebViewActivity.class, shown.getClass());
    }
}
