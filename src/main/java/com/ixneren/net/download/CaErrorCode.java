/*
 * Integer codes, 101 to 107, naming download failure reasons such as a bad URL, a duplicate link,
 * an existing file, an empty body, an exception or a wrong size.
 */
package com.ixneren.net.download;

public class CaErrorCode {

	/**
	 * 下载地址不正确
	 */
	public static final int DOWNLOAD_URL_ILLEGAL = 102;

	/**
	 * 已经有同样链接的下载
	 */
	public static final int DOWNLOAD_ALREADY = 101;

	/**
	 * 已经有同名的文件
	 */
	public static final int DOWNLOAD_FILE_EXIST = 103;

	/**
	 * http请求下载时，返回的body为空
	 */
	public static final int DOWNLOAD_EMPTY_BODY = 104;

	/**
	 * 下载发生了异常
	 */
	public static final int DOWNLOAD_EXCEPTION = 105;

	/**
	 * 下载文件大小不正确
	 */
	public static final int DOWNLOAD_WRONG_SIZE = 106;

	/**
	 * 服务器端提示已经下载成功
	 */
	public static final int DOWNLOAD_HAS_DOWNLOADED = 107;
}
