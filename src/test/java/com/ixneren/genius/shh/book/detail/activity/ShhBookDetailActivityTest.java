/*
 * Robolectric tests for the reader activity with a book downloaded from the test server, built on
 * ReaderTestBase's sign-in, download, open, swipe, tap and wait helpers. Each test opens the
 * reader, drives it through clicks, swipes and typed page numbers, and then checks the PDFView's
 * page index and display mode, the page field's hint, the catalog drawer, stored catalog rows and
 * what the server recorded. The private helpers read catalog rows from the public DAO session,
 * collect one text per list row, and follow a config button to the web page it opens. settle is
 * package-visible and runs the main looper in short steps while drawing, so animations finish
 * before state is checked.
 */
package com.ixneren.genius.shh.book.detail.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ixneren.genius.base.webview.WebViewActivity;
import com.ixneren.genius.shh.ShhBaseApplication;
import com.ixneren.genius.shh.book.detail.R;
import com.ixneren.genius.shh.book.detail.ReaderTestBase;
import com.ixneren.genius.shh.book.detail.view.ShhAirClassView;
import com.ixneren.genius.shh.book.detail.view.ShhBookResView;
import com.ixneren.genius.shh.constant.OpenBookError;
import com.ixneren.genius.shh.db.entity.ShhBookItem;
import com.ixneren.genius.shh.db.entity.ShhCatalogItem;
import com.ixneren.genius.shh.db.greendao.ShhCatalogItemDao;
import com.ixneren.genius.start.ScreenReader;
import com.ixneren.pdflib.core.container.PDFView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.net.URLDecoder;
import java.nio.file.Files;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The reader (ShhBookDetailActivity) with a downloaded book: pages, page modes, jumps, position and catalog. */
public class ShhBookDetailActivityTest extends ReaderTestBase {

    @Test
    public void openTurnSwitchJumpAndComeBackToTheLastPage() throws Exception {
        // The desk check further down reads this same user, so the two names must stay in step.
        signInTo("student2");
        ShhBookItem book = downloadBook("bk-math-7a");
        ShhBookDetailActivity activity = (ShhBookDetailActivity) openReader(book);
        PDFView pdf = activity.findViewById(R.id.pdf_container);
        EditText pageField = activity.findViewById(R.id.et_catalog);
        assertFalse(activity.isFinishing());
        assertEquals("Math 7A", ((TextView) activity.findViewById(R.id.tev_book_name)).getText().toString());
        assertEquals(3, pdf.getPageCount());
        assertEquals(0, pdf.getCurrentPageIndex());
        // The hint pairs the current page index with the last index, so three pages at index 0
        // give "0/2".
        assertEquals("0/2", pageField.getHint().toString());
        // the book is claimed for the user: it joins the user's desk on the server
        waitFor(() -> server.store().deskOf("student2").contains("bk-math-7a"), 5000);

        swipe(pdf, true);
        assertEquals(1, pdf.getCurrentPageIndex());
        assertEquals("1/2", pageField.getHint().toString());

        View pageMode = activity.findViewById(R.id.img_page_mode);
        // The first click turns on double display and selects the button. The second click returns
        // to single display and leaves the page index where it was.
        pageMode.performClick();
        assertFalse(pdf.isSingleDisplay());
        assertTrue(pageMode.isSelected());
        pageMode.performClick();
        assertTrue(pdf.isSingleDisplay());
        assertEquals(1, pdf.getCurrentPageIndex());

        pageField.setText("2");
        activity.findViewById(R.id.mGotoPage).performClick();
        // The jump is posted, so the looper must idle before the index and hint are read. The
        // field is expected to be emptied after a jump.
        ScreenReader.idle();
        assertEquals(2, pdf.getCurrentPageIndex());
        assertEquals("2/2", pageField.getHint().toString());
        assertEquals("", pageField.getText().toString());

        // Leaving the reader and opening the same book again must bring back index 2, the last
        // page shown.
        leaveReader();
        PDFView reopened = openReader(book).findViewById(R.id.pdf_container);
        assertEquals(2, reopened.getCurrentPageIndex());
    }

