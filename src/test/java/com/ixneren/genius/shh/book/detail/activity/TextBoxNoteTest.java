package com.ixneren.genius.shh.book.detail.activity;

import android.app.Dialog;
import android.os.SystemClock;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.webkit.ValueCallback;
import android.webkit.WebView;

import com.ixneren.genius.dialog.impl.TextBoxCommonDialog;
import com.ixneren.genius.shh.book.detail.R;
import com.ixneren.genius.shh.book.detail.ReaderTestBase;
import com.ixneren.genius.shh.db.entity.ShhNoteInfo;
import com.ixneren.genius.start.ScreenReader;
import com.ixneren.pdflib.AnnotationDataProvider;
import com.ixneren.pdflib.core.container.PDFView;
import com.ixneren.pdflib.label.annotation_layer.TextBoxAnnotationLayer;
import com.ixneren.pdflib.viewpager.HackyViewPager;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import static com.ixneren.genius.shh.book.detail.activity.NotesOnPageTest.notes;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The text box note: the editor and preview pages (assets index.html and showTextBox.html) run in a WebView, which
 * runs no JavaScript here; the test plays the page: it finishes the page load for the app's WebViewClient and answers
 * the scripts the app evaluates (getText(), getHtml()) as the page's JavaScript would, JSON-quoted like a WebView.
 */
@Config(shadows = TextBoxNoteTest.ShadowPageWebView.class)
public class TextBoxNoteTest extends ReaderTestBase {
    private ShhBookDetailActivity activity;
    private PDFView pdf;
    private HackyViewPager pager;

