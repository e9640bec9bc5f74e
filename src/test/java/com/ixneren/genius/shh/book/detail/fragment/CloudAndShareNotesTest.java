/*
 * Drives the note library's cloud and share tabs end to end under Robolectric, checking the
 * server's store and the local note database afterwards. Static helpers post JSON to the server's
 * teaching API as the user's other clients would, to seed cloud notes, shares, class folders and
 * labels. `emptyServer` clears those for every user the tests sign in as. Each test then signs in,
 * downloads and opens the book, reaches the library panel or the note manager on a tab, finds rows
 * by their shown text, ticks them and taps a tool. Screen steps are followed by
 * `ScreenReader.idle()` or a `waitFor`, because lists and server calls finish asynchronously.
 */
package com.ixneren.genius.shh.book.detail.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ixneren.genius.shh.book.detail.R;
import com.ixneren.genius.shh.book.detail.ReaderTestBase;
import com.ixneren.genius.shh.db.entity.ShhLabelInfo;
import com.ixneren.genius.shh.db.entity.ShhNoteInfo;
import com.ixneren.genius.shh.manager.ShhNoteManager;
import com.ixneren.genius.start.ScreenReader;
import com.ixneren.pdflib.core.container.PDFView;
import com.yanzhenjie.recyclerview.SwipeMenuView;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import static com.ixneren.genius.shh.book.detail.fragment.NoteLibraryTest.openNotePanel;
import static com.ixneren.genius.shh.book.detail.fragment.NoteLibraryTest.shown;
import static com.ixneren.genius.shh.book.detail.fragment.NoteLibraryTest.tap;
import static com.ixneren.genius.shh.book.detail.fragment.NoteLibraryTest.tapTool;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The cloud and share tabs of the note library: cloud notes, share and task folders, notes brought into the book. */
public class CloudAndShareNotesTest extends ReaderTestBase {
    /**
     * The one book id used for seeded notes, labels and the downloaded book; `emptyServer` looks
     * up and deletes tags only under this id.
     */
    private static final String MATH = "bk-math-7a";

    // ------------------------------------------------------------------ the server's state, as the user's other clients leave it