    @Test
    public void catalogListsTheChaptersAndATapJumpsToTheChapter() throws Exception {
        signInTo("student");
        ShhBookDetailActivity activity = (ShhBookDetailActivity) openReader(downloadBook("bk-math-7a"));
        PDFView pdf = activity.findViewById(R.id.pdf_container);
        DrawerLayout drawer = activity.findViewById(R.id.root_view);
        activity.findViewById(R.id.layout_catalog).performClick();
        // The drawer slides open; isDrawerOpen only turns true once the animation has run, which
        // is why settle comes first.
        settle(activity);
        assertTrue(drawer.isDrawerOpen(Gravity.LEFT));
        RecyclerView list = activity.findViewById(R.id.recycler_view_categary);
        // A second-level entry is expected to start with a tab.
        assertEquals(List.of("Chapter 1 Rational Numbers", "\t1.1 Positive and negative numbers", "Chapter 2 Expressions"), rowTexts(list, R.id.tev_name));
        assertEquals(List.of("P1", "P1", "P2"), rowTexts(list, R.id.tv_page));
        // the server's catalog is stored for the book
        assertEquals(3, catalogRows("bk-math-7a").size());

        list.getChildAt(2).performClick();
        // A tap on a row closes the drawer as well as jumping, so settle is needed again before
        // checking.
        settle(activity);
        assertEquals(2, pdf.getCurrentPageIndex());
        assertFalse(drawer.isDrawerOpen(Gravity.LEFT));
    }

    @Test
    public void aDamagedBookIsNotOpenedAndTheFailureIsLogged() throws Exception {
        signInTo("student");
        ShhBookItem book = downloadBook("bk-english-7a");
        // Overwriting the raw PDF with a few text bytes makes opening fail.
        Files.write(new File(book.getRawPdfPath()).toPath(), "not a pdf".getBytes());
        Activity activity = openReader(book);
        assertTrue(activity.isFinishing());
        assertEquals(activity.getString(R.string.check_pdf_file), ShadowToast.getTextOfLatestToast());
        // The failure log reaches the server asynchronously, so the test polls for up to 5 s
        // before reading the first entry.
        waitFor(() -> !server.store().bookLogs().isEmpty(), 5000);
        JsonObject log = JsonParser.parseString(server.store().bookLogs().get(0)).getAsJsonObject();
        assertEquals("bk-english-7a", log.get("uuid").getAsString());
        assertEquals(OpenBookError.FILE_ERROR.name(), log.get("info").getAsString());
        assertEquals("2", log.get("code").getAsString());
    }

    @Test
    public void offlineCatalogComesFromTheBookFileAndPageNumbersFollowTheBook() throws Exception {
        signInTo("student");
        ShhBookItem book = downloadBook("bk-math-7a");
        // The status is set to "0" on the item before opening. The same three catalog entries are
        // still expected, and the stored rows are checked for level and start page.
        book.setStatus("0");
        ShhBookDetailActivity activity = (ShhBookDetailActivity) openReader(book);
        PDFView pdf = activity.findViewById(R.id.pdf_container);
        RecyclerView list = activity.findViewById(R.id.recycler_view_categary);
        assertEquals(List.of("Chapter 1 Rational Numbers", "\t1.1 Positive and negative numbers", "Chapter 2 Expressions"), rowTexts(list, R.id.tev_name));
        List<ShhCatalogItem> stored = catalogRows("bk-math-7a");
        assertEquals(3, stored.size());
        assertEquals(2, stored.get(1).getLevel());
        assertEquals(3, stored.get(2).getPdf_start_page());

        // a page number past the book's last printed page is refused
        EditText pageField = activity.findViewById(R.id.et_catalog);
        // The book has three pages, indices 0 to 2. Typing 3 is refused with a toast and the page
        // stays at 0.
        pageField.setText("3");
        activity.findViewById(R.id.mGotoPage).performClick();
        assertEquals(activity.getString(R.string.pageindex_outof_bound), ShadowToast.getTextOfLatestToast());
        assertEquals(0, pdf.getCurrentPageIndex());
        // in double display a page number and a chapter lead to the spread holding the page
        activity.findViewById(R.id.img_page_mode).performClick();
        pageField.setText("1");
        activity.findViewById(R.id.mGotoPage).performClick();
        ScreenReader.idle();
        assertEquals(0, pdf.getCurrentPageIndex());
        activity.findViewById(R.id.layout_catalog).performClick();
        settle(activity);
        list.getChildAt(2).performClick();
        settle(activity);
        assertEquals(2, pdf.getCurrentPageIndex());
        assertFalse(pdf.isSingleDisplay());
    }

