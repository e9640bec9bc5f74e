package com.ixneren.genius.start;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.ixneren.standin.server.StandInServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.function.BooleanSupplier;

import wendu.dsbridge.DWebView;

import static org.junit.Assert.assertTrue;

/**
 * Tests that run the program from its start against the stand-in server on a free loopback port: the app's
 * configuration address is pointed at it before the Application is created.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ProgramTestBase {
    protected static StandInServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StandInServer.start(0);
        System.setProperty("ixneren.config.base", server.baseUrl());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
        System.clearProperty("ixneren.config.base");
    }

    /**
     * Drops what the sign-in keeps process-wide (Robolectric keeps static state between tests), as a new
     * process starts: the json-code interceptor, the user, the access key and its last published value.
     */
    protected static void newProcess() throws Exception {
        com.ixneren.net.requestdata.ExecutorTaskBuilder.setJsonCodeInterceptor(null);
        com.ixneren.genius.shh.manager.ShhUserManager.INSTANCE.setUserInfo(null);
        com.ixneren.genius.shh.manager.ShhUserManager.INSTANCE.setKey("");
        java.lang.reflect.Field keyData = com.ixneren.genius.shh.key.ShhKeyHelper.class.getDeclaredField("keyUserData");
        keyData.setAccessible(true);
        keyData.set(com.ixneren.genius.shh.key.ShhKeyHelper.Companion.getInstance(),
                new android.arch.lifecycle.MutableLiveData<String>());
    }

    /** Starts the launcher and follows the screens it opens. */
    protected Activity startProgram() throws Exception {
        return ScreenReader.follow(ScreenReader.start(ScreenReader.launcherIntent()), 5);
    }

    /** Starts the program and signs the user in on the login page, as the page does; returns the shelf. */
    protected Activity signIn(String user) throws Exception {
        Activity login = startProgram();
        DWebView page = find(login.getWindow().getDecorView(), DWebView.class);
        page.callJavaMethod("setToken", server.tokenFor(user), null);
        waitFor(() -> org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication())
                .peekNextStartedActivity() != null, 10000);
        return ScreenReader.follow(login, 5);
    }

    /** Lets the main looper run until the condition holds (network replies come from other threads). */
    public static void waitFor(BooleanSupplier condition, long timeoutMs) {
        long end = System.currentTimeMillis() + timeoutMs;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out waiting", System.currentTimeMillis() < end);
            ScreenReader.idle();
        }
    }

    /** The first view of the type in the tree. */
    public static <T extends View> T find(View root, Class<T> type) {
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                T found = find(group.getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
