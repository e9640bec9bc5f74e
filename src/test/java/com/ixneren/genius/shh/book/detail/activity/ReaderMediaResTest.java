package com.ixneren.genius.shh.book.detail.activity;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ixneren.genius.activity.SysVideoBrowserActivity;
import com.ixneren.genius.popwindow.PreviewAudioRecordPopWindow;
import com.ixneren.genius.shh.ShhBaseApplication;
import com.ixneren.genius.shh.book.detail.R;
import com.ixneren.genius.shh.book.detail.ReaderTestBase;
import com.ixneren.genius.shh.db.entity.ShhCompResItem;
import com.ixneren.genius.shh.db.greendao.ShhCompResItemDao;
import com.ixneren.genius.shh.manager.ShhHttpManager;
import com.ixneren.genius.shh.manager.ShhNoteManager;
import com.ixneren.genius.shh.response.CompositeResResponse;
import com.ixneren.genius.shh.utils.ShhBookUtil;
import com.ixneren.genius.start.ScreenReader;
import com.ixneren.genius.utils.GeniusAnnotationUtil;
import com.ixneren.net.interfaces.IResponseCallBack;
import com.ixneren.net.requestdata.FProtocol;
import com.ixneren.pdflib.core.container.PDFView;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVideoView;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The media behind a book page: composite resources (a printed mark's files, fetched in the background and played in
 * ComPreviewActivity) and point-reading audio and video (files of the book package). The English book's second page
 * holds a mark with a song (mp3) and a clip (mp4), and a point-reading audio and video.
 */
