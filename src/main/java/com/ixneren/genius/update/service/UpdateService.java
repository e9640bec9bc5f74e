/*
 * Downloads a new APK through the system DownloadManager when started with an apk_url extra, and
 * installs it once the download finishes. onStartCommand hands the URL to DownloadApkHelper. The
 * helper cancels any download whose id is stored in the update_sp preferences, enqueues the new
 * one, stores its id, and registers CompleteReceiver and DownloadObserver. The receiver matches
 * each completion broadcast against the stored id, checks the md5 extra when the application's
 * isShh flag is set, then installs and stops the service. If enqueuing throws, the URL is opened
 * in a viewer instead.
 */
package com.ixneren.genius.update.service;

import android.app.DownloadManager;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.webkit.MimeTypeMap;
import android.widget.Toast;

import com.ixneren.genius.base.BaseApplication;
import com.ixneren.genius.base.R;
import com.ixneren.genius.constant.ConstantUtil;
import com.ixneren.genius.constant.GeniusConstant;
import com.ixneren.net.utils.IOUtils;
import com.ixneren.net.utils.LogUtil;
import com.ixneren.net.utils.PreferencesUtils;
import com.ixneren.net.utils.StringUtil;

import java.io.File;

public class UpdateService extends Service {

    /**
     * Preference key in the update_sp file that holds the id of the current download; it is shared
     * between the helper, which writes it, and the receiver, which reads and clears it.
     */
    public static final String APK_DOWNLOAD_ID = "apkDownloadId";

    private static final String TAG = UpdateService.class.getSimpleName() + " cchen";
    private String ApkUrl;
    private DownloadManager downloadManager;
    private CompleteReceiver completeReceiver;
    /**
     * True only while completeReceiver is registered, so the receiver is unregistered once and
     * never when absent.
     */
    private boolean isRegister = false;
    /**
     * Expected checksum from the start intent. It is read only when a completion broadcast
     * arrives, so assigning it after the download starts still takes effect.
     */
    private String md5 = "";

    private String notificationTitle;
    private String notificationDescription;

