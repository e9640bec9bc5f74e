/*
 * Package-private IDownloadItem that holds one download's URL, options, state, target path and
 * progress counters, and maps them to and from a database row. toContentValues writes the columns
 * url, progress, filePath, status, currentSize and totalSize, and from(Cursor) rebuilds an item
 * from those same columns. Equality depends on the URL alone, so two items with the same link
 * match whatever their state or progress.
 */
package com.ixneren.net.download.db;

import android.content.ContentValues;
import android.database.Cursor;

import com.ixneren.net.download.DownloadState;
import com.ixneren.net.download.IDownloadItem;

class BaseDownloadItem implements IDownloadItem {
	private String downloadUrl;
	private boolean autoResume;
	private boolean autoRename;
	/**
	 * Stays null until setState or from assigns it; toContentValues writes null as IDLE's code 0.
	 */
	private DownloadState state;
	private String targetPath;
	/**
	 * Set only through the five-argument constructor or setUnRecord; it is neither written to nor
	 * read from the database row.
	 */
	private boolean unRecord;

	/**
	 * 当前已下载的大小
	 */
	public long currentSize;

	/**
	 * 文件总体的大小
	 */
	public long totalSize;

	/**
	 * 下载进度
	 */
	public float progress;

	/**
	 * 上次刷新当前进度的时间
	 */
	public long lastRefreshTime;

	/**
	 * @param downloadUrl 不可改
	 */
	public BaseDownloadItem(String downloadUrl) {
		// The single-argument form leaves autoResume true, autoRename false, an empty target path
		// and a null state.
		this.downloadUrl = downloadUrl;
		this.autoResume = true;
		this.autoRename = false;
		this.targetPath = "";
	}

	/**
	 * @param downloadUrl 不可改
	 * @param targetPath  目标存放路径 TODO 能否直接限定到某个文件夹
	 * @param autoResume  是否自动重下
	 * @param autoRename  是否自动重命名
	 */
	public BaseDownloadItem(String downloadUrl, String targetPath, boolean autoResume, boolean autoRename) {
		this.downloadUrl = downloadUrl;
		this.autoResume = autoResume;
		this.autoRename = autoRename;
		this.targetPath = targetPath;
	}

	public BaseDownloadItem(String downloadUrl, String targetPath, boolean autoResume, boolean autoRename, boolean unRecord){
		this.downloadUrl = downloadUrl;
		this.autoResume = autoResume;
		this.autoRename = autoRename;
		this.targetPath = targetPath;
		this.unRecord = unRecord;
	}

	/**
	 * @return the downloadUrl
	 */
	@Override
	public String getDownloadUrl() {
		return this.downloadUrl;
	}

	@Override
	public void setState(DownloadState state) {
		this.state = state;
	}

	/**
	 * @param autoResume the autoResume to set
	 */
	@Override
	public void setAutoResume(boolean autoResume) {
		this.autoResume = autoResume;
	}

	/**
	 * @param autoRename the autoRename to set
	 */
	@Override
	public void setAutoRename(boolean autoRename) {
		this.autoRename = autoRename;
	}

	/**
	 * @return the targetPath
	 */
	@Override
	public String getTargetPath() {
		return this.targetPath;
	}

	/**
	 * @return the autoResume
	 */
	@Override
	public boolean isAutoResume() {
		return this.autoResume;
	}

	/**
	 * @return the autoRename
	 */
	@Override
	public boolean isAutoRename() {
		return this.autoRename;
	}

	@Override
	public DownloadState getState() {
		return this.state;
	}

	@Override
	public float getProgress() {
		return this.progress;
	}

	public boolean isUnRecord() {
		return unRecord;
	}

	public void setUnRecord(boolean unRecord) {
		this.unRecord = unRecord;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		// Comparing exact classes means an instance of a subclass never equals a plain
		// BaseDownloadItem, even with the same URL.
		if (o == null || getClass() != o.getClass()) return false;

		BaseDownloadItem that = (BaseDownloadItem) o;

		// Two items whose URLs are both null count as equal.
		return downloadUrl != null ? downloadUrl.equals(that.downloadUrl) : that.downloadUrl == null;
	}

	@Override
	public String toString() {
		return "BaseDownloadItem{" +
				"downloadUrl='" + downloadUrl + '\'' +
				", autoResume=" + autoResume +
				", autoRename=" + autoRename +
				", state=" + state +
				", targetPath='" + targetPath + '\'' +
				", unRecord=" + unRecord +
				", progress=" + progress +
				", currentSize=" + currentSize +
				", totalSize=" + totalSize +
				", lastRefreshTime=" + lastRefreshTime +
				'}';
	}

	@Override
	public ContentValues toContentValues() {
		ContentValues values = new ContentValues();
		values.put("url", downloadUrl);
		values.put("progress", progress);
		values.put("filePath", targetPath);
		// Replaces a null state with 0 so the status column always holds a valid code.
		values.put("status", state == null ? DownloadState.IDLE.value() : this.state.value());
		values.put("currentSize", currentSize);
		values.put("totalSize", totalSize);
		return values;
	}

	@Override
	public long getTotalSize() {
		return totalSize;
	}
	@Override
	public long getCurrentSize() {
		return  currentSize;
	}
	/**
	 * Reads only the row the cursor currently points at and does not move the cursor, so the
	 * caller must position it first.
	 */
	public static BaseDownloadItem from(Cursor cursor){
		String url = cursor.getString(cursor.getColumnIndex("url"));
		// The single-argument constructor is used because the row holds no flags: autoResume comes
		// back true and autoRename false whatever they were before saving.
		BaseDownloadItem item = new BaseDownloadItem(url);
		item.targetPath = cursor.getString(cursor.getColumnIndex("filePath"));
		item.progress = cursor.getFloat(cursor.getColumnIndex("progress"));
		// A stored status outside 0 to 6 is read back as IDLE.
		item.state = DownloadState.valueOf(cursor.getInt(cursor.getColumnIndex("status")));
		item.currentSize = cursor.getLong(cursor.getColumnIndex("currentSize"));
		// lastRefreshTime and unRecord are not in the row, so a rebuilt item has them as 0 and
		// false.
		item.totalSize = cursor.getLong(cursor.getColumnIndex("totalSize"));
		return item;
	}

}
