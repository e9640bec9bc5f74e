/*
 * Exercises ShhHttpManager's calls from a signed-in session against the test server and checks
 * what reaches each callback. Outcome and Uploads record what a request reports, and each test
 * polls them with waitFor because the replies arrive on other threads. Several steps point the
 * static ShhGeniusWeb.GateWay at a closed port, a wrong path or an address without a scheme, one
 * for each failure status, and the @After hook points it back at the server so later tests keep a
 * working address. Token expiry is simulated by overwriting the user's token, and the upload test
 * writes a real image file and creates a note before sending both.
 */
package com.ixneren.genius.shh.manager;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.PointF;

import com.google.gson.JsonObject;
import com.ixneren.genius.base.v.TipLoginActivity;
import com.ixneren.genius.constant.ConstantUtil;
import com.ixneren.genius.constant.GeniusConstant;
import com.ixneren.genius.listener.AnnotationUploadListener;
import com.ixneren.genius.shh.constant.ShhGeniusWeb;
import com.ixneren.genius.shh.db.entity.ShhBookItem;
import com.ixneren.genius.shh.entity.ShhGeniusNoteRequest;
import com.ixneren.genius.shh.main.ShhSplashActivity;
import com.ixneren.genius.shh.main.shelf.vm.ShhBooksViewModel;
import com.ixneren.genius.start.ProgramTestBase;
import com.ixneren.genius.start.ScreenReader;
import com.ixneren.genius.utils.ResponseCodeUtils;
import com.ixneren.net.interfaces.IResponseCallBack;
import com.ixneren.net.requestdata.FProtocol.NetDataProtocol.ResponseStatus;
import com.ixneren.standin.server.StandInStore;
import com.tencent.mmkv.MMKV;

import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;
import java.util.concurrent.atomic.AtomicReference;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The network layer's requests from the signed-in app: envelope, token refresh, errors, re-login, upload. */
public class ShhHttpManagerTest extends ProgramTestBase {

    /** What one request's callback received. */
    static final class Outcome implements IResponseCallBack {
        /**
         * The fields are volatile because the callbacks run on a network thread while the test
         * thread polls done.
         */
        volatile String result;
        volatile ResponseStatus status;
        volatile String message;

        @Override
        public void resultDataSuccess(int requestCode, String result) {
            // A success keeps the raw reply text, and the test parses it with ResponseCodeUtils.
            this.result = result;
        }

        @Override
        public void resultDataMistake(int requestCode, ResponseStatus status, String message) {
            this.status = status;
            this.message = message;
        }

        /**
         * True after either callback: a status with a null result means the request failed, and
         * neither set means no reply yet, which is how the expired-token step shows that the
         * caller got nothing.
         */
        boolean done() {
            return result != null || status != null;
        }
    }

    /** A loopback port nothing listens on. */
    private static int closedPort() throws Exception {
        // Port 0 lets the system pick a free port, and try-with-resources closes the socket before
        // returning, so connections to that port are normally refused.
        try (ServerSocket socket = new ServerSocket(0)) {
            return socket.getLocalPort();
        }
    }

    @After
    public void restoreGateway() {
        // This runs after every test, including one that fails while GateWay points at a bad
        // address, so no later test inherits that address.
        ShhGeniusWeb.GateWay = server.baseUrl();
    }