    /** A call to the stand-in as another client of the user makes it; the reply body. */
    private static String call(String method, String path, String user, String body) throws Exception {
        // A path that already starts with "http" is used as it is, as for the export URL taken
        // from an intent; any other path is appended to the server's base URL. The token header is
        // the one the server issued to the named user.
        HttpURLConnection c = (HttpURLConnection) new URL(path.startsWith("http") ? path : server.baseUrl() + path).openConnection();
        c.setRequestMethod(method);
        c.setRequestProperty("token", server.tokenFor(user));
        if (body != null) {
            c.setDoOutput(true);
            // A body opening with "{" or "[" is sent as JSON; any other body is sent as a PNG, as
            // the attachment upload does.
            c.setRequestProperty("Content-Type", body.startsWith("{") || body.startsWith("[") ? "application/json" : "image/png");
            try (OutputStream out = c.getOutputStream()) {
                // ISO-8859-1 turns each char below 256 into exactly one byte, so a binary body
                // given as a String arrives byte for byte, and the upload test reads the saved
                // file back with the same charset.
                out.write(body.getBytes(StandardCharsets.ISO_8859_1));
            }
        }
        try (InputStream in = c.getInputStream()) {
            // HttpURLConnection throws from getInputStream on an error status, so a refused call
            // fails the test there rather than returning a body.
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    private static JsonElement data(String reply) {
        // Replies wrap their payload in a "data" member; Gson's get gives null when that member is
        // absent.
        return JsonParser.parseString(reply).getAsJsonObject().get("data");
    }

    /** A cloud note of the user (a stroke for NoteFreedom, else a point); its server id. */
    private static long cloudNote(String user, String bookId, int page, String type, String text, String extra) throws Exception {
        // The coord is JSON carried as a string inside the body's JSON, so its quotes are escaped
        // twice: Java's \\\" puts \" into the body, which the server's parser reads as a quote
        // inside the coord string. A NoteFreedom note gets one line of two points, (10,10) to
        // (60,80); the import test checks that count of 2.
        String coord = type.equals("NoteFreedom") ? "[{\\\"line\\\":[{\\\"x\\\":10,\\\"y\\\":10},{\\\"x\\\":60,\\\"y\\\":80}],\\\"color\\\":1,\\\"width\\\":1}]"
                : "{\\\"x\\\":120,\\\"y\\\":240}";
        // nanoTime keeps client_local_id distinct between notes. `extra` is spliced in right after
        // that field, so it must be empty or start with a comma, e.g. ",\"tags\":[5]". `text` goes
        // in unescaped.
        String body = "[{\"note_type\":\"" + type + "\",\"addition_note\":\"" + text + "\",\"client_local_id\":\"g" + System.nanoTime()
                + "\"" + extra + ",\"annotation\":{\"book_id\":\"" + bookId + "\",\"page\":" + page + ",\"coord\":\"" + coord + "\"}}]";
        // The body sends a one-note array, so the reply's data array is read at index 0 for the
        // new annotation_id.
        return data(call("POST", "/teaching/api/v1/note/annotation/multiple", user, body)).getAsJsonArray().get(0).getAsJsonObject()
                .get("annotation_id").getAsLong();
    }

    /** The student's note sent to the teacher (folder 0) or handed in to a task folder. */
    private static void share(String user, long folderId, long noteId) throws Exception {
        // A folderId above 0 hands the note in to that folder. Zero or below sends it to the
        // teacher instead, under the teacher's user id taken from the store.
        String target = folderId > 0 ? "\"folder_id\":" + folderId : "\"teacher_code\":\"" + server.store().userByName("teacher").id + "\"";
        call("POST", "/teaching/api/v1/note/share", user, "{\"ids\":[" + noteId + "]," + target + "}");
    }

    /** The teacher's note shared to the classes (a share folder each); a label of the user. */
    private static void classShare(long note, String... classIds) throws Exception {
        // Each class id becomes one object; for "2001" and "2002" this yields
        // {"class_id":"2001"},{"class_id":"2002"}, and the batch-revoke test expects two folders
        // from it.
        String classes = java.util.Arrays.stream(classIds).map(c -> "{\"class_id\":\"" + c + "\"}").collect(Collectors.joining(","));
        call("POST", "/teaching/api/v1/note/share", "teacher", "{\"ids\":[" + note + "],\"folder_name\":\"Lesson notes\",\"classes\":[" + classes + "]}");
    }

    private static long label(String user, String name) throws Exception {
        // The label is made under MATH, and its new id is returned for use in a note's "tags"
        // array.
        return data(call("POST", "/teaching/api/v1/note/tag", user, "{\"tag_name\":\"" + name + "\",\"book_id\":\"" + MATH + "\"}"))
                .getAsJsonObject().get("id").getAsLong();
    }

    /** The values of the key in the reply's data list, joined by commas. */
    private static String ids(String reply, String key) {
        List<String> out = new java.util.ArrayList<>();
        // For data [{"id":4},{"id":9}] and key "id" the result is "4,9"; an empty list gives "",
        // so the bodies built from it in emptyServer become "[]" or {"folder_ids":[]}.
        data(reply).getAsJsonArray().forEach(e -> out.add(e.getAsJsonObject().get(key).getAsString()));
        return String.join(",", out);
    }

    /** Each test starts from a server without notes, shares, folders or labels (the stand-in lives as long as the class). */
    @Before
    public void emptyServer() throws Exception {
        for (String user : List.of("teacher", "student", "student2")) {
            // Note ids come straight from the server's store, while the deletion below goes
            // through the API as that user.
            String notes = server.store().notesOf(user).stream().map(n -> n.get("id").getAsString()).collect(Collectors.joining(","));
            call("POST", "/teaching/api/v1/note/annotation/delete", user, "[" + notes + "]");
            String folders = ids(call("GET", "/teaching/api/v1/note/folders", user, null), "id");
            // A user's share and task folders are removed with batchRecall, given every folder id
            // the folder list returns.
            call("POST", "/teaching/api/v1/note/annotation/batchRecall", user, "{\"folder_ids\":[" + folders + "]}");
            // This endpoint names the id field "tag_id", not "id".
            String tags = ids(call("GET", "/teaching/api/v1/note/book/" + MATH + "/user/" + server.store().userByName(user).id + "/tags", user, null), "tag_id");
            call("POST", "/teaching/api/v1/note/tags/del", user, "[" + tags + "]");
        }
    }

    private static List<String> cloudTexts(String user) {
        // The result is compared as an ordered list in the tests, so they depend on the order the
        // store keeps notes in.
        return server.store().notesOf(user).stream().map(n -> n.get("addition_note").getAsString()).collect(Collectors.toList());
    }

    // ------------------------------------------------------------------ the screens

    private Activity openBook(String user) throws Exception {
        // Signing in comes first so the download and the reader run for this user.
        signInTo(user);
        return openReader(downloadBook(MATH));
    }

    /** The note library of the open book, on the tab. */
    private static View openPanel(Activity reader, int tab) {
        View panel = openNotePanel(reader);
        ((TabLayout) panel.findViewById(R.id.tab_layout_shelf)).getTabAt(tab).select();
        ScreenReader.idle();
        return panel;
    }

    /** The note manager opened from the library, on the tab. */
    private static Activity openManager(Activity reader, int tab) throws Exception {
        // The manager opens only from the manage tool of the panel's first tab, whatever tab the
        // manager is wanted on; follow yields the activity the reader started.
        View panel = openPanel(reader, 0);
        tapTool(shown(panel, R.id.note_manage));
        Activity manager = ScreenReader.follow(reader, 1);
        ((TabLayout) manager.findViewById(R.id.tab_layout_shelf)).getTabAt(tab).select();
        ScreenReader.idle();
        return manager;
    }

    /** The shown list's row whose texts hold the text. */
    private static View row(View root, String text) {
        // Polls up to 10 seconds because rows arrive after the list's load. The row is then looked
        // up again, since waitFor gives back no value.
        waitFor(() -> shown(root, R.id.recycler_view) != null && rowOf((ViewGroup) shown(root, R.id.recycler_view), text) != null, 10000);
        return rowOf((ViewGroup) shown(root, R.id.recycler_view), text);
    }

    /** The texts shown in the view. */
    private static List<String> texts(View v) {
        List<String> out = new java.util.ArrayList<>();
        // Only shown, non-empty TextViews count, and each text is trimmed, so padding does not
        // stop an exact contains() match in the tests.
        if (v.isShown() && v instanceof android.widget.TextView && ((android.widget.TextView) v).getText().length() > 0) {
            out.add(((android.widget.TextView) v).getText().toString().trim());
        }
        // Children are visited even when this view is not a TextView, so a row yields all its
        // texts in tree order.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            out.addAll(texts(((ViewGroup) v).getChildAt(i)));
        }
        return out;
    }

    private static View rowOf(ViewGroup list, String text) {
        // Only direct children of the list count as rows. The match is a substring of the joined
        // texts, so a short text can hit several rows, and the first one wins.
        return first(list, r -> r.getParent() == list && texts(r).toString().contains(text));
    }

    /** The first view in the tree that fits. */
    private static View first(View v, Predicate<View> fits) {
        // The view itself is tested before its children, so the search is depth first and
        // pre-order. A view that fits never has its children searched.
        for (int i = 0; !fits.test(v) && v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View f = first(((ViewGroup) v).getChildAt(i), fits);
            if (f != null) {
                return f;
            }
        }
        // A ViewGroup whose children hold no match falls through to here and returns null unless
        // it fits.
        return fits.test(v) ? v : null;
    }

    /** Ticks the row's box, as rows are chosen in the manager. */
    private static void tick(View root, String text) {
        // Each row has its own select_box. The idle lets the manager update its tools, which stay
        // disabled while nothing is chosen.
        row(root, text).findViewById(R.id.select_box).performClick();
        ScreenReader.idle();
    }

    /** Shows what the user shared (share_out) or what was shared with them (share_in), from the share tab's drop-down. */
    private static void showShares(View root, int which) {
        shown(root, R.id.select_share).performClick();
        ScreenReader.idle();
        // The drop-down opens as a PopupWindow, and Robolectric's application shadow hands back
        // the latest one shown.
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        pop.getContentView().findViewById(which).performClick();
        ScreenReader.idle();
    }

    private static String toast() {
        // String.valueOf turns "no toast yet" (null) into "null", so callers can call contains()
        // and equals() on the result without a null check.
        return String.valueOf(ShadowToast.getTextOfLatestToast());
    }

    // ------------------------------------------------------------------ job 4: cloud notes

    @Test
    public void cloudNotesListedDeletedAndExportedToWord() throws Exception {
        // Pages 0 to 2 each get one note of the student. A note of another user on the same book
        // checks that the list is filtered per user.
        cloudNote("student", MATH, 0, "NoteTextBox", "first cloud note", "");
        cloudNote("student", MATH, 1, "NoteTextBox", "second cloud note", "");
        cloudNote("student", MATH, 2, "NoteImage", "cloud picture", "");
        cloudNote("student2", MATH, 1, "NoteTextBox", "someone else's", "");
        Activity manager = openManager(openBook("student"), 1);
        View root = manager.getWindow().getDecorView();
        // the cloud list (type 1) holds the user's own notes only
        row(root, "second cloud note");
        assertTrue(ScreenReader.visibleTexts(manager).containsAll(List.of("first cloud note", "cloud picture")));
        assertFalse(ScreenReader.visibleTexts(manager).contains("someone else's"));

        // nothing chosen: the tools stay off
        assertFalse(shown(root, R.id.img_delete).isEnabled());
        tick(root, "first cloud note");
        tapTool(shown(root, R.id.img_delete));
        // Delete asks for confirmation first; only the confirm button sends the removal.
        ShadowDialog.getLatestDialog().findViewById(R.id.bt_confirm).performClick();
        // The server keeps the other two notes, in the order they were made.
        waitFor(() -> cloudTexts("student").equals(List.of("second cloud note", "cloud picture")), 10000);
        waitFor(() -> !ScreenReader.visibleTexts(manager).contains("first cloud note"), 10000);

        tick(root, "second cloud note");
        tapTool(shown(root, R.id.img_importword));
        // The export starts a viewer; peek waits for it without consuming the intent, which is
        // taken on the next line.
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null, 10000);
        Intent view = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        // The intent's data is a full URL, so call uses it unchanged, fetching the document as the
        // student.
        String doc = call("GET", view.getData().toString(), "student", null);
        // An RTF document begins with "{\rtf1". The document is the failure message so a mismatch
        // shows what came back.
        assertTrue(doc, doc.startsWith("{\\rtf1") && doc.contains("second cloud note"));
        // the choice is cleared after the export
        assertFalse(shown(root, R.id.img_importword).isEnabled());

        // listed by type: the filter drawer keeps the text notes only
        tapTool(shown(root, R.id.img_screen));
        // Position 1 of the type grid, the same position the filter tests of the note library tick
        // for text notes.
        tap(((ViewGroup) manager.findViewById(R.id.type_list)).getChildAt(1));
        manager.findViewById(R.id.note_screen_bt_confirm).performClick();
        ScreenReader.idle();
        row(root, "second cloud note");
        // The row wait above lets the filtered list settle before the picture note is checked to
        // be absent.
        assertFalse(texts(shown(root, R.id.recycler_view)).toString(), texts(shown(root, R.id.recycler_view)).contains("cloud picture"));
    }

