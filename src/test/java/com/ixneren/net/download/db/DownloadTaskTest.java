package com.ixneren.net.download.db;

import com.google.gson.Gson;
import com.ixneren.genius.constant.ConstantUtil;
import com.ixneren.genius.shh.main.OCRConstant;
import com.ixneren.genius.shh.main.bean.TraineddataBean;
import com.ixneren.genius.shh.main.scanner.OCRAssistUtils;
import com.ixneren.genius.start.ProgramTestBase;
import com.ixneren.genius.start.ScreenReader;
import com.ixneren.net.callbacks.RequestCallBack;
import com.ixneren.net.download.DownloadState;
import com.ixneren.net.download.IDownloadItem;
import com.ixneren.standin.server.StandInStore;
import com.tencent.mmkv.MMKV;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSystemClock;

import java.io.File;
import java.io.RandomAccessFile;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Downloads through NewDownloadManager / DownloadTask and the download table, from the stand-in's files. */
public class DownloadTaskTest extends ProgramTestBase {

    /** What a download listener was told, in order (delivered on the main looper). */
    static final class Events extends RequestCallBack<File> {
        /**
         * Each entry is {total, current} from one onLoading call, so loading.get(0)[0] is the
         * first total reported and loading.get(0)[1] the offset of the first progress.
         */
        final List<long[]> loading = new ArrayList<>();
        /**
         * Volatile because the callbacks land on the main looper while the waitFor conditions read
         * them; failure stays 0 until onFailure and success stays null until onSuccess, which is
         * what the waits test for.
         */
        volatile boolean cancelled;
        volatile String success;
        volatile int failure;

        @Override
        public void onStart() {
        }

        @Override
        public void onCancelled() {
            cancelled = true;
        }

        @Override
        public void onSuccess(String result) {
            success = result;
        }

        @Override
        public void onFailure(int error, String msg) {
            failure = error;
        }

        @Override
        public void onLoading(long total, long current, boolean isDownloading) {
            loading.add(new long[]{total, current});
        }

        @Override
        public void onWaiting() {
        }
    }

    /** A file of the stand-in server, put there as it keeps an uploaded file; returns its record. */
    private static StandInStore.Upload serverFile(String version, byte[] bytes) {
        // Stores the bytes as the newest upload under that version; the record taken is the list's
        // last entry, so its url and md5 belong to exactly these bytes.
        server.store().setAppUpdate(version, "1", bytes);
        List<StandInStore.Upload> uploads = server.store().uploads();
        return uploads.get(uploads.size() - 1);
    }

    /** True while a download task runs on some thread. */
    private static boolean taskRunning() {
        // Any DownloadTask frame in any thread counts, so this stays true until the task's run has
        // fully returned, not merely until its callbacks have fired.
        return Thread.getAllStackTraces().values().stream().anyMatch(stack -> Arrays.stream(stack)
                .anyMatch(frame -> frame.getClassName().equals(DownloadTask.class.getName())));
    }

    /** True when a download task waits for more bytes from its connection (after handling the ones it got). */
    private static boolean taskWaitsForBytes() {
        return Thread.getAllStackTraces().values().stream().anyMatch(stack -> {
            // Starts at 1 so that the frame above, i - 1, always exists; index 0 is the innermost
            // call. The first download frame found decides: true only when its direct callee is a
            // BufferedInputStream read, so the task is blocked for more bytes.
            for (int i = 1; i < stack.length; i++) {
                if (stack[i].getClassName().equals(DownloadTask.class.getName()) && stack[i].getMethodName().equals("download")) {
                    return stack[i - 1].getClassName().equals("java.io.BufferedInputStream")
                            && stack[i - 1].getMethodName().equals("read");
                }
            }
            return false;
        });
    }

