/*
 * Runs one resumable HTTP download on an executor thread, appending to the target file from its
 * current length through a Range request. run() first compares the file on disk with the total
 * size stored in the manager's database row. It then opens a RandomAccessFile at the resume
 * offset, executes the request on a shared OkHttp client and hands the body stream to download().
 * Each state change the task makes goes through postSaveState, which sets the item's state, writes
 * it to the download table and forwards it to the per-URL aggregate callback. The read loop polls
 * the item's state after each chunk, so a CANCELLED state set from another thread stops it at the
 * next read.
 */
package com.ixneren.net.download.db;

import android.os.SystemClock;

import com.ixneren.net.F1llibApplication;
import com.ixneren.net.download.CaErrorCode;
import com.ixneren.net.download.DownloadState;
import com.ixneren.net.download.IDownloadItem;
import com.ixneren.net.utils.IOUtils;
import com.ixneren.net.utils.LogUtil;
import com.ixneren.net.utils.NetWorkUtil;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.SocketException;
import java.util.Collections;
import java.util.concurrent.TimeUnit;

import okhttp3.Protocol;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.Call;
import okhttp3.Request;

public class DownloadTask implements Runnable {

    /**
     * Lazily built and shared by every task: HTTP/1.1 only, retrying on connection failure, with
     * the same timeout for connect, write and read.
     */
    private static volatile okhttp3.OkHttpClient downloadClient;

    /**
     * The item whose state, sizes and progress this task changes; the manager reads it through
     * getState() and for its target path when cancelling.
     */
    final BaseDownloadItem mDownloadItem;
    /**
     * elapsedRealtime of the last onLoading delivered; throttles progress callbacks to one per
     * REFRESH_TIME.
     */
    private long lastRefreshTime;
    /**
     * elapsedRealtime of the last whole-row write made while LOADING; throttles database writes.
     */
    private long lastSaveTime;
    /**
     * Resume offset taken from the file length, then advanced by each write, so after the loop it
     * is the number of bytes in the file.
     */
    private long startPosition = 0;
    /**
     * Total length from the stored row or, failing that, offset plus the response's content
     * length; 0 means not yet known.
     */
    private long mTotalSize = 0;
    private static final int BUFFER_SIZE = 40960;
    private NewDownloadManager.TotalRequestCallBack totalRequestCallBack;
    /**
     * Passed with TimeUnit.SECONDS by getDownloadClient, so each timeout is 60 seconds.
     */
    public static final long DEFAULT_MILLISECONDS = 60;
    /**
     * Kept so download() can check whether the call was cancelled before reading the body.
     */
    private Call call;
    /**
     * Milliseconds between progress callbacks and between row writes while loading.
     */
    private static final long REFRESH_TIME = 500;
    private static final String TAG = DownloadTask.class.getSimpleName() + " cchen";

    /**
     * Static, so one flag serves all tasks: cleared at the start of each run, set by
     * cancelCallByTag, and checked by the read loop after each chunk.
     */
    public static boolean isCancle = false;

    DownloadTask(BaseDownloadItem downloadItem) {
        mDownloadItem = downloadItem;
    }


    /**
     * Double-checked locking: the volatile field lets other threads see the built client, and the
     * class lock stops two clients being built.
     */
    private static okhttp3.OkHttpClient getDownloadClient() {
        if (downloadClient == null) {
            synchronized (DownloadTask.class) {
                if (downloadClient == null) {
                    downloadClient = new okhttp3.OkHttpClient.Builder()
                            .protocols(Collections.singletonList(Protocol.HTTP_1_1))
                            .retryOnConnectionFailure(true)
                            .connectTimeout(DEFAULT_MILLISECONDS, TimeUnit.SECONDS)
                            .writeTimeout(DEFAULT_MILLISECONDS, TimeUnit.SECONDS)
                            .readTimeout(DEFAULT_MILLISECONDS, TimeUnit.SECONDS).build();
                }
            }
        }
        return downloadClient;
    }