    @Test
    public void emptyCloudTabImportsTheNotesOfAnotherBook() throws Exception {
        // The student's only cloud note lies in another book, so the maths book's cloud tab comes
        // up empty and shows its import prompt.
        cloudNote("student", "bk-chinese-7a", 3, "NoteTextBox", "chinese note", "");
        View panel = openPanel(openBook("student"), 1);
        waitFor(() -> shown(panel, R.id.tv_empty_cloud) != null, 10000);
        shown(panel, R.id.tv_empty_cloud).performClick();
        ScreenReader.idle();
        Dialog books = ShadowDialog.getLatestDialog();
        ViewGroup list = books.findViewById(R.id.list_books);
        // The book picker lists the one other book holding the user's notes; saving copies its
        // notes into the open book.
        waitFor(() -> list.getChildCount() == 1, 10000);
        books.findViewById(R.id.tev_save).performClick();
        waitFor(() -> cloudTexts("student").size() == 2, 10000);
        // The original stays first in the store and the copy made under MATH follows it.
        assertEquals(List.of("bk-chinese-7a", MATH), server.store().notesOf("student").stream()
                .map(n -> n.getAsJsonObject("annotation").get("book_id").getAsString()).collect(Collectors.toList()));
        // the list is loaded again and shows the copy
        waitFor(() -> texts(panel).contains("chinese note"), 10000);
    }

