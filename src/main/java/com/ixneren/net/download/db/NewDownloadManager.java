/*
 * Singleton that stores download records in the "download" table through BaseDao and runs
 * DownloadTask objects on a PriorityExecutor. The download() overloads build a BaseDownloadItem
 * and pass it to addDownload, which rejects empty URLs and active downloads, reuses or creates the
 * task in taskMap, registers the caller's callback and queues the task. For each URL one
 * TotalRequestCallBack in totalCallbacks relays the task's events to all registered callbacks on
 * the main thread. Tasks read both maps and call back into replace, update, cancel and deleteItem;
 * pause and cancel only mark a task CANCELLED, and its read loop then stops itself.
 */
package com.ixneren.net.download.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;

import com.ixneren.net.F1llibApplication;
import com.ixneren.net.callbacks.RequestCallBack;
import com.ixneren.net.download.CaErrorCode;
import com.ixneren.net.download.DownloadState;
import com.ixneren.net.download.IDownloadCore;
import com.ixneren.net.download.IDownloadItem;
import com.ixneren.net.task.PriorityExecutor;
import com.ixneren.net.utils.IOUtils;
import com.ixneren.net.utils.LogUtil;

import java.io.File;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 下载相关数据库操作的管理类 下载的业务逻辑在这里是实现的。
 */
public class NewDownloadManager extends BaseDao<IDownloadItem> implements IDownloadCore {

    /**
     * volatile for the double-checked locking in getInstance().
     */
    private static volatile NewDownloadManager instance;
    private static final String TAG = NewDownloadManager.class.getSimpleName() + " cchen";

    /**
     * Result code of addDownload when the task was queued.
     */
    public static final int ADDED = 1;//成功

    public static final int MAX_TASK = 5;//最大的任务个数
    /**
     * Bound to the main looper, so every listener method runs on the main thread.
     */
    private Handler mMainHandler = new Handler(Looper.getMainLooper());
    /**
     * Keyed by download URL; entries are removed only by shutdown().
     */
    private ConcurrentHashMap<String, TotalRequestCallBack> totalCallbacks = new ConcurrentHashMap<>();//所有的回调
    /**
     * Keyed by download URL; entries are removed by cancel, removeTask and shutdown, and pause
     * leaves them in place.
     */
    private ConcurrentHashMap<String, DownloadTask> taskMap = new ConcurrentHashMap<>();//用来保存下载的map
    private PriorityExecutor executor = new PriorityExecutor();//线程池管理着下载的任务


    /**
     * The application instance must exist when getInstance() is first called, since the DBHelper
     * is built from it.
     */
    private NewDownloadManager() {
        super(new DBHelper(F1llibApplication.getInstance()));
    }

    @Override
    public String getTableName() {
        return "download";
    }

    /**
     * Package-private so DownloadTask can look up its aggregate callback when a run starts.
     */
    ConcurrentHashMap<String, TotalRequestCallBack> getTotalCallbacks() {
        return totalCallbacks;
    }

    public static NewDownloadManager getInstance() {
        if (instance == null) {
            synchronized (NewDownloadManager.class) {
                if (instance == null) {
                    instance = new NewDownloadManager();
                }
            }
        }
        return instance;
    }

    /**
     * Returns DOWNLOAD_URL_ILLEGAL for an empty URL, DOWNLOAD_ALREADY when the item or its
     * existing task is already waiting, starting or loading, otherwise ADDED; synchronized so two
     * adds for one URL cannot both create a task.
     */
    private synchronized int addDownload(BaseDownloadItem downloadItem, RequestCallBack<File> callback) {
        String sourceStr = downloadItem.getDownloadUrl();
        LogUtil.d(TAG, "addDownload: " + sourceStr);
        if (TextUtils.isEmpty(sourceStr)) {
            return CaErrorCode.DOWNLOAD_URL_ILLEGAL;
        }

        DownloadState state = downloadItem.getState();

        if (DownloadState.LOADING == state
                || DownloadState.WAITING == state
                || DownloadState.STARTED == state) {
            return CaErrorCode.DOWNLOAD_ALREADY;
        }

        // An existing task keeps its own item and offsets; it is queued again only when it is not
        // active.
        DownloadTask task = taskMap.get(sourceStr);
        LogUtil.d(TAG, "getTask! " + task);
        if (task == null) {
            task = new DownloadTask(downloadItem);
            taskMap.put(sourceStr, task);
        } else {
            DownloadState downloadState = getTaskStatus(sourceStr);

            if (downloadState == DownloadState.LOADING
                    || DownloadState.WAITING == downloadState
                    || DownloadState.STARTED == downloadState) {
                LogUtil.d(TAG, "already! " + sourceStr);
                return CaErrorCode.DOWNLOAD_ALREADY;
            }

        }

        startWorking(downloadItem, task, callback);

        return ADDED;
    }