    @Test
    public void textBoxIsAddedPreviewedEditedAndDeleted() throws Exception {
        signInTo("student");
        activity = (ShhBookDetailActivity) openReader(downloadBook("bk-math-7a"));
        pdf = activity.findViewById(R.id.pdf_container);
        pager = find(pdf, HackyViewPager.class);
        click(R.id.menu_tool);
        click(R.id.menu_textbox);
        tapAt(pager, 160, 235);
        TextBoxCommonDialog add = (TextBoxCommonDialog) ShadowDialog.getLatestDialog();
        assertEquals("file:///android_asset/index.html", pageLoaded(add));
        // the pages the app loads are in its assets and define the functions it calls
        String editor = asset("index.html");
        assertTrue(editor.contains("function setContent(") && editor.contains("function getText(") && editor.contains("function getHtml("));
        assertTrue(asset("showTextBox.html").contains("function setContent("));
        // nothing typed: the dialog stays open and asks for text
        add.findViewById(R.id.tev_save).performClick();
        answer(add, "\"\"", "\"\"");
        assertEquals("请输入文本笔记内容", ShadowToast.getTextOfLatestToast());
        assertTrue(add.isShowing());
        add.findViewById(R.id.tev_save).performClick();
        answer(add, "\"Red  box\"", "\"\\u003Cb style=\\\"color: red;\\\">Red\\u003C/b> box\"");
        assertTrue(!add.isShowing());

        // stored as type 15: the text as content, the HTML as postil, the frame in a 480 x 320 space
        List<ShhNoteInfo> notes = notes();
        assertEquals(1, notes.size());
        ShhNoteInfo box = notes.get(0);
        assertEquals(15, box.getType());
        assertEquals("Red box", box.getContent());
        assertEquals("<b style=\"color: red;\">Red</b> box", box.getPostil());
        DisplayMetrics m = activity.getResources().getDisplayMetrics();
        int w = m.widthPixels, h = m.heightPixels;
        assertEquals((w - w / 2) / 2 * 480 / w, box.getFramex());
        assertEquals((h - h / 2) / 2 * 320 / h, box.getFramey());
        assertEquals(w / 2 * 480 / w, box.getFramew());
        assertEquals(h / 2 * 320 / h, box.getFrameh());
        assertEquals(1, find(pdf, TextBoxAnnotationLayer.class).getChildCount());
        assertEquals(1, AnnotationDataProvider.getAnnotationDataByPageIndex(0).getTextBoxInfos().size());

        // a tap on the box previews it in its frame, scaled back to the screen, with the stored HTML
        tapAt(pager, 160, 235);
        TextBoxCommonDialog preview = (TextBoxCommonDialog) ShadowDialog.getLatestDialog();
        assertEquals("file:///android_asset/showTextBox.html", pageLoaded(preview));
        assertEquals(box.getPostil(), contentGiven(preview));
        WindowManager.LayoutParams lp = preview.getWindow().getAttributes();
        assertEquals((int) (box.getFramex() * w / 480), lp.x);
        assertEquals((int) (box.getFramey() * h / 320), lp.y);
        assertEquals((int) (box.getFramew() * w / 480), lp.width);
        assertEquals((int) (box.getFrameh() * h / 320), lp.height);
        assertEquals(View.GONE, preview.findViewById(R.id.tev_save).getVisibility());
        int shownY = lp.y;

        // edit: the editor gets the HTML. The bar moves the frame, kept on the screen (x stops at 0); the corner
        // resizes it, to at least 1228 x 700 px but never past the screen's right and bottom edges
        preview.findViewById(R.id.tev_edit).performClick();
        ScreenReader.idle();
        assertEquals("file:///android_asset/index.html", pageLoaded(preview));
        assertEquals(box.getPostil(), contentGiven(preview));
        drag(preview.findViewById(R.id.bar), -200, 0);
        drag(preview.findViewById(R.id.tev_drag), 10, 0);
        assertEquals(0, lp.x);
        assertEquals(shownY, lp.y);
        assertEquals(w, lp.width);
        assertEquals(h - shownY, lp.height);
        preview.findViewById(R.id.tev_save).performClick();
        answer(preview, "\"Blue box\"", "\"\\u003Ci>Blue\\u003C/i> box\"");
        assertEquals(1, notes().size());
        ShhNoteInfo edited = notes().get(0);
        assertEquals("Blue box", edited.getContent());
        assertEquals("<i>Blue</i> box", edited.getPostil());
        assertEquals(0, edited.getFramex());
        assertEquals(shownY * 320 / h, edited.getFramey());
        assertEquals(480, edited.getFramew());
        assertEquals((h - shownY) * 320 / h, edited.getFrameh());
        assertEquals("Blue box", AnnotationDataProvider.getAnnotationDataByPageIndex(0).getTextBoxInfos().get(0).getContent());
        assertEquals(1, find(pdf, TextBoxAnnotationLayer.class).getChildCount());

        // delete asks first; the note leaves the DB and the page
        tapAt(pager, 160, 235);
        TextBoxCommonDialog again = (TextBoxCommonDialog) ShadowDialog.getLatestDialog();
        pageLoaded(again);
        assertEquals("<i>Blue</i> box", contentGiven(again));
        again.findViewById(R.id.tev_del).performClick();
        ScreenReader.idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.bt_confirm).performClick();
        ScreenReader.idle();
        assertTrue(notes().isEmpty());
        assertEquals(0, find(pdf, TextBoxAnnotationLayer.class).getChildCount());
        assertTrue(AnnotationDataProvider.getAnnotationDataByPageIndex(0).getTextBoxInfos().isEmpty());
    }

    /** Finishes the load of the dialog's page for the app's WebViewClient; returns the page's address. */
    private static String pageLoaded(Dialog dialog) {
        WebView web = dialog.findViewById(R.id.webview);
        String url = page(dialog).getLastLoadedUrl();
        page(dialog).getWebViewClient().onPageFinished(web, url);
        ScreenReader.idle();
        return url;
    }

    /** The HTML the app handed to the page's setContent('base64'). */
    private static String contentGiven(Dialog dialog) {
        String call = page(dialog).getLastLoadedUrl();
        assertTrue(call, call.startsWith("javascript:setContent('"));
        String b64 = call.substring("javascript:setContent('".length(), call.length() - 2);
        return new String(Base64.decode(b64, Base64.NO_WRAP), StandardCharsets.UTF_8);
    }

    /** Answers the scripts the app evaluated, in order, with the page's JSON values. */
    private static void answer(Dialog dialog, String text, String html) {
        ShadowPageWebView page = page(dialog);
        assertEquals("javascript:getText()", page.scripts.get(0));
        assertEquals("javascript:getHtml()", page.scripts.get(1));
        List<ValueCallback<String>> callbacks = new ArrayList<>(page.callbacks);
        page.scripts.clear();
        page.callbacks.clear();
        callbacks.get(0).onReceiveValue(text);
        callbacks.get(1).onReceiveValue(html);
        ScreenReader.idle();
    }

    private static ShadowPageWebView page(Dialog dialog) {
        return Shadow.extract(dialog.findViewById(R.id.webview));
    }

    /** A finger drag on the view by (dx, dy) screen pixels. */
    private static void drag(View view, float dx, float dy) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 200, 200, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 200 + dx, 200 + dy, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 200 + dx, 200 + dy, 0));
    }

    private String asset(String name) throws Exception {
        try (java.io.InputStream in = activity.getAssets().open(name)) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
        ScreenReader.idle();
    }


    /** The WebView as Robolectric keeps it, also keeping every script evaluated with its callback (not only the last). */
    @Implements(WebView.class)
    public static class ShadowPageWebView extends ShadowWebView {
        final List<String> scripts = new ArrayList<>();
        final List<ValueCallback<String>> callbacks = new ArrayList<>();

        @Implementation
        @Override
        protected void evaluateJavascript(String script, ValueCallback<String> callback) {
            super.evaluateJavascript(script, callback);
            scripts.add(script);
            callbacks.add(callback);
        }
    }
}