    @Test
    public void readingConfigButtonsOpenWhatTheyName() throws Exception {
        signInTo("student");
        ShhBookDetailActivity activity = (ShhBookDetailActivity) openReader(downloadBook("bk-math-7a"));
        PDFView pdf = activity.findViewById(R.id.pdf_container);
        View footBar = activity.findViewById(R.id.book_footbar);
        // The foot bar starts hidden and is shown by a single tap on the page.
        assertEquals(View.GONE, footBar.getVisibility());
        // a tap on the page shows the bars with the configured buttons
        tapAt(pdf, 160, 200);
        assertEquals(View.VISIBLE, footBar.getVisibility());
        ViewGroup configs = activity.findViewById(R.id.layout_config_root);
        assertEquals(List.of("Reading room", "Point reading", "Exercises", "Resources", "Air class"), rowTexts(configs, R.id.tv_config_name));

        String base = server.baseUrl();
        assertEquals(base + "/pages/reading-room?bookid=bk-math-7a&schoolid=1001", openedPage(activity, configs.getChildAt(0)));
        swipe(pdf, true);
        // After one swipe the index is 1, yet the address carries page_num=2, one more than the
        // index.
        assertEquals(base + "/pages/point-reading?uuid=bk-math-7a&school_id=1001&class_id=2001&page_num=2&level_code=0101",
                openedPage(activity, configs.getChildAt(1)));
        assertEquals(base + "/pages/exercise?from=book&uuid=bk-math-7a&school_id=1001&class_id=2001",
                openedPage(activity, configs.getChildAt(2)));

        // Resources shows the note container with the resource view. Air class then shows its own
        // view and hides the resource view.
        configs.getChildAt(3).findViewById(R.id.layout_config).performClick();
        ScreenReader.idle();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.note_contain).getVisibility());
        assertEquals(View.VISIBLE, find(activity.getWindow().getDecorView(), ShhBookResView.class).getVisibility());
        configs.getChildAt(4).findViewById(R.id.layout_config).performClick();
        ScreenReader.idle();
        assertEquals(View.VISIBLE, find(activity.getWindow().getDecorView(), ShhAirClassView.class).getVisibility());
        assertEquals(View.GONE, find(activity.getWindow().getDecorView(), ShhBookResView.class).getVisibility());
    }

    /** Taps the config button; returns the address (behind the server's redirect) the web page opened with. */
    private String openedPage(Activity reader, View config) throws Exception {
        // peekNextStartedActivity leaves the intent queued, so ScreenReader.follow can still start
        // the web activity from it.
        config.findViewById(R.id.layout_config).performClick();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), next.getComponent().getClassName());
        Activity web = ScreenReader.follow(reader, 1);
        String loaded = find(web.getWindow().getDecorView(), com.tencent.smtt.sdk.WebView.class).getUrl();
        String prefix = server.baseUrl() + "/teaching/redirect?url=";
        assertTrue(loaded, loaded.startsWith(prefix));
        // The target address is whatever follows the redirect prefix, decoded as UTF-8. A loaded
        // address without the prefix fails the assertion above.
        return URLDecoder.decode(loaded.substring(prefix.length()), "UTF-8");
    }

    private static List<ShhCatalogItem> catalogRows(String uuid) {
        // Rows are filtered only by book uuid, so every catalog entry stored for the book is
        // counted.
        return ShhBaseApplication.getInstance().getPublicDaoSession().getShhCatalogItemDao().queryBuilder()
                .where(ShhCatalogItemDao.Properties.Book_uuid.eq(uuid)).list();
    }

    private static List<String> rowTexts(ViewGroup list, int id) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            // Each child must hold a TextView with the given id; otherwise the cast or the lookup
            // fails.
            texts.add(((TextView) list.getChildAt(i).findViewById(id)).getText().toString());
        }
        return texts;
    }

    /** Lets the looper's clock run so animations (the drawer's slide) end. */
    static void settle(android.app.Activity activity) {
        View root = activity.getWindow().getDecorView();
        // The bitmap takes the decor's size, so the decor must already be laid out, since a
        // zero-sized bitmap cannot be created.
        android.graphics.Canvas canvas = new android.graphics.Canvas(
                android.graphics.Bitmap.createBitmap(root.getWidth(), root.getHeight(), android.graphics.Bitmap.Config.ARGB_8888));
        // Thirty steps of 20 ms move the clock 600 ms. Drawing after each step lets animations
        // that advance while drawing run forward.
        for (int i = 0; i < 30; i++) {
            org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
            root.draw(canvas);
        }
    }

}