    // ------------------------------------------------------------------ job 6: cloud notes brought into the book

    @Test
    public void cloudNotesImportedWithStrokesAttachmentsAndLabels() throws Exception {
        // The label is made first so that its server id can go into the first note's tags.
        long tag = label("student", "Unit 1");
        String png = "\u0089PNG\r\n\u001a\nimage-bytes";
        // The upload reply holds "url" at its top level, not under "data"; the picture note's
        // attachment points at that URL.
        String url = JsonParser.parseString(call("POST", "/upload/attachment/pic.png", "student", png)).getAsJsonObject().get("url").getAsString();
        cloudNote("student", MATH, 2, "NoteTextBox", "labelled note", ",\"tags\":[" + tag + "]");
        cloudNote("student", MATH, 1, "NoteFreedom", "", "");
        cloudNote("student", MATH, 0, "NoteImage", "picture note", ",\"attaches\":[{\"index\":0,\"format\":\"png\",\"url\":\"" + url + "\"}]");
        Activity reader = openBook("student");
        Activity manager = openManager(reader, 1);
        View root = manager.getWindow().getDecorView();
        row(root, "picture note");
        // check_all ticks every row of the cloud list, so all three notes are imported at once.
        shown(root, R.id.check_all).performClick();
        ScreenReader.idle();
        tapTool(shown(root, R.id.img_import));
        // The import fetches strokes and downloads the picture, so up to 15 seconds are allowed
        // for three local notes.
        waitFor(() -> ShhNoteManager.queryShhNoteInfoInBook(MATH).size() == 3, 15000);

        ShhNoteInfo text = null, brush = null, picture = null;
        for (ShhNoteInfo n : ShhNoteManager.queryShhNoteInfoInBook(MATH)) {
            assertTrue(n.getIsCloudNote());
            // Each of the three type codes picks out one of the imported notes; a code that
            // matched none would leave its variable null and fail below.
            if (n.getType() == 7) text = n;
            if (n.getType() == 13) brush = n;
            if (n.getType() == 0x13) picture = n;
        }
        // the label is made locally under the server's id, and the note carries it
        List<ShhLabelInfo> labels = ShhNoteManager.queryAllNoteLables(MATH);
        assertEquals(1, labels.size());
        assertEquals("Unit 1", labels.get(0).getLabelContent());
        assertEquals(tag, (long) labels.get(0).getLabelServerId());
        // Local notes keep label ids as strings, so the server's numeric id is compared as text.
        assertEquals(List.of(String.valueOf(tag)), text.getLabelIds());
        // the strokes came from note/annotation/coords, the picture was downloaded
        assertEquals(2, brush.getGeniusFreeBrushInfos().get(0).getPointFS().size());
        // The downloaded file is read with the charset used for the upload, so equal strings mean
        // equal bytes.
        assertEquals(png, new String(Files.readAllBytes(new File(picture.getResPath()).toPath()), StandardCharsets.ISO_8859_1));
        // and each is drawn on its page
        PDFView pdf = reader.findViewById(R.id.pdf_container);
        // Pages 1 and 0 are where the brush note and the picture note were posted.
        assertNotNull(pdf.getPageAnnotation(1).getFreeBrushInfo());
        assertTrue(pdf.getPageAnnotation(0).getResourceInfos().toString(), pdf.getPageAnnotation(0).getResourceInfos().contains(picture));
        waitFor(() -> toast().contains(reader.getString(R.string.import_note_success_info)), 10000);

        // the same cloud notes again: the notes already in the book are updated, not copied
        ShadowToast.reset();
        tapTool(shown(root, R.id.check_all));
        tapTool(shown(root, R.id.img_import));
        waitFor(() -> toast().contains(reader.getString(R.string.import_note_success_info)), 15000);
        // Still three notes and one label: a second import matches the notes already in the book.
        assertEquals(3, ShhNoteManager.queryShhNoteInfoInBook(MATH).size());
        assertEquals(1, ShhNoteManager.queryAllNoteLables(MATH).size());
    }

