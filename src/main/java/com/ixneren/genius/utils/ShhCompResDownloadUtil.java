package com.ixneren.genius.utils;

import android.text.TextUtils;

import com.ixneren.genius.shh.ShhBaseApplication;
import com.ixneren.genius.shh.db.entity.ShhCompResItem;
import com.ixneren.net.callbacks.RequestCallBack;
import com.ixneren.net.download.db.NewDownloadManager;
import com.ixneren.net.utils.LogUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

/**
 * Downloads the files of composite (hotspot) resources in the background, one at a time, into the
 * current user's attachment folder (GeniusAnnotationUtil.getAttachPath of the download url, where
 * the note manager also looks for them). A finished file marks its row downloaded (isDownload 1).
 * While the network is busy with the user's own uploads and downloads, no new file is started;
 * onNetWorkFree goes on with the queue.
 */
public class ShhCompResDownloadUtil {

    private static final String TAG = ShhCompResDownloadUtil.class.getSimpleName();

    private static final LinkedList<ShhCompResItem> queue = new LinkedList<>();
    private static boolean isNetWorkBusy = false;
    private static ShhCompResItem working = null;

    /**
     * Puts the items at the head of the queue, in their order, ahead of what was queued before (an
     * item already queued moves up), and starts downloading when nothing is running. Items already
     * marked downloaded are skipped.
     */
    public static synchronized void startWork(List<ShhCompResItem> items) {
        if (items != null && !items.isEmpty()) {
            List<ShhCompResItem> head = new ArrayList<>();
            for (ShhCompResItem item : items) {
                if (item == null || item.getIsDownload() != 0 || isSameItem(item, working)) {
                    continue;
                }
                removeQueued(item);
                head.add(item);
            }
            queue.addAll(0, head);
        }
        next();
    }

    public static synchronized void onNetWorkBusy() {
        isNetWorkBusy = true;
    }

    public static synchronized void onNetWorkFree() {
        isNetWorkBusy = false;
        next();
    }

    /**
     * Sets the flag only; the queue goes on with the next startWork or onNetWorkFree.
     */
    public static synchronized void setIsNetWorkBusy(boolean busy) {
        isNetWorkBusy = busy;
    }

    private static void removeQueued(ShhCompResItem item) {
        Iterator<ShhCompResItem> iterator = queue.iterator();
        while (iterator.hasNext()) {
            if (isSameItem(iterator.next(), item)) {
                iterator.remove();
            }
        }
    }

    private static boolean isSameItem(ShhCompResItem a, ShhCompResItem b) {
        return a != null && b != null && TextUtils.equals(a.getId(), b.getId());
    }

    /**
     * Starts the next file unless one is running or the network is busy. Files already on disk
     * are marked downloaded without a request.
     */
    private static synchronized void next() {
        while (working == null && !isNetWorkBusy && !queue.isEmpty()) {
            final ShhCompResItem item = queue.poll();
            final String url = item.getDownload_url();
            final String path = GeniusAnnotationUtil.getAttachPath(url);
            if (TextUtils.isEmpty(path)) {
                continue;
            }
            if (new File(path).exists()) {
                markDownloaded(item);
                continue;
            }
            working = item;
            int result = NewDownloadManager.getInstance().download(url, path, new RequestCallBack<File>() {
                @Override
                public void onStart() {
                }

                @Override
                public void onCancelled() {
                    finish(item, false);
                }

                @Override
                public void onSuccess(String result) {
                    finish(item, true);
                }

                @Override
                public void onFailure(int error, String msg) {
                    LogUtil.d(TAG, "download failed " + url + " " + error + " " + msg);
                    finish(item, false);
                }

                @Override
                public void onLoading(long total, long current, boolean isDownloading) {
                }

                @Override
                public void onWaiting() {
                }
            });
            if (result != NewDownloadManager.ADDED) {
                // Not taken (no url, or the same url is already loading): go on with the next.
                working = null;
            }
        }
    }

    private static synchronized void finish(ShhCompResItem item, boolean success) {
        if (success) {
            markDownloaded(item);
        }
        if (isSameItem(item, working)) {
            working = null;
        }
        next();
    }

    private static void markDownloaded(ShhCompResItem item) {
        item.setIsDownload(1);
        try {
            ShhBaseApplication.getInstance().getPublicDaoSession().getShhCompResItemDao().insertOrReplace(item);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
