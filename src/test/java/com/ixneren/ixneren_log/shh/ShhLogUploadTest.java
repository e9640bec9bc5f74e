package com.ixneren.ixneren_log.shh;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import com.ixneren.genius.shh.ShhBaseApplication;
import com.ixneren.genius.shh.db.entity.ShhLogInfo;
import com.ixneren.genius.shh.db.greendao.ShhLogInfoDao;
import com.ixneren.genius.shh.manager.ShhUserManager;
import com.ixneren.genius.start.ProgramTestBase;
import com.ixneren.genius.start.ScreenReader;
import com.ixneren.ixneren_log.LogEventCode;
import com.ixneren.pdflib.ThreadPoolProxyFactory;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.function.BooleanSupplier;
import java.util.concurrent.ThreadPoolExecutor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Event log rows: written by user actions, sent in batches of 50 from the shelf over Wi-Fi, purged once sent. */
public class ShhLogUploadTest extends ProgramTestBase {

    private static void wifi(boolean on) {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                on ? ConnectivityManager.TYPE_WIFI : ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED));
    }

    private static ShhLogInfoDao dao() {
        return ShhBaseApplication.getInstance().getPublicDaoSession().getShhLogInfoDao();
    }

    private static long rows(int isUpload) {
        return dao().queryBuilder().where(ShhLogInfoDao.Properties.IsUpload.eq(isUpload)).count();
    }

    /** The server is shared by the class's tests: count and read only what this test made it receive. */
    private int base;

    @Before
    public void mark() {
        base = server.store().receivedLogs().size();
    }

    private int batches() {
        return server.store().receivedLogs().size() - base;
    }

    private String batch(int i) {
        return server.store().receivedLogs().get(base + i);
    }

    /** Runs the next upload pass (scheduled one to two minutes after the last) and waits for what it sends. */
    /** The sent note-search event with that content, in any batch this test made the server receive. */
    private JSONObject sentSearch(String content) {
        try {
            for (int b = 0; b < batches(); b++) {
                JSONArray sent = new JSONArray(batch(b));
                for (int i = 0; i < sent.length(); i++) {
                    if (content.equals(sent.getJSONObject(i).getJSONObject("eventInfo").optString("book_note_searchContent"))) {
                        return sent.getJSONObject(i);
                    }
                }
            }
            return null;
        } catch (org.json.JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Runs upload passes (each scheduled one to two minutes after the last) until the condition holds. */
    private void passesUntil(BooleanSupplier done) {
        // A row written just before may land after a pass has looked: the clock goes on until a pass sends it.
        waitFor(() -> {
            if (!done.getAsBoolean()) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(2));
            }
            return done.getAsBoolean();
        }, 20000);
    }

    @Test
    public void shelfSendsTheUsersEventsAndMarksThemSent() throws Exception {
        wifi(true);
        signIn("teacher");
        waitFor(() -> batches() > 0 && rows(0) == 0, 10000);
        JSONArray sent = new JSONArray(batch(0));
        JSONObject enter = null;
        for (int i = 0; i < sent.length(); i++) {
            JSONObject event = sent.getJSONObject(i).getJSONObject("eventInfo");
            if (String.valueOf(LogEventCode.EVENT_BOOKSHELVES_ENTER.getCode()).equals(event.getString("eventId"))) {
                enter = sent.getJSONObject(i);
            }
        }
        assertTrue(sent.toString(), enter != null);
        assertEquals(ShhUserManager.INSTANCE.getUserId(), enter.getJSONObject("userInfo").getString("user_person_id"));
        assertEquals(2, enter.getJSONObject("userInfo").getInt("user_role_name"));
        assertEquals("03", enter.getJSONObject("appInfo").getString("appId"));
        assertTrue(rows(1) > 0);

        // a user action later: a note search, with the chosen school
        ShhLogManager.INSTANCE.saveSearchNoteLog("fractions", 1, 0);
        passesUntil(() -> sentSearch("fractions") != null);
        JSONObject search = sentSearch("fractions");
        assertEquals(String.valueOf(ShhUserManager.INSTANCE.getUserChosenSchoolId()), search.getJSONObject("userInfo").getString("user_school_id"));
    }

    @Test
    public void pendingRowsGoInBatchesOfFiftyThenSentRowsArePurged() throws Exception {
        wifi(true);
        signIn("student");
        passesUntil(() -> batches() >= 1 && rows(0) == 0);
        base = server.store().receivedLogs().size();
        for (int i = 0; i < 120; i++) {
            ShhLogManager.INSTANCE.addLogByOperation(LogEventCode.event_note_search.getCode());
        }
        waitFor(() -> rows(0) == 120, 10000);
        passesUntil(() -> rows(0) == 0);
        int total = 0;
        for (int i = 0; i < batches(); i++) {
            int size = new JSONArray(batch(i)).length();
            assertTrue("batch of " + size, size <= 50);
            total += size;
        }
        assertTrue(batches() >= 3);
        assertTrue(total >= 120);
        waitFor(() -> rows(0) == 0, 10000);
        assertTrue(rows(1) >= 120);
        // the pass that finds nothing pending deletes what was sent
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(2));
        waitFor(() -> dao().count() == 0, 10000);
    }

    @Test
    public void offWifiNothingIsSentAndPollingStopsUntilStartedAgain() throws Exception {
        wifi(false);
        signIn("student2");
        // the shelf's pass has run on the app's pool
        ThreadPoolExecutor pool = ReflectionHelpers.getField(ThreadPoolProxyFactory.getThreadPoolProxy(), "mExecutor");
        waitFor(() -> pool.getActiveCount() == 0 && pool.getQueue().isEmpty(), 10000);
        long pending = rows(0);
        assertTrue(pending > 0);
        // the pass off Wi-Fi schedules no other
        wifi(true);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(2));
        ScreenReader.idle();
        assertEquals(0, batches());
        assertEquals(pending, rows(0));

        ShhUpLoadLogUtil.INSTANCE.uploadOrClearLogs();
        waitFor(() -> batches() == 1 && rows(0) == 0, 10000);
        ShhLogInfo first = dao().queryBuilder().list().get(0);
        assertEquals(1, (int) first.getIsUpload());
    }
}
