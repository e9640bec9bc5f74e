/*
 * Covers the personal center reached by tapping the avatar on the shelf: the info tab, viewing the
 * avatar and replacing it from the album or the camera, then the settings, help and about tabs
 * ending with an account switch. Each test runs in a new process with camera and storage
 * permissions granted. Outside activities are played by hand: the test takes the intent the app
 * started for a result, writes the picture file the app asked for and returns RESULT_OK, with crop
 * doing this for the crop screen. Uploads are then checked against the server's store.
 */
package com.ixneren.genius.shh.main.personal.v;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.Switch;

import com.ixneren.genius.activity.ImageBrowserActivity;
import com.ixneren.genius.constant.GeniusConstant;
import com.ixneren.genius.shh.R;
import com.ixneren.genius.shh.main.ShhSplashActivity;
import com.ixneren.genius.shh.main.login.v.LoginWebViewActivity;
import com.ixneren.genius.shh.manager.ShhUserManager;
import com.ixneren.genius.start.ProgramTestBase;
import com.ixneren.genius.start.ScreenReader;
import com.ixneren.genius.update.ui.ShhUpdateActivity;
import com.ixneren.genius.utils.GeniusUserUtil;
import com.ixneren.standin.server.StandInStore;
import com.tencent.mmkv.MMKV;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.List;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The personal center opened from the shelf: info, avatar, settings, help and about. */
public class ShhPersonalInfoActivityTest extends ProgramTestBase {
    /**
     * One shadow of the application serves each test, both to grant permissions and to read the
     * activities that were started.
     */
    private final ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());

    @Before
    public void freshRun() throws Exception {
        newProcess();
        // The avatar flows use the camera and storage, so both permissions are granted before any
        // screen opens.
        app.grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    private Activity openPersonalCenter(String user) throws Exception {
        Activity shelf = signIn(user);
        shelf.findViewById(R.id.img_avatar).performClick();
        Activity center = ScreenReader.follow(shelf, 1);
        // A wrong screen fails here, before any test goes on to use it.
        assertEquals(ShhPersonalInfoActivity.class, center.getClass());
        return center;
    }

    @Test
    public void infoTabShowsTheUserAndTheAvatarIsViewedAndChangedFromTheAlbum() throws Exception {
        StandInStore.User student = server.store().userByName("student");
        Activity center = openPersonalCenter("student");
        List<String> texts = ScreenReader.visibleTexts(center);
        // The visible texts are the failure message, so a miss shows what was on screen.
        assertTrue(texts.toString(), texts.contains(student.realName));
        assertTrue(texts.toString(), texts.contains("Standin Experimental School"));
        assertTrue(texts.toString(), texts.stream().anyMatch(t -> t.contains("Grade 7 Class 1")));

        // view the avatar
        center.findViewById(R.id.setting_iv_avatar).performClick();
        // getNextStartedActivity takes the intent off the queue, so later checks only see newer
        // starts.
        Intent browse = app.getNextStartedActivity();
        assertEquals(ImageBrowserActivity.class.getName(), browse.getComponent().getClassName());
        assertTrue(browse.getBooleanExtra("image_is_from_person", false));

        // change it: album, crop, upload, save
        center.findViewById(R.id.setting_iv_bottom_label).performClick();
        // The bottom label opens a dialog whose gallery entry starts a pick activity for a result.
        ShadowDialog.getLatestDialog().findViewById(R.id.txt_avatar_from_gallery).performClick();
        ShadowActivity shadow = shadowOf(center);
        ShadowActivity.IntentForResult pick = shadow.getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        // The picture is written under the app's external files folder, and its file Uri is handed
        // back as the picked data.
        File picture = new File(center.getExternalFilesDir(null), "holiday.jpg");
        byte[] bytes = jpeg(4000);
        Files.write(picture.toPath(), bytes);
        shadow.receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));

        crop(center, shadow, bytes);
        waitFor(() -> center.getString(R.string.upload_successful).equals(ShadowToast.getTextOfLatestToast()), 10000);

        // The last upload in the store is the one this flow sent.
        StandInStore.Upload upload = server.store().uploads().get(server.store().uploads().size() - 1);
        assertArrayEquals(bytes, upload.bytes);
        // An album upload keeps the picked file's name.
        assertTrue(upload.name, upload.name.endsWith("holiday.jpg"));
        // The returned address becomes the avatar on the server, in the user manager and in the
        // saved user text.
        assertEquals(upload.url, student.avatar);
        assertEquals(upload.url, ShhUserManager.INSTANCE.getShhUser().avatar);
        assertTrue(MMKV.mmkvWithID("data").getString("user_info", "").contains(upload.url));
        // The picture-source dialog is closed once the upload is done.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void cameraPictureIsCroppedAndUploadedUnderItsOwnName() throws Exception {
        Activity center = openPersonalCenter("teacher");
        center.findViewById(R.id.setting_iv_bottom_label).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.txt_avatar_from_camera).performClick();
        ShadowActivity shadow = shadowOf(center);
        ShadowActivity.IntentForResult capture = shadow.getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.intent.getAction());
        // The capture asks the camera to write to a content Uri, whose path ends with the name of
        // a file in the external cache.
        Uri output = capture.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertEquals("content", output.getScheme());
        byte[] bytes = jpeg(3000);
        // the camera app writes the picture into the file the app's file provider shares
        File[] shot = center.getExternalCacheDir().listFiles((dir, name) -> name.endsWith("_output_image.jpg"));
        assertEquals(1, shot.length);
        assertTrue(output.getPath().endsWith(shot[0].getName()));
        Files.write(shot[0].toPath(), bytes);
        // The camera returns no data; the app reads the file it asked the camera to write.
        shadow.receiveResult(capture.intent, Activity.RESULT_OK, null);

        // peek leaves the crop request queued for crop to take; its data must be the camera's
        // output Uri.
        ShadowActivity.IntentForResult cropIntent = shadow.peekNextStartedActivityForResult();
        assertEquals(output, cropIntent.intent.getData());
        crop(center, shadow, bytes);
        waitFor(() -> center.getString(R.string.upload_successful).equals(ShadowToast.getTextOfLatestToast()), 10000);
        StandInStore.Upload upload = server.store().uploads().get(server.store().uploads().size() - 1);
        // A camera picture is uploaded under a name of digits, unlike an album picture, which
        // keeps its file name.
        assertTrue(upload.name, upload.name.matches("\\d+\\.jpg"));
        assertEquals(upload.url, server.store().userByName("teacher").avatar);

        // an empty crop (the crop screen wrote nothing) is not sent
        int before = server.store().uploads().size();
        center.findViewById(R.id.setting_iv_bottom_label).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.txt_avatar_from_camera).performClick();
        capture = shadow.getNextStartedActivityForResult();
        // The camera result comes back without new bytes, and crop then writes an empty file.
        shadow.receiveResult(capture.intent, Activity.RESULT_OK, null);
        crop(center, shadow, new byte[0]);
        // Sixty seconds of looper time let any delayed upload step run, so an unchanged upload
        // count shows nothing was sent.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        // In place of an upload, the user gets the avatar tip toast.
        assertEquals(center.getString(R.string.upload_avatar_tip_info), ShadowToast.getTextOfLatestToast());
        assertEquals(before, server.store().uploads().size());
    }

    @Test
    public void settingsHelpAndAboutTabs() throws Exception {
        Activity center = openPersonalCenter("student");
        center.findViewById(R.id.personal_rb_setting).performClick();
        ScreenReader.idle();
        List<String> texts = ScreenReader.visibleTexts(center);
        assertTrue(texts.toString(), texts.contains("当前版本V2.5.2.3"));
        // the release environment is not named
        assertFalse(texts.toString(), texts.stream().anyMatch(t -> t.startsWith("当前环境")));

        Switch mode = center.findViewById(R.id.switch_mode);
        // The mode switch starts checked, and each click toggles the login mode between private
        // and school.
        assertTrue(mode.isChecked());
        mode.performClick();
        assertEquals(GeniusConstant.LoginMode.PRIVATE, GeniusUserUtil.getLoginMode());
        mode.performClick();
        assertEquals(GeniusConstant.LoginMode.SCHOOL, GeniusUserUtil.getLoginMode());

        center.findViewById(R.id.setting_version_upgrade_).performClick();
        waitFor(() -> center.getString(R.string.newest_version).equals(ShadowToast.getTextOfLatestToast()), 10000);
        server.store().setAppUpdate("2.6.0.0", "OPTIONAL", new byte[]{1, 2, 3});
        center.findViewById(R.id.setting_version_upgrade_).performClick();
        waitFor(() -> app.peekNextStartedActivity() != null, 10000);
        assertEquals(ShhUpdateActivity.class.getName(), app.getNextStartedActivity().getComponent().getClassName());

        center.findViewById(R.id.personal_rb_help).performClick();
        ScreenReader.idle();
        assertTrue(ScreenReader.visibleTexts(center).stream().anyMatch(t -> t.startsWith("1. 书架")));
        center.findViewById(R.id.personal_rb_about).performClick();
        ScreenReader.idle();
        texts = ScreenReader.visibleTexts(center);
        assertTrue(texts.toString(), texts.contains(center.getString(R.string.app_name)));
        assertTrue(texts.toString(), texts.contains("软件许可协议"));

        // switch account: the saved session goes, and the start leads to sign-in
        center.findViewById(R.id.personal_rb_setting).performClick();
        ScreenReader.idle();
        center.findViewById(R.id.bt_switch_account).performClick();
        // Confirming the switch removes alive_info from the data store and user_config from the
        // config store, then restarts at the splash screen.
        ShadowDialog.getLatestDialog().findViewById(R.id.bt_confirm).performClick();
        assertNull(MMKV.mmkvWithID("data").getString("alive_info", null));
        assertNull(MMKV.mmkvWithID("config").getString("user_config", null));
        Intent restart = app.getNextStartedActivity();
        assertEquals(ShhSplashActivity.class.getName(), restart.getComponent().getClassName());
        // With no saved session left, the restarted program must end on the login page.
        assertEquals(LoginWebViewActivity.class, ScreenReader.follow(ScreenReader.start(restart), 5).getClass());
    }

    /** Plays the crop screen: writes the cropped picture where the app asked, and returns OK. */
    private static void crop(Activity center, ShadowActivity shadow, byte[] cropped) throws Exception {
        ShadowActivity.IntentForResult crop = shadow.getNextStartedActivityForResult();
        // The crop request uses the camera crop action and names its output file in EXTRA_OUTPUT.
        assertEquals("com.android.camera.action.CROP", crop.intent.getAction());
        Uri out = crop.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The output Uri's path is used as a file path, so the app must pass a file Uri here.
        Files.write(new File(out.getPath()).toPath(), cropped);
        shadow.receiveResult(crop.intent, Activity.RESULT_OK, null);
        // the upload waits for the crop file to be written
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
    }

    private static byte[] jpeg(int size) {
        byte[] bytes = new byte[size];
        // Two fixed leading bytes, then each later byte is i times 31 cut to 8 bits: index 2 gives
        // 62, and index 9 gives 279, stored as 23.
        bytes[0] = (byte) 0xFF;
        bytes[1] = (byte) 0xD8;
        for (int i = 2; i < size; i++) {
            bytes[i] = (byte) (i * 31);
        }
        return bytes;
    }
}
