package com.ixneren.genius.shh.book.detail.activity;

import android.app.Dialog;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.ixneren.genius.shh.ShhBaseApplication;
import com.ixneren.genius.shh.book.detail.R;
import com.ixneren.genius.shh.book.detail.ReaderTestBase;
import com.ixneren.genius.shh.db.entity.ShhNoteInfo;
import com.ixneren.genius.start.ScreenReader;
import com.ixneren.pdflib.AnnotationDataProvider;
import com.ixneren.pdflib.core.container.PDFView;
import com.ixneren.pdflib.label.annotation_layer.ResAnnotationLayer;
import com.ixneren.pdflib.viewpager.HackyViewPager;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Notes on the page of an open book: add, preview, edit, move, delete, underline, free brush, hide/show. */
public class NotesOnPageTest extends ReaderTestBase {

    @Test
    public void textNoteAddPreviewEditMoveDelete() throws Exception {
        signInTo("student");
        ShhBookDetailActivity activity = (ShhBookDetailActivity) openReader(downloadBook("bk-math-7a"));
        HackyViewPager pager = find(activity.findViewById(R.id.pdf_container), HackyViewPager.class);
        click(activity, R.id.menu_tool);
        click(activity, R.id.menu_text);
        tapAt(pager, 160, 235);
        Dialog add = ShadowDialog.getLatestDialog();
        ((EditText) add.findViewById(R.id.edit_content)).setText("first note");
        add.findViewById(R.id.tev_save).performClick();
        ScreenReader.idle();
        List<ShhNoteInfo> notes = notes();
        assertEquals(1, notes.size());
        ShhNoteInfo note = notes.get(0);
        System.out.println("NOTE " + note.getPoint() + " " + note.getRectF() + " icons=" + icons(activity));

        tapAt(pager, 160, 235);
        Dialog preview = ShadowDialog.getLatestDialog();
        System.out.println("PREVIEW " + preview.getClass() + " " + ((TextView) preview.findViewById(R.id.tev_content)).getText());
        preview.findViewById(R.id.tev_edit).performClick();
        ((EditText) preview.findViewById(R.id.edit_content)).setText("edited note");
        preview.findViewById(R.id.tev_edit).performClick();
        ScreenReader.idle();
        System.out.println("EDITED " + notes().get(0).getPostil() + " page=" + AnnotationDataProvider.getAnnotationDataByPageIndex(0).getResourceInfos());

        long t = SystemClock.uptimeMillis();
        pager.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 160, 235, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(700));
        for (int i = 1; i <= 10; i++) {
            pager.dispatchTouchEvent(MotionEvent.obtain(t, t + 700 + i * 10, MotionEvent.ACTION_MOVE, 160 - i * 6, 235 - i * 10, 0));
        }
        pager.dispatchTouchEvent(MotionEvent.obtain(t, t + 820, MotionEvent.ACTION_UP, 100, 135, 0));
        ScreenReader.idle();
        System.out.println("MOVED " + notes().get(0).getPoint() + " " + notes().get(0).getRectF());
        float[] at = iconCentre(activity, pager);
        System.out.println("ICON AT " + at[0] + "," + at[1]);
        tapAt(pager, at[0], at[1]);
        Dialog p2 = ShadowDialog.getLatestDialog();
        System.out.println("P2 " + (p2 == preview) + " " + p2.isShowing());
        p2.findViewById(R.id.tev_del).performClick();
        ScreenReader.idle();
        Dialog tip = ShadowDialog.getLatestDialog();
        tip.findViewById(R.id.bt_confirm).performClick();
        ScreenReader.idle();
        System.out.println("DELETED " + notes().size() + " icons=" + icons(activity) + " page=" + AnnotationDataProvider.getAnnotationDataByPageIndex(0).getResourceInfos().size());
    }

    /** Where the first note icon on the shown page is, in the pager's coordinates. */
    private static float[] iconCentre(ShhBookDetailActivity activity, View pager) {
        ResAnnotationLayer layer = find(activity.findViewById(R.id.pdf_container), ResAnnotationLayer.class);
        View icon = layer.getChildAt(0);
        int[] a = new int[2];
        int[] b = new int[2];
        icon.getLocationInWindow(a);
        pager.getLocationInWindow(b);
        return new float[]{a[0] - b[0] + icon.getWidth() / 2f, a[1] - b[1] + icon.getHeight() / 2f};
    }

    @Test
    public void freeBrushProbe() throws Exception {
        signInTo("student");
        ShhBookDetailActivity activity = (ShhBookDetailActivity) openReader(downloadBook("bk-math-7a"));
        HackyViewPager pager = find(activity.findViewById(R.id.pdf_container), HackyViewPager.class);
        click(activity, R.id.menu_tool);
        click(activity, R.id.menu_paint);
        System.out.println("PAINTVIS " + activity.findViewById(R.id.paint_cancel_root).getVisibility());
        click(activity, R.id.paint_color);
        android.widget.PopupWindow pop = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        pop.getContentView().findViewById(R.id.rel_green).performClick();
        ScreenReader.idle();
        click(activity, R.id.paint_size);
        pop = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        pop.getContentView().findViewById(R.id.ll_max).performClick();
        ScreenReader.idle();
        stroke(pager, 50, 100, 250, 100);
        stroke(pager, 50, 300, 250, 300);
        System.out.println("DRAWN " + notes().size());
        click(activity, R.id.paint_revoke);
        click(activity, R.id.paint_cancel);
        List<ShhNoteInfo> n = notes();
        System.out.println("SAVED " + n.size() + " " + (n.isEmpty() ? "" : n.get(0).getType() + " " + n.get(0).getGeniusFreeBrushInfos().size() + " c=" + n.get(0).getGeniusFreeBrushInfos().get(0).getmStrokeColor() + " w=" + n.get(0).getGeniusFreeBrushInfos().get(0).getmStrokeWidth() + " pts=" + n.get(0).getGeniusFreeBrushInfos().get(0).getPointFS()));
        click(activity, R.id.menu_tool);
        click(activity, R.id.menu_paint);
        stroke(pager, 50, 200, 250, 200);
        click(activity, R.id.paint_cancel);
        n = notes();
        System.out.println("SAVED2 " + n.size() + " " + (n.isEmpty() ? "" : n.get(0).getGeniusFreeBrushInfos().size()));
        click(activity, R.id.menu_tool);
        click(activity, R.id.menu_paint);
        click(activity, R.id.paint_clear);
        pop = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        pop.getContentView().findViewById(R.id.tv_eraser_normal).performClick();
        ScreenReader.idle();
        stroke(pager, 150, 80, 150, 120);
        System.out.println("ERASED one");
        pop.getContentView().findViewById(R.id.tv_eraser_all).performClick();
        ScreenReader.idle();
        click(activity, R.id.paint_cancel);
        System.out.println("CLEARED " + notes().size());
    }

    private static void stroke(View v, float x0, float y0, float x1, float y1) {
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x0, y0, 0));
        for (int i = 1; i <= 10; i++) {
            v.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x0 + (x1 - x0) * i / 10, y0 + (y1 - y0) * i / 10, 0));
        }
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 110, MotionEvent.ACTION_UP, x1, y1, 0));
        ScreenReader.idle();
    }

    @Test
    public void underlineProbe() throws Exception {
        signInTo("student");
        ShhBookDetailActivity activity = (ShhBookDetailActivity) openReader(downloadBook("bk-math-7a"));
        PDFView pdf = activity.findViewById(R.id.pdf_container);
        HackyViewPager pager = find(pdf, HackyViewPager.class);
        com.ixneren.pdflib.label.TextLine[] lines = pdf.getPDFDocument().getTextChars(0, pdf.getPageSize(0));
        com.ixneren.pdflib.photoview.PhotoView page = find(pager, com.ixneren.pdflib.photoview.PhotoView.class);
        android.graphics.RectF shown = page.getDisplayRect();
        float s = shown.width() / pdf.getPageSize(0).x;
        System.out.println("LINES " + lines.length + " first=" + lines[0].w + " " + lines[0] + " shown=" + shown + " s=" + s);
        float x = shown.left + lines[0].left * s + 3, y = shown.top + lines[0].centerY() * s;
        long t = SystemClock.uptimeMillis();
        pager.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(700));
        pager.dispatchTouchEvent(MotionEvent.obtain(t, t + 700, MotionEvent.ACTION_UP, x, y, 0));
        ScreenReader.idle();
        View menu = windowView(R.id.ll_note_copy);
        System.out.println("MENU " + menu);
        menu.findViewById(R.id.ll_note_copy).performClick();
        ScreenReader.idle();
        android.content.ClipboardManager cm = (android.content.ClipboardManager) activity.getSystemService(android.content.Context.CLIPBOARD_SERVICE);
        System.out.println("CLIP " + cm.getPrimaryClip());
        t = SystemClock.uptimeMillis();
        pager.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(700));
        pager.dispatchTouchEvent(MotionEvent.obtain(t, t + 700, MotionEvent.ACTION_UP, x, y, 0));
        ScreenReader.idle();
        menu = windowView(R.id.ll_note_line);
        menu.findViewById(R.id.ll_note_line).performClick();
        ScreenReader.idle();
        Dialog d = ShadowDialog.getLatestDialog();
        System.out.println("LINEDLG " + d.getClass());
        d.findViewById(R.id.tev_save).performClick();
        ScreenReader.idle();
        List<ShhNoteInfo> n = notes();
        System.out.println("LINENOTE " + n);
        System.out.println("UNDER " + AnnotationDataProvider.getAnnotationDataByPageIndex(0).getUnderLineInfos().size());
    }

    /** The view with the id in a window added through the WindowManager (the text menu). */
    static View windowView(int id) throws Exception {
        Class<?> g = Class.forName("android.view.WindowManagerGlobal");
        Object global = g.getMethod("getInstance").invoke(null);
        java.lang.reflect.Field f = g.getDeclaredField("mViews");
        f.setAccessible(true);
        for (Object v : (List<?>) f.get(global)) {
            if (((View) v).findViewById(id) != null) {
                return (View) v;
            }
        }
        return null;
    }

    private static List<ShhNoteInfo> notes() {
        return ShhBaseApplication.getInstance().getUserDaoSession().getShhNoteInfoDao().loadAll();
    }

    private static int icons(ShhBookDetailActivity activity) {
        ResAnnotationLayer layer = find(activity.findViewById(R.id.pdf_container), ResAnnotationLayer.class);
        return layer.getChildCount();
    }

    private static void click(ShhBookDetailActivity activity, int id) {
        activity.findViewById(id).performClick();
        ScreenReader.idle();
    }
}
