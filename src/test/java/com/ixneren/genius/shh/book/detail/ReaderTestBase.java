package com.ixneren.genius.shh.book.detail;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.ixneren.genius.shh.ShhBaseApplication;
import com.ixneren.genius.shh.book.detail.activity.ShhBookDetailActivity;
import com.ixneren.pdflib.core.container.PDFView;
import com.ixneren.pdflib.viewpager.HackyViewPager;
import com.ixneren.genius.shh.db.entity.ShhBookItem;
import com.ixneren.genius.shh.db.entity.ShhUserInfo;
import com.ixneren.genius.shh.manager.ShhUserManager;
import com.ixneren.standin.server.StandInStore;
import com.ixneren.genius.shh.utils.ShhBookUtil;
import com.ixneren.genius.start.ProgramTestBase;
import com.ixneren.genius.start.ScreenReader;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.time.Duration;
import java.util.concurrent.atomic.AtomicReference;

import wendu.dsbridge.DWebView;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Opens a book in the reader as the shelf does: the user signs in, the book's package (from the shelf's book list) is
 * downloaded and unpacked by the app's own unpack code (DownloadedBookUtil.unzipOnly, as after a download), then
 * decrypted (DownloadedBookUtil.decrypt) and the reader started through ARouter with the shelf's extras.
 */
public abstract class ReaderTestBase extends ProgramTestBase {
    protected Activity home;
    protected String token;
    protected ActivityController<ShhBookDetailActivity> reader;

    /** Signs in and stays on the screen shown before the shelf (the shelf is opened by its own tests). */
    protected Activity signInTo(String user) throws Exception {
        home = startProgram();
        DWebView page = find(home.getWindow().getDecorView(), DWebView.class);
        token = server.tokenFor(user);
        page.callJavaMethod("setToken", token, null);
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null, 10000);
        shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return home;
    }

    /** The book as the shelf lists it, downloaded and unpacked; stored in the DB with its raw PDF path. */
    protected ShhBookItem downloadBook(String uuid) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + "/teaching/api/v1/usebook/bookcase").openConnection();
        c.setRequestProperty("token", token);
        ShhBookItem book = null;
        try (InputStream in = c.getInputStream()) {
            String body = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            for (JsonElement e : JsonParser.parseString(body).getAsJsonObject().getAsJsonArray("data")) {
                ShhBookItem b = new Gson().fromJson(e, ShhBookItem.class);
                if (b.getUuid().equals(uuid)) {
                    book = b;
                }
            }
        }
        File zip = new File(ShhBookUtil.INSTANCE.transformDownloadedFilePath(book));
        zip.getParentFile().mkdirs();
        try (InputStream in = new URL(book.getFile_path()).openStream()) {
            Files.copy(in, zip.toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
        AtomicReference<String> raw = new AtomicReference<>();
        ShhBookUtil.INSTANCE.unzipOnly(book.getUuid(), zip.getPath(), (code, path) -> raw.set(code == 0 ? path : ""));
        waitFor(() -> raw.get() != null, 10000);
        book.setRawPdfPath(raw.get());
        ShhBaseApplication.getInstance().getPublicDaoSession().getShhBookItemDao().insertOrReplaceInTx(book);
        return book;
    }

    /** Decrypts the book and starts the reader the way the shelf does; returns the reader. */
    protected Activity openReader(ShhBookItem book) throws Exception {
        AtomicReference<Integer> decoded = new AtomicReference<>();
        ShhBookUtil.INSTANCE.decrypt(book.getUuid(), ShhBookUtil.INSTANCE.queryBookRawPdfPath(book), book.key,
                (code, path) -> decoded.set(code));
        waitFor(() -> decoded.get() != null, 10000);
        assertEquals(0, (int) decoded.get());
        ShhBookUtil.INSTANCE.setCurrentShhBook(book);
        // the school and class the shelf picks for the book (the user's first class)
        StandInStore.User user = server.store().userByToken(token);
        ShhUserInfo info = ShhUserManager.INSTANCE.getShhUser();
        info.currentSchoolID = user.schoolId;
        info.currentClassID = user.classIds.get(0);
        ARouter.getInstance().build("/genius_book_detail_shh/book_detail_shh_activity")
                .withString("book_path", ShhBookUtil.INSTANCE.queryBookRawPdfPath(book) + "ca")
                .withString("book_id", book.getUuid())
                .withString("book_name", book.getShort_title())
                .navigation(home);
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        reader = Robolectric.buildActivity(ShhBookDetailActivity.class, started).create();
        // as on a device, an activity that finishes in onCreate is not started or resumed
        if (!reader.get().isFinishing()) {
            reader.start().postCreate(null).resume().visible().topActivityResumed(true);
        }
        ScreenReader.idle();
        if (!reader.get().isFinishing()) {
            PDFView pdf = reader.get().findViewById(R.id.pdf_container);
            waitFor(() -> !pdf.isLoading(), 10000);
        }
        return reader.get();
    }

    /** A finger tap on the view at (x, y), held as long as a tap, then the single-tap wait. */
    public static void tapAt(View view, float x, float y) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        ScreenReader.idle();
    }

    /** A finger drag across the book's pages, right to left for the next page. */
    public static void swipe(PDFView pdf, boolean next) {
        View pager = find(pdf, HackyViewPager.class);
        int w = pager.getWidth();
        float y = pager.getHeight() / 2f;
        float from = next ? w * 0.9f : w * 0.1f;
        float to = next ? w * 0.1f : w * 0.9f;
        long t = SystemClock.uptimeMillis();
        pager.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, from, y, 0));
        for (int i = 1; i <= 10; i++) {
            pager.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, from + (to - from) * i / 10, y, 0));
        }
        pager.dispatchTouchEvent(MotionEvent.obtain(t, t + 110, MotionEvent.ACTION_UP, to, y, 0));
        ScreenReader.idle();
    }

    /** The user leaves the reader with its back button. */
    protected void leaveReader() {
        reader.get().findViewById(R.id.img_back).performClick();
        reader.pause().stop().destroy();
        ScreenReader.idle();
    }
}
