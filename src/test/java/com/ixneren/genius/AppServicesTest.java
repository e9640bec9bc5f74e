/*
 * Starts the app signed in through ProgramTestBase and checks three services: the heartbeat posted
 * to the server, the global crash handler, and the patch loader. The heartbeat test counts stored
 * beats while it moves the main looper's clock forward. The crash test calls the installed default
 * handler directly, then inspects the started intent, the process kill flag and the crash log
 * file. The patch test puts files in the patch folder and runs a PatchExecutor on the test thread
 * with a recording callback. Asynchronous work is awaited with waitFor and a timeout before each
 * assert.
 */
package com.ixneren.genius;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.os.Process;

import androidx.test.platform.app.InstrumentationRegistry;

import com.ixneren.genius.exception.TextBookGlobalCrashHandler;
import com.ixneren.genius.shh.hotfix.HotFixCallback;
import com.ixneren.genius.shh.hotfix.PatchManipulateImp;
import com.ixneren.genius.shh.main.login.v.LoginWebViewActivity;
import com.ixneren.genius.shh.manager.ShhUserManager;
import com.ixneren.genius.start.ProgramTestBase;
import com.ixneren.genius.start.ScreenReader;
import com.meituan.robust.Patch;
import com.meituan.robust.PatchExecutor;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowProcess;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import wendu.dsbridge.DWebView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Heartbeat, crash handler and hot fix, from the program's start against the stand-in server. */
public class AppServicesTest extends ProgramTestBase {

    /**
     * Counts the heartbeat bodies the server has stored; the tests compare counts taken before and
     * after a time step, so only the difference matters.
     */
    private static int beats() {
        return server.store().receivedHeartbeats().size();
    }

    @Test
    public void heartbeatEveryMinuteWhileResumedAndNoneAfterPause() throws Exception {
        Activity shelf = signIn("teacher");
        // The first beat goes out soon after sign-in without moving the clock; waiting for it
        // fixes a baseline, so the next step measures exactly one interval.
        waitFor(() -> beats() > 0, 10000);
        int before = beats();
        // idleFor moves the looper clock on by 60 seconds and runs the delayed tasks due in that
        // span; with a one-minute period this should release exactly one beat, for example from 1
        // to 2.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        waitFor(() -> beats() == before + 1, 10000);
        // The list is zero-based, so index before is the beat just added: with before = 1 it reads
        // the second body.
        JSONObject beat = new JSONObject(server.store().receivedHeartbeats().get(before));
        assertEquals(ShhUserManager.INSTANCE.getUserId(), beat.getString("userId"));
        assertEquals("03", beat.getString("appId"));
        assertEquals("v2.5.2.3", beat.getString("appVer"));

        // Pausing should cancel the scheduled beat; otherwise the three minutes that follow would
        // add three more beats.
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(shelf);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(3));
        // Drains the pending work, so a late send would be counted before the final assert.
        ScreenReader.idle();
        assertEquals(before + 1, beats());
    }

    @Test
    public void mainThreadCrashIsRecordedAndRestartsAtSignIn() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        signIn("student");
        // Read after sign-in, the default handler shows that the app has installed its own.
        Thread.UncaughtExceptionHandler handler = Thread.getDefaultUncaughtExceptionHandler();
        assertTrue(handler instanceof TextBookGlobalCrashHandler);

        // another thread's exception neither restarts nor ends the app
        Thread worker = new Thread(() -> {
            throw new IllegalStateException("worker failed");
        });
        // join waits until the worker has ended, so its exception has already gone through the
        // default handler before the asserts check that no activity started and the process was
        // not killed.
        worker.start();
        worker.join();
        assertNull(shadowOf(app).getNextStartedActivity());
        assertFalse(ShadowProcess.wasKilled(Process.myPid()));

        // The crash log goes under external storage, so the shadow reports it mounted before the
        // main-thread crash is delivered.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // Passing the main looper's thread makes the handler treat this as a main-thread crash,
        // while the test thread itself keeps running.
        handler.uncaughtException(Looper.getMainLooper().getThread(), new IllegalStateException("main failed"));
        Intent restart = shadowOf(app).getNextStartedActivity();
        assertEquals(LoginWebViewActivity.class.getName(), restart.getComponent().getClassName());
        int flags = Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK;
        // Masking keeps only the two flags, so any other flags on the intent do not affect the
        // check.
        assertEquals(flags, restart.getFlags() & flags);
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
        // One crash should leave exactly one file in the crash folder; if the folder were missing,
        // listFiles would return null and the length check would throw.
        File[] logs = new File(Environment.getExternalStorageDirectory(), app.getPackageName() + "/crash").listFiles();
        assertEquals(1, logs.length);
        String log = new String(Files.readAllBytes(logs[0].toPath()), StandardCharsets.UTF_8);
        assertTrue(log, log.contains("main failed") && log.contains("version: v2.5.2.3"));

        // Starting the restart intent checks that the sign-in page builds its bridge web view.
        Activity login = ScreenReader.start(restart);
        assertNotNull(find(login.getWindow().getDecorView(), DWebView.class));
    }

    @Test
    public void hotFixPatchesAreFoundCopiedAndReportedNotApplied() throws Exception {
        // the Application started the executor: it found no patch folder
        waitFor(() -> ShadowLog.getLogsForTag(PatchManipulateImp.TAG_HOT_FIX).stream()
                .anyMatch(l -> l.msg.startsWith("onPatchListFetched")), 10000);

        // The folder is created here because the first run found none; the jar next to a text file
        // shows that only the patch file is fetched.
        File dir = new File(PatchManipulateImp.patchFolder);
        dir.mkdirs();
        File patchFile = new File(dir, "patch-2.5.2.4.jar");
        Files.write(patchFile.toPath(), new byte[]{1, 2, 3});
        Files.write(new File(dir, "readme.txt").toPath(), new byte[]{4});
        List<Patch> fetched = new ArrayList<>();
        List<Patch> applied = new ArrayList<>();
        List<Boolean> appliedResults = new ArrayList<>();
        // Calling run rather than start runs the executor on this thread, so both lists are filled
        // before the asserts below.
        new PatchExecutor(RuntimeEnvironment.getApplication(), new PatchManipulateImp(), new HotFixCallback() {
            @Override
            public void onPatchFetched(boolean isSuccess, boolean isNet, Patch patch) {
                super.onPatchFetched(isSuccess, isNet, patch);
                // The temporary copy has to exist when the patch is reported as fetched, before
                // any attempt to apply it.
                assertTrue(new File(patch.getTempPath()).isFile());
                fetched.add(patch);
            }

            @Override
            public void onPatchApplied(boolean isSuccess, Patch patch) {
                super.onPatchApplied(isSuccess, patch);
                // The reported flag is recorded on its own, so the flag and the patch's own
                // isAppliedSuccess can both be checked.
                appliedResults.add(isSuccess);
                applied.add(patch);
            }
        }).run();

        assertEquals(1, fetched.size());
        assertEquals("patch-2.5.2.4.jar", fetched.get(0).getName());
        assertEquals(patchFile.getAbsolutePath(), fetched.get(0).getLocalPath());
        assertEquals(1, applied.size());
        // The three-byte file is not applied, yet the attempt is still reported exactly once.
        assertEquals(false, appliedResults.get(0));
        assertFalse(applied.get(0).isAppliedSuccess());
        // the temporary copy is removed after the attempt; the patch stays for the next start
        assertFalse(new File(applied.get(0).getTempPath()).exists());
        assertTrue(patchFile.isFile());
    }
}