    @Override
    public void run() {
        // Cleared so a cancelCallByTag made before this run does not stop it after its first
        // chunk.
        isCancle = false;
        String downUrl = mDownloadItem.getDownloadUrl();
        // May be null when no callback was registered for the URL; postSaveState then only updates
        // the database.
        totalRequestCallBack = NewDownloadManager.getInstance().getTotalCallbacks().get(downUrl);
        File saveFile = new File(mDownloadItem.getTargetPath());
        // The stored row supplies the total size recorded by an earlier attempt; without a row
        // mTotalSize stays 0.
        IDownloadItem item = NewDownloadManager.getInstance().getItem(downUrl);
        if (item != null) {
            LogUtil.d(TAG, item + " startPosition " + saveFile.length());
            mTotalSize = item.getTotalSize();
        }
        if (saveFile.exists()) {//判断当前的长度与服务器的长度
            startPosition = saveFile.length();
            // A complete file, e.g. 1048576 bytes against a stored total of 1048576, is reported
            // as SUCCESS without any network request.
            if (mTotalSize > 0 && startPosition == mTotalSize) {
                postSaveState(DownloadState.SUCCESS, 0, saveFile.getAbsolutePath());
                return;
            }
        }
        LogUtil.d(TAG, startPosition + " resume download " + saveFile.exists());
        // A task object left in the manager's map can be run again; if its file has since
        // vanished, the old offset is dropped and the row rewritten with zero progress.
        if (startPosition > 0 && !saveFile.exists()) {
            startPosition = 0;
            mDownloadItem.currentSize = 0;
            mDownloadItem.progress = 0;
            NewDownloadManager.getInstance().replace(mDownloadItem);
        }

        //删除0size的文件或当前读取大小不小于总大小删除
        if ((startPosition == 0 && saveFile.exists() && saveFile.isFile())
                || (mTotalSize > 0 && startPosition >= mTotalSize)) {
            IOUtils.delFileOrFolder(saveFile);
            startPosition = 0;
        }

        // Failure to create the file cancels through the manager, which also removes the task from
        // its map.
        if (!saveFile.exists()) {
            try {
                saveFile.getParentFile().mkdirs();
                if (!saveFile.createNewFile()) {
                    new Exception().printStackTrace();
                    NewDownloadManager.getInstance().cancel(downUrl);
                    return;
                }
            } catch (IOException e) {
                NewDownloadManager.getInstance().cancel(downUrl);
                e.printStackTrace();
                return;
            }
        }

        RandomAccessFile randomAccessFile;

        try {
            // "rw" keeps existing bytes, and the seek places new writes right after them.
            randomAccessFile = new RandomAccessFile(saveFile, "rw");
            randomAccessFile.seek(startPosition);
        } catch (Exception e) {
            e.printStackTrace();
            NewDownloadManager.getInstance().cancel(downUrl);
            return;
        }

        // A range starting at or beyond the total would ask for no bytes, so the task ends with
        // DOWNLOAD_FILE_EXIST instead.
        if (mTotalSize > 0 && startPosition >= mTotalSize) {
            IOUtils.closeQuietly(randomAccessFile);
            postSaveState(DownloadState.FAILURE, CaErrorCode.DOWNLOAD_FILE_EXIST, "");
            return;
        }

        try {
            Request request =
                    new Request.Builder().url(downUrl).tag((Object) "download").addHeader("Range", "bytes=" + startPosition + "-").build();
            call = getDownloadClient().newCall(request);//正在连接资源
            Response response = call.execute();
            response.code();
            ResponseBody body = response.body();
            if (body == null) {//响应体为空
                IOUtils.closeQuietly(randomAccessFile);
                postSaveState(DownloadState.FAILURE, CaErrorCode.DOWNLOAD_EMPTY_BODY, "");
                return;
            }
            // A non-2xx status is reported with the code as message, e.g. "HTTP 416".
            if (!response.isSuccessful()) {
                body.close();
                IOUtils.closeQuietly(randomAccessFile);
                postSaveState(DownloadState.FAILURE, CaErrorCode.DOWNLOAD_EXCEPTION, "HTTP " + response.code());
                return;
            }
            // A 200 answer to a ranged request carries the whole file, so the partial file is
            // truncated and writing restarts at 0; otherwise the full body would be appended after
            // the old bytes.
            if (startPosition > 0 && response.code() != 206) {
                startPosition = 0;
                randomAccessFile.setLength(0);
                randomAccessFile.seek(0);
            }
            // Content-Length of a 206 counts only the remaining bytes, so the offset is added
            // back, e.g. 4096 + 6144 = 10240.
            if (mTotalSize == 0) {
                mTotalSize = startPosition + body.contentLength();
            }
            // Set on the item so later replace calls store the total in the row.
            mDownloadItem.totalSize = mTotalSize;
            download(body.byteStream(), randomAccessFile);
            // Only when the loop did not end cancelled, failed or waiting is the size checked, and
            // it must match the total exactly; otherwise the record is deleted and
            // DOWNLOAD_WRONG_SIZE reported.
            if (mDownloadItem.getState() != DownloadState.CANCELLED
                    && mDownloadItem.getState() != DownloadState.FAILURE
                    && mDownloadItem.getState() != DownloadState.WAITING) {
                if (startPosition == mTotalSize) {
                    postSaveState(DownloadState.SUCCESS, 0, saveFile.getAbsolutePath());
                } else {
                    // The row is deleted so its recorded sizes are not used by a later attempt.
                    NewDownloadManager.getInstance().deleteItem(downUrl);
                    postSaveState(DownloadState.FAILURE, CaErrorCode.DOWNLOAD_WRONG_SIZE, "文件大小有误");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            IOUtils.closeQuietly(randomAccessFile);
            postSaveState(DownloadState.FAILURE, CaErrorCode.DOWNLOAD_EXCEPTION, e.getMessage());
            return;
        }
    }

    /**
     * Copies the body into the file in BUFFER_SIZE chunks, updating offset and progress after each
     * write; it ends on end of stream, a state change, isCancle or an exception.
     */
    private void download(InputStream inputStream, RandomAccessFile randomAccessFile)
            throws IOException {
        if (inputStream == null || randomAccessFile == null) {
            return;
        }
        // Posted with save=false, so the whole row is written under the throttle rather than only
        // the status column.
        postSaveState(DownloadState.STARTED, 0, "", false);

        byte[] buffs = new byte[BUFFER_SIZE];
        int bytesRead;
        final BufferedInputStream downloadStream = new BufferedInputStream(inputStream, BUFFER_SIZE);
        try {
            if (call.isCanceled()) {
                cancel();
                return;
            }
            while (((bytesRead = downloadStream.read(buffs, 0, BUFFER_SIZE)) != -1)) {
                // Any state other than LOADING, STARTED or WAITING, e.g. CANCELLED set by the
                // manager's pause(), stops the loop; cancel() re-posts CANCELLED so listeners hear
                // of it.
                if (!(mDownloadItem.getState() == DownloadState.LOADING
                        || mDownloadItem.getState() == DownloadState.STARTED
                        || mDownloadItem.getState() == DownloadState.WAITING)) {
                    cancel();
                    break;
                }
                randomAccessFile.write(buffs, 0, bytesRead);
                startPosition += bytesRead;
                mDownloadItem.currentSize = startPosition;
                // Integer percentage, multiplied before dividing to keep precision, e.g. 5120 *
                // 100 / 10240 = 50.
                mDownloadItem.progress = startPosition * 100 / mTotalSize;
                postSaveState(DownloadState.LOADING, 0, "", false);
                // Checked after the write, so the current chunk stays in the file and in
                // startPosition.
                if (isCancle) {
                    postSaveState(DownloadState.FAILURE, 404, "主动断开连接", false);
                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            //Connection reset by peer
            String msg = e.getMessage();
            LogUtil.d(TAG, msg + " Exception " + e);
            // A timeout or reset while the device reports no network is posted as CANCELLED rather
            // than FAILURE, so listeners get onCancelled and the manager keeps the task entry.
            if (e instanceof SocketException) {
                if ((msg.contains("ETIMEDOUT")
                        || msg.contains("Software caused connection abort")
                        || msg.contains("Connection reset by peer"))
                        && F1llibApplication.getInstance() != null
                            && (!NetWorkUtil.isConnect(F1llibApplication.getInstance()))) {
                    cancel();
                    return;
                }
            }
            postSaveState(DownloadState.FAILURE, CaErrorCode.DOWNLOAD_EXCEPTION, msg);
        } finally {
            // Runs on every exit, including the early return after cancel().
            IOUtils.closeQuietly(randomAccessFile);
            IOUtils.closeQuietly(downloadStream);
            IOUtils.closeQuietly(inputStream);
        }
    }

    /**
     * save=true form: only the status column is written.
     */
    private synchronized void postSaveState(DownloadState state, int errorCode, String filePath) {
        postSaveState(state, errorCode, filePath, true);
    }

    /**
     * save=true writes only the status column right away; save=false replaces the whole row, but
     * only once enough time has passed since the last row write while loading.
     */
    private synchronized void postSaveState(DownloadState state, int errorCode, String filePath, boolean save) {
        // The state is set first so the read loop and the manager see it even when the row write
        // is throttled.
        mDownloadItem.setState(state);
        long current = SystemClock.elapsedRealtime();
        if (save) {
            NewDownloadManager.getInstance().update("status", mDownloadItem.getState().value(), "url=?", new String[]{mDownloadItem.getDownloadUrl()});
        } else {
            long diff = REFRESH_TIME;
            // Unrecorded items that already have progress rewrite their row at most every 9999 ms
            // instead of every REFRESH_TIME.
            if (mDownloadItem.isUnRecord() && state == DownloadState.LOADING && startPosition > 0) {
                diff = 9999;
            }
            boolean needUpdate = current - lastSaveTime >= diff;
            if (needUpdate) {
                NewDownloadManager.getInstance().replace(mDownloadItem);
                // Only LOADING advances lastSaveTime, so a STARTED write does not delay the first
                // progress write.
                if (state == DownloadState.LOADING) lastSaveTime = current;
            }
        }
        if (totalRequestCallBack == null) {
            return;
        }
        switch (state) {
            case WAITING:
                totalRequestCallBack.onWaiting();
                break;
            case STARTED:
                totalRequestCallBack.onStart();
                break;
            case LOADING:
                // Progress callbacks use their own timestamp: chunks 100, 300 and 600 ms after the
                // last refresh deliver only at 600.
                boolean needUpdate = current - lastRefreshTime >= REFRESH_TIME;
                if (needUpdate) {
                    totalRequestCallBack.onLoading(mTotalSize, startPosition, false);
                    lastRefreshTime = current;
                }
                break;
            case CANCELLED:
                totalRequestCallBack.onCancelled();
                break;
            case SUCCESS:
                // The whole row is rewritten so the final size and progress persist, because the
                // save=true path above wrote only the status.
                NewDownloadManager.getInstance().replace(mDownloadItem);
                totalRequestCallBack.onSuccess(filePath);
                break;
            case FAILURE:
                totalRequestCallBack.onFailure(errorCode, filePath);
                break;
        }
    }

    @Override
    public String toString() {
        return "DownloadTask{" +
                "mDownloadItem=" + mDownloadItem +
                ", startPosition=" + startPosition +
                ", mTotalSize=" + mTotalSize +
                '}';
    }

    /**
     * Only marks, saves and announces CANCELLED; a running read loop notices the state after its
     * next chunk.
     */
    void cancel() {
        postSaveState(DownloadState.CANCELLED, 0, "");
    }

    DownloadState getState() {
        return mDownloadItem.getState();
    }

    /**
     * Called before the task is queued, so getState() already reports WAITING to addDownload.
     */
    void waiting() {
        postSaveState(DownloadState.WAITING, 0, "");
    }

    /**
     * Cancels each queued and running call on the shared client whose request tag equals the given
     * tag, then sets the static isCancle flag whatever matched, so running read loops post FAILURE
     * after their current chunk.
     */
    public static void cancelCallByTag(Object tag) {
        for (okhttp3.Call call : getDownloadClient().dispatcher().queuedCalls()) {
            if (tag != null && tag.equals(call.request().tag())) call.cancel();
        }
        for (okhttp3.Call call : getDownloadClient().dispatcher().runningCalls()) {
            if (tag != null && tag.equals(call.request().tag())) call.cancel();
        }
        isCancle = true;
    }

}
