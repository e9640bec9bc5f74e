/*
 * Drives the book reader through Robolectric as a user would, to check notes on the page. Each
 * test first calls open, which signs in, downloads and opens one book, and fills activity, pdf and
 * pager; every helper reads these fields. Taps, long presses and drags go to the pager as motion
 * events. The checks then read the notes stored in the user DB, the icons on the resource layer,
 * and the dialogs, popups and windows that were shown. Page points are compared with pager pixels
 * by using the shown page's rectangle and its scale.
 */
package com.ixneren.genius.shh.book.detail.activity;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.PointF;
import android.graphics.RectF;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ixneren.genius.constant.ConstantUtil;
import com.ixneren.genius.constant.GeniusConstant;
import com.ixneren.genius.shh.ShhBaseApplication;
import com.ixneren.genius.shh.book.detail.R;
import com.ixneren.genius.shh.book.detail.ReaderTestBase;
import com.ixneren.genius.shh.db.entity.ShhNoteInfo;
import com.ixneren.genius.start.ScreenReader;
import com.ixneren.pdflib.AnnotationDataProvider;
import com.ixneren.pdflib.core.container.PDFView;
import com.ixneren.pdflib.label.GraffitiPath;
import com.ixneren.pdflib.label.TextLine;
import com.ixneren.pdflib.label.annotation_layer.ResAnnotationLayer;
import com.ixneren.pdflib.photoview.PhotoView;
import com.ixneren.pdflib.viewpager.HackyViewPager;
import com.tencent.mmkv.MMKV;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Notes on the page of an open book: add, preview, edit, move, delete, underline, free brush, hide and show. */
public class NotesOnPageTest extends ReaderTestBase {
    /**
     * The open reader, set by open; click reads its views and the camera test sends results back
     * through it.
     */
    private ShhBookDetailActivity activity;
    /**
     * The PDF container found by id; its page size gives the scale, and its resource layer gives
     * the icon count.
     */
    private PDFView pdf;
    /**
     * The view pager inside the PDF container; every touch is sent to it, so all coordinates in
     * these tests are relative to the pager.
     */
    private HackyViewPager pager;

