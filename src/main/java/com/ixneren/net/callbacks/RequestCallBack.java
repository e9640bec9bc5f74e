/*
 * Abstract callback that a request caller subclasses to receive start, waiting, progress, success,
 * failure and cancel notifications. Each instance also carries a progress-report interval, an
 * optional user tag and the request URL; the tag is also what equals compares.
 */
package com.ixneren.net.callbacks;

@SuppressWarnings("rawtypes")
public abstract class RequestCallBack<T> {
	private final static int DEFAULT_RATE = 1000; // 默认的rate
	private final static int MIN_RATE = 200; // 最小的rate
	// 请求速度,两次请求进度的间隔时间,根据info的情况返回调用
	// 主要控制 onLoading的调用速度
	private int rate;
	/**
	 * Optional caller data; equals compares callbacks by this value alone.
	 */
	protected Object userTag;
	private String requestUrl = "";

	public RequestCallBack() {
		this.rate = DEFAULT_RATE;
	}

	public RequestCallBack(int rate) {
		// The rate is stored unchecked here; getRate applies the minimum.
		this.rate = rate;
	}

	public RequestCallBack(int rate, Object userTag) {
		this.rate = rate;
		this.userTag = userTag;
	}

	public RequestCallBack(Object userTag) {
		this.rate = DEFAULT_RATE;
		this.userTag = userTag;
	}

	/**
	 * 获取Rate
	 * 
	 * @return 默认返回 DEFAULT_RATE
	 */
	public final int getRate() {
		// Clamps small values on read, so a stored rate of 50 or a negative rate returns 200.
		return this.rate < MIN_RATE ? MIN_RATE : this.rate;
	}

	/**
	 * 设置Rate
	 * 
	 * @param rate
	 */
	public final void setRate(int rate) {
		this.rate = rate;
	}

	/**
	 * 获取用户标签
	 * 
	 * @return
	 */
	public Object getUserTag() {
		return this.userTag;
	}

	/**
	 * 设置用户标签
	 * 
	 * @param userTag
	 */
	public void setUserTag(Object userTag) {
		this.userTag = userTag;
	}

	public final String getRequestUrl() {
		return this.requestUrl;
	}

	public final void setRequestUrl(String requestUrl) {
		this.requestUrl = requestUrl;
	}

	/**
	 * 请求开始时执行
	 */
	public abstract void onStart();

	/**
	 * 取消下载时执行
	 */
	public abstract void onCancelled();

	/**
	 * 成功时执行
	 * 
	 * @param result
	 */
	public abstract void onSuccess(String result);

	/**
	 * 失败是执行
	 * 
	 * @param error
	 * @param msg
	 */
	public abstract void onFailure(int error, String msg);

	/**
	 * 下载过程中的回调
	 * 
	 * @param total
	 * @param current
	 * @param isDownloading
	 */
	public abstract void onLoading(long total, long current, boolean isDownloading);

	public abstract void onWaiting();

	@Override
	public boolean equals(Object o) {
		// Equal only when both are callbacks, this tag is non-null and equals the other's tag, so
		// an untagged callback is equal to nothing.
		return (o instanceof RequestCallBack) && this.userTag != null && this.userTag.equals(((RequestCallBack) o).userTag);
	}

}
