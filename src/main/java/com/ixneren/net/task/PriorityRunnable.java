/*
 * Wraps a Runnable with a priority and a creation number, so tasks sort by priority first and,
 * within one priority, in the order they were created. Running it runs the wrapped task.
 */
package com.ixneren.net.task;

import java.util.concurrent.atomic.AtomicLong;

/**
 * 带优先级的任务。Ordered by priority (UI_TOP first), then by the order it was queued in.
 */
public class PriorityRunnable extends PriorityObject<Runnable> implements Runnable, Comparable<PriorityRunnable> {
    private static final AtomicLong SEQ = new AtomicLong();
    /**
     * Taken from the process-wide counter when the object is built, so it records creation order
     * rather than submit order.
     */
    private final long seq = SEQ.getAndIncrement();

    public PriorityRunnable(Priority priority, Runnable obj) {
        super(priority, obj);
    }

    @Override
    public void run() {
        this.obj.run();
    }

    @Override
    public int compareTo(PriorityRunnable other) {
        int byPriority = priority.ordinal() - other.priority.ordinal();
        if (byPriority != 0) {
            return byPriority;
        }
        // Compared rather than subtracted, since the difference of two longs can overflow and flip
        // the sign.
        return seq < other.seq ? -1 : (seq == other.seq ? 0 : 1);
    }
}
