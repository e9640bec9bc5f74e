/*
 * Checks the note library's local list: search, page jumps, the filter drawer's type, chapter and
 * date rules, deleting a note, a teacher's share of local notes to classes, and label filing,
 * syncing and the label limit. `open` signs in, downloads the maths book and writes one text note
 * on each of its first three pages through ShhNoteManager. It keeps the book and its PDF view in
 * fields the tests then read. Helpers find rows by exact shown text, find dialog and popup windows
 * through the platform's window list by reflection, run the filter drawer and date pickers, and
 * make calls through the app's network layer while waiting on the callback. Assertions read the
 * local database, the notes placed on each page and the server's store.
 */
package com.ixneren.genius.shh.book.detail.fragment;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.PointF;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.ixneren.genius.shh.book.detail.R;
import com.ixneren.genius.shh.book.detail.ReaderTestBase;
import com.ixneren.genius.shh.book.detail.activity.ShhBookDetailActivity;
import com.ixneren.genius.shh.book.detail.dialog.LabelManagerDialog;
import com.ixneren.genius.shh.db.entity.ShhBookAttributionInfo;
import com.ixneren.genius.shh.db.entity.ShhBookItem;
import com.ixneren.genius.shh.db.entity.ShhLabelInfo;
import com.ixneren.genius.shh.db.entity.ShhNoteInfo;
import com.ixneren.genius.shh.manager.ShhHttpManager;
import com.ixneren.genius.shh.manager.ShhNoteManager;
import com.ixneren.genius.shh.manager.ShhUserManager;
import com.ixneren.net.interfaces.IResponseCallBack;
import com.ixneren.net.requestdata.FProtocol;
import com.ixneren.pdflib.AnnotationDataProvider;
import com.ixneren.pdflib.label.LineType;
import com.ixneren.genius.start.ScreenReader;
import com.ixneren.pdflib.core.container.PDFView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.HashSet;
import java.util.concurrent.atomic.AtomicInteger;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static com.ixneren.genius.shh.book.detail.fragment.NoteLibraryTest.openNotePanel;
import static com.ixneren.genius.shh.book.detail.fragment.NoteLibraryTest.shown;
import static com.ixneren.genius.shh.book.detail.fragment.NoteLibraryTest.tap;
import static com.ixneren.genius.shh.book.detail.fragment.NoteLibraryTest.tapTool;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The note library's filters, search and page jumps; local delete; a teacher's class share; labels and their rules. */
public class NoteLibraryFiltersTest extends ReaderTestBase {
    /**
     * Set by open(), which each test calls first.
     */
    private ShhBookItem book;
    private PDFView pdf;

    /** Signs in, opens the maths book (cover, chapter 1 on page 2, chapter 2 on page 3) and writes a text note on each page. */
    private Activity open(String user) throws Exception {
        // Signing in precedes the download so both run under this user.
        signInTo(user);
        book = downloadBook("bk-math-7a");
        Activity r = openReader(book);
        pdf = r.findViewById(R.id.pdf_container);
        String[] texts = {"cover text", "numbers text", "expressions text"};
        for (int page = 0; page < 3; page++) {
            // Type 7 is the code the notes are written with; page is a zero-based index, so
            // "numbers text" lands on page index 1, the first page of chapter 1.
            ShhNoteManager.addAnnotation(book.getUuid(), 7, texts[page], "", page, null, null, new PointF(100, 200), (ShhBookDetailActivity) r);
        }
        // The idle lets the notes reach the database and the page before a test reads them.
        ScreenReader.idle();
        return r;
    }

    private Activity manager(Activity reader, View panel) throws Exception {
        tapTool(shown(panel, R.id.note_manage));
        // The manager is a separate activity started by the panel's manage tool; follow yields it.
        return ScreenReader.follow(reader, 1);
    }

