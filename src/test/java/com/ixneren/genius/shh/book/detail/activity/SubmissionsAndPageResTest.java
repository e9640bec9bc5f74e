/*
 * Robolectric tests that run the book reader against the test server. The first test creates a
 * task folder over HTTP and has two students hand in notes with handIn. Then the teacher opens the
 * folder, picks a submission and checks the ShhVerticalPDFActivity it starts. The second test
 * swipes to page two and taps its resource icons. resIcons and centreIn find the on-page icons and
 * turn their centres into coordinates for tapAt. note, handIn and post build the JSON requests the
 * server receives.
 */
package com.ixneren.genius.shh.book.detail.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ixneren.genius.activity.ImageBrowserActivity;
import com.ixneren.genius.base.webview.WebViewActivity;
import com.ixneren.genius.dialog.impl.PhotoPreviewDialog;
import com.ixneren.genius.model.NoteEvent;
import com.ixneren.genius.shh.book.detail.R;
import com.ixneren.genius.shh.book.detail.ReaderTestBase;
import com.ixneren.genius.shh.book.detail.fragment.ShhCloudDetailFragment;
import com.ixneren.genius.start.ScreenReader;
import com.ixneren.genius.utils.GeniusAnnotationUtil;
import com.ixneren.pdflib.core.container.PDFView;
import com.ixneren.pdflib.label.annotation_layer.ResAnnotationLayer;
import com.ixneren.pdflib.viewpager.VerticalViewPager;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A teacher's look at the students' submissions (ShhVerticalPDFActivity) and the resource icons on the reader's pages. */
public class SubmissionsAndPageResTest extends ReaderTestBase {

    @Test
    public void teacherGoesThroughTheStudentsSubmissionsAndOpensAnAttachment() throws Exception {
        // the teacher sets a task; the students hand in notes into it
        String teacher = server.tokenFor("teacher");
        // post returns the parsed reply, and the id is read from data[0].folder_id. Both hand-ins
        // and the NoteEvent below use this id to point at the same folder.
        long folder = post(teacher, "/teaching/api/v1/note/folder", "{\"book_id\":\"bk-math-7a\",\"name\":\"Homework 1\",\"type\":\"Task\","
                + "\"expire_date\":\"2099-12-31 00:00:00\",\"classes\":[{\"class_id\":\"2001\"}]}").getAsJsonArray("data").get(0)
                .getAsJsonObject().get("folder_id").getAsLong();
        // The same URL is passed to getExtraAttachPath later, to find where the downloaded picture
        // was stored.
        String figure = server.baseUrl() + "/files/data/figure-1.png";
        // "student" writes on pages 0 and 2, and "student2" only on page 1. That is why the viewer
        // later shows two pages for one student and one page for the other. The line value is a
        // JSON array held as an escaped string inside the coord string.
        handIn("student", folder, note("NoteImage", 0, "{\"x\":150,\"y\":200}", figure), note("NoteFreedom", 2,
                "[{\"line\":\"[{\\\"x\\\":20,\\\"y\\\":20},{\\\"x\\\":120,\\\"y\\\":90}]\",\"color\":1,\"width\":1}]", null));
        handIn("student2", folder, note("NoteFreedom", 1, "[{\"line\":\"[{\\\"x\\\":40,\\\"y\\\":40},{\\\"x\\\":90,\\\"y\\\":60}]\",\"color\":0,\"width\":0}]", null));

        signInTo("teacher");
        ShhBookDetailActivity activity = (ShhBookDetailActivity) openReader(downloadBook("bk-math-7a"));
        // the notes panel, then the task folder among the notes shared to the teacher (as its row's tap posts it)
        activity.findViewById(R.id.layout_note).performClick();
        ScreenReader.idle();
        // This static flag is set before the event is posted, so it is already in place when the
        // folder detail is opened.
        GeniusAnnotationUtil.isMyShared = false;
        NoteEvent open = new NoteEvent(NoteEvent.NOTE_SHOW_FOLDER_DETAIL);
        open.what = folder;
        // The event carries the folder id in its what field, the same event a tap on the folder
        // row would post.
        EventBus.getDefault().post(open);
        ScreenReader.idle();
        ShhCloudDetailFragment detail = (ShhCloudDetailFragment) activity.getSupportFragmentManager().findFragmentById(R.id.folder_detail_content);
        // Polls for up to 5000 ms until the students list exists in the fragment's view, because
        // it does not appear right after the event.
        waitFor(() -> detail.getView().findViewById(R.id.commit_students) != null, 5000);
        View header = detail.getView();
        // Both students handed in, so the submitted count reads 2 of 2.
        assertEquals("已提交:2/2人", ((TextView) header.findViewById(R.id.tev_push)).getText().toString());
        header.findViewById(R.id.tev_show_state).performClick();
        RecyclerView names = header.findViewById(R.id.commit_students);
        ScreenReader.idle();
        // the latest hand-in first
        assertEquals(List.of("Student Zhao", "Student Li"), texts(names));
        // The list is newest first, so index 1 is "student" (Student Li), whose notes are on two
        // pages.
        names.getChildAt(1).performClick();

        // getNextStartedActivity hands over the queued intent, and setup() then runs the activity
        // through create, start and resume with it.
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ShhVerticalPDFActivity.class.getName(), started.getComponent().getClassName());
        ActivityController<ShhVerticalPDFActivity> controller = Robolectric.buildActivity(ShhVerticalPDFActivity.class, started).setup();
        ShhVerticalPDFActivity vertical = controller.get();
        assertFalse(vertical.isFinishing());
        PDFView pdf = vertical.findViewById(R.id.pdf_container);
        assertEquals("当前学生：Student Li", text(vertical, R.id.tev_current_name));
        // only the pages the student wrote on: the first and the third
        assertEquals(2, pages(pdf));
        View previous = vertical.findViewById(R.id.tev_previous_student);
        View next = vertical.findViewById(R.id.tev_next_student);
        // Li is last in the list, so there is no next student and only the previous link (to Zhao)
        // is shown.
        assertEquals(View.GONE, next.getVisibility());
        assertEquals(" < Student Zhao", text(vertical, R.id.tev_previous_student));