    @Test
    public void sharedFolderBroughtIntoTheBookWithItsLabel() throws Exception {
        // Read inside out: the teacher's label is made, then a note carrying it, then that note is
        // shared to class 2001, which makes one "Lesson notes" folder.
        classShare(cloudNote("teacher", MATH, 2, "NoteTextBox", "from the teacher", ",\"tags\":[" + label("teacher", "Key point") + "]"), "2001");
        Activity reader = openBook("student");
        Activity manager = openManager(reader, 2);
        View root = manager.getWindow().getDecorView();
        // share_in lists what was shared with the student; the teacher's folder appears there
        // under the name classShare gives it.
        showShares(root, R.id.share_in);
        tick(root, "Lesson notes");
        tapTool(shown(root, R.id.img_import));
        waitFor(() -> ShhNoteManager.queryShhNoteInfoInBook(MATH).size() == 1, 15000);
        ShhNoteInfo imported = ShhNoteManager.queryShhNoteInfoInBook(MATH).get(0);
        // a shared note is the student's own copy: no server id of its own, the share it came through
        assertEquals("from the teacher", imported.getPostil());
        // A server note id of 0 marks a local note with no cloud counterpart of its own.
        assertEquals(0L, (long) imported.getServerNoteId());
        // the label is made on the student's account and used by the note
        waitFor(() -> server.store().tagsOf("student").contains("Key point"), 10000);
        assertEquals("Key point", ShhNoteManager.queryAllNoteLables(MATH).get(0).getLabelContent());
        // The note refers to its label by the label's server id, held as a string.
        assertEquals(String.valueOf(ShhNoteManager.queryAllNoteLables(MATH).get(0).getLabelServerId()), imported.getLabelIds().get(0));
        PDFView pdf = reader.findViewById(R.id.pdf_container);
        assertTrue(pdf.getPageAnnotation(2).getResourceInfos().contains(imported));
    }