    /** The texts shown under the view. */
    static List<String> texts(View v) {
        List<String> out = new ArrayList<>();
        // Unlike the cloud test's texts(), texts are kept untrimmed and empty ones are kept, so
        // matches below are on the whole text exactly.
        if (v.isShown() && v instanceof TextView) {
            out.add(((TextView) v).getText().toString());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) v).getChildAt(i)));
            }
        }
        return out;
    }

    /** The list row (or popup row) that shows the text. */
    static View row(View list, String text) {
        ViewGroup rows = (ViewGroup) list;
        for (int i = 0; i < rows.getChildCount(); i++) {
            // Only direct children are rows, and a row matches only if one of its TextViews shows
            // exactly this text.
            if (texts(rows.getChildAt(i)).contains(text)) {
                return rows.getChildAt(i);
            }
        }
        // No waiting: a missing row fails at once, listing what the view does show.
        throw new AssertionError(text + " not in " + texts(list));
    }

    /** The notes the shown list holds (their texts end in " text"). */
    private static List<String> listed(View root) {
        List<String> out = new ArrayList<>();
        View list = shown(root, R.id.recycler_view);
        // A list not shown counts as empty. Keeping only texts that end in " text" drops dates,
        // labels and other row texts, so "numbers text" is kept and "Unit" is not.
        for (String t : list == null ? new ArrayList<String>() : texts(list)) {
            if (t.endsWith(" text")) {
                out.add(t);
            }
        }
        return out;
    }

    @Test
    public void panelTabsSearchPageFilterAndJumpToTheNote() throws Exception {
        Activity reader = open("student");
        View panel = openNotePanel(reader);
        // containsAll is used because the panel's order is not asserted.
        assertTrue(listed(panel).containsAll(Arrays.asList("cover text", "numbers text", "expressions text")));

        TabLayout tabs = panel.findViewById(R.id.tab_layout_shelf);
        tabs.getTabAt(2).select();
        ScreenReader.idle();
        assertTrue(shown(panel, R.id.select_share) != null);
        tabs.getTabAt(1).select();
        ScreenReader.idle();
        // the cloud tab lists the user's cloud notes (none yet, unless an earlier test uploaded one)
        waitFor(() -> shown(panel, R.id.tv_empty_normal) != null || listed(panel).contains("numbers text"), 10000);
        tabs.getTabAt(0).select();
        ScreenReader.idle();

        // key-word search, then clearing it brings all back
        tapTool(shown(panel, R.id.img_search));
        EditText search = (EditText) shown(panel, R.id.search_keyword);
        search.setText("numbers");
        // The search runs from the keyboard's search action, as a user's enter key would start it.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        ScreenReader.idle();
        assertEquals(Arrays.asList("numbers text"), listed(panel));
        shown(panel, R.id.search_clear).performClick();
        ScreenReader.idle();
        assertEquals(3, listed(panel).size());

        // a tap on a note turns the book to its page
        assertEquals(0, pdf.getCurrentPageIndex());
        // The tapped note lies on page index 1, so the book leaves page 0 for page 1.
        tap(row(shown(panel, R.id.recycler_view), "numbers text"));
        ScreenReader.idle();
        assertEquals(1, pdf.getCurrentPageIndex());

        // the chapter filter keeps the chapter's pages and turns the book there
        shown(panel, R.id.select_catalog).performClick();
        ScreenReader.idle();
        // The chapter list opens in its own window, found through the view id it holds.
        tap(row(find(window(R.id.mSwipeRecyclerView), com.yanzhenjie.recyclerview.SwipeRecyclerView.class), "Chapter 2 Expressions"));
        ScreenReader.idle();
        assertEquals(Arrays.asList("expressions text"), listed(panel));
        assertEquals(2, pdf.getCurrentPageIndex());
    }

    /** The manager's list rows (the manager shows the local tab's list). */
    private static View list(Activity m) {
        return shown(m.getWindow().getDecorView(), R.id.recycler_view);
    }

    /** The newest window (dialog, popup) that shows a view with the id. */
    static View window(int id) throws Exception {
        // WindowManagerGlobal keeps the root view of every added window in mViews, added in order,
        // so dialogs and popups are reached without handles to them.
        Object global = Class.forName("android.view.WindowManagerGlobal").getMethod("getInstance").invoke(null);
        java.lang.reflect.Field views = global.getClass().getDeclaredField("mViews");
        views.setAccessible(true);
        List<?> roots = (List<?>) views.get(global);
        // Scanning from the end makes the most recently added window holding the id win.
        for (int i = roots.size() - 1; i >= 0; i--) {
            View v = ((View) roots.get(i)).findViewById(id);
            if (v != null) {
                return (View) roots.get(i);
            }
        }
        throw new AssertionError("no window with " + id);
    }

    /** Makes a call through the app's network layer and waits for its answer. */
    private static void await(java.util.function.Consumer<IResponseCallBack> call) {
        AtomicInteger done = new AtomicInteger();
        call.accept(new IResponseCallBack() {
            // Success sets 1 and a failure sets 2; only 1 ends the wait early.
            public void resultDataSuccess(int code, String body) { done.set(1); }
            public void resultDataMistake(int code, FProtocol.NetDataProtocol.ResponseStatus st, String msg) { done.set(2); }
        });
        waitFor(() -> done.get() == 1, 10000);
    }

    /**
     * Unlike Runnable, this lets a lambda throw checked exceptions, such as those of window().
     */
    interface Choice {
        void run() throws Exception;
    }

    /** Opens the filter drawer (closing a filter still shown first), lets the user choose, then confirms. */
    private static void filter(Activity m, Choice choose) throws Exception {
        View root = m.getWindow().getDecorView();
        View screen = shown(root, R.id.img_screen);
        // A selected tool means a filter is still shown; the first tap closes it so the next tap
        // opens the drawer afresh.
        if (screen.isSelected()) {
            tapTool(screen);
        }
        tapTool(screen);
        // Robolectric draws no frames, so the drawer's slide is completed here as it ends on a device
        android.support.v4.widget.DrawerLayout drawer = m.findViewById(R.id.root_view);
        // Opening without animation leaves the drawer fully open at once.
        drawer.openDrawer(android.view.Gravity.RIGHT, false);
        ScreenReader.idle();
        choose.run();
        ScreenReader.idle();
        m.findViewById(R.id.note_screen_bt_confirm).performClick();
        ScreenReader.idle();
        // After the confirm the drawer is closed if it is still visible, so each filter call
        // starts with it shut and the list checks see the list.
        if (drawer.isDrawerVisible(android.view.Gravity.RIGHT)) {
            drawer.closeDrawer(android.view.Gravity.RIGHT, false);
            ScreenReader.idle();
        }
    }

    /** Ticks the note type at the position of the drawer's type grid (0 brush, 1 text, 2 picture ...). */
    private static void type(Activity m, int position) {
        // Positions follow the drawer's grid order; the last test ticks positions 14 and 10.
        tap(((ViewGroup) m.findViewById(R.id.type_list)).getChildAt(position));
    }

    /** Picks a date in the picker the field opens. */
    private static void date(Activity m, int id, int year, int month, int day) {
        m.findViewById(id).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months count from 0, so month 11 is December and month 0 is January.
        picker.updateDate(year, month, day);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ScreenReader.idle();
    }

    @Test
    public void managerFiltersByTypeChapterAndDate() throws Exception {
        Activity reader = open("student");
        Activity m = manager(reader, openNotePanel(reader));
        // All three notes are listed before any filter.
        assertEquals(3, listed(m.getWindow().getDecorView()).size());

        // by type, from the first chapter (the cover page lies before it) to the book's last page
        filter(m, () -> type(m, 1));
        assertEquals(new HashSet<>(Arrays.asList("numbers text", "expressions text")), new HashSet<>(listed(m.getWindow().getDecorView())));
        // from chapter 2 on
        filter(m, () -> {
            type(m, 1);
            // select_catalog sets the start chapter; choosing chapter 2 leaves only the note on
            // page index 2.
            m.findViewById(R.id.note_screen).findViewById(R.id.select_catalog).performClick();
            ScreenReader.idle();
            tap(row(find(window(R.id.mSwipeRecyclerView), com.yanzhenjie.recyclerview.SwipeRecyclerView.class), "Chapter 2 Expressions"));
        });
        assertEquals(Arrays.asList("expressions text"), listed(m.getWindow().getDecorView()));
        // a date range that ends before the notes were written
        filter(m, () -> {
            type(m, 1);
            date(m, R.id.time_end, 2019, 11, 31);
            // Month 11 shows as December, giving "2019-12-31"; notes written now all fall after
            // it.
            assertEquals("2019-12-31", ((TextView) m.findViewById(R.id.time_end)).getText().toString());
        });
        assertTrue(listed(m.getWindow().getDecorView()).isEmpty());
        // an end before the start is refused; with no type chosen nothing is filtered
        filter(m, () -> {
            // An end of 1 January 2017 falls before the start, so it is refused and the field
            // keeps its earlier text.
            date(m, R.id.time_end, 2017, 0, 1);
            assertEquals("结束日期小于起始日期，请重新选择！", ShadowToast.getTextOfLatestToast());
            assertFalse(((TextView) m.findViewById(R.id.time_end)).getText().toString().startsWith("2017"));
        });
        // Confirming with no type ticked shows this toast and leaves the list unfiltered at three
        // notes.
        assertEquals("请选择笔记类型", ShadowToast.getTextOfLatestToast());
        assertEquals(3, listed(m.getWindow().getDecorView()).size());
        // a start chapter after the chosen end is refused and leaves the start open
        filter(m, () -> {
            type(m, 1);
            // select_catg sets the end chapter, here chapter 1. The start of chapter 2 chosen next
            // lies after it and is refused, so the range ends with chapter 1 and only page index
            // 1's note is left.
            m.findViewById(R.id.note_screen).findViewById(R.id.select_catg).performClick();
            ScreenReader.idle();
            tap(row(find(window(R.id.mSwipeRecyclerView), com.yanzhenjie.recyclerview.SwipeRecyclerView.class), "Chapter 1 Rational Numbers"));
            m.findViewById(R.id.note_screen).findViewById(R.id.select_catalog).performClick();
            ScreenReader.idle();
            tap(row(find(window(R.id.mSwipeRecyclerView), com.yanzhenjie.recyclerview.SwipeRecyclerView.class), "Chapter 2 Expressions"));
            assertEquals("选择目录位置开始大于结束，请重新选择", ShadowToast.getTextOfLatestToast());
        });
        assertEquals(Arrays.asList("numbers text"), listed(m.getWindow().getDecorView()));

        // the line and file icons that share a note type keep their own kind: highlight (the last) and other (the 11th)
        List<ShhNoteInfo> kinds = new ArrayList<>();
        // Traced by i: 0 is type 1 with a highlight line, 1 is type 1 with a straight line, 2 is
        // type 11 with file type "other", and 3 is type 11 with file type "pdf". All four sit on
        // page index 1.
        String[] postils = {"highlight text", "straight text", "other text", "pdf text"};
        for (int i = 0; i < postils.length; i++) {
            ShhNoteInfo n = new ShhNoteInfo();
            n.setBookId(book.getUuid());
            n.setType(i < 2 ? 1 : 11);
            n.setPostil(postils[i]);
            n.setPageIndex(1);
            n.setDate(System.currentTimeMillis());
            n.setLineType(i == 0 ? LineType.LINE_TYPE_HIGHT_LIGHT : LineType.LINE_TYPE_STRAIGHT_LINE);
            n.setFile_type(i == 2 ? "other" : "pdf");
            kinds.add(n);
        }
        // Inserted straight into the database, bypassing the screens, with no callback.
        ShhNoteManager.batchInsertShhNoteInfo(kinds, null);
        filter(m, () -> {
            // Ticking positions 14 and 10 must keep only the highlight and "other" notes, though
            // each shares its type code with a note that is dropped.
            type(m, 14);
            type(m, 10);
        });
        assertEquals(new HashSet<>(Arrays.asList("highlight text", "other text")), new HashSet<>(listed(m.getWindow().getDecorView())));
    }

    /** Files the selected notes of the manager's list under a new label made in the note-file dialog. */
    private void fileUnder(Activity m, String label, String... notes) throws Exception {
        for (String n : notes) {
            // In the manager a tap on a row selects it rather than turning the page.
            tap(row(list(m), n));
        }
        ScreenReader.idle();
        tapTool(shown(m.getWindow().getDecorView(), R.id.img_note_file));
        // The tap opens the dialog asynchronously, so the test waits until the newest dialog is
        // the note-file dialog.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof com.ixneren.genius.shh.book.detail.dialog.ShhNoteFileDialog, 5000);
        Dialog files = ShadowDialog.getLatestDialog();
        files.findViewById(R.id.tv_add_file).performClick();
        ScreenReader.idle();
        // The add-label input opens in a window of its own, reached through the input's id.
        View add = window(R.id.et_addlabel);
        ((EditText) add.findViewById(R.id.et_addlabel)).setText(label);
        add.findViewById(R.id.bt_confirm).performClick();
        // queryLabelIsExsit returns above 0 once the label is in the database, as the id used
        // below shows.
        waitFor(() -> ShhNoteManager.queryLabelIsExsit(label) > 0, 10000);
        ScreenReader.idle();
        // Saving the dialog files the selected notes under the new label.
        files.findViewById(R.id.tev_save).performClick();
        ScreenReader.idle();
    }

    @Test
    public void notesFiledUnderALabelAreFoundListedLocallyAndFromTheCloud() throws Exception {
        Activity reader = open("student");
        Activity m = manager(reader, openNotePanel(reader));
        fileUnder(m, "Unit", "numbers text");
        long unit = ShhNoteManager.queryLabelIsExsit("Unit");
        assertTrue(server.store().tagsOf("student").contains("Unit"));
        for (ShhNoteInfo n : ShhNoteManager.queryShhNoteInfoInBook(book.getUuid())) {
            // Each note carries the label exactly when it is "numbers text"; the postil is the
            // failure message.
            assertEquals(n.getPostil(), "numbers text".equals(n.getPostil()), n.getLabelIds() != null && n.getLabelIds().contains(String.valueOf(unit)));
        }
        View root = m.getWindow().getDecorView();
        // the label's name finds its notes
        tapTool(shown(root, R.id.img_search));
        EditText search = (EditText) shown(root, R.id.search_keyword);
        // A label's name is searched like note text, finding the labelled note.
        search.setText("Unit");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        ScreenReader.idle();
        assertEquals(Arrays.asList("numbers text"), listed(root));
        shown(root, R.id.search_clear).performClick();
        ScreenReader.idle();
        // the label filter keeps the label's notes
        filter(m, () -> {
            type(m, 1);
            // The label list lives in the drawer; its row is found by the label's exact name.
            tap(row(m.findViewById(R.id.tag_list), "Unit"));
        });
        assertEquals(Arrays.asList("numbers text"), listed(root));
        // A second tap closes the filter, so the folder view below starts unfiltered.
        tapTool(shown(root, R.id.img_screen));

        // the label's folder lists its notes from the DB
        openFolder(m, "Unit");
        // The folder detail view is its own subtree, so only its rows are counted.
        assertEquals(Arrays.asList("numbers text"), listed(m.findViewById(R.id.note_file_detail)));
        m.findViewById(R.id.img_back_note_file).performClick();
        ScreenReader.idle();

        // uploaded, the note carries the label to the cloud, and the cloud tab's folder lists it from there
        ShhNoteInfo numbers = ShhNoteManager.queryShhNoteInfoInBook(book.getUuid()).stream().filter(n -> "numbers text".equals(n.getPostil())).findFirst().get();
        // The note is uploaded through the app's own network layer, so it carries its label as the
        // app would send it.
        await(cb -> ShhHttpManager.uploadGeniusNotes(ShhNoteManager.convert2UploadGeniusNoteRequestBeans(Arrays.asList(numbers), new PointF(595, 842)), cb));
        assertTrue(server.store().notesOf("student").toString().contains("numbers text"));
        ((TabLayout) m.findViewById(R.id.tab_layout_shelf)).getTabAt(1).select();
        ScreenReader.idle();
        openFolder(m, "Unit");
        // The cloud tab's folder loads from the server, so its rows are polled for.
        waitFor(() -> listed(m.findViewById(R.id.note_file_detail)).contains("numbers text"), 10000);
        assertEquals(Arrays.asList("numbers text"), listed(m.findViewById(R.id.note_file_detail)));
    }

    /** Switches the shown list to its label folders and opens one. */
    private static void openFolder(Activity m, String label) throws Exception {
        View root = m.getWindow().getDecorView();
        // The file selector opens a popup listing the views of the list.
        shown(root, R.id.layout_file_select).performClick();
        ScreenReader.idle();
        // The popup's list is a plain RecyclerView, unlike the chapter list's SwipeRecyclerView;
        // its row is matched by exact text.
        tap(row(find(window(R.id.mSwipeRecyclerView), android.support.v7.widget.RecyclerView.class), "归档文件夹"));
        ScreenReader.idle();
        tap(row(list(m), label));
        ScreenReader.idle();
        // Passing through this check means the folder's own detail view, not the list, is what the
        // caller reads next.
        assertTrue(m.findViewById(R.id.note_file_detail).isShown());
    }

    /** The texts of the notes placed on the page. */
    private static List<String> onPage(int page) {
        List<String> out = new ArrayList<>();
        // Reads the page's placed annotations; entries that are not notes are skipped.
        for (Object o : AnnotationDataProvider.getAnnotationDataByPageIndex(page).getResourceInfos()) {
            if (o instanceof ShhNoteInfo) {
                out.add(((ShhNoteInfo) o).getPostil());
            }
        }
        return out;
    }

    @Test
    public void localNoteDeletedLeavesTheDbThePageAndTheList() throws Exception {
        Activity reader = open("student");
        // The note is on its page before the delete, so its absence afterwards shows the delete
        // removed it.
        assertTrue(onPage(1).contains("numbers text"));
        Activity m = manager(reader, openNotePanel(reader));
        tap(row(list(m), "numbers text"));
        ScreenReader.idle();
        tapTool(shown(m.getWindow().getDecorView(), R.id.img_delete));
        // The delete waits for this confirmation before removing anything.
        ShadowDialog.getLatestDialog().findViewById(R.id.bt_confirm).performClick();
        ScreenReader.idle();
        // Set comparison, since the database order is not asserted.
        assertEquals(new HashSet<>(Arrays.asList("cover text", "expressions text")),
                ShhNoteManager.queryShhNoteInfoInBook(book.getUuid()).stream().map(ShhNoteInfo::getPostil).collect(java.util.stream.Collectors.toSet()));
        assertFalse(onPage(1).contains("numbers text"));
        assertTrue(onPage(2).contains("expressions text"));
        assertFalse(listed(m.getWindow().getDecorView()).contains("numbers text"));
    }

    @Test
    public void teacherSharesLocalNotesToClasses() throws Exception {
        Activity reader = open("teacher");
        // the classes the shelf keeps for the book (from usebook/currentsemester)
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + "/teaching/api/v1/usebook/currentsemester").openConnection();
        c.setRequestProperty("token", token);
        try (InputStream in = c.getInputStream()) {
            for (JsonElement e : JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject().getAsJsonArray("data")) {
                ShhBookAttributionInfo a = new Gson().fromJson(e, ShhBookAttributionInfo.class);
                if (a.getUuid().equals(book.getUuid())) {
                    // The first target's targets for this book become the user's current classes,
                    // which the share dialog lists as checkboxes.
                    ShhUserManager.INSTANCE.getShhUser().currentAttributions = a.getTargets().get(0).getTargets();
                }
            }
        }
        View panel = openNotePanel(reader);
        // The upload tool puts the panel into selection, so the next tap selects the note instead
        // of turning the page.
        tapTool(shown(panel, R.id.img_upload));
        tap(row(shown(panel, R.id.recycler_view), "numbers text"));
        ScreenReader.idle();
        shown(panel, R.id.tev_action).performClick();
        ScreenReader.idle();
        Dialog share = ShadowDialog.getLatestDialog();
        // This choice of the share dialog brings up the class checkboxes.
        share.findViewById(R.id.rb_share_note).performClick();
        ScreenReader.idle();
        ViewGroup classes = share.findViewById(R.id.ll_teacher);
        // Two classes are offered, matching the two the server returns for this book.
        assertEquals(2, classes.getChildCount());
        // no class ticked: refused before any call
        share.findViewById(R.id.tev_save).performClick();
        ScreenReader.idle();
        // No class ticked: a toast and no share on the server.
        assertEquals("请选择班级", ShadowToast.getTextOfLatestToast());
        assertTrue(server.store().shares().isEmpty());

        ((CheckBox) classes.getChildAt(0)).setChecked(true);
        ((CheckBox) classes.getChildAt(1)).setChecked(true);
        ((EditText) share.findViewById(R.id.edit_postil)).setText("Numbers task");
        share.findViewById(R.id.tev_save).performClick();
        // One share per ticked class: 2 classes give 2 shares.
        waitFor(() -> server.store().shares().size() == 2, 10000);
        assertEquals(new HashSet<>(Arrays.asList("2001", "2002")), new HashSet<>(Arrays.asList(server.store().shares().get(0).classId, server.store().shares().get(1).classId)));
        // The folder takes the text typed in the dialog as its name.
        assertTrue(server.store().foldersOf("teacher").toString(), server.store().foldersOf("teacher").contains("Numbers task"));
        // The shared note is also uploaded as the teacher's cloud note.
        assertTrue(server.store().notesOf("teacher").toString().contains("numbers text"));
    }

    @Test
    public void labelsComparedWithTheCloudAndLimitedToTwenty() throws Exception {
        Activity reader = open("student2");
        Activity m = manager(reader, openNotePanel(reader));
        View root = m.getWindow().getDecorView();
        // the label manager takes at most 4 characters a name (the app's own rule): "Key points" becomes "Key "
        tapTool(shown(root, R.id.img_tag));
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof LabelManagerDialog, 10000);
        Dialog labels = ShadowDialog.getLatestDialog();
        // Tapping the dialog's root adds an editable row, and the list's first row is the one
        // edited.
        labels.findViewById(R.id.label_manager_rl_dialog_label_root_view).performClick();
        ScreenReader.idle();
        View r0 = ((ViewGroup) labels.findViewById(R.id.recycler_label)).getChildAt(0);
        EditText name = r0.findViewById(R.id.et_info_input);
        name.setText("Key points");
        // Worked: "Key points" is cut to its first 4 characters, "Key ".
        assertEquals("Key ", name.getText().toString());
        r0.findViewById(R.id.tv_confirm).performClick();
        // The server stores the name as "Key", without the trailing space.
        waitFor(() -> server.store().tagsOf("student2").contains("Key"), 10000);
        labels.findViewById(R.id.tv_close).performClick();
        ScreenReader.idle();

        // 21 more labels made elsewhere; one local label the cloud no longer has, on a note
        for (int i = 1; i <= 21; i++) {
            String tag = "T" + i;
            // A fresh `tag` each pass keeps the lambda's capture effectively final.
            await(cb -> ShhHttpManager.createGeniusNoteLabel(tag, book.getUuid(), ShhUserManager.INSTANCE.getUserId(), cb));
        }
        ShhLabelInfo gone = new ShhLabelInfo();
        gone.setBookId(book.getUuid());
        // 987654 is an id the server never issued, so the comparison finds no cloud label for it.
        gone.setLabelServerId(987654L);
        gone.setLabelContent("Gone");
        gone.setType(2);
        ShhNoteManager.insertLabelInfo(gone);
        ShhNoteInfo cover = ShhNoteManager.queryShhNoteInfoInBook(book.getUuid()).stream().filter(n -> "cover text".equals(n.getPostil())).findFirst().get();
        cover.setLabelIds(new ArrayList<>(Arrays.asList("987654")));
        cover.setLabelNames(new ArrayList<>(Arrays.asList("Gone")));
        // The cover note now refers to the unknown label, so the comparison must also clear it
        // from the note.
        ShhNoteManager.updateShhNoteInfo(cover);

        AtomicInteger compared = new AtomicInteger();
        // The callback runs once when the comparison ends, and the wait is for that one run.
        ShhNoteManager.labelInfoDatabaseComparison(compared::incrementAndGet);
        waitFor(() -> compared.get() == 1, 10000);
        List<String> local = new ArrayList<>();
        for (ShhLabelInfo l : ShhNoteManager.queryAllNoteLables(book.getUuid())) {
            local.add(l.getLabelContent());
        }
        // the cloud's name wins, the label the cloud lacks goes (and off its note), new ones fill up to 20
        assertEquals(local.toString(), 20, local.size());
        assertTrue(local.contains("Key") && !local.contains("Key ") && !local.contains("Gone"));
        // Reloaded by id so the database copy, not the changed object in memory, is checked.
        ShhNoteInfo uncovered = ShhNoteManager.queryShhNoteInfoById(cover.getAnnotationId());
        assertTrue(uncovered.getLabelIds().isEmpty() && uncovered.getLabelNames().isEmpty());

        // at 20 neither the label manager nor the note-file dialog adds another
        tapTool(shown(root, R.id.img_tag));
        // The earlier dialog is still the latest until the new one shows, so the wait requires a
        // different instance.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof LabelManagerDialog && ShadowDialog.getLatestDialog() != labels, 10000);
        Dialog full = ShadowDialog.getLatestDialog();
        full.findViewById(R.id.label_manager_rl_dialog_label_root_view).performClick();
        ScreenReader.idle();
        assertEquals("标签数量不能超过20个", ShadowToast.getTextOfLatestToast());
        // The adapter still holds 20 labels, so the add was refused.
        assertEquals(20, ((android.support.v7.widget.RecyclerView) full.findViewById(R.id.recycler_label)).getAdapter().getItemCount());
        full.findViewById(R.id.tv_close).performClick();
        ScreenReader.idle();
        tap(row(list(m), "numbers text"));
        ScreenReader.idle();
        tapTool(shown(root, R.id.img_note_file));
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_add_file).performClick();
        ScreenReader.idle();
        // The note-file dialog applies the same limit of 20 to new folders.
        assertEquals("归档文件夹不能超过20个", ShadowToast.getTextOfLatestToast());
        // The server keeps all 22; only the local copy is held to 20.
        assertEquals(22, server.store().tagsOf("student2").size());
    }
}
