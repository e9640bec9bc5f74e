/*
 * Robolectric tests drive the reader's note panel and note manager against the test server
 * provided by ReaderTestBase, checking both the server store and the local note database.
 * openBookWithNotes signs in, opens the book and seeds two local notes through ShhNoteManager, and
 * it stores the book that later queries use. The static helpers open the panel, click rows and
 * title tools, and fill label rows. Since server calls finish asynchronously, every check of the
 * result polls with waitFor and a time limit instead of asserting right after a click.
 */
package com.ixneren.genius.shh.book.detail.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.PointF;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.ixneren.genius.shh.ShhBaseApplication;
import com.ixneren.genius.shh.book.detail.R;
import com.ixneren.genius.shh.book.detail.ReaderTestBase;
import com.ixneren.genius.shh.db.entity.ShhBookItem;
import com.ixneren.genius.shh.db.entity.ShhNoteInfo;
import com.ixneren.genius.shh.manager.ShhNoteManager;
import com.ixneren.genius.start.ScreenReader;
import com.ixneren.pdflib.core.container.PDFView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** The note library of an open book: local notes uploaded and shared, labels, cloud notes. */
public class NoteLibraryTest extends ReaderTestBase {
    /**
     * Set only by openBookWithNotes; the tests read its uuid afterwards to query local notes and
     * labels, so that call must come first.
     */
    private ShhBookItem book;

