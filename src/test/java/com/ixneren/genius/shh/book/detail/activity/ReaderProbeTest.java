package com.ixneren.genius.shh.book.detail.activity;

import android.app.Activity;
import android.widget.TextView;

import com.ixneren.genius.shh.book.detail.R;
import com.ixneren.genius.shh.book.detail.ReaderTestBase;
import com.ixneren.genius.shh.db.entity.ShhBookItem;
import com.ixneren.genius.start.ScreenReader;
import com.ixneren.pdflib.core.container.PDFView;

import org.junit.Test;

public class ReaderProbeTest extends ReaderTestBase {
    static void dump(android.view.View v, String ind) {
        String t = v instanceof TextView ? " '" + ((TextView) v).getText() + "'" : "";
        String id = "";
        try { id = v.getId() > 0 ? v.getResources().getResourceEntryName(v.getId()) : ""; } catch (Exception e) { }
        System.out.println("V " + ind + v.getClass().getSimpleName() + " " + id + " vis=" + v.getVisibility() + " " + v.getWidth() + "x" + v.getHeight() + t);
        if (v instanceof android.view.ViewGroup && ind.length() < 30) {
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
        System.out.println("READER " + reader.getClass() + " finishing=" + reader.isFinishing() + " " + ScreenReader.visibleTexts(reader));
        System.out.println("PAGES " + pdf.getPageCount() + " cur=" + pdf.getCurrentPageIndex() + " hint=" + ((TextView) reader.findViewById(R.id.et_catalog)).getHint());
        System.out.println("LOGS " + server.store().bookLogs() + " desk=" + server.store().deskOf("student"));
        reader.findViewById(R.id.layout_catalog).performClick();
        ScreenReader.idle();
        System.out.println("CATALOG " + ScreenReader.visibleTexts(reader));
        dump(reader.getWindow().getDecorView(), "");
    }
}
