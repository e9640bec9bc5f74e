package com.ixneren.genius.shh.book.detail.activity;

import android.Manifest;
import android.app.Application;
import android.graphics.RectF;
import android.webkit.WebView;
import android.widget.TextView;
import com.ixneren.genius.base.webview.WebViewActivity;
import com.ixneren.genius.constant.GeniusConstant;
import com.ixneren.genius.dialog.impl.PCFileAnnotationPreviewDialog;
import com.ixneren.genius.dialog.impl.TextBoxCommonDialog;
import com.ixneren.genius.shh.manager.ShhNoteManager;
import com.ixneren.genius.shh.manager.ShhUserManager;
import com.ixneren.pdflib.photoview.PhotoView;
import java.net.URLDecoder;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;
import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.EditText;
import android.widget.ImageView;
import android.view.View;
import android.media.MediaRecorder;
import android.media.MediaPlayer;

import com.ixneren.genius.activity.ImageBrowserActivity;
import com.ixneren.genius.activity.NoteResBrowseActivity;
import com.ixneren.genius.activity.SysVideoBrowserActivity;
import com.ixneren.genius.base.BaseApplication;
import com.ixneren.genius.dialog.impl.AudioCommonDialog;
import com.ixneren.genius.popwindow.AudioRecordPopWindow;
import com.ixneren.genius.dialog.impl.MediaPreviewDialog;
import com.ixneren.genius.dialog.impl.PhotoCommonDialog;
import com.ixneren.genius.dialog.impl.PhotoPreviewDialog;
import com.ixneren.genius.shh.book.detail.R;
import com.ixneren.genius.shh.book.detail.ReaderTestBase;
import com.ixneren.genius.shh.db.entity.ShhNoteInfo;
import com.ixneren.genius.start.ScreenReader;
import com.ixneren.pdflib.core.container.PDFView;
import com.ixneren.pdflib.label.annotation_layer.ResAnnotationLayer;
import com.ixneren.pdflib.viewpager.HackyViewPager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

import static com.ixneren.genius.shh.book.detail.activity.NotesOnPageTest.notes;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Notes on the page of an open book with a resource: video, album photo, audio, link, PC file and text box. */
public class MediaNotesOnPageTest extends ReaderTestBase {
    private ShhBookDetailActivity activity;
    private PDFView pdf;
    private HackyViewPager pager;

    @Test
    public void videoAndAlbumPhotoNotesAreAddedAndBrowsed() throws Exception {
        open("student");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // the gallery's picks, as the media store gives them: a content uri whose _data row is the file
        File video = file("clip.mp4", 2048);
        File photo = new File(video.getParentFile(), "pic.png");
        try (FileOutputStream o = new FileOutputStream(photo)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, o);
        }
        MediaStoreStandIn.rows.put(MediaStore.Video.Media.EXTERNAL_CONTENT_URI + "/5", video.getPath());
        MediaStoreStandIn.rows.put(MediaStore.Images.Media.EXTERNAL_CONTENT_URI + "/6", photo.getPath());
        Robolectric.buildContentProvider(MediaStoreStandIn.class).create("media");
        // the frame the video's decoder would give for the thumbnail
        Bitmap frame = Bitmap.createBitmap(320, 240, Bitmap.Config.ARGB_8888);
        decodes(video.getPath(), frame);

        addPicked(R.id.menu_video, 160, 235, MediaStore.Video.Media.EXTERNAL_CONTENT_URI + "/5", "a video");
        ShhNoteInfo v = notes().get(0);
        assertEquals(18, v.getType());
        assertEquals("a video", v.getPostil());
        assertTrue(v.getResPath().contains("Attaches") && new File(v.getResPath()).length() == 2048);
        addPicked(R.id.menu_photo, 160, 400, MediaStore.Images.Media.EXTERNAL_CONTENT_URI + "/6", "a photo");
        assertEquals(2, notes().size());
        ShhNoteInfo p = notes().get(1);
        assertEquals(19, p.getType());
        assertEquals(2, icons());