    @Test
    public void downloadReportsProgressPausesAndResumesWhereItStopped() throws Exception {
        signIn("student");
        byte[] bytes = new byte[300_000];
        // A fixed seed gives the same 300 000 bytes on every run, so the byte-for-byte and MD5
        // checks compare against a known file.
        new Random(5).nextBytes(bytes);
        StandInStore.Upload file = serverFile("9.0.1", bytes);
        File target = new File(RuntimeEnvironment.getApplication().getFilesDir(), "downloads/app.apk");
        NewDownloadManager manager = NewDownloadManager.getInstance();

        // Progress goes out at most every 500 ms of SystemClock.elapsedRealtime, which only the test moves.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        // The wait below expects the file to stop at exactly this 100 000-byte count with the task
        // blocked reading, so pause and release act at a known point mid-file.
        server.holdFiles(100_000);
        Events first = new Events();
        assertEquals(NewDownloadManager.ADDED, manager.download(file.url, target.getPath(), first));
        // All three parts are needed: the length alone could be seen before the task blocks, and
        // without a loading event the total check below would have nothing to read.
        waitFor(() -> target.length() == 100_000 && taskWaitsForBytes() && !first.loading.isEmpty(), 15000);
        assertEquals(DownloadState.LOADING, manager.getTaskStatus(file.url));
        assertEquals(300_000, first.loading.get(0)[0]);
        // A second add of a running download is refused.
        assertEquals(101, manager.download(file.url, target.getPath(), first));

        // Pause (the progress bar's tap) while the connection stalls: nothing more is written.
        manager.pause(file.url);
        // Released only after pause, so any bytes the server now sends reach a task already told
        // to stop; the unchanged 100 000-byte length shows none of them were written.
        server.releaseFiles();
        waitFor(() -> first.cancelled && !taskRunning(), 15000);
        assertEquals(100_000, target.length());
        assertEquals(DownloadState.CANCELLED, manager.getTaskStatus(file.url));
        IDownloadItem paused = manager.getItem(file.url);
        assertEquals(DownloadState.CANCELLED, paused.getState());
        // The paused record keeps the 300 000 total from the first response, though only a third
        // of the file is on disk.
        assertEquals(300_000, paused.getTotalSize());
        assertNull(first.success);

        // Resume (the same tap again): only the rest is asked for (Range), and the file is whole.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        Events second = new Events();
        assertEquals(NewDownloadManager.ADDED, manager.download(file.url, target.getPath(), second));
        waitFor(() -> second.success != null || second.failure != 0, 15000);
        assertEquals(target.getAbsolutePath(), second.success);
        // A first progress beyond 100 000 shows the new run began from the bytes already saved
        // rather than from byte 0.
        assertTrue(second.loading.get(0)[1] > 100_000);
        assertArrayEquals(bytes, Files.readAllBytes(target.toPath()));
        assertEquals(file.md5, ConstantUtil.getFileMD5(target));
        IDownloadItem done = manager.getItem(file.url);
        assertEquals(DownloadState.SUCCESS, done.getState());
        assertEquals(100f, done.getProgress(), 0f);
        assertEquals(300_000, done.getCurrentSize());
        // The stored item says SUCCESS while the task status is IDLE: once the run ends the
        // manager reports no active task, yet the item stays in the download table.
        assertEquals(DownloadState.IDLE, manager.getTaskStatus(file.url));
    }

    @Test
    public void cancelDeletesThePartlyDownloadedFile() throws Exception {
        startProgram();
        StandInStore.Upload file = serverFile("9.0.3", new byte[200_000]);
        File target = new File(RuntimeEnvironment.getApplication().getFilesDir(), "downloads/cancelled.apk");
        NewDownloadManager manager = NewDownloadManager.getInstance();
        server.holdFiles(100_000);
        manager.download(file.url, target.getPath(), new Events());
        waitFor(() -> target.length() == 100_000 && taskWaitsForBytes(), 15000);

        // Unlike pause above, cancel is expected to remove the partial file instead of keeping it
        // for a resume.
        manager.cancel(file.url);
        server.releaseFiles();
        waitFor(() -> !taskRunning(), 15000);
        assertFalse(target.exists());
    }

    @Test
    public void sizeDifferentFromTheRecordedTotalFailsAndForgetsTheRecord() throws Exception {
        startProgram();
        StandInStore.Upload file = serverFile("9.0.2", "changed on the server".getBytes(StandardCharsets.UTF_8));
        File target = new File(RuntimeEnvironment.getApplication().getFilesDir(), "downloads/changed.bin");
        NewDownloadManager manager = NewDownloadManager.getInstance();
        // The table still holds the total of an earlier version of the file.
        BaseDownloadItem earlier = new BaseDownloadItem(file.url, target.getPath(), true, true);
        // The record says 1000 bytes while the server now serves 21; that mismatch is what the
        // test expects to end in failure 106 with the record dropped.
        earlier.totalSize = 1000;
        manager.replace(earlier);

        Events events = new Events();
        manager.download(file.url, target.getPath(), events);
        waitFor(() -> events.failure != 0 || events.success != null, 15000);
        assertEquals(106, events.failure);
        assertNull(manager.getItem(file.url));
        assertEquals(DownloadState.IDLE, manager.getTaskStatus(file.url));
    }