    @Test
    public void signedInRequestsGiveParsedRepliesAndKeepTheRefreshedToken() throws Exception {
        signIn("student");

        // The desk list as the shelf asks for it: the envelope's data and lastUpdateTime.
        ShhBooksViewModel model = new ShhBooksViewModel();
        List<List<ShhBookItem>> lists = new ArrayList<>();
        // observeForever needs no lifecycle owner; each emitted list is appended, so the first
        // reply can be read once the list is non-empty.
        model.getBooksLiveData().observeForever(lists::add);
        model.requestBooks(0);
        waitFor(() -> !lists.isEmpty(), 10000);
        assertEquals(1, lists.get(0).size());
        assertEquals("bk-math-7a", lists.get(0).get(0).getUuid());
        // The single parsed book must also be first on the server's desk for student, which ties
        // the parsed list to the store.
        assertEquals(server.store().deskOf("student").get(0), lists.get(0).get(0).getUuid());
        // lastUpdateTime must read as year-month-day hour:minute:second, with four digits for the
        // year and two for each other field.
        assertTrue(model.getBooksLiveData().getLastUpdateTime().matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d"));

        // The token the server renews in its IXNEREN_TOKEN header replaces the user's, is stored, and signs
        // the next request.
        String oldToken = ShhUserManager.INSTANCE.getToken();
        Outcome refresh = new Outcome();
        ShhHttpManager.refreshToken(refresh);
        waitFor(refresh::done, 10000);
        // Both the code and the success flag of the refresh reply read as 1.
        assertEquals(1, ResponseCodeUtils.getResponseCode(refresh.result));
        assertEquals(1, ResponseCodeUtils.getResponseSuccess(refresh.result));
        String newToken = ShhUserManager.INSTANCE.getToken();
        assertNotEquals(oldToken, newToken);
        // The server maps the new token to student, so this is a renewal for the same user, not
        // another sign-in.
        StandInStore.User user = server.store().userByToken(newToken);
        assertEquals("student", user.userName);
        // The new token also reaches MMKV, both in the stored user and inside the alive_info
        // string of the "data" store.
        assertEquals(newToken, ShhUserManager.INSTANCE.getShhUserFromMMKV().token);
        assertTrue(MMKV.mmkvWithID("data").getString("alive_info", "").contains(newToken));

        Outcome config = new Outcome();
        ShhHttpManager.getOwnConfig(config);
        waitFor(config::done, 10000);
        assertEquals(1, ResponseCodeUtils.getResponseCode(config.result));
        // onUserConfig accepts the reply, after which the attachment upload address is the server
        // base plus /upload/attachment/.
        assertTrue(ShhConfigInfoManager.INSTANCE.onUserConfig(config.result));
        assertEquals(server.baseUrl() + "/upload/attachment/", ShhConfigInfoManager.INSTANCE.getUploadAttachmentUrl());
        // A reply without a code reads as none; "success" only counts when true or 1.
        assertEquals(ResponseCodeUtils.NO_CODE, ResponseCodeUtils.getResponseCode("[1]"));
        // Here success is false, so the flag reads 0 even though code is 1; code and success are
        // read independently.
        assertEquals(0, ResponseCodeUtils.getResponseSuccess("{\"success\":false,\"code\":1}"));
    }

    @Test
    public void expiredTokenOpensTheSignInTipOnceAndNetworkErrorsReachTheCaller() throws Exception {
        signIn("student");
        // No server on the port: the caller gets LOAD_MISTAKE with an empty message.
        ShhGeniusWeb.GateWay = "http://127.0.0.1:" + closedPort();
        Outcome refused = new Outcome();
        ShhHttpManager.getOwnConfig(refused);
        // This wait allows 15 seconds, longer than the others, for the failed connect to report
        // back.
        waitFor(refused::done, 15000);
        assertNull(refused.result);
        assertEquals(ResponseStatus.LOAD_MISTAKE, refused.status);
        assertEquals("", refused.message);

        // An HTTP error status (404 for an unknown path) is a mistake too, though the server sent a body.
        ShhGeniusWeb.GateWay = server.baseUrl() + "/no-such-gateway";
        Outcome missing = new Outcome();
        ShhHttpManager.getOwnConfig(missing);
        waitFor(missing::done, 10000);
        // Only the status is checked here, not the body the server sent.
        assertEquals(ResponseStatus.LOAD_MISTAKE, missing.status);

        // An address okhttp cannot parse fails before sending: LOAD_EXCEPTION.
        ShhGeniusWeb.GateWay = "gateway-without-scheme";
        Outcome malformed = new Outcome();
        ShhHttpManager.getOwnConfig(malformed);
        waitFor(malformed::done, 10000);
        assertEquals(ResponseStatus.LOAD_EXCEPTION, malformed.status);
        // Back on the server before the token step, so the 998 comes from the server and not from
        // a bad address.
        ShhGeniusWeb.GateWay = server.baseUrl();

        // The server does not know this token, so it answers the next request with code 998.
        ShhUserManager.INSTANCE.getShhUser().token = "expired-token";

        // Code 998 goes to the interceptor set at sign-in, not to the caller: the "sign in again" tip opens.
        Outcome first = new Outcome();
        ShhHttpManager.getOwnConfig(first);
        // Waits until the queued activity is TipLoginActivity; peek leaves it queued so the start
        // below can take it.
        waitFor(() -> {
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
            return next != null && TipLoginActivity.class.getName().equals(next.getComponent().getClassName());
        }, 10000);
        // The caller's Outcome received neither callback, so the reply was consumed before
        // reaching it.
        assertFalse(first.done());
        ScreenReader.start(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        AlertDialog tip = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        // The dialog's message is compared as exact text with the app's expired-login message.
        assertEquals("登录已失效，请重新登录", shadowOf(tip).getMessage().toString());

        // The interceptor is cleared with the first tip, so later 998 replies reach their callers.
        Outcome second = new Outcome();
        ShhHttpManager.getOwnConfig(second);
        waitFor(second::done, 10000);
        // This 998 arrives through resultDataSuccess, as a reply whose code reads 998, not as a
        // mistake.
        assertEquals(998, ResponseCodeUtils.getResponseCode(second.result));

        // Confirming the tip restarts the program at the splash screen.
        tip.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ScreenReader.idle();
        Intent restart = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ShhSplashActivity.class.getName(), restart.getComponent().getClassName());
    }

    @Test
    public void noteAttachmentUploadsWithProgressAndTheNoteKeepsItsUrl() throws Exception {
        signIn("student");
        // The file name contains a space, and the server must store it unchanged, as checked
        // below.
        File photo = new File(RuntimeEnvironment.getApplication().getFilesDir(), "notes/photo 1.png");
        photo.getParentFile().mkdirs();
        // 300,000 random bytes from the fixed seed 3, so the file is the same on every run and
        // large enough to expect several progress reports.
        byte[] bytes = new byte[300_000];
        new Random(3).nextBytes(bytes);
        Files.write(photo.toPath(), bytes);
        // Creates an image annotation on bk-math-7a with the note text "figure" and the photo's
        // path; the returned id is used to read the note back.
        long noteId = ShhNoteManager.addAnnotation("bk-math-7a", GeniusConstant.ANNOTATION_TYPE_IMAGE, "figure",
                photo.getAbsolutePath(), 0, new ArrayList<>(), new ArrayList<>(), new PointF(100, 200), null);

        // As the notes list sends a note: its attachment first, then the note naming the stored file.
        ShhGeniusNoteRequest request = ShhNoteManager.convert2UploadGeniusNoteRequestBeans(
                Collections.singletonList(ShhNoteManager.queryShhNoteInfoById(noteId)), new PointF(595, 842)).get(0);
        // Before the upload, the attachment's url is still the local file path.
        assertEquals(photo.getAbsolutePath(), request.attaches.get(0).url);
        Uploads uploads = new Uploads();
        // 7 is the position that the listener gets back with each progress report.
        ShhHttpManager.upLoadAttachmentsNotes(request, 7, uploads);
        // Ends on either success or failure, so a failed upload shows up as the failure assertion
        // below instead of a timeout.
        waitFor(() -> uploads.url.get() != null || uploads.failure.get() != null, 15000);

        assertNull(uploads.failure.get());
        // The newest entry in the store's uploads is the one this request made.
        StandInStore.Upload stored = server.store().uploads().get(server.store().uploads().size() - 1);
        assertEquals("photo 1.png", stored.name);
        assertEquals(ConstantUtil.getFileMD5(photo), stored.md5);
        assertEquals(stored.url, uploads.url.get());
        // After success, the note's resource path in the database holds the returned url in place
        // of the local path.
        assertEquals(stored.url, ShhNoteManager.queryShhNoteInfoById(noteId).getResourcePath());
        // Progress in percent, rising to 100, each reported with the caller's position.
        assertTrue(uploads.progress.size() > 2);
        // Each report must be strictly higher than the one before it.
        for (int i = 1; i < uploads.progress.size(); i++) {
            assertTrue(uploads.progress.get(i) > uploads.progress.get(i - 1));
        }
        assertEquals(100, (int) uploads.progress.get(uploads.progress.size() - 1));
        // positions keeps each value once, so a single entry of 7 means that every report carried
        // position 7.
        assertEquals(Collections.singletonList(7), uploads.positions);

        // The request object still holds the local path, so it is set to the uploaded url before
        // the note is sent.
        request.attaches.get(0).url = uploads.url.get();
        Outcome note = new Outcome();
        ShhHttpManager.uploadGeniusNotes(Collections.singletonList(request), note);
        waitFor(note::done, 10000);
        assertEquals(1, ResponseCodeUtils.getResponseCode(note.result));
        List<JsonObject> notes = server.store().notesOf("student");
        JsonObject saved = notes.get(notes.size() - 1);
        // The saved note names the uploaded url as its first attachment and keeps the note text
        // "figure".
        assertEquals(stored.url, saved.getAsJsonArray("attaches").get(0).getAsJsonObject().get("url").getAsString());
        assertEquals("figure", saved.get("addition_note").getAsString());

        // The upload address unreachable: the attachment fails with LOAD_MISTAKE and nothing is stored.
        int before = server.store().uploads().size();
        Uploads refused = new Uploads();
        // uploadFile takes the address directly, so the configured upload url plays no part here.
        ShhHttpManager.uploadFile(7, request, "http://127.0.0.1:" + closedPort() + "/upload/attachment/x.png", photo, refused);
        waitFor(() -> refused.failure.get() != null, 15000);
        assertEquals(ResponseStatus.LOAD_MISTAKE, refused.failure.get());
        assertEquals(before, server.store().uploads().size());
    }

    /** What the attachment upload reported. */
    static final class Uploads implements AnnotationUploadListener {
        final List<Integer> progress = new ArrayList<>();
        final List<Integer> positions = new ArrayList<>();
        final AtomicReference<String> url = new AtomicReference<>();
        final AtomicReference<ResponseStatus> failure = new AtomicReference<>();

        @Override
        public void onProgress(int percent, int position) {
            progress.add(percent);
            // Records each distinct position once, however many progress reports carry it.
            if (!positions.contains(position)) {
                positions.add(position);
            }
        }

        @Override
        public void attachUploadSuccess(int attachIndex, String url, int position) {
            this.url.set(url);
        }

        @Override
        public void attachUploadFailed(int attachIndex, ResponseStatus status, String errorMsg, int position) {
            failure.set(status);
        }

        /**
         * Left empty: these tests check only the attachment and progress callbacks.
         */
        @Override
        public void resultDataSuccess(int statusCode, String response, int position) {
        }

        /**
         * Left empty for the same reason; a failed attachment is recorded through
         * attachUploadFailed.
         */
        @Override
        public void resultDataMistake(int statusCode, ResponseStatus status, String errorMsg, int position) {
        }
    }
}