public class ReaderMediaResTest extends ReaderTestBase {
    private static final String MARK = "1P2410021";
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void markOnThePageIsDownloadedWhileTheReaderRestsAndPlaysInThePreview() throws Exception {
        home = signIn("student");   // the shelf loads the marks of the user's books
        token = server.tokenFor("student");
        waitFor(() -> rows(MARK).size() == 2, 10000);
        while (shadowOf(app).getNextStartedActivity() != null) {
            // the screens the sign-in started are not the reader's
        }
        ShhBookDetailActivity activity = (ShhBookDetailActivity) openReader(downloadBook("bk-english-7a"));
        assertTrue(rows(MARK).stream().allMatch(r -> r.getIsDownload() == 0));
        // once the page has stayed still for 5.2 s, the book's files from this page on are fetched
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5300));
        waitFor(() -> rows(MARK).stream().allMatch(r -> r.getIsDownload() == 1), 10000);
        assertDownloaded();
        // the shelf's next sync of the same marks keeps them downloaded: nothing is queued again
        String[] marks = new String[1];
        ShhHttpManager.getAllBookMarkResource(new IResponseCallBack() {
            public void resultDataSuccess(int code, String json) { marks[0] = json; }
            public void resultDataMistake(int code, FProtocol.NetDataProtocol.ResponseStatus st, String msg) { }
        });
        waitFor(() -> marks[0] != null, 10000);
        server.holdFiles(0);
        ShhNoteManager.compResConvert2CompResItem(new Gson().fromJson(new JSONObject(marks[0]).optString("data"),
                new TypeToken<List<CompositeResResponse>>() { }.getType()));
        assertTrue(rows(MARK).stream().allMatch(r -> r.getIsDownload() == 1));
        server.releaseFiles();

        PDFView pdf = activity.findViewById(R.id.pdf_container);
        swipe(pdf, true);
        ShhBookDetailActivityTest.settle(activity);
        List<ImageView> icons = iconsShown(pdf);
        // the point-reading audio and video on the left; on the right the mark, one icon for each of its files
        assertEquals(4, icons.size());
        ImageView mark = icons.stream().max(Comparator.comparingInt(i -> SubmissionsAndPageResTest.centreIn(pdf, i)[0])).get();
        int[] at = SubmissionsAndPageResTest.centreIn(pdf, mark);
        tapAt(pdf, at[0], at[1]);
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(ComPreviewActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(MARK, started.getStringExtra("code"));
        assertEquals("2", started.getStringExtra("openType"));

        ComPreviewActivity preview = Robolectric.buildActivity(ComPreviewActivity.class, started).setup().get();
        RecyclerView list = find(preview.getWindow().getDecorView(), RecyclerView.class);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            names.add(((TextView) list.getChildAt(i).findViewById(R.id.tv_resName)).getText().toString());
        }
        assertEquals(2, names.size());
        assertTrue(names.containsAll(List.of("Hello song", "Hello video")));
        // the first plays at once, from disk; its name is the title
        VideoView video = find(preview.getWindow().getDecorView(), VideoView.class);
        assertEquals(2, Collections.frequency(ScreenReader.visibleTexts(preview), names.get(0)));
        assertEquals(Uri.fromFile(new File(localOf(names.get(0)))).toString(), shadowOf(video).getVideoURIString());
        assertEquals(ShadowVideoView.START, shadowOf(video).getCurrentVideoState());
        // a tap on the other row plays it instead
        list.getChildAt(1).performClick();
        assertEquals(Uri.fromFile(new File(localOf(names.get(1)))).toString(), shadowOf(video).getVideoURIString());
        assertEquals(ShadowVideoView.START, shadowOf(video).getCurrentVideoState());
        assertEquals(2, Collections.frequency(ScreenReader.visibleTexts(preview), names.get(1)));
    }

    @Test
    public void scannedCodeOpensThePreviewOnlyForAKnownMarkAndOfflineOnlyFromDisk() throws Exception {
        home = signIn("student");
        waitFor(() -> rows(MARK).size() == 2, 10000);
        // a code that is no mark: nothing to show
        ComPreviewActivity unknown = Robolectric.buildActivity(ComPreviewActivity.class, scanned("1P0000000")).setup().get();
        assertTrue(unknown.isFinishing());
        assertEquals("未找到该标记的资源", ShadowToast.getTextOfLatestToast());

        // online, nothing downloaded yet: the first streams from the server while the mark's files are fetched
        ComPreviewActivity online = Robolectric.buildActivity(ComPreviewActivity.class, scanned(MARK)).setup().get();
        String streamed = shadowOf(find(online.getWindow().getDecorView(), VideoView.class)).getVideoURIString();
        assertTrue(streamed, streamed.startsWith(server.baseUrl() + "/files/data/"));
        waitFor(() -> rows(MARK).stream().allMatch(r -> r.getIsDownload() == 1), 10000);
        assertDownloaded();

        // offline: what is on disk plays; a file not on disk does not
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
        ComPreviewActivity offline = Robolectric.buildActivity(ComPreviewActivity.class, scanned(MARK)).setup().get();
        VideoView video = find(offline.getWindow().getDecorView(), VideoView.class);
        assertTrue(shadowOf(video).getVideoURIString().startsWith("file:"));
        offline.finish();
        new File(Uri.parse(shadowOf(video).getVideoURIString()).getPath()).delete();
        ComPreviewActivity missing = Robolectric.buildActivity(ComPreviewActivity.class, scanned(MARK)).setup().get();
        assertEquals("资源尚未下载，请连接网络后重试", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(find(missing.getWindow().getDecorView(), VideoView.class)).getVideoURIString());
    }

    @Test
    public void pointReadingAudioPlaysInItsPopupAndVideoOpensThePlayer() throws Exception {
        signInTo("student");
        ShhBookDetailActivity activity = (ShhBookDetailActivity) openReader(downloadBook("bk-english-7a"));
        PDFView pdf = activity.findViewById(R.id.pdf_container);
        swipe(pdf, true);
        ShhBookDetailActivityTest.settle(activity);
        List<ImageView> icons = iconsShown(pdf);
        assertEquals(2, icons.size());
        icons.sort(Comparator.comparingInt(i -> SubmissionsAndPageResTest.centreIn(pdf, i)[1]));
        // the player is told the file's length (Robolectric's player decodes nothing)
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1150, 0));

        int[] audio = SubmissionsAndPageResTest.centreIn(pdf, icons.get(0));
        tapAt(pdf, audio[0], audio[1]);
        PreviewAudioRecordPopWindow pop = (PreviewAudioRecordPopWindow) shadowOf(app).getLatestPopupWindow();
        assertTrue(pop.isShowing());
        View content = pop.getContentView();
        assertEquals("Hello dialogue", ((TextView) content.findViewById(R.id.txt_add_postil)).getText().toString());
        assertEquals(View.GONE, content.findViewById(R.id.audio_pop_iv_delete).getVisibility());
        Field field = PreviewAudioRecordPopWindow.class.getDeclaredField("mPlayer");
        field.setAccessible(true);
        MediaPlayer player = (MediaPlayer) field.get(pop);
        String file = ShhBookUtil.INSTANCE.getResourceFileDirPath(ShhBookUtil.INSTANCE.getCurrentShhBook()) + "reading.mp3";
        assertEquals(DataSource.toDataSource(file), shadowOf(player).getDataSource());
        assertArrayEquals(seed("reading.mp3"), Files.readAllBytes(Paths.get(file)));
        assertTrue(player.isPlaying());
        assertEquals(" /00:02", ((TextView) content.findViewById(R.id.audio_play_tv_end_time)).getText().toString());
        // the book's audio closes its popup when it has played
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1200));
        assertFalse(pop.isShowing());

        // taps closer than a second apart are taken as one
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        int[] clip = SubmissionsAndPageResTest.centreIn(pdf, icons.get(1));
        tapAt(pdf, clip[0], clip[1]);
        Intent play = shadowOf(app).getNextStartedActivity();
        assertEquals(SysVideoBrowserActivity.class.getName(), play.getComponent().getClassName());
        assertArrayEquals(seed("clip.mp4"), Files.readAllBytes(Paths.get(play.getData().getPath())));
        Activity browser = Robolectric.buildActivity(SysVideoBrowserActivity.class, play).setup().get();
        assertFalse(browser.isFinishing());
        VideoView surface = browser.findViewById(R.id.surface);
        assertEquals(play.getData().toString(), shadowOf(surface).getVideoURIString());

        // an audio file missing from the book is not played
        new File(file).delete();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        tapAt(pdf, audio[0], audio[1]);
        assertEquals(activity.getString(R.string.pdf_audio_resource_file_not_exists), ShadowToast.getTextOfLatestToast());
    }

    /** The intent the scanner starts for a recognised code. */
    private Intent scanned(String code) {
        Intent intent = new Intent(app, ComPreviewActivity.class);
        intent.putExtra("code", code);
        intent.putExtra("openType", "1");
        return intent;
    }

    private static List<ShhCompResItem> rows(String code) {
        return ShhBaseApplication.getInstance().getPublicDaoSession().getShhCompResItemDao().queryBuilder()
                .where(ShhCompResItemDao.Properties.Code.eq(code)).list();
    }

    /** Each of the mark's files lies in the user's attachments with the stand-in's bytes. */
    private static void assertDownloaded() throws Exception {
        for (ShhCompResItem r : rows(MARK)) {
            String url = r.getDownload_url();
            assertArrayEquals(seed(url.substring(url.lastIndexOf('/') + 1)), Files.readAllBytes(Paths.get(GeniusAnnotationUtil.getAttachPath(url))));
        }
    }

    private static String localOf(String name) {
        for (ShhCompResItem r : rows(MARK)) {
            if (r.getName().equals(name)) {
                return GeniusAnnotationUtil.getAttachPath(r.getDownload_url());
            }
        }
        return null;
    }

    private static byte[] seed(String name) throws Exception {
        return Files.readAllBytes(Paths.get("stubs/standin-data", name));
    }

    /** The resource icons on the shown page. */
    private static List<ImageView> iconsShown(PDFView pdf) {
        List<ImageView> shown = new ArrayList<>();
        for (ImageView icon : SubmissionsAndPageResTest.resIcons(pdf)) {
            int x = SubmissionsAndPageResTest.centreIn(pdf, icon)[0];
            if (x >= 0 && x < pdf.getWidth()) {
                shown.add(icon);
            }
        }
        return shown;
    }
}
