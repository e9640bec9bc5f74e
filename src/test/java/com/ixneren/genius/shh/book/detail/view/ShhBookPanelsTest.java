/*
 * Robolectric tests open the reader's side panels (book resources, air class and web tools) and
 * check what they list and which pages they open. Pages load through the server's
 * /teaching/redirect endpoint with the real address URL-encoded in the url parameter;
 * redirectTarget strips that prefix and decodes the rest so the tests can compare plain addresses.
 * A resource dragged onto the page becomes a stored note, which notes() reads back from the user's
 * note DAO.
 */
package com.ixneren.genius.shh.book.detail.view;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.ixneren.genius.base.webview.WebViewActivity;
import com.ixneren.genius.shh.ShhBaseApplication;
import com.ixneren.genius.shh.book.detail.R;
import com.ixneren.genius.shh.book.detail.ReaderTestBase;
import com.ixneren.genius.shh.book.detail.activity.ShhBookDetailActivity;
import com.ixneren.genius.shh.book.detail.fragment.ShhWebViewFragment;
import com.ixneren.genius.shh.db.entity.ShhNoteInfo;
import com.ixneren.genius.start.ScreenReader;
import com.ixneren.pdflib.core.container.PDFView;
import com.tencent.smtt.sdk.WebView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The reader's side panels and page resources: book resources, air class, extended and point-reading resources, web tools. */
public class ShhBookPanelsTest extends ReaderTestBase {