    // ------------------------------------------------------------------ job 5: share and task folders

    @Test
    public void teacherMakesEditsAndOpensATaskFolderAndFilesANoteIntoIt() throws Exception {
        // Folder id 0 sends this note straight to the teacher; the end of the test files it into
        // the new task folder.
        long sent = cloudNote("student", MATH, 0, "NoteTextBox", "sent to teacher", "");
        share("student", 0, sent);
        Activity reader = openBook("teacher");
        View panel = openPanel(reader, 2);
        tapTool(shown(panel, R.id.img_add_folder));
        Dialog create = ShadowDialog.getLatestDialog();
        ((EditText) create.findViewById(R.id.et_folder_name)).setText("Homework 1");
        // a name but no class: refused before any call
        create.findViewById(R.id.tev_save).performClick();
        assertEquals(reader.getString(R.string.choose_class_tip_info), toast());
        ((ViewGroup) create.findViewById(R.id.ll_choose_classes)).getChildAt(0).performClick();
        create.findViewById(R.id.tev_save).performClick();
        waitFor(() -> server.store().foldersOf("teacher").contains("Homework 1"), 10000);
        // The teacher has no other folder in this book after emptyServer, so index 0 is the new
        // one.
        JsonObject folder = data(call("GET", "/teaching/api/v1/note/folders?book_id=" + MATH, "teacher", null)).getAsJsonArray().get(0).getAsJsonObject();
        assertEquals("2001", folder.get("class_id").getAsString());
        assertEquals("Task", folder.get("type").getAsString());
        long folderId = folder.get("id").getAsLong();
        // The row is kept for opening its swipe menu below.
        View folderRow = row(panel, "Homework 1");

        // edit: the row's swipe menu opens the dialog with the folder's name
        SwipeRecyclerView list = (SwipeRecyclerView) shown(panel, R.id.recycler_view);
        // The menu opens by adapter position, which can differ from the row's index among the
        // RecyclerView's children.
        list.smoothOpenRightMenu(list.getChildAdapterPosition(folderRow));
        ScreenReader.idle();
        // Taps the first swipe menu inside the row that holds any items, which opens the edit
        // dialog.
        tap(first(folderRow, m -> m instanceof SwipeMenuView && ((ViewGroup) m).getChildCount() > 0));
        Dialog edit = ShadowDialog.getLatestDialog();
        EditText name = edit.findViewById(R.id.et_folder_name);
        assertEquals("Homework 1", name.getText().toString());
        name.setText("Homework A");
        edit.findViewById(R.id.tev_save).performClick();
        // Equality with a one-item list shows the folder was renamed, not copied.
        waitFor(() -> server.store().foldersOf("teacher").equals(List.of("Homework A")), 10000);

        // a student hands in a note: the folder shows it under the student's name
        share("student", folderId, cloudNote("student", MATH, 1, "NoteTextBox", "handed in", ""));
        tap(row(panel, "Homework A"));
        View detail = reader.findViewById(R.id.note_folder_detail);
        // Opening the handing-in student's row lists the notes that student handed in.
        tap(row(detail, "Student Li"));
        row(detail, "handed in");
        assertTrue(texts(detail).toString(), texts(detail).contains("已提交:1/2人"));
        // The folder detail is closed before the manager is opened from the reader.
        reader.findViewById(R.id.img_back_cloudDetail).performClick();

        // the note sent straight to the teacher is filed into the task folder
        Activity manager = openManager(reader, 2);
        View root = manager.getWindow().getDecorView();
        tick(root, "sent to teacher");
        tapTool(shown(root, R.id.img_move));
        Dialog move = ShadowDialog.getLatestDialog();
        ViewGroup tasks = move.findViewById(R.id.task_list);
        // The move dialog lists task folders; the one made above is the only one.
        waitFor(() -> tasks.getChildCount() == 1, 10000);
        tap(tasks.getChildAt(0));
        move.findViewById(R.id.tev_save).performClick();
        // Long.valueOf(...).equals tolerates a share with no folder id, as a note sent straight to
        // the teacher has.
        waitFor(() -> server.store().shares().stream().anyMatch(s -> s.noteId == sent && Long.valueOf(folderId).equals(s.folderId)), 10000);
        waitFor(() -> manager.getString(R.string.batch_move_to_task_done).equals(toast()), 10000);
    }