    /** Signs in, opens the maths book, makes a text note (page 0) and a picture note (page 1) as the reader does. */
    private Activity openBookWithNotes(String user) throws Exception {
        signInTo(user);
        book = downloadBook("bk-math-7a");
        Activity reader = openReader(book);
        PDFView pdf = reader.findViewById(R.id.pdf_container);
        // Polls for up to 10000 ms so that the notes are added only once the PDF view reports it
        // has stopped loading.
        waitFor(() -> !pdf.isLoading(), 10000);
        // The picture note points at a real file in the app's files directory, so the upload has
        // something to send; the cloud note is later checked for the "pic.png" name.
        File img = new File(RuntimeEnvironment.getApplication().getFilesDir(), "pic.png");
        Files.write(img.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G', 1, 2, 3, 4});
        ShhNoteManager.addAnnotation(book.getUuid(), 7, "my postil text", "", 0, null, null, new PointF(100, 200), null);
        ShhNoteManager.addAnnotation(book.getUuid(), 0x13, "picture note", img.getPath(), 1, null, null, new PointF(100, 200), null);
        return reader;
    }

    /** Opens the side panel's note library. */
    static View openNotePanel(Activity reader) {
        reader.findViewById(R.id.layout_note).performClick();
        ScreenReader.idle();
        // Idling first lets the click take effect before the container view is looked up and
        // returned.
        return reader.findViewById(R.id.note_contain);
    }

    /** Taps the first clickable view in a list row (the row's own click target). */
    static boolean tap(View v) {
        // Depth-first search: the view itself if it has a click listener, otherwise its children
        // in order. It returns false when nothing in the subtree is clickable.
        if (v.hasOnClickListeners()) {
            return v.performClick();
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                if (tap(((ViewGroup) v).getChildAt(i))) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Title tools ignore a second tap within 500 ms; waits that out before tapping. */
    static void tapTool(View v) {
        // Now plus 550 ms clears the 500 ms guard with a 50 ms margin, and the 2000 ms limit
        // leaves room to spare. The enabled check makes a disabled tool fail the test instead of
        // silently swallowing the click.
        long at = System.currentTimeMillis() + 550;
        waitFor(() -> System.currentTimeMillis() > at, 2000);
        assertTrue("tool enabled", v.isEnabled());
        v.performClick();
        ScreenReader.idle();
    }

    @Test
    public void localNotesUploadWithAttachmentThenShareToTeacher() throws Exception {
        Activity reader = openBookWithNotes("student");
        View panel = openNotePanel(reader);
        List<String> texts = ScreenReader.visibleTexts(reader);
        assertTrue(texts.toString(), texts.contains("picture note") && texts.contains("my postil text"));

        // The upload tool switches the list into selection mode; rows 0 and 1 are then both
        // selected.
        tapTool(panel.findViewById(R.id.img_upload));
        ViewGroup rows = panel.findViewById(R.id.recycler_view);
        tap(rows.getChildAt(0));
        tap(rows.getChildAt(1));
        ScreenReader.idle();
        // The selection label must show a count of 2, one for each tapped row.
        assertTrue(ScreenReader.visibleTexts(reader).contains("已选择 2 条笔记"));
        panel.findViewById(R.id.tev_action).performClick();
        ScreenReader.idle();
        // The action button opens a dialog; choosing the upload option and saving starts the
        // upload.
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.rb_upload_note).performClick();
        dialog.findViewById(R.id.tev_save).performClick();
        // The server must hold both notes before the success toast is awaited.
        waitFor(() -> server.store().notesOf("student").size() == 2, 10000);
        waitFor(() -> "上传成功".equals(ShadowToast.getTextOfLatestToast()), 10000);
        // the attachment went first, the note carries its stored address
        assertEquals(1, server.store().uploads().size());
        // The server's string form of the notes must contain the uploads path, the image file name
        // and the text note's postil.
        String cloud = server.store().notesOf("student").toString();
        assertTrue(cloud, cloud.contains("/files/uploads/") && cloud.contains("pic.png") && cloud.contains("my postil text"));
        // Each local note must now carry a server note id; the note's postil serves as the failure
        // message.
        for (ShhNoteInfo n : ShhNoteManager.queryShhNoteInfoInBook(book.getUuid())) {
            assertNotNull(n.getPostil(), n.getServerNoteId());
        }

        // as a student to the teacher: the targets come from note/share/target
        tapTool(panel.findViewById(R.id.img_upload));
        tap(rows.getChildAt(0));
        ScreenReader.idle();
        panel.findViewById(R.id.tev_action).performClick();
        ScreenReader.idle();
        Dialog share = ShadowDialog.getLatestDialog();
        share.findViewById(R.id.rb_share_note).performClick();
        ScreenReader.idle();
        ViewGroup targets = share.findViewById(R.id.share_list);
        // Share targets load asynchronously after the share option is chosen, so this waits until
        // the list has a row before tapping it.
        waitFor(() -> targets.getChildCount() > 0, 10000);
        tap(targets.getChildAt(0));
        share.findViewById(R.id.tev_save).performClick();
        waitFor(() -> !server.store().shares().isEmpty(), 10000);
        // The target id is compared as a string with the teacher's id, so this proves the first
        // target listed was the teacher.
        assertEquals(String.valueOf(server.store().userByName("teacher").id), server.store().shares().get(0).targetUserId);
    }

    /** The shown view with the id (each tab's list has the same ids). */
    static View shown(View v, int id) {
        // Depth-first search that returns the first matching view that is shown, or null if there
        // is none.
        if (v.getId() == id && v.isShown()) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = shown(((ViewGroup) v).getChildAt(i), id);
                if (f != null) {
                    return f;
                }
            }
        }
        return null;
    }

    /** Types into the label row and confirms it. */
    private static void confirmLabel(Dialog labels, int row, String name) {
        ViewGroup list = labels.findViewById(R.id.recycler_label);
        // Idling before getChildAt lets a row that was just added be laid out so it can be found
        // by index.
        ScreenReader.idle();
        View r = list.getChildAt(row);
        ((EditText) r.findViewById(R.id.et_info_input)).setText(name);
        r.findViewById(R.id.tv_confirm).performClick();
        ScreenReader.idle();
    }