        // a tap on the picture note downloads its picture and shows it
        ScreenReader.idle();
        // Index 0 is the first icon found in the view tree, which is expected to be the picture
        // note placed at (150, 200) on page 0.
        ImageView icon = resIcons(pdf).get(0);
        int[] at = centreIn(pdf, icon);
        tapAt(pdf, at[0], at[1]);
        // The local file path is derived from the attachment URL. A length above zero shows the
        // picture was downloaded, not just opened as a dialog.
        File picture = new File(GeniusAnnotationUtil.getExtraAttachPath(figure));
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof PhotoPreviewDialog, 10000);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(picture.length() > 0);
        ShadowDialog.getLatestDialog().dismiss();

        // the other student's work: one page
        previous.performClick();
        ScreenReader.idle();
        assertEquals("当前学生：Student Zhao", text(vertical, R.id.tev_current_name));
        assertEquals(1, pages(pdf));
        // Zhao is first in the list, so after the switch only the next link is visible.
        assertEquals(View.GONE, previous.getVisibility());
        assertEquals("Student Li > ", text(vertical, R.id.tev_next_student));
        vertical.findViewById(R.id.img_close).performClick();
        assertTrue(vertical.isFinishing());
        // Closing with img_close finishes the viewer and sets this result code.
        assertEquals(21, shadowOf(vertical).getResultCode());
    }

    @Test
    public void resourceIconsOnThePageOpenTheirResource() throws Exception {
        signInTo("student");
        ShhBookDetailActivity activity = (ShhBookDetailActivity) openReader(downloadBook("bk-math-7a"));
        PDFView pdf = activity.findViewById(R.id.pdf_container);
        // Swipes forward to the second page, then settle waits until the reader has finished
        // laying it out.
        swipe(pdf, true);
        ShhBookDetailActivityTest.settle(activity);
        // the second page holds an extended resource (a link) and a point-reading picture
        List<ImageView> icons = new ArrayList<>();
        // The pager also lays out neighbouring pages beside the current one. An icon on the next
        // page has a centre x of at least pdf.getWidth(), and one on the previous page has a
        // negative x, so keeping 0 ≤ x < width leaves only the current page's icons.
        for (ImageView icon : resIcons(pdf)) {
            int x = centreIn(pdf, icon)[0];
            if (x >= 0 && x < pdf.getWidth()) {
                icons.add(icon);
            }
        }
        assertEquals(2, icons.size());
        int[] link = centreIn(pdf, icons.get(0));
        tapAt(pdf, link[0], link[1]);
        Intent web = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        // The link is opened through the server's redirect endpoint, with the target URL-encoded
        // after url=. That is why it is decoded before the prefix check.
        String prefix = server.baseUrl() + "/teaching/redirect?url=";
        assertTrue(web.getStringExtra("URL").startsWith(prefix));
        assertTrue(URLDecoder.decode(web.getStringExtra("URL").substring(prefix.length()), "UTF-8")
                .startsWith(server.baseUrl() + "/pages/extend/math-1"));

        // taps closer than a second apart are taken as one
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        // The looper was advanced by 1100 ms just before this tap, so it is not taken as part of
        // the link tap above.
        int[] picture = centreIn(pdf, icons.get(1));
        tapAt(pdf, picture[0], picture[1]);
        Intent image = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ImageBrowserActivity.class.getName(), image.getComponent().getClassName());
        assertTrue(image.getStringExtra("image_path").endsWith("figure-1.png"));
    }

    /**
     * Counts the pages through the adapter of the first VerticalViewPager in the tree.
     */
    private static int pages(PDFView pdf) {
        return find(pdf, VerticalViewPager.class).getAdapter().getCount();
    }

    /** The resource icons shown on the pages, in page order. */
    static List<ImageView> resIcons(View root) {
        List<ImageView> icons = new ArrayList<>();
        collect(root, icons);
        return icons;
    }

    private static void collect(View v, List<ImageView> icons) {
        // The walk stops at each ResAnnotationLayer and looks only at its direct children. An icon
        // counts only if it is an ImageView, is shown and has been laid out with a width. The
        // other view groups are searched depth first in child order.
        if (v instanceof ResAnnotationLayer) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View child = ((ViewGroup) v).getChildAt(i);
                if (child instanceof ImageView && child.isShown() && child.getWidth() > 0) {
                    icons.add((ImageView) child);
                }
            }
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), icons);
            }
        }
    }

    /** The centre of the view in the coordinates of the given ancestor. */
    static int[] centreIn(View ancestor, View view) {
        // The rect starts in the view's own coordinates. offsetDescendantRectToMyCoords adds each
        // parent's position and scroll up to the ancestor. For example, a 40×40 icon whose offset
        // within the ancestor is (100, 200) gives the centre (120, 220). The view must be a
        // descendant of the ancestor, or Android throws IllegalArgumentException.
        Rect r = new Rect(0, 0, view.getWidth(), view.getHeight());
        ((ViewGroup) ancestor).offsetDescendantRectToMyCoords(view, r);
        return new int[]{r.centerX(), r.centerY()};
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static List<String> texts(RecyclerView list) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View v = list.getChildAt(i);
            // A row may be a TextView itself or contain one. In the second case the first TextView
            // found inside it is read.
            texts.add(v instanceof TextView ? ((TextView) v).getText().toString() : find(v, TextView.class).getText().toString());
        }
        return texts;
    }

    private static JsonObject note(String type, int page, String coord, String attach) {
        // The template fixes the book. The client_local_id becomes the type plus the page, for
        // example "NoteImage0". The coord is set both inside annotation and at the top level. When
        // attach is null, attaches is an empty array.
        JsonObject n = JsonParser.parseString("{\"book_id\":\"bk-math-7a\",\"content\":\"\",\"annotation\":{\"book_id\":\"bk-math-7a\"}}").getAsJsonObject();
        n.addProperty("note_type", type);
        n.addProperty("client_local_id", type + page);
        n.getAsJsonObject("annotation").addProperty("page", page);
        n.getAsJsonObject("annotation").addProperty("coord", coord);
        n.addProperty("coord", coord);
        JsonArray attaches = new JsonArray();
        if (attach != null) {
            JsonObject a = new JsonObject();
            a.addProperty("url", attach);
            attaches.add(a);
        }
        n.add("attaches", attaches);
        return n;
    }

    /** The student's notes uploaded and shared into the task folder, as the app's upload does. */
    private void handIn(String user, long folder, JsonObject... notes) throws Exception {
        JsonObject req = new JsonObject();
        JsonArray list = new JsonArray();
        for (JsonObject n : notes) {
            list.add(n);
        }
        req.add("annotations", list);
        JsonObject share = new JsonObject();
        share.addProperty("folder_id", folder);
        req.add("share", share);
        // The hand-in counts as accepted only when the reply's code field is 1.
        assertEquals(1, post(server.tokenFor(user), "/teaching/api/v1/note/local/share", req.toString()).get("code").getAsInt());
    }

    private JsonObject post(String token, String path, String body) throws Exception {
        // Sends the body as UTF-8 JSON with the user's token in the "token" header. If the server
        // answers with an error status, getInputStream throws and the test fails with that
        // exception.
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("token", token);
        c.setRequestProperty("Content-Type", "application/json");
        try (OutputStream out = c.getOutputStream()) {
            out.write(body.getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = c.getInputStream()) {
            return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
        }
    }
}
