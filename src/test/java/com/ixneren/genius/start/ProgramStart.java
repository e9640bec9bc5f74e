package com.ixneren.genius.start;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

/**
 * The README's start command: the program in its host. Robolectric creates the Application from the manifest; this
 * starts the launcher, follows the screens it opens and prints what the user sees. Left out of `mvn test`.
 */
@RunWith(RobolectricTestRunner.class)
public class ProgramStart {
    @Test
    public void run() throws Exception {
        Activity shown = ScreenReader.follow(ScreenReader.start(ScreenReader.launcherIntent()), 5);
        System.out.println("Screen: " + shown.getClass().getName());
        for (String text : ScreenReader.visibleTexts(shown)) {
            System.out.println("  " + text);
        }
        File png = ScreenReader.savePng(shown, new File("target/start-screen.png"));
        System.out.println("Window drawn to " + png.getAbsolutePath());
    }
}