    /**
     * Registers the callback before queueing, so DownloadTask.run finds the aggregate callback
     * when it starts; the item's flags are set to no renaming and resume on, whatever the caller
     * passed.
     */
    private void startWorking(IDownloadItem downloadItem, DownloadTask downloadTask, RequestCallBack<File> callBack) {
        String downloadUrl = downloadItem.getDownloadUrl();
        LogUtil.d(TAG, "startWorking: " + downloadUrl);
        downloadItem.setAutoRename(false);
        downloadItem.setAutoResume(true);

        register(downloadUrl, callBack);

        // Marking the task WAITING before it is queued makes a second add for the same URL return
        // DOWNLOAD_ALREADY.
        downloadTask.waiting();
        executor.execute(downloadTask);
    }

    @Override
    public void configRequestThreadPoolSize(int maxTask) {
        executor.setPoolSize(maxTask);
    }

    @Override
    public void configTimeout(int httpTimeOut) {
        //okhttp 写好了。
    }

    @Override
    public void unInit() {
    }

    /**
     * Tasks are paused while still in taskMap, since pause looks them up there before the map is
     * cleared.
     */
    @Override
    public void shutdown() {
        //清除当前所有的 任务。
        this.pauseAll();
        taskMap.clear();
        totalCallbacks.clear();
        this.unInit();
    }

    public void pauseAll() {
        // The key view of a ConcurrentHashMap allows removals during this loop.
        Set<String> dlUrl = taskMap.keySet();
        for (String url : dlUrl) {
            this.pause(url);
        }
    }

    @Override
    public void cancel(String downloadUrl) {
        // The task is read before removal because it holds the only reference to the target path
        // that gets deleted.
        DownloadTask task = taskMap.get(downloadUrl);
        this.pause(downloadUrl);
        taskMap.remove(downloadUrl);
        IOUtils.delFileOrFolder(task == null ? null : task.mDownloadItem.getTargetPath());
    }

    @Override
    public void pause(String downloadUrl) {
        DownloadTask task = taskMap.get(downloadUrl);
        LogUtil.d(TAG, " pause " + task);
        if (task != null) {
            executor.remove(task);
            task.cancel();
        }
    }

    /**
     * Called by TotalRequestCallBack after success or failure, with the URL taken from its user
     * tag.
     */
    private void removeTask(String downloadUrl) {
        DownloadTask task = taskMap.get(downloadUrl);
        LogUtil.d(TAG, " removeTask " + task);
        if (task != null) {
            executor.remove(task);
            taskMap.remove(downloadUrl);
        }
    }

    /**
     * Defaults autoRename and autoResume to true.
     */
    public int download(String downloadUrl, String filePath, RequestCallBack<File> requestCallBack) {
        return download(downloadUrl, filePath, true, true, requestCallBack);
    }

    public int download(String downloadUrl, String filePath, boolean autoRename, boolean autoResume, RequestCallBack<File> requestCallBack) {
        BaseDownloadItem downloadItem = new BaseDownloadItem(downloadUrl, filePath, autoRename, autoResume);
        LogUtil.d(TAG, "BaseDownloadItem " + downloadItem);
        return addDownload(downloadItem, requestCallBack);
    }

    public int download(String downLoadUrl, String filePath, boolean autoResume, RequestCallBack<File> requestCallBack) {
        return download(downLoadUrl, filePath, true, autoResume, requestCallBack);
    }

    /**
     * An unrecorded item makes DownloadTask write its row at most every 9999 ms while loading.
     */
    public int download(String downLoadUrl, String filePath, boolean autoRename,
                        boolean autoResume, boolean unrecord, RequestCallBack<File> requestCallBack) {
        BaseDownloadItem downloadItem = new BaseDownloadItem(downLoadUrl, filePath, autoRename, autoResume, unrecord);
        LogUtil.d(TAG, "BaseDownloadItem " + downloadItem);
        return addDownload(downloadItem, requestCallBack);
    }

    @Override
    public void download(IDownloadItem downloadItem) {

    }

    @Override
    public BaseDownloadItem parseCursorToBean(Cursor cursor) {
        return BaseDownloadItem.from(cursor);
    }

    @Override
    public ContentValues getContentValues(IDownloadItem entity) {
        return entity.toContentValues();
    }

    public IDownloadItem getItem(String url) {
        // Looks up a single row by its url column; DownloadTask allows for a null result.
        return queryOne("url=?", new String[]{url});
    }

    /**
     * IDLE for an empty URL or a URL with no task; otherwise the state of the task's own item.
     */
    public DownloadState getTaskStatus(String downloadUrl) {
        if (TextUtils.isEmpty(downloadUrl)) {
            return DownloadState.IDLE;
        }
        DownloadTask task = taskMap.get(downloadUrl);
        LogUtil.d(TAG, " getTaskStatus " + task);
        if (task == null) {
            return DownloadState.IDLE;
        }
        return task.getState();
    }

    private RequestCallBack<File> getCallback(String downloadUrl) {
        return totalCallbacks.get(downloadUrl);
    }

    /**
     * Writes a row built from a fresh item for the URL and target file, with both flags true.
     */
    public void resetItem(String url, String targetFile) {
        replace(new BaseDownloadItem(url, targetFile, true, true));
    }