    @Test
    public void labelsCreatedRenamedAndDeletedOnTheServer() throws Exception {
        Activity reader = openBookWithNotes("student");
        View panel = openNotePanel(reader);
        tapTool(panel.findViewById(R.id.note_manage));
        // The manage tool starts a new activity; follow picks it up from the reader.
        Activity manager = ScreenReader.follow(reader, 1);
        tapTool(manager.findViewById(R.id.img_tag));
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof com.ixneren.genius.shh.book.detail.dialog.LabelManagerDialog, 10000);
        Dialog labels = ShadowDialog.getLatestDialog();
        // Each click on the root view comes before typing into a fresh row: the first goes to row
        // 0 and the later one to row 1.
        labels.findViewById(R.id.label_manager_rl_dialog_label_root_view).performClick();
        confirmLabel(labels, 0, "Unit");
        waitFor(() -> server.store().tagsOf("student").contains("Unit"), 10000);
        waitFor(() -> ShhNoteManager.queryAllNoteLables(book.getUuid()).size() == 1, 10000);

        // the same name again is refused before any call
        labels.findViewById(R.id.label_manager_rl_dialog_label_root_view).performClick();
        confirmLabel(labels, 1, "Unit");
        // The duplicate name never reaches the server, so the tag count stays at 1.
        assertEquals(1, server.store().tagsOf("student").size());

        ViewGroup list = labels.findViewById(R.id.recycler_label);
        // Editing reopens row 0 for input; after the new name is confirmed, a second dialog's
        // confirm button commits the rename.
        list.getChildAt(0).findViewById(R.id.tv_edit).performClick();
        confirmLabel(labels, 0, "Exam");
        ShadowDialog.getLatestDialog().findViewById(R.id.bt_confirm).performClick();
        waitFor(() -> server.store().tagsOf("student").contains("Exam"), 10000);
        waitFor(() -> "Exam".equals(ShhNoteManager.queryAllNoteLables(book.getUuid()).get(0).getLabelContent()), 10000);

        // Delete also asks for confirmation; both the server tags and the local labels must end up
        // empty.
        list.getChildAt(0).findViewById(R.id.iv_delete).performClick();
        ScreenReader.idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.bt_confirm).performClick();
        waitFor(() -> server.store().tagsOf("student").isEmpty(), 10000);
        waitFor(() -> ShhNoteManager.queryAllNoteLables(book.getUuid()).isEmpty(), 10000);
    }

    @Test
    public void cloudNotesListedInTheManager() throws Exception {
        Activity reader = openBookWithNotes("student");
        // the notes reach the cloud the way the local list uploads them
        int before = server.store().notesOf("student").size();
        java.util.concurrent.atomic.AtomicReference<String> sent = new java.util.concurrent.atomic.AtomicReference<>();
        // The request beans are built from every local note in the book, with the page size passed
        // as a PointF.
        com.ixneren.genius.shh.manager.ShhHttpManager.uploadGeniusNotes(ShhNoteManager.convert2UploadGeniusNoteRequestBeans(
                ShhNoteManager.queryShhNoteInfoInBook(book.getUuid()), new PointF(595, 842)), new com.ixneren.net.interfaces.IResponseCallBack() {
            // Success stores the body and failure stores an empty string, so the wait ends on
            // either outcome and the count assertion decides the result.
            public void resultDataSuccess(int code, String body) { sent.set(body); }
            public void resultDataMistake(int code, com.ixneren.net.requestdata.FProtocol.NetDataProtocol.ResponseStatus st, String msg) { sent.set(""); }
        });
        waitFor(() -> sent.get() != null, 10000);
        assertEquals(before + 2, server.store().notesOf("student").size());

        View panel = openNotePanel(reader);
        tapTool(panel.findViewById(R.id.note_manage));
        Activity manager = ScreenReader.follow(reader, 1);
        android.support.design.widget.TabLayout tabs = manager.findViewById(R.id.tab_layout_shelf);
        // Tab index 1 is the manager's second tab, where the uploaded picture note must appear.
        tabs.getTabAt(1).select();
        ScreenReader.idle();
        waitFor(() -> ScreenReader.visibleTexts(manager).contains("picture note"), 10000);
    }
}