    @Test
    public void textNoteIsAddedPreviewedEditedMovedAndDeleted() throws Exception {
        open("student");
        addTextNote(160, 235, "first note");
        // notes() reloads from the DB on each call, so a list kept here does not show later edits;
        // later checks call notes() again.
        List<ShhNoteInfo> notes = notes();
        assertEquals(1, notes.size());
        ShhNoteInfo note = notes.get(0);
        // A copy of the first stored point, kept to compare against the point after the drag.
        PointF tapped = new PointF(note.getPoint().x, note.getPoint().y);
        assertEquals(7, note.getType());
        assertEquals("first note", note.getPostil());
        assertEquals(0, note.getPageIndex());
        // the tap is turned into page points by the shown page's place and scale; the hit area is 50 x 50 around it
        RectF shown = shownPage();
        // The scale is the shown page width divided by the PDF page width. For example, a page
        // shown 300 px wide for 600 page units gives 0.5, so a tap at x 160 with left 10 maps to
        // (160 - 10) / 0.5 = 300.
        float scale = shown.width() / pdf.getPageSize(0).x;
        assertEquals((160 - shown.left) / scale, note.getPoint().x, 0.5f);
        assertEquals((235 - shown.top) / scale, note.getPoint().y, 0.5f);
        // RectF equality compares all four sides exactly, so the stored hit area must be centred
        // exactly on the stored point.
        assertEquals(new RectF(note.getPoint().x - 25, note.getPoint().y - 25, note.getPoint().x + 25, note.getPoint().y + 25), note.getRectF());
        assertEquals(1, icons());

        tapAt(pager, 160, 235);
        Dialog preview = ShadowDialog.getLatestDialog();
        assertEquals("first note", ((TextView) preview.findViewById(R.id.tev_content)).getText().toString());
        // tev_edit is clicked twice. The first click opens the editable field, and the second
        // click, after the text is typed, saves it and closes the preview.
        preview.findViewById(R.id.tev_edit).performClick();
        ((EditText) preview.findViewById(R.id.edit_content)).setText("edited note");
        preview.findViewById(R.id.tev_edit).performClick();
        ScreenReader.idle();
        assertFalse(preview.isShowing());
        assertEquals("edited note", notes().get(0).getPostil());
        // Also checks the page's in-memory annotation data, so what is drawn matches what is
        // stored.
        assertEquals("edited note", ((ShhNoteInfo) AnnotationDataProvider.getAnnotationDataByPageIndex(0).getResourceInfos().get(0)).getPostil());

        // long press on the icon and drag it up-left: the new place is stored and the icon is drawn there
        long t = SystemClock.uptimeMillis();
        pager.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 160, 235, 0));
        // Idling the main looper 700 ms with the finger down lets the long-press timeout fire
        // before any move arrives.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(700));
        for (int i = 1; i <= 10; i++) {
            // Ten steps of (-6, -10) px end at (100, 135), which is 60 px left and 100 px up; the
            // up event is lifted at that same spot.
            pager.dispatchTouchEvent(MotionEvent.obtain(t, t + 700 + i * 10, MotionEvent.ACTION_MOVE, 160 - i * 6, 235 - i * 10, 0));
        }
        pager.dispatchTouchEvent(MotionEvent.obtain(t, t + 820, MotionEvent.ACTION_UP, 100, 135, 0));
        ScreenReader.idle();
        ShhNoteInfo moved = notes().get(0);
        assertEquals(1, notes().size());
        assertTrue(moved.getPoint().x < tapped.x - 100 && moved.getPoint().y < tapped.y - 150);
        assertTrue(moved.getRectF().contains(moved.getPoint().x, moved.getPoint().y));
        float[] at = iconCentre();
        // The icon's centre must be within 12 px of the point where the finger was lifted.
        assertEquals(100, at[0], 12);
        assertEquals(135, at[1], 12);

        // a tap on the moved icon opens its preview; delete asks first, then the note leaves the DB and the page
        tapAt(pager, at[0], at[1]);
        Dialog again = ShadowDialog.getLatestDialog();
        // The preview is a new dialog object, not the earlier edited preview shown again.
        assertNotEquals(preview, again);
        assertEquals("edited note", ((TextView) again.findViewById(R.id.tev_content)).getText().toString());
        again.findViewById(R.id.tev_del).performClick();
        ScreenReader.idle();
        // tev_del opens a confirmation as the latest dialog; the note is checked as gone only
        // after its confirm button is clicked.
        ShadowDialog.getLatestDialog().findViewById(R.id.bt_confirm).performClick();
        ScreenReader.idle();
        assertTrue(notes().isEmpty());
        assertEquals(0, icons());
        assertTrue(AnnotationDataProvider.getAnnotationDataByPageIndex(0).getResourceInfos().isEmpty());
    }

    @Test
    public void freeBrushDrawsUndoesErasesAndKeepsOneNotePerPage() throws Exception {
        open("student");
        click(R.id.menu_tool);
        click(R.id.menu_paint);
        // Brush mode shows the brush's cancel bar and hides the text-note menu entry; leaving the
        // brush reverses both.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.paint_cancel_root).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.menu_text).getVisibility());
        click(R.id.paint_color);
        // rel_green gives the colour later expected as ANNOTATION_LINE_COLOR_TYPE[2], and ll_max
        // gives a stroke width of 20.
        popupClick(R.id.rel_green);
        click(R.id.paint_size);
        popupClick(R.id.ll_max);
        stroke(50, 100, 250, 100);
        stroke(50, 300, 250, 300);
        // Strokes stay in the brush until the session ends, so nothing is in the DB yet.
        assertTrue(notes().isEmpty());
        click(R.id.paint_revoke);
        click(R.id.paint_cancel);
        // leaving the brush saves the page's strokes as one type-13 note: the second stroke was undone
        List<ShhNoteInfo> notes = notes();
        assertEquals(1, notes.size());
        ShhNoteInfo brush = notes.get(0);
        assertEquals(13, brush.getType());
        assertEquals(1, brush.getGeniusFreeBrushInfos().size());
        GraffitiPath path = brush.getGeniusFreeBrushInfos().get(0);
        assertEquals(GeniusConstant.ANNOTATION_LINE_COLOR_TYPE[2], path.getmStrokeColor());
        assertEquals(20f, path.getmStrokeWidth(), 0f);
        RectF shown = shownPage();
        float scale = shown.width() / pdf.getPageSize(0).x;
        // The first point's y maps pager y 100 back into page units with the same scale used for
        // taps.
        assertEquals((100 - shown.top) / scale, path.getPointFS().get(0).y, 1f);
        assertEquals(View.GONE, activity.findViewById(R.id.paint_cancel_root).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.menu_text).getVisibility());

        // a second session on the same page updates the same note
        click(R.id.menu_tool);
        click(R.id.menu_paint);
        stroke(50, 200, 250, 200);
        click(R.id.paint_cancel);
        notes = notes();
        assertEquals(1, notes.size());
        // The annotation id is the same, so the second session updated the stored note instead of
        // adding one.
        assertEquals(brush.getAnnotationId(), notes.get(0).getAnnotationId());
        assertEquals(2, notes.get(0).getGeniusFreeBrushInfos().size());

        // the eraser crossing one stroke removes it; erasing all removes the note
        click(R.id.menu_tool);
        click(R.id.menu_paint);
        click(R.id.paint_clear);
        popupClick(R.id.tv_eraser_normal);
        // A vertical eraser stroke at x 150, from y 80 to 120, crosses the stroke at y 100 and
        // misses the one at y 200.
        stroke(150, 80, 150, 120);
        click(R.id.paint_cancel);
        assertEquals(1, notes().get(0).getGeniusFreeBrushInfos().size());
        click(R.id.menu_tool);
        click(R.id.menu_paint);
        click(R.id.paint_clear);
        popupClick(R.id.tv_eraser_all);
        click(R.id.paint_cancel);
        assertTrue(notes().isEmpty());
    }

    @Test
    public void selectedTextIsCopiedOrUnderlined() throws Exception {
        open("student");
        // The first text line of page 0, from the PDF's text extraction; its left, top, centre and
        // text w are in page units.
        TextLine first = pdf.getPDFDocument().getTextChars(0, pdf.getPageSize(0))[0];
        RectF shown = shownPage();
        float scale = shown.width() / pdf.getPageSize(0).x;
        // Three page units inside the line's left edge, converted to pager pixels, so the long
        // press lands on the first character.
        float x = shown.left + (first.left + 3) * scale;
        float y = shown.top + first.centerY() * scale;
        longPress(x, y);
        // The selection menu is a window added to the WindowManager, so windowView searches the
        // global window list to find it.
        windowView(R.id.ll_note_copy).findViewById(R.id.ll_note_copy).performClick();
        ScreenReader.idle();
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        // The long press selects only the first character, so the clipboard holds w's first
        // character.
        assertEquals(first.w.substring(0, 1), clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        // Once the copy is done, no added window holds the menu any more.
        assertNull(windowView(R.id.ll_note_copy));

        longPress(x, y);
        windowView(R.id.ll_note_line).findViewById(R.id.ll_note_line).performClick();
        ScreenReader.idle();
        Dialog style = ShadowDialog.getLatestDialog();
        View green = style.findViewById(R.id.rel_green);
        View wave = style.findViewById(R.id.iv_waveline);
        green.performClick();
        wave.performClick();
        style.findViewById(R.id.tev_save).performClick();
        ScreenReader.idle();
        List<ShhNoteInfo> notes = notes();
        assertEquals(1, notes.size());
        ShhNoteInfo line = notes.get(0);
        assertEquals(1, line.getType());
        assertEquals(first.w.substring(0, 1), line.getContent());
        // The colour and line-style views carry string tags; these are indexes into ConstantUtil's
        // colour and line-type tables.
        int color = ConstantUtil.colorIds[Integer.parseInt((String) green.getTag())];
        int type = ConstantUtil.lineTypes[Integer.parseInt((String) wave.getTag())];
        assertEquals(color, line.getLineColor());
        assertEquals(type, line.getLineType());
        assertEquals(first.left, line.getSelectAreas().get(0).left, 0.01f);
        assertEquals(first.top, line.getSelectAreas().get(0).top, 0.01f);
        // the style is kept for the next underline, and the line is on the page's underline layer
        assertEquals(color, MMKV.mmkvWithID("data").getInt("last_line_color", 0));
        assertEquals(type, MMKV.mmkvWithID("data").getInt("last_line_type", -1));
        // The underline layer entry points back to the stored note through its id.
        assertEquals(line.getAnnotationId().longValue(), AnnotationDataProvider.getAnnotationDataByPageIndex(0).getUnderLineInfos().get(0).getNoteId());
    }

    @Test
    public void allNotesHideAndShow() throws Exception {
        open("student");
        addTextNote(160, 235, "hidden note");
        assertEquals(1, icons());
        View hide = activity.findViewById(R.id.img_hide);
        // icons() counts 0 while the layer is not VISIBLE, so hiding is seen even if the icon
        // views remain.
        hide.performClick();
        ScreenReader.idle();
        View showNote = activity.findViewById(R.id.img_show_note);
        assertEquals(View.VISIBLE, showNote.getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.menu_tool).getVisibility());
        assertEquals(0, icons());
        // a tap where the note is opens nothing while notes are hidden
        Dialog before = ShadowDialog.getLatestDialog();
        tapAt(pager, 160, 235);
        // The same dialog instance as before the tap shows that no new dialog was opened.
        assertSame(before, ShadowDialog.getLatestDialog());

        showNote.performClick();
        ScreenReader.idle();
        assertEquals(View.GONE, showNote.getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.menu_tool).getVisibility());
        assertEquals(1, icons());
        assertEquals(1, notes().size());
    }

    @Test
    public void aNoteWithoutPlaceGetsAFreeCellAndBrushNotesStayOnePerPage() throws Exception {
        open("student");
        // a dialog that gives no point (the listener's plain addAnnotation): the note is stored, then placed by the page
        activity.addAnnotation(7, "no place", null, new ArrayList<>(), new ArrayList<>());
        ScreenReader.idle();
        assertEquals(1, icons());
        ShhNoteInfo placed = notes().get(0);
        assertTrue(placed.getPoint() != null && placed.getRectF().contains(placed.getPoint().x, placed.getPoint().y));

        // free brush notes: an empty stroke list with no note inserts nothing; each page has its own one note
        ShhNoteInfo empty = new ShhNoteInfo();
        empty.setPageIndex(1);
        empty.setGeniusFreeBrushInfos(new ArrayList<GraffitiPath>());
        // Page 1 has no brush note yet, so this empty stroke list adds nothing, and the count
        // stays at the one text note.
        com.ixneren.genius.shh.manager.ShhNoteManager.freeBrushOperation("bk-math-7a", empty, null);
        assertEquals(1, notes().size());
        // The pages are 1, 2, 1. The second call for page 1 updates that page's note, so only two
        // brush notes are added, making three notes with the text note.
        for (int page : new int[]{1, 2, 1}) {
            ShhNoteInfo drawn = new ShhNoteInfo();
            drawn.setPageIndex(page);
            ArrayList<PointF> points = new ArrayList<>();
            points.add(new PointF(page, page));
            List<GraffitiPath> paths = new ArrayList<>();
            GraffitiPath path = new GraffitiPath(0, 5, points);
            // The width is set to 7.9 and read back as 7 once stored.
            path.setmStrokeWidth(7.9f);
            paths.add(path);
            drawn.setGeniusFreeBrushInfos(paths);
            com.ixneren.genius.shh.manager.ShhNoteManager.freeBrushOperation("bk-math-7a", drawn, null);
        }
        ShhNoteInfo page1 = com.ixneren.genius.shh.manager.ShhNoteManager.queryFreeBrushAnnotationByPageIndex("bk-math-7a", 1);
        assertEquals(3, notes().size());
        assertEquals(7f, page1.getGeniusFreeBrushInfos().get(0).getmStrokeWidth(), 0f);
        // This time the empty list meets page 1's existing note and removes it, leaving the text
        // note and page 2's brush note.
        com.ixneren.genius.shh.manager.ShhNoteManager.freeBrushOperation("bk-math-7a", empty, null);
        assertNull(com.ixneren.genius.shh.manager.ShhNoteManager.queryFreeBrushAnnotationByPageIndex("bk-math-7a", 1));
        assertEquals(2, notes().size());
    }

    @Test
    public void photoNoteFromTheCameraIsAddedAndPreviewed() throws Exception {
        open("student");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA,
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        click(R.id.menu_tool);
        click(R.id.menu_photo);
        tapAt(pager, 160, 235);
        Dialog add = ShadowDialog.getLatestDialog();
        add.findViewById(R.id.tev_camera).performClick();
        ScreenReader.idle();
        // The camera intent is only peeked, because receiveResult needs this same intent to route
        // the result back.
        android.content.Intent camera = shadowOf(activity).peekNextStartedActivityForResult().intent;
        assertEquals(android.provider.MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // The test writes a 40 x 30 PNG to the file the dialog chose, as the camera app would.
        java.io.File shot = ((com.ixneren.genius.dialog.impl.PhotoCommonDialog) add).getCaptureFile();
        shot.getParentFile().mkdirs();
        android.graphics.Bitmap bitmap = android.graphics.Bitmap.createBitmap(40, 30, android.graphics.Bitmap.Config.ARGB_8888);
        try (java.io.FileOutputStream o = new java.io.FileOutputStream(shot)) {
            bitmap.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, o);
        }
        // No data intent is passed, so the photo exists only in the capture file.
        shadowOf(activity).receiveResult(camera, android.app.Activity.RESULT_OK, null);
        ScreenReader.idle();
        ((EditText) add.findViewById(R.id.edit_postil)).setText("a photo");
        add.findViewById(R.id.tev_save).performClick();
        // Saving finishes off the main thread, so the test polls the DB for up to 10 s.
        waitFor(() -> !notes().isEmpty(), 10000);
        ShhNoteInfo photo = notes().get(0);
        // the shot is copied into the app's own attachment folder; the note keeps the copy as resource and cover
        assertEquals(19, photo.getType());
        assertEquals("a photo", photo.getPostil());
        assertNotEquals(shot.getPath(), photo.getResPath());
        assertTrue(photo.getResPath().contains("Attaches") && new java.io.File(photo.getResPath()).length() > 0);
        assertEquals(photo.getResPath(), photo.getCoverPath());
        assertEquals(1, icons());
        tapAt(pager, 160, 235);
        assertTrue(ShadowDialog.getLatestDialog() instanceof com.ixneren.genius.dialog.impl.PhotoPreviewDialog);
    }

    private void open(String user) throws Exception {
        // Must be the first call in each test: it signs in, downloads bk-math-7a, opens the reader
        // and caches the views the helpers use.
        signInTo(user);
        activity = (ShhBookDetailActivity) openReader(downloadBook("bk-math-7a"));
        pdf = activity.findViewById(R.id.pdf_container);
        pager = find(pdf, HackyViewPager.class);
    }

    /** Right menu: the text kind, a tap on the page, the text typed and saved. */
    private void addTextNote(float x, float y, String text) {
        click(R.id.menu_tool);
        click(R.id.menu_text);
        // This tap's pager position becomes the note's page point through the shown page's place
        // and scale.
        tapAt(pager, x, y);
        Dialog add = ShadowDialog.getLatestDialog();
        ((EditText) add.findViewById(R.id.edit_content)).setText(text);
        add.findViewById(R.id.tev_save).performClick();
        ScreenReader.idle();
    }

    static List<ShhNoteInfo> notes() {
        // Loads every note row in the user's DB, from all books and pages; it is static so the
        // media notes test shares it.
        return ShhBaseApplication.getInstance().getUserDaoSession().getShhNoteInfoDao().loadAll();
    }

    private RectF shownPage() {
        // PhotoView's display rect is the drawn page in pager pixels; its left and top are the
        // offset, and its width over the page width is the scale.
        return find(pager, PhotoView.class).getDisplayRect();
    }

    private int icons() {
        ResAnnotationLayer layer = find(pdf, ResAnnotationLayer.class);
        // Returns 0 while the layer is hidden, so hide and show can be checked without removing
        // the children.
        return layer.getVisibility() == View.VISIBLE ? layer.getChildCount() : 0;
    }

    /** Where the first note icon on the shown page is, in the pager's coordinates. */
    private float[] iconCentre() {
        // Only the first child is read, so this is meant for a page with a single icon.
        View icon = find(pdf, ResAnnotationLayer.class).getChildAt(0);
        int[] a = new int[2];
        int[] b = new int[2];
        icon.getLocationInWindow(a);
        pager.getLocationInWindow(b);
        // Subtracting the pager's window position gives coordinates that can go straight into the
        // pager's dispatchTouchEvent.
        return new float[]{a[0] - b[0] + icon.getWidth() / 2f, a[1] - b[1] + icon.getHeight() / 2f};
    }

    private void click(int id) {
        // Idles the looper after each click, so menus, popups and visibility changes are in place
        // before the next step.
        activity.findViewById(id).performClick();
        ScreenReader.idle();
    }

    private static void popupClick(int id) {
        // Only the latest popup is searched, so call this right after the click that opened it.
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        pop.getContentView().findViewById(id).performClick();
        ScreenReader.idle();
    }

    private void stroke(float x0, float y0, float x1, float y1) {
        long t = SystemClock.uptimeMillis();
        pager.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x0, y0, 0));
        for (int i = 1; i <= 10; i++) {
            // Ten equal steps 10 ms apart, then the up event at 110 ms. For example, 50 to 250
            // moves 20 px per step.
            pager.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x0 + (x1 - x0) * i / 10, y0 + (y1 - y0) * i / 10, 0));
        }
        pager.dispatchTouchEvent(MotionEvent.obtain(t, t + 110, MotionEvent.ACTION_UP, x1, y1, 0));
        ScreenReader.idle();
    }

    private void longPress(float x, float y) {
        long t = SystemClock.uptimeMillis();
        pager.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // 700 ms idle with the finger down passes the long-press timeout before the up event.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(700));
        pager.dispatchTouchEvent(MotionEvent.obtain(t, t + 700, MotionEvent.ACTION_UP, x, y, 0));
        ScreenReader.idle();
    }

    /** The root of a window added through the WindowManager (the text menu) holding the id, or null. */
    private static View windowView(int id) throws Exception {
        // WindowManagerGlobal is a hidden class, so it is reached by reflection; mViews lists the
        // root view of each added window.
        Class<?> global = Class.forName("android.view.WindowManagerGlobal");
        Field views = global.getDeclaredField("mViews");
        views.setAccessible(true);
        // getInstance is static, so invoke takes null as its target; the first root holding the id
        // is returned.
        for (Object view : (List<?>) views.get(global.getMethod("getInstance").invoke(null))) {
            if (((View) view).findViewById(id) != null) {
                return (View) view;
            }
        }
        return null;
    }
}