    @Test
    public void studentRevokesOneSharedNote() throws Exception {
        // Two notes are shared to the teacher, so revoking one can be checked against the other
        // that stays.
        share("student", 0, cloudNote("student", MATH, 0, "NoteTextBox", "keep shared", ""));
        long back = cloudNote("student", MATH, 1, "NoteTextBox", "take back", "");
        share("student", 0, back);
        Activity manager = openManager(openBook("student"), 2);
        View root = manager.getWindow().getDecorView();
        // share_out lists what this user shared.
        showShares(root, R.id.share_out);
        tick(root, "take back");
        tapTool(shown(root, R.id.img_revoke));
        waitFor(() -> server.store().shares().stream().noneMatch(s -> s.noteId == back), 10000);
        // Exactly the other share remains on the server.
        assertEquals(1, server.store().shares().size());
        waitFor(() -> !ScreenReader.visibleTexts(manager).contains("take back"), 10000);
        // The kept note is still listed; row() fails the wait if it is gone.
        row(root, "keep shared");
    }

    @Test
    public void teacherRevokesShareFoldersInABatch() throws Exception {
        // Sharing to two classes makes two folders, both named "Lesson notes".
        classShare(cloudNote("teacher", MATH, 0, "NoteTextBox", "for the classes", ""), "2001", "2002");
        assertEquals(2, server.store().foldersOf("teacher").size());
        Activity manager = openManager(openBook("teacher"), 2);
        View root = manager.getWindow().getDecorView();
        showShares(root, R.id.share_out);
        // Waits for the list before scanning it, since the loop below does not wait.
        row(root, "Lesson notes");
        ViewGroup list = (ViewGroup) shown(root, R.id.recycler_view);
        // row() would find only the first of the two same-named folders, so every row with that
        // name is ticked here.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains("Lesson notes")) {
                list.getChildAt(i).findViewById(R.id.select_box).performClick();
            }
        }
        ScreenReader.idle();
        tapTool(shown(root, R.id.img_revoke));
        // Revoking removes the folders, and with them every share on the server.
        waitFor(() -> server.store().foldersOf("teacher").isEmpty(), 10000);
        assertTrue(server.store().shares().isEmpty());
        waitFor(() -> manager.getString(R.string.revert_success_tip).equals(toast()), 10000);
    }
}
