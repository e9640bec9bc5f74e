/*
 * Hands tasks to a ThreadPoolExecutor that is built lazily under the object's lock, and rebuilt
 * whenever the old one is missing or shut down. execute and submit both go through initExecutor.
 * shutdownNow stops the current executor and clears the field, so the next task makes a fresh
 * pool. Its threads are daemon threads, and idle ones, core threads included, end after the
 * keep-alive time.
 */
package com.ixneren.net.threadpool;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Future;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 线程池代理，执行器在第一次使用时创建，关闭后再次使用时重新创建
 */
public class ThreadPoolProxy {
    private ThreadPoolExecutor mExecutor;
    private final int mCorePoolSize;
    private final int mMaximumPoolSize;
    /**
     * In milliseconds, as passed to the executor.
     */
    private final long mKeepAliveTime;

    public ThreadPoolProxy(int corePoolSize, int maximumPoolSize, long keepAliveTime) {
        mCorePoolSize = corePoolSize;
        mMaximumPoolSize = maximumPoolSize;
        mKeepAliveTime = keepAliveTime;
    }

    private synchronized ThreadPoolExecutor initExecutor() {
        if (mExecutor == null || mExecutor.isShutdown()) {
            // Belongs to one executor, so thread names start again at pool-1 after a rebuild.
            final AtomicInteger count = new AtomicInteger();
            // The queue is unbounded, so the pool never grows past the core size.
            mExecutor = new ThreadPoolExecutor(mCorePoolSize, mMaximumPoolSize, mKeepAliveTime,
                    TimeUnit.MILLISECONDS, new LinkedBlockingQueue<Runnable>(), new ThreadFactory() {
                @Override
                public Thread newThread(Runnable r) {
                    Thread thread = new Thread(r, "pool-" + count.incrementAndGet());
                    // Daemon threads do not keep the JVM from exiting.
                    thread.setDaemon(true);
                    return thread;
                }
            });
            // Lets even core threads end when idle for the keep-alive time; the executor throws
            // IllegalArgumentException here if that time is zero.
            mExecutor.allowCoreThreadTimeOut(true);
        }
        return mExecutor;
    }

    /**
     * 执行任务
     */
    public void execute(Runnable task) {
        initExecutor().execute(task);
    }

    /**
     * 提交任务
     */
    public Future<?> submit(Runnable task) {
        return initExecutor().submit(task);
    }

    /**
     * Interrupts running tasks and drops queued ones; the next task starts a new executor.
     */
    public synchronized List<Runnable> shutdownNow() {
        if (mExecutor == null) {
            return new ArrayList<>();
        }
        List<Runnable> pending = mExecutor.shutdownNow();
        // Clearing the field, and not only shutting the executor down, is what makes the next
        // execute or submit build a new executor.
        mExecutor = null;
        return pending;
    }
}
