/*
 * Pairs a payload with a priority, putting Priority.DEFAULT in place of a null priority.
 */
package com.ixneren.net.task;

/**
 * 带优先级的对象
 */
public class PriorityObject<E> {

    public final Priority priority;
    public final E obj;

    public PriorityObject(Priority priority, E obj) {
        this.priority = priority == null ? Priority.DEFAULT : priority;
        this.obj = obj;
    }
}
