package com.ixneren.net.task;

import java.util.concurrent.Executor;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 支持优先级的线程池管理类。At most poolSize tasks run at once (5 unless set); the rest wait
 * in a priority queue.
 */
public class PriorityExecutor implements Executor {

    private static final int CORE_POOL_SIZE = 5;
    private static final int MAXIMUM_POOL_SIZE = 256;
    private static final int KEEP_ALIVE = 1;

    private static final ThreadFactory sThreadFactory = new ThreadFactory() {
        private final AtomicInteger mCount = new AtomicInteger(1);

        @Override
        public Thread newThread(Runnable runnable) {
            Thread thread = new Thread(runnable, "PriorityExecutor #" + mCount.getAndIncrement());
            thread.setDaemon(true);
            return thread;
        }
    };

    private final PriorityBlockingQueue<Runnable> mPoolWorkQueue = new PriorityBlockingQueue<>();
    private final ThreadPoolExecutor mThreadPoolExecutor;

    public PriorityExecutor() {
        this(CORE_POOL_SIZE);
    }

    public PriorityExecutor(int poolSize) {
        // With an unbounded queue the pool never grows past the core size, so the core size is
        // the number of tasks running at once.
        mThreadPoolExecutor = new ThreadPoolExecutor(
                poolSize,
                MAXIMUM_POOL_SIZE,
                KEEP_ALIVE,
                TimeUnit.SECONDS,
                mPoolWorkQueue,
                sThreadFactory);
    }

    public int getPoolSize() {
        return mThreadPoolExecutor.getCorePoolSize();
    }

    public void setPoolSize(int poolSize) {
        if (poolSize > 0) {
            mThreadPoolExecutor.setCorePoolSize(poolSize);
        }
    }

    /**
     * True when every thread of the pool is running a task.
     */
    public boolean isBusy() {
        return mThreadPoolExecutor.getActiveCount() >= mThreadPoolExecutor.getCorePoolSize();
    }

    public int getPoolWorkQueueSize() {
        return mPoolWorkQueue.size();
    }

    @Override
    public void execute(Runnable runnable) {
        if (runnable instanceof PriorityRunnable) {
            mThreadPoolExecutor.execute(runnable);
        } else {
            mThreadPoolExecutor.execute(new PriorityRunnable(Priority.DEFAULT, runnable));
        }
    }

    /**
     * Takes a task that has not started yet out of the queue; a running task is not touched.
     */
    public boolean remove(Runnable runnable) {
        boolean removed = false;
        for (Runnable queued : mPoolWorkQueue) {
            if (queued == runnable
                    || (queued instanceof PriorityRunnable && ((PriorityRunnable) queued).obj == runnable)) {
                removed |= mThreadPoolExecutor.remove(queued);
            }
        }
        return removed;
    }
}
