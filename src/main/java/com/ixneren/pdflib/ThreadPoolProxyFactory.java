/*
 * Creates one ThreadPoolProxy on the first request and returns that same proxy afterwards. The
 * null check is repeated under the lock, so threads racing on the first call create only one.
 */
package com.ixneren.pdflib;

import com.ixneren.net.threadpool.ThreadPoolProxy;

/**
 * 线程池代理的工厂，所有调用共用一个代理（与网络层的线程池分开）
 */
public class ThreadPoolProxyFactory {
    /**
     * volatile, so a thread that reads a non-null value also sees the fully built proxy.
     */
    private static volatile ThreadPoolProxy mThreadPoolProxy;

    public static ThreadPoolProxy getThreadPoolProxy() {
        if (mThreadPoolProxy == null) {
            synchronized (ThreadPoolProxyFactory.class) {
                if (mThreadPoolProxy == null) {
                    mThreadPoolProxy = new ThreadPoolProxy(5, 5, 3000);
                }
            }
        }
        return mThreadPoolProxy;
    }
}
