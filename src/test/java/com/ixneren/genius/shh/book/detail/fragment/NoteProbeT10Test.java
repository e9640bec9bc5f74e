package com.ixneren.genius.shh.book.detail.fragment;

import android.app.Activity;

import com.ixneren.genius.shh.book.detail.R;
import com.ixneren.genius.shh.book.detail.ReaderTestBase;
import com.ixneren.genius.shh.db.entity.ShhBookItem;
import com.ixneren.genius.shh.manager.ShhNoteManager;
import com.ixneren.genius.start.ScreenReader;
import com.ixneren.pdflib.core.container.PDFView;

import org.junit.Test;

public class NoteProbeT10Test extends ReaderTestBase {
    static void dump(android.view.View v, String ind) {
        String t = v instanceof android.widget.TextView ? " '" + ((android.widget.TextView) v).getText() + "'" : "";
        String id = "";
        try { id = v.getId() > 0 ? v.getResources().getResourceEntryName(v.getId()) : ""; } catch (Exception e) { }
        System.out.println("V " + ind + v.getClass().getSimpleName() + " " + id + " vis=" + v.getVisibility() + " " + v.getWidth() + "x" + v.getHeight() + t);
        if (v instanceof android.view.ViewGroup && ind.length() < 40) {
            android.view.ViewGroup g = (android.view.ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) dump(g.getChildAt(i), ind + "  ");
        }
    }
    @Test
    public void probe() throws Exception {
        signInTo("student");
        ShhBookItem book = downloadBook("bk-math-7a");
        Activity reader = openReader(book);
        PDFView pdf = reader.findViewById(R.id.pdf_container);
        waitFor(() -> !pdf.isLoading(), 10000);
        java.io.File img = new java.io.File(org.robolectric.RuntimeEnvironment.getApplication().getFilesDir(), "pic.png");
        java.nio.file.Files.write(img.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G', 1, 2, 3, 4});
        long id1 = ShhNoteManager.addAnnotation(book.getUuid(), 7, "my postil text", "", 0, null, null, new android.graphics.PointF(100, 200), null);
        long id2 = ShhNoteManager.addAnnotation(book.getUuid(), 0x13, "picture note", img.getPath(), 1, null, null, new android.graphics.PointF(100, 200), null);
        System.out.println("NOTE ids " + id1 + " " + id2);
        reader.findViewById(R.id.layout_note).performClick();
        ScreenReader.idle();
        System.out.println("NOTEVIEW " + ScreenReader.visibleTexts(reader));
        dump(reader.findViewById(R.id.note_contain), "");
        try {
            android.view.View up = reader.findViewById(R.id.note_contain).findViewById(R.id.img_upload);
            up.performClick();
            ScreenReader.idle();
            System.out.println("AFTER UPLOAD CLICK " + ScreenReader.visibleTexts(reader));
            android.view.ViewGroup rv = reader.findViewById(R.id.note_contain).findViewById(R.id.recycler_view);
            rv.getChildAt(0).performClick();
            ScreenReader.idle();
            rv.getChildAt(1).performClick();
            ScreenReader.idle();
            System.out.println("AFTER SELECT " + ScreenReader.visibleTexts(reader));
            reader.findViewById(R.id.note_contain).findViewById(R.id.tev_action).performClick();
            ScreenReader.idle();
            android.app.Dialog d = org.robolectric.shadows.ShadowDialog.getLatestDialog();
            System.out.println("DIALOG " + d);
            dump(d.getWindow().getDecorView(), "");
            d.findViewById(R.id.rb_upload_note).performClick();
            ScreenReader.idle();
            android.view.View save = d.findViewById(R.id.tev_save);
            System.out.println("SAVE " + save);
            if (save != null) save.performClick();
            for (int i = 0; i < 30; i++) { ScreenReader.idle(); Thread.sleep(100); }
            System.out.println("AFTER SAVE " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast() + " notes=" + server.store().notesOf("student") + " uploads=" + server.store().uploads());
            android.app.Dialog d2 = org.robolectric.shadows.ShadowDialog.getLatestDialog();
            System.out.println("DIALOG2 " + d2);
        } catch (Throwable t) { t.printStackTrace(System.out); }
    }
}