    public void deleteItem(String url) {
        delete("url=?", new String[]{url});
    }

    /**
     * Counts every entry in taskMap, including paused or cancelled tasks still held there.
     */
    public int getRunningTaskCount() {
        return taskMap.size();
    }


    /**
     * Each event is posted to the main thread and delivered to every listener; success and failure
     * remove each listener as it is notified, and cancel then clears the listener list.
     */
    class TotalRequestCallBack extends RequestCallBack<File> {
        /**
         * Copy-on-write so listeners can be removed during iteration in onSuccess and onFailure
         * and registered from other threads.
         */
        CopyOnWriteArrayList<RequestCallBack<File>> callBacks = new CopyOnWriteArrayList<>();

        /**
         * The user tag holds the URL set by register(); it serves as Handler token and as taskMap
         * key.
         */
        String getUserTagStr() {
            return super.getUserTag() == null ? "" : super.getUserTag().toString();
        }

        @Override
        public void onStart() {
            mMainHandler.post(new Runnable() {
                @Override
                public void run() {
                    for (RequestCallBack<File> callBack : callBacks) {
                        callBack.onStart();
                    }
                }
            });
            LogUtil.d(TAG, executor.isBusy() + " DownloadTask   " + executor.getPoolWorkQueueSize());
        }

        @Override
        public void onCancelled() {
            Runnable r = new Runnable() {
                @Override
                public void run() {
                    for (RequestCallBack callBack : callBacks) {
                        LogUtil.d(TAG, " callBacks onCancelled " + callBack);
                        callBack.onCancelled();
                    }
                    callBacks.clear();
                }
            };
            // Removes pending terminal runnables posted with this URL's token, so only the latest
            // success, failure or cancel runs; start, loading and waiting posts carry no token and
            // are kept.
            mMainHandler.removeCallbacksAndMessages(getUserTagStr());
            // postAtTime with the current uptime runs as soon as possible while attaching the
            // token that the removal above matches.
            mMainHandler.postAtTime(r, getUserTagStr(), SystemClock.uptimeMillis());
        }

        @Override
        public void onLoading(final long total, final long current, final boolean isUploading) {
            // Each progress event is its own post, delivered in order on the main thread.
            mMainHandler.post(new Runnable() {
                @Override
                public void run() {
                    for (RequestCallBack<File> callBack : callBacks) {
                        callBack.onLoading(total, current, isUploading);
                    }
                }
            });
        }

        @Override
        public void onSuccess(final String responseInfo) {
            LogUtil.d(TAG, responseInfo + " onSuccess responseInfo ");

            Runnable r = new Runnable() {
                @Override
                public void run() {
                    for (RequestCallBack<File> callBack : callBacks) {
                        // Each listener is removed before it is called, so one that registers
                        // again inside its callback stays for the next download.
                        callBacks.remove(callBack);
                        callBack.onSuccess(responseInfo);
                    }
                }
            };

            mMainHandler.removeCallbacksAndMessages(getUserTagStr());
            mMainHandler.postAtTime(r, getUserTagStr(), SystemClock.uptimeMillis());
            // Runs at once on the calling thread, while listeners run later on the main thread;
            // the next download for this URL then builds a new task.
            removeTask(getUserTagStr());
        }

        @Override
        public void onFailure(final int error, final String msg) {
            LogUtil.d(TAG, getUserTagStr() + " " + error + " onFailure: " + msg);
            Runnable r = new Runnable() {
                @Override
                public void run() {
                    for (RequestCallBack<File> callBack : callBacks) {
                        callBacks.remove(callBack);
                        callBack.onFailure(error, msg);
                    }
                }
            };
            mMainHandler.removeCallbacksAndMessages(getUserTagStr());
            mMainHandler.postAtTime(r, getUserTagStr(), SystemClock.uptimeMillis());
            // As in onSuccess, the task is dropped so a retry builds a fresh task.
            removeTask(getUserTagStr());
        }

        @Override
        public void onWaiting() {
            mMainHandler.post(new Runnable() {
                @Override
                public void run() {
                    for (RequestCallBack<File> callBack : callBacks) {
                        callBack.onWaiting();
                    }
                }
            });
        }

    }


    /**
     * Null callbacks are ignored; one aggregate is created per URL on first registration, with the
     * URL as its tag, and a callback equal to one already held is not added twice.
     */
    public void register(String downloadUrl, RequestCallBack<File> requestCallBack) {
        if (requestCallBack == null) {
            return;
        }

        TotalRequestCallBack totalCallback = totalCallbacks.get(downloadUrl);

        if (totalCallback == null) {
            totalCallback = new TotalRequestCallBack();
            totalCallback.setUserTag(downloadUrl);
            totalCallbacks.put(downloadUrl, totalCallback);
        }

        if (!totalCallback.callBacks.contains(requestCallBack)) {
            totalCallback.callBacks.add(requestCallBack);
        }
    }

}
