package com.ixneren.genius.start;

import android.app.Activity;

import com.ixneren.standin.server.StandInServer;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

import wendu.dsbridge.DWebView;

import static org.robolectric.Shadows.shadowOf;

/**
 * The README's start command: the program in its host. Robolectric creates the Application from the manifest; this
 * starts the stand-in server, points the app's configuration address at it, starts the launcher, follows the
 * screens it opens and prints what the user sees. With -Dstart.user=NAME it signs that user in on the login page. Not a test of the suite (its name matches no surefire pattern).
 */
@RunWith(RobolectricTestRunner.class)
public class ProgramStart {
    @Test
    public void run() throws Exception {
        StandInServer server = StandInServer.start(0);
        System.setProperty("ixneren.config.base", server.baseUrl());
        System.out.println("Stand-in server: " + server.baseUrl());
        Activity shown = ScreenReader.follow(ScreenReader.start(ScreenReader.launcherIntent()), 5);
        String user = System.getProperty("start.user");
        DWebView login = ProgramTestBase.find(shown.getWindow().getDecorView(), DWebView.class);
        if (user != null && login != null) {
            // What the login page does when the user signs in there.
            System.out.println("Signing in as " + user + " on " + login.getUrl());
            login.callJavaMethod("setToken", server.tokenFor(user), null);
            for (int i = 0; i < 100 && shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() == null; i++) {
                ScreenReader.idle();
            }
            shown = ScreenReader.follow(shown, 5);
        }
        System.out.println("Screen: " + shown.getClass().getName());
        for (String text : ScreenReader.visibleTexts(shown)) {
            System.out.println("  " + text);
        }
        File png = ScreenReader.savePng(shown, new File("target/start-screen.png"));
        DWebView page = ProgramTestBase.find(shown.getWindow().getDecorView(), DWebView.class);
        if (page != null) {
            System.out.println("  web page: " + page.getUrl());
        }
        System.out.println("Window drawn to " + png.getAbsolutePath());
        server.stop();
    }
}
