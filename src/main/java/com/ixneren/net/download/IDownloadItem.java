/*
 * Contract for one download entry: its URL, target path, state, sizes, progress and resume and
 * rename flags, plus its conversion to database values. The URL is the identity, since a link
 * already being downloaded is not started again.
 */
package com.ixneren.net.download;

import android.content.ContentValues;

public interface IDownloadItem {
	/**
	 * 下载链接，相同的链接将不会重复下载
	 */
    String getDownloadUrl();

	/**
	 * 获取下载状态
	 */
    DownloadState getState();

    /**
     * Lets the downloader move the item through DownloadState as work proceeds.
     */
    void setState(DownloadState state);

    /**
     * 获取下载成功后文件保存路径
     */
    String getTargetPath();

	/**
	 * 获取已下载大小
	 */
	long getCurrentSize();

	/**
	 * 获取总大小
	 */
	long getTotalSize();

	/**
	 * 下载中断后，再次启动时是否继续下载
	 */
    boolean isAutoResume();

    /**
     * 下载完成后，若文件名已存在，是否自动重新命名
     */
    boolean isAutoRename();

    /**
     * 设置下载中断后，再次启动时是否继续下载
     */
    void setAutoResume(boolean b);

    /**
     * 设置下载完成后，若文件名已存在，是否重新命名
     */
    void setAutoRename(boolean b);

    /**
     * 获取Item数据库参数
     * @return ContentValues对象
     */
    ContentValues toContentValues();

	/**
	 * Returned as a float; implementations decide how it relates to the current and total sizes.
	 */
	float getProgress();


}
