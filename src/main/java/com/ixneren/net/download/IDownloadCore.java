package com.ixneren.net.download;

/**
 * 下载的核心，主要功能类似线程池
 */
public interface IDownloadCore {

    /**
     * 配置下载线程池大小
     */
    void configRequestThreadPoolSize(int threadPoolSize);

    /**
     * 配置下载超时时间
     */
    void configTimeout(int timeOut);

    /**
     * 停止下载，但是不会清空下载的道具
     */
    void shutdown();

    /**
     * @param url 下载的链接
     */
    void cancel(String url);

    /**
     * @param item 开始下载
     */
    void download(IDownloadItem item);

    /**
     * 暂停下载
     */
    void pause(String item);
}