    @Test
    public void fileMissingOnTheServerFailsInsteadOfSavingTheErrorPage() throws Exception {
        startProgram();
        String url = server.baseUrl() + "/files/data/missing.bin";
        File target = new File(RuntimeEnvironment.getApplication().getFilesDir(), "downloads/missing.bin");
        Events events = new Events();
        NewDownloadManager.getInstance().download(url, target.getPath(), events);
        waitFor(() -> events.failure != 0 || events.success != null, 15000);
        assertNull(events.success);
        // A missing file must end in failure; otherwise the server's error body would be saved at
        // the target and reported as success.
        assertEquals(105, events.failure);
    }

    @Test
    public void newerTraineddataReplacesTheLiveFileOnlyWhenItsMd5Matches() throws Exception {
        signIn("student");
        ScreenReader.idle(); // the shelf's own traineddata check has answered
        byte[] served = Files.readAllBytes(Paths.get("stubs/standin-data/textbook.traineddata"));
        String url = server.baseUrl() + "/files/data/textbook.traineddata";
        // The installed record names version 0.9, while the test later expects 1.0 to be installed
        // once the served file goes live.
        TraineddataBean.Traineddatainfo installed = new TraineddataBean.Traineddatainfo();
        installed.setVersion("0.9");
        installed.setTraineddata_name("com");
        installed.setFull_name("com.traineddata");
        String installedJson = new Gson().toJson(installed);
        MMKV ocr = MMKV.mmkvWithID(OCRConstant.MMKV_OCR_DATA);
        ocr.putString(OCRConstant.MMKV_KEY_TRAINEDDATA_FILE, installedJson);
        File temp = new File(OCRConstant.LANGUAGE_PATH_DOWNLOAD_TEMP, "textbook.traineddata");
        File live = new File(OCRConstant.LANGUAGE_PATH, "textbook.traineddata");

        // A partial download whose first bytes went bad: it resumes to full size, but the MD5 differs,
        // so the file is dropped and the installed data stays.
        temp.getParentFile().mkdirs();
        try (RandomAccessFile partial = new RandomAccessFile(temp, "rw")) {
            // Four wrong bytes at the start of the temp file; with the record below giving the
            // served length as total, the download carries on after them, so the file ends the
            // right size with the wrong MD5.
            partial.write("XXXX".getBytes(StandardCharsets.US_ASCII));
        }
        BaseDownloadItem started = new BaseDownloadItem(url, temp.getPath(), true, true);
        started.totalSize = served.length;
        NewDownloadManager.getInstance().replace(started);
        OCRAssistUtils.getTraineddata();
        waitFor(() -> !temp.exists() && !taskRunning(), 15000);
        // The download itself still succeeds; the MD5 check after it decides, so the record says
        // SUCCESS while no live file appears and the stored JSON stays as it was.
        assertEquals(DownloadState.SUCCESS, NewDownloadManager.getInstance().getItem(url).getState());
        assertFalse(live.exists());
        assertEquals(installedJson, ocr.getString(OCRConstant.MMKV_KEY_TRAINEDDATA_FILE, ""));

        // Fetched again whole, the MD5 matches: the file goes live and becomes the installed version.
        OCRAssistUtils.getTraineddata();
        waitFor(() -> live.exists() && !temp.exists(), 15000);
        assertArrayEquals(served, Files.readAllBytes(live.toPath()));
        TraineddataBean.Traineddatainfo now = new Gson().fromJson(
                ocr.getString(OCRConstant.MMKV_KEY_TRAINEDDATA_FILE, ""), TraineddataBean.Traineddatainfo.class);
        assertEquals("1.0", now.getVersion());
        // The expected name changes from the installed com to textbook once the new file is live.
        assertEquals("textbook", OCRConstant.TRAINEDDATA_NAME);
    }
}
