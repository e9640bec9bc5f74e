package com.ixneren.genius.update;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.ixneren.genius.constant.GeniusConstant;
import com.ixneren.genius.shh.R;
import com.ixneren.genius.shh.main.ShhMainApplication;
import com.ixneren.genius.start.ProgramTestBase;
import com.ixneren.genius.start.ScreenReader;
import com.ixneren.genius.update.service.UpdateService;
import com.ixneren.genius.update.ui.ShhUpdateActivity;
import com.tencent.mmkv.MMKV;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** App update: the offer at start, the download through DownloadManager, the MD5 check and the installer. */
public class UpdateFlowTest extends ProgramTestBase {
    private static final byte[] APK = "stand-in apk 2.6.0".getBytes(StandardCharsets.UTF_8);
    private Application app;

    @Before
    public void allow() {
        app = RuntimeEnvironment.getApplication();
        // the user allows storage at the login screen and installs from unknown sources
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION);
        shadowOf(app.getPackageManager()).setCanRequestPackageInstalls(true);
        // the app keeps the APK path it saw first (a constant): the storage stays where it was, as on one device
        File root = new File(GeniusConstant.LocalPath.DOWNLOAD_UPDATE_APK_PATH).getParentFile().getParentFile();
        new File(GeniusConstant.LocalPath.DOWNLOAD_UPDATE_APK_PATH).delete();
        root.mkdirs();
        ShadowEnvironment.setExternalStorageDirectory(root.toPath());
        ShadowEnvironment.setExternalStoragePublicDirectory(root.toPath());
    }

    /** Starts the program and follows the screens it opens until one of the type shows. */
    private static <T extends Activity> T startUntil(Class<T> type) throws Exception {
        Activity shown = ScreenReader.start(ScreenReader.launcherIntent());
        while (!type.isInstance(shown)) {
            waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null, 10000);
            shown = ScreenReader.start(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        }
        return type.cast(shown);
    }

    /** What the system's download service does: fetch the request's URL into its destination, then announce it. */
    private void completeDownload(byte[] override) throws Exception {
        ShadowDownloadManager downloads = shadowOf((DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE));
        long id = app.getSharedPreferences("update_sp", Context.MODE_PRIVATE).getLong(UpdateService.APK_DOWNLOAD_ID, -1);
        DownloadManager.Request request = downloads.getRequest(id);
        byte[] body;
        try (InputStream in = new URL(shadowOf(request).getUri().toString()).openStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            in.transferTo(out);
            body = override == null ? out.toByteArray() : override;
        }
        File dest = new File(shadowOf(request).getDestination().getPath());
        Files.write(dest.toPath(), body);
        shadowOf(request).setStatus(DownloadManager.STATUS_SUCCESSFUL);
        app.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id));
        ScreenReader.idle();
    }

    /**
     * Runs the service the app started. The app (targetSdk 28) saves into the non-standard public folder "genius",
     * which DownloadManager takes on devices with legacy external storage only (Robolectric's sdk 35 refuses it, as
     * Android 10+ without legacy storage does, and the app then opens the URL in the browser): the enqueue runs as on such a device.
     */
    private void runStartedService() {
        Intent service = shadowOf(app).getNextStartedService();
        assertEquals(UpdateService.class.getName(), service.getComponent().getClassName());
        int sdk = Build.VERSION.SDK_INT;
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", Build.VERSION_CODES.P);
        try {
            Robolectric.buildService(UpdateService.class, service).create().startCommand(0, 1);
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        }
    }

    private void assertInstallerStarted() throws Exception {
        Intent install = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals(app.getPackageName() + ".fileprovider", install.getData().getAuthority());
        assertTrue((install.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        // the FileProvider names the file by the manifest's paths (external-path "external")
        assertEquals("/external/genius/genius_new.apk", install.getData().getPath());
        assertArrayEquals(APK, Files.readAllBytes(new File(GeniusConstant.LocalPath.DOWNLOAD_UPDATE_APK_PATH).toPath()));
    }

    @Test
    public void newerVersionIsOfferedDownloadedCheckedAndInstalled() throws Exception {
        server.store().setAppUpdate("2.6.0", "ADVICE", APK);
        ShhUpdateActivity offer = startUntil(ShhUpdateActivity.class);
        List<String> texts = ScreenReader.visibleTexts(offer);
        assertTrue(texts.toString(), texts.contains("Stand-in update 2.6.0") && texts.contains("可以更新到新版本2.6.0"));

        offer.findViewById(R.id.btn_update).performClick();
        assertTrue(offer.isFinishing());
        runStartedService();
        completeDownload(null);
        assertInstallerStarted();
    }

    @Test
    public void md5DecidesBetweenInstallingAndDownloadingAgain() throws Exception {
        server.store().setAppUpdate("2.6.0", "FORCE", APK);
        ShhUpdateActivity offer = startUntil(ShhUpdateActivity.class);
        // where DownloadManager refuses the folder (sdk 35 here), the app hands the APK's address to the browser
        offer.findViewById(R.id.btn_update).performClick();
        Robolectric.buildService(UpdateService.class, shadowOf(app).getNextStartedService()).create().startCommand(0, 1);
        Intent browser = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertTrue(browser.getDataString(), browser.getDataString().startsWith(server.baseUrl() + "/files/uploads/"));

        // a download that does not match the MD5 is not installed
        offer.findViewById(R.id.btn_update).performClick();
        runStartedService();
        completeDownload("damaged".getBytes(StandardCharsets.UTF_8));
        assertNull(shadowOf(app).getNextStartedActivity());

        // tapping again: the damaged file is removed and downloaded anew
        File apk = new File(GeniusConstant.LocalPath.DOWNLOAD_UPDATE_APK_PATH);
        offer.findViewById(R.id.btn_update).performClick();
        assertFalse(apk.exists());
        runStartedService();
        completeDownload(null);
        assertInstallerStarted();

        // a file already downloaded whole is installed without downloading
        offer.findViewById(R.id.btn_update).performClick();
        assertInstallerStarted();
        assertNull(shadowOf(app).getNextStartedService());
    }

    @Test
    public void ignoreIsKeptAndOnlyForcedOrAskedOffersShowAfterIt() throws Exception {
        server.store().setAppUpdate("2.6.0", "ADVICE", APK);
        ShhUpdateActivity offer = startUntil(ShhUpdateActivity.class);
        offer.findViewById(R.id.btn_ignore).performClick();
        assertTrue(offer.isFinishing());
        assertTrue(MMKV.mmkvWithID("config").getBoolean("key_shh_whether_optional_update", false));
        assertTrue(app.getSharedPreferences("update_sp", Context.MODE_PRIVATE).getLong("ignore_date", 0) > 0);

        // a forced update still shows, without ignore and without leaving by the back key
        server.store().setAppUpdate("2.7.0", "FORCE", APK);
        ShhMainApplication.checkUpdate(false);
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null, 10000);
        ShhUpdateActivity forced = (ShhUpdateActivity) ScreenReader.start(shadowOf(app).getNextStartedActivity());
        assertEquals(View.GONE, forced.findViewById(R.id.btn_ignore).getVisibility());
        assertTrue(forced.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));

        // an optional update shows only when the user asks in the settings, as "later, no longer prompted"
        server.store().setAppUpdate("2.8.0", "OPTIONAL", APK);
        ShhMainApplication.checkUpdate(true, true);
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null, 10000);
        ShhUpdateActivity optional = (ShhUpdateActivity) ScreenReader.start(shadowOf(app).getNextStartedActivity());
        TextView ignore = optional.findViewById(R.id.btn_ignore);
        assertEquals(app.getString(R.string.update_later_no_longer_prompted), ignore.getText().toString());
        assertTrue(ScreenReader.visibleTexts(optional).contains("可以更新到新版本2.8.0"));
    }
}