    @Test
    public void bookResourcesAreListedSearchedOpenedAndDraggedOntoThePage() throws Exception {
        signInTo("student");
        ShhBookDetailActivity activity = (ShhBookDetailActivity) openReader(downloadBook("bk-math-7a"));
        PDFView pdf = activity.findViewById(R.id.pdf_container);
        // The swipe happens before the panel opens; the note dropped later records page index 1.
        swipe(pdf, true);
        activity.openRes();
        ShhBookResView panel = find(activity.getWindow().getDecorView(), ShhBookResView.class);
        RecyclerView list = panel.findViewById(R.id.recycler_view);
        // The list fills asynchronously, so this waits up to 5000 ms and then requires exactly one
        // title.
        waitFor(() -> titles(list).contains("Rational numbers slides"), 5000);
        assertEquals(List.of("Rational numbers slides"), titles(list));
        assertEquals("1.1 Positive and negative numbers", ((TextView) panel.findViewById(R.id.tev_catalog)).getText().toString());

        panel.findViewById(R.id.img_search).performClick();
        EditText keyword = panel.findViewById(R.id.search_keyword);
        keyword.setText("simplify");
        // The search runs through the keyboard's search action rather than a button, and the
        // result replaces the list.
        keyword.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor(() -> titles(list).contains("Expressions practice"), 5000);
        assertEquals(List.of("Expressions practice"), titles(list));

        View row = list.getChildAt(0).findViewById(R.id.rl_bookres_item);
        row.performClick();
        Activity web = ScreenReader.follow(activity, 1);
        assertEquals(WebViewActivity.class, web.getClass());
        // The opened page carries the uid and school_id parameters appended with "&".
        assertEquals(server.baseUrl() + "/pages/resource/r-math-2&uid=201&school_id=1001", redirectTarget(web));

        // a long press dragged to the page's right half adds the resource as a link note on the page
        long t = android.os.SystemClock.uptimeMillis();
        row.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 20, 20, 0));
        row.dispatchTouchEvent(MotionEvent.obtain(t, t + 600, MotionEvent.ACTION_MOVE, 100, 100, 0));
        row.dispatchTouchEvent(MotionEvent.obtain(t, t + 700, MotionEvent.ACTION_MOVE, 250, 200, 0));
        row.dispatchTouchEvent(MotionEvent.obtain(t, t + 800, MotionEvent.ACTION_UP, 300, 200, 0));
        waitFor(() -> !notes().isEmpty(), 5000);
        ShhNoteInfo note = notes().get(0);
        assertEquals(14, note.getType());
        assertEquals("Expressions practice", note.getTitle());
        // The stored link lacks the uid and school_id suffix that the opened page had.
        assertEquals(server.baseUrl() + "/pages/resource/r-math-2", note.getHtmlUrl());
        assertEquals(1, note.getPageIndex());
    }

    @Test
    public void airClassPanelListsTheLessonsAndOpensOne() throws Exception {
        signInTo("student");
        ShhBookDetailActivity activity = (ShhBookDetailActivity) openReader(downloadBook("bk-math-7a"));
        activity.openAirClass();
        ShhAirClassView panel = find(activity.getWindow().getDecorView(), ShhAirClassView.class);
        RecyclerView list = panel.findViewById(R.id.recycler_view);
        // Waits until a bound row with a title view exists, not just any child.
        waitFor(() -> list.getChildCount() > 0 && list.getChildAt(0).findViewById(R.id.tv_airclass_title) != null, 5000);
        assertEquals("Air class: expressions", ((TextView) list.getChildAt(0).findViewById(R.id.tv_airclass_title)).getText().toString());
        list.getChildAt(0).findViewById(R.id.rl_airclass_item).performClick();
        Activity web = ScreenReader.follow(activity, 1);
        assertEquals(server.baseUrl() + "/pages/aircourse/math-2?uuid=bk-math-7a&school_id=1001&class_id=2001&page_num=1&level_code=", redirectTarget(web));
    }

    @Test
    public void webToolsOpenTheirPageBesideTheBook() throws Exception {
        signInTo("student");
        ShhBookDetailActivity activity = (ShhBookDetailActivity) openReader(downloadBook("bk-math-7a"));
        View webMenu = activity.findViewById(R.id.menu_web);
        assertEquals(View.VISIBLE, webMenu.getVisibility());
        webMenu.performClick();
        ScreenReader.idle();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_web_content).getVisibility());
        RecyclerView tools = activity.findViewById(R.id.rv_web);
        assertEquals("Dictionary", ((TextView) tools.getChildAt(0).findViewById(R.id.tv_title)).getText().toString());
        tools.getChildAt(0).performClick();
        ScreenReader.idle();
        Fragment fragment = activity.getSupportFragmentManager().findFragmentById(R.id.fl_container);
        assertTrue(fragment instanceof ShhWebViewFragment);
        String loaded = find(fragment.getView(), WebView.class).getUrl();
        // The fragment's WebView URL is compared in encoded form, which is built with URLEncoder
        // in UTF-8.
        assertEquals(server.baseUrl() + "/teaching/redirect?url=" + java.net.URLEncoder.encode(server.baseUrl() + "/pages/tools/dictionary", "UTF-8"), loaded);
    }

    private static List<ShhNoteInfo> notes() {
        // Loads every note in the user's session; the drag test expects the dropped note to be the
        // first.
        return ShhBaseApplication.getInstance().getUserDaoSession().getShhNoteInfoDao().loadAll();
    }

    private String redirectTarget(Activity web) throws Exception {
        String loaded = find(web.getWindow().getDecorView(), WebView.class).getUrl();
        String prefix = server.baseUrl() + "/teaching/redirect?url=";
        // The loaded URL is the failure message, so a wrong endpoint shows the whole address.
        assertTrue(loaded, loaded.startsWith(prefix));
        // Everything after the prefix is URL-decoded as UTF-8; for the air class this yields the
        // aircourse address with its query string.
        return URLDecoder.decode(loaded.substring(prefix.length()), "UTF-8");
    }

    private static List<String> titles(RecyclerView list) {
        List<String> texts = new ArrayList<>();
        // Rows without a resource title view are skipped, and titles keep the on-screen child
        // order.
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView title = list.getChildAt(i).findViewById(R.id.tv_bookres_title);
            if (title != null) {
                texts.add(title.getText().toString());
            }
        }
        return texts;
    }
}
