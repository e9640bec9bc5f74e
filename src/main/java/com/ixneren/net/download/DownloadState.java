/*
 * Lifecycle states of a download, each paired with a fixed integer code so the state can be stored
 * as a number and read back.
 */
package com.ixneren.net.download;

/**
 * 下载状态
 */
public enum DownloadState {
	/**
	 * 未开始
	 */
    IDLE        (0),
    /**
     * 等待下载
     */
    WAITING     (1),
    /**
     * 启动
     */
    STARTED     (2),
    /**
     * 正在下载
     */
    LOADING     (3),
    /**
     * 下载失败
     */
    FAILURE     (4),
    /**
     * 取消下载
     */
    CANCELLED   (5),
    /**
     * 下载完毕
     */
    SUCCESS     (6);

    /**
     * Numeric code persisted as the status column by BaseDownloadItem.toContentValues.
     */
    private int value = 0;

    private DownloadState(int value) { // 必须在定义变量前面，用（）来初始化对象
        this.value = value;
    }

    /**
     * Overloads the enum's built-in valueOf(String); any code outside 0 to 6, such as 9 or -1,
     * falls back to IDLE rather than failing.
     */
    public static DownloadState valueOf(int value) { // 必须是静态的
        switch (value) {
        case 0:
            return DownloadState.IDLE;
        case 1:
            return DownloadState.WAITING;
        case 2:
            return DownloadState.STARTED;
        case 3:
            return DownloadState.LOADING;
        case 4:
            return DownloadState.FAILURE;
        case 5:
            return DownloadState. CANCELLED;
        case 6:
            return DownloadState.SUCCESS;
        default:
            return DownloadState.IDLE;
        }
    }

    /**
     * Inverse of valueOf(int) for 0 to 6, e.g. SUCCESS gives 6.
     */
    public int value() {
        return this.value;
    }
}