        decodes(v.getResPath(), frame); // the copy decodes as the original
        // the video's preview shows its thumbnail; the thumbnail plays it in the video browser
        tapAt(pager, 160, 235);
        MediaPreviewDialog mp = (MediaPreviewDialog) ShadowDialog.getLatestDialog();
        assertEquals("a video", ((TextView) mp.findViewById(R.id.tev_content)).getText().toString());
        // the frame scaled to the preview's 96 px width (not the "load failed" picture)
        Bitmap thumb = ((android.graphics.drawable.BitmapDrawable) ((ImageView) mp.findViewById(R.id.img_display)).getDrawable()).getBitmap();
        assertEquals(96, thumb.getWidth());
        assertEquals(72, thumb.getHeight());
        mp.findViewById(R.id.img_display).performClick();
        Intent play = shadowOf(activity).getNextStartedActivity();
        assertEquals(SysVideoBrowserActivity.class.getName(), play.getComponent().getClassName());
        assertEquals(v.getResPath(), play.getData().getPath());
        Activity player = ScreenReader.start(play);
        assertTrue(!player.isFinishing());
        mp.dismiss();

        // the photo's preview steps on to the page's picture and video browser at that photo
        tapAt(pager, 160, 400);
        PhotoPreviewDialog pp = (PhotoPreviewDialog) ShadowDialog.getLatestDialog();
        pp.findViewById(R.id.img_display).performClick();
        Intent browse = shadowOf(activity).getNextStartedActivity();
        assertEquals(NoteResBrowseActivity.class.getName(), browse.getComponent().getClassName());
        assertEquals((long) p.getAnnotationId(), browse.getLongExtra("noteId", 0));
        Activity browser = ScreenReader.start(browse);
        assertTrue(!browser.isFinishing());
    }

    @Test
    public void audioNoteIsRecordedInTwoPartsJoinedSavedAndPlayed() throws Exception {
        open("student");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(3000, 0));
        // the converter stand-in loads only with an ffmpeg on the PATH; without one (as here) the app keeps
        // the joined AAC file. Pinned so a machine with ffmpeg takes the same branch.
        BaseApplication.isSupportFFmpeg = false;
        click(R.id.menu_tool);
        click(R.id.menu_audio);
        tapAt(pager, 160, 235);
        AudioRecordPopWindow pop = (AudioRecordPopWindow) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        View middle = pop.getContentView().findViewById(R.id.iv_audio_middle);
        // record, pause, record again: each part is its own ADTS file that the recorder (here the test) fills
        byte[] one = adts(300, (byte) 1);
        byte[] two = adts(200, (byte) 2);
        middle.performClick();
        assertEquals(1, pop.getStatus());
        String first = recorded(pop, one);
        Thread.sleep(1010); // the pop window takes one tap a second (System.currentTimeMillis)
        middle.performClick();
        assertEquals(2, pop.getStatus());
        Thread.sleep(1010);
        middle.performClick();
        String second = recorded(pop, two);
        assertNotEquals(first, second);
        Thread.sleep(1010);
        pop.getContentView().findViewById(R.id.iv_audio_save).performClick();
        ScreenReader.idle();
        assertFalse(pop.isShowing());
        // the parts are gone; the dialog holds the joined file: the first part whole, the second without its header
        assertFalse(new File(first).exists() || new File(second).exists());
        AudioCommonDialog dialog = (AudioCommonDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.edit_postil)).setText("a voice");
        dialog.findViewById(R.id.tev_save).performClick();
        ScreenReader.idle();
        ShhNoteInfo a = notes().get(0);
        assertEquals(17, a.getType());
        assertEquals("a voice", a.getPostil());
        byte[] joined = java.nio.file.Files.readAllBytes(new File(a.getResPath()).toPath());
        assertEquals(one.length + two.length - 7, joined.length);
        assertEquals(2, joined[joined.length - 1]);
        assertTrue(a.getResPath().endsWith(".aac"));
        assertEquals(1, icons());

        // a tap on the note plays it back in the audio dialog
        tapAt(pager, 160, 235);
        AudioCommonDialog play = (AudioCommonDialog) ShadowDialog.getLatestDialog();
        assertNotSame(dialog, play);
        Field player = AudioCommonDialog.class.getDeclaredField("mPlayer");
        player.setAccessible(true);
        assertEquals(DataSource.toDataSource(a.getResPath()), shadowOf((MediaPlayer) player.get(play)).getDataSource());
    }

    @Test
    public void linkAndPcFileNotesOpenTheirPagesButTheTextBoxCannotBeSavedHere() throws Exception {
        open("student");
        Application app = RuntimeEnvironment.getApplication();
        // a link dropped from the book's resource panel (the call the panel makes at the drop point)
        activity.addLinkAnnotation(14, "brief", GeniusConstant.LocalPath.PLACE_PATH, server.baseUrl() + "/pages/resource/r-math-1?a=1",
                "Resource one", 160 + activity.findViewById(R.id.pdf_container).getLeft(), 235);
        ScreenReader.idle();
        ShhNoteInfo link = notes().get(0);
        assertEquals(14, link.getType());
        assertEquals("Resource one\nbrief", link.getPostil());
        while (shadowOf(app).getNextStartedActivity() != null) {
            // as below
        }
        tapAt(pager, 160, 235);
        Intent web = shadowOf(app).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        String url = URLDecoder.decode(web.getStringExtra("URL"), "UTF-8");
        assertTrue(url, url.contains(link.getHtmlUrl() + "&uid=" + ShhUserManager.INSTANCE.getUserId()
                + "&school_id=" + ShhUserManager.INSTANCE.getShhUser().currentSchoolID));

        // a PC-file note as the cloud import stores it: a zipped page, unzipped on a tap and shown in the web page
        File zip = new File(GeniusConstant.LocalPath.EXTRA_ATTACHES_FOLDER, "lesson.zip");
        zip.getParentFile().mkdirs();
        try (ZipOutputStream z = new ZipOutputStream(new FileOutputStream(zip))) {
            z.putNextEntry(new ZipEntry("lesson/"));
            z.putNextEntry(new ZipEntry("lesson/img.png"));
            z.write(new byte[]{1, 2, 3});
            z.putNextEntry(new ZipEntry("lesson/index.html"));
            z.write("<html><body>lesson</body></html>".getBytes("UTF-8"));
        }
        ShhNoteInfo pc = new ShhNoteInfo();
        pc.setBookId("bk-math-7a");
        pc.setType(11);
        pc.setPostil("from the PC");
        pc.setResPath(zip.getPath());
        pc.setFile_type("zip");
        pc.setPageIndex(0);
        pc.setPoint(new android.graphics.PointF(link.getPoint().x, link.getPoint().y + 150));
        ShhNoteManager.batchInsertShhNoteInfo(java.util.Collections.singletonList(pc), activity);
        ScreenReader.idle();
        assertEquals(2, icons());
        float[] at = pageToPager(pc.getPoint().x, pc.getPoint().y);
        tapAt(pager, at[0], at[1]);
        PCFileAnnotationPreviewDialog preview = (PCFileAnnotationPreviewDialog) ShadowDialog.getLatestDialog();
        assertEquals("from the PC", ((TextView) preview.findViewById(R.id.tev_content)).getText().toString());
        while (shadowOf(app).getNextStartedActivity() != null) {
            // screens started earlier (the shelf after sign-in) are not this tap's
        }
        preview.findViewById(R.id.img_display).performClick();
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null, 10000);
        Intent page = shadowOf(app).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        File html = new File(Uri.parse(page.getStringExtra("URL")).getPath());
        assertEquals("<html><body>lesson</body></html>", new String(java.nio.file.Files.readAllBytes(html.toPath()), "UTF-8"));
        assertEquals(3, new File(html.getParentFile(), "img.png").length());
        assertEquals(new File(page.getStringExtra("DELETE_LOCAL_FILE")), html.getParentFile().getParentFile());
        preview.dismiss();

        // the text box: its editor page is loaded, but saving asks that page for its text through
        // evaluateJavascript, which Robolectric's WebView records and never runs: nothing is stored
        int before = notes().size();
        click(R.id.menu_tool);
        click(R.id.menu_textbox);
        tapAt(pager, 250, 420);
        Dialog box = ShadowDialog.getLatestDialog();
        assertTrue(String.valueOf(box), box instanceof TextBoxCommonDialog);
        WebView editor = box.findViewById(R.id.webview);
        assertEquals("file:///android_asset/index.html", shadowOf(editor).getLastLoadedUrl());
        box.findViewById(R.id.tev_save).performClick();
        ScreenReader.idle();
        assertEquals("javascript:getHtml()", shadowOf(editor).getLastEvaluatedJavascript());
        assertTrue(box.isShowing());
        assertEquals(before, notes().size());
    }

    /** Where a page point is shown, in the pager's coordinates. */
    private float[] pageToPager(float x, float y) {
        RectF shown = find(pager, PhotoView.class).getDisplayRect();
        float scale = shown.width() / pdf.getPageSize(0).x;
        return new float[]{shown.left + x * scale, shown.top + y * scale};
    }

    /** Writes what the microphone gave into the file the recorder was pointed at; returns its path. */
    private static String recorded(AudioRecordPopWindow pop, byte[] data) throws Exception {
        Field f = AudioRecordPopWindow.class.getDeclaredField("mRecorder");
        f.setAccessible(true);
        String path = shadowOf((MediaRecorder) f.get(pop)).getOutputPath();
        java.nio.file.Files.write(new File(path).toPath(), data);
        return path;
    }

    /** An AAC part as MediaRecorder's AAC_ADTS writes it: a 7-byte header (no CRC), then frames. */
    private static byte[] adts(int length, byte fill) {
        byte[] b = new byte[length];
        java.util.Arrays.fill(b, fill);
        b[0] = (byte) 0xFF;
        b[1] = (byte) 0xF1;
        return b;
    }

    /** Right menu: the kind, a tap on the page, the album's pick given back, the text typed and saved. */
    private void addPicked(int kind, float x, float y, String uri, String text) throws Exception {
        int before = notes().size();
        click(R.id.menu_tool);
        click(kind);
        tapAt(pager, x, y);
        Dialog add = ShadowDialog.getLatestDialog();
        add.findViewById(R.id.tev_local).performClick();
        ScreenReader.idle();
        Intent pick = shadowOf(activity).peekNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse(uri)));
        ScreenReader.idle();
        // the pick is shown in the dialog; a tap on it opens the picture or video browser
        ImageView shown = add.findViewById(R.id.img_display);
        assertNotNull(shown.getDrawable());
        shown.performClick();
        Intent look = shadowOf(activity).getNextStartedActivity();
        assertEquals((add instanceof PhotoCommonDialog ? ImageBrowserActivity.class : SysVideoBrowserActivity.class).getName(),
                look.getComponent().getClassName());
        ((EditText) add.findViewById(R.id.edit_postil)).setText(text);
        add.findViewById(R.id.tev_save).performClick();
        waitFor(() -> notes().size() > before, 10000);
        ScreenReader.idle();
    }

    /** What the device's decoder reads from the video at path: its size and a frame. */
    private static void decodes(String path, Bitmap frame) {
        ShadowMediaMetadataRetriever.addMetadata(path, android.media.MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, "320");
        ShadowMediaMetadataRetriever.addMetadata(path, android.media.MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, "240");
        ShadowMediaMetadataRetriever.addMetadata(path, android.media.MediaMetadataRetriever.METADATA_KEY_DURATION, "2000");
        ShadowMediaMetadataRetriever.addFrame(path, 1_000_000, frame); // the thumbnail is the middle frame
    }

    private File file(String name, int size) throws Exception {
        File f = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), "DCIM/" + name);
        f.getParentFile().mkdirs();
        try (FileOutputStream o = new FileOutputStream(f)) {
            o.write(new byte[size]);
        }
        return f;
    }

    private void open(String user) throws Exception {
        signInTo(user);
        activity = (ShhBookDetailActivity) openReader(downloadBook("bk-math-7a"));
        pdf = activity.findViewById(R.id.pdf_container);
        pager = find(pdf, HackyViewPager.class);
    }


    private int icons() {
        return find(pdf, ResAnnotationLayer.class).getChildCount();
    }

    /** A tap on the reader's menu; the reader drops taps closer than 500 ms (wall clock), so the user waits. */
    private void click(int id) throws InterruptedException {
        Thread.sleep(510);
        activity.findViewById(id).performClick();
        ScreenReader.idle();
    }

    /** The device's media store: the _data column of the rows the gallery hands out. */
    public static class MediaStoreStandIn extends ContentProvider {
        static final Map<String, String> rows = new HashMap<>();

        @Override public boolean onCreate() { return true; }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor c = new MatrixCursor(new String[]{MediaStore.MediaColumns.DATA});
            if (rows.containsKey(uri.toString())) {
                c.addRow(new Object[]{rows.get(uri.toString())});
            }
            return c;
        }

        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }
}