    DownloadObserver mDownloadObserver;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        if (intent != null) {
            ApkUrl = intent.getStringExtra("apk_url");

            if (!StringUtil.isEmpty(ApkUrl)) {
                // The download starts only for a non-empty URL; without one nothing is enqueued.
                new DownloadApkHelper().execute();
            }

            md5 = intent.getStringExtra("md5");
        }
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Binding is not supported; all work arrives through onStartCommand.
        throw new UnsupportedOperationException("Not yet implemented");
    }

    /**
     * Query apk downloading status.
     *
     * @param id              downloadId
     * @return apk downloading status
     */
    public static int queryDownloadStatus(DownloadManager downloadManager, long id) {
        // Returns the status column of the first matching row, or -1 when no row exists for the
        // id; the cursor is closed on every path.
        DownloadManager.Query query = new DownloadManager.Query().setFilterById(id);
        Cursor c = null;
        try {
            c = downloadManager.query(query);
            if (c != null && c.moveToFirst()) {
                return c.getInt(c.getColumnIndex(DownloadManager.COLUMN_STATUS));
            }
            return -1;
        } finally {
            if (c != null) {
                c.close();
            }
        }
    }


    /**
     * Watches the downloads provider and logs progress for a single download id; it has no other
     * effect.
     */
    class DownloadObserver extends ContentObserver {

        private long downid;
        private Handler handler;

        /**
         * Creates a content observer.
         *
         * @param handler The handler to run {@link #onChange} on, or null if none.
         */
        public DownloadObserver(Handler handler, long downId) {
            super(handler);
            this.handler = handler;
            downid = downId;
        }


        @Override
        public void onChange(boolean selfChange) {
            super.onChange(selfChange);

            DownloadManager.Query query = new DownloadManager.Query().setFilterById(downid);
            DownloadManager downloader = (DownloadManager) BaseApplication.getInstance().getSystemService(Context.DOWNLOAD_SERVICE);
            Cursor cursor = null;
            try {
                if (null != downloader) {
                    cursor = downloader.query(query);
                }
                if (null == cursor) {
                    return;
                }

                while (cursor.moveToNext()) {
                    int total = cursor.getInt(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR));
                    int all = cursor.getInt(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_TOTAL_SIZE_BYTES));
                    // Long arithmetic keeps the multiply from overflowing. The total >= all test
                    // covers a zero or negative size: 512 of 2048 bytes gives 25, while a size of
                    // -1 gives 100 and avoids dividing by zero.
                    int progress = (int) ((total >= all) ? 100L : (total * 100L / all));
                    LogUtil.d(TAG, total + " " + all + " " + String.valueOf(progress));
                }


            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        }
    }


    class CompleteReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {

            // A missing extra reads as 0, and broadcasts for other downloads fall through because
            // their id differs from the stored one.
            long completeDownLoadId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, 0);
            long curDownLoadId = PreferencesUtils.getLongPreference(BaseApplication.getInstance(), "update_sp", APK_DOWNLOAD_ID, 0);
            if (completeDownLoadId == curDownLoadId) {
                // The broadcast alone does not say whether the download succeeded, so the status
                // is queried before anything is installed.
                if (queryDownloadStatus(downloadManager, curDownLoadId) == DownloadManager.STATUS_SUCCESSFUL) {
                    // Clearing the stored id means a later start will not try to remove this
                    // finished download.
                    PreferencesUtils.removeSharedPreferenceByKey(BaseApplication.getInstance(), "update_sp", APK_DOWNLOAD_ID);
                    if (BaseApplication.getInstance().isShh) { //智慧盒
                        // On the isShh path, install runs only when the file's md5 equals the
                        // value from the start intent; on other devices it runs without a check.
                        if (md5.equals(ConstantUtil.getFileMD5(new File(GeniusConstant.LocalPath.DOWNLOAD_UPDATE_APK_PATH)))) {
                            BaseApplication.install(true);
                        }
                    } else {
                        BaseApplication.install(true);
                    }

                    // The service stops only after a successful completion; any other status
                    // leaves it running.
                    stopSelf();
                }
            }

        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The flag prevents unregistering a receiver that was never registered, which would throw.
        if (isRegister) {
            unregisterReceiver(completeReceiver);
        }
        if (mDownloadObserver != null) {
            getContentResolver().unregisterContentObserver(mDownloadObserver);
        }
    }

    /**
     * Prepares and enqueues one download. Each instance replaces the service's receiver, and any
     * previous receiver is unregistered first so only one is live.
     */
    class DownloadApkHelper {

        public DownloadApkHelper() {
            downloadManager = (DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE);
            if (isRegister) {
                unregisterReceiver(completeReceiver);
                isRegister = false;
            }
            completeReceiver = new CompleteReceiver();
        }

        public void execute() {
            try {

                long oldDownLoadId = PreferencesUtils.getLongPreference(BaseApplication.getInstance(), "update_sp", APK_DOWNLOAD_ID, 0);
                // A stored id other than -1 is removed from DownloadManager and forgotten before
                // the new request is built, so a repeated start cancels the earlier download.
                if (oldDownLoadId != -1) {
                    downloadManager.remove(oldDownLoadId);
                    PreferencesUtils.removeSharedPreferenceByKey(BaseApplication.getInstance(), "update_sp", APK_DOWNLOAD_ID);
                }
                DownloadManager.Request request = new DownloadManager.Request(Uri.parse(ApkUrl));
                request.setTitle(notificationTitle);
                request.setDescription(notificationDescription);
                int downState = (StringUtil.isEmpty(notificationTitle) && StringUtil.isEmpty(notificationDescription)) ? 8
                        : DownloadManager.Request.VISIBILITY_VISIBLE;
                request.setNotificationVisibility(downState);
                request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI | DownloadManager.Request.NETWORK_MOBILE);
                request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
                request.setVisibleInDownloadsUi(false);

                // The public genius directory is created if missing, and any earlier
                // genius_new.apk there is deleted so the download is written to a fresh file.
                File filePath = Environment.getExternalStoragePublicDirectory("genius");
                if (!filePath.exists() || !filePath.isDirectory()) {
                    filePath.mkdirs();
                }

                File apkFile = new File(Environment.getExternalStoragePublicDirectory("genius") + File.separator + "genius_new.apk");
                if (apkFile.exists())
                    IOUtils.delFileOrFolder(apkFile);

                request.setDestinationInExternalPublicDir("genius", "genius_new.apk");
                // The MIME type comes from the URL's extension; an unknown extension yields null.
                request.setMimeType(MimeTypeMap.getSingleton().getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl(ApkUrl)));

                // 该 enqueue() 方法使用该请求，将其排入下载队列，并将下载 ID 作为返回值
                long assignedId = downloadManager.enqueue(request);
                //记录下载id
                PreferencesUtils.setLongPreference(BaseApplication.getInstance(), "update_sp", APK_DOWNLOAD_ID, assignedId);

                Toast.makeText(UpdateService.this, R.string.update_started, Toast.LENGTH_LONG).show();
                // The receiver and observer are registered only after the new id is stored, so a
                // completion broadcast can be matched against it.
                registerReceiver(completeReceiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
                isRegister = true;
                if (mDownloadObserver != null) {
                    getContentResolver().unregisterContentObserver(mDownloadObserver);
                }
                mDownloadObserver = new DownloadObserver(null, assignedId);
                getContentResolver().registerContentObserver(Uri.parse("content://downloads/"), true, mDownloadObserver);
            } catch (Exception e) {
                e.printStackTrace();
                isRegister = false;
                // As a fallback, the URL is handed to any activity that can view it;
                // FLAG_ACTIVITY_NEW_TASK is required when a service starts an activity.
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(ApkUrl));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                try {
                    startActivity(intent);
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
                // The service stops after the fallback whether or not an activity was found.
                stopSelf();
            }
        }
    }
}
