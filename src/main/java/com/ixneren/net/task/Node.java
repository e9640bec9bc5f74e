/*
 * Singly linked list node that stores its value as a PriorityObject, so every node reports a
 * Priority whether or not its value carried one.
 */
package com.ixneren.net.task;

/**
 * 节点
 */
class Node<T> {

    private PriorityObject<?> value;
    private boolean valueAsT = false;
    Node<T> next;

    Node(T object) {
        setValue(object);
    }

    public Priority getPriority() {
        return value.priority;
    }

    public T getValue() {
        if (null == value) return null;
        // valueAsT makes getValue return what went in: a PriorityObject comes back whole, other
        // values come unwrapped.
        if (valueAsT) {
            return (T) value;
        }
        return (T) value.obj;
    }

    public void setValue(T object) {
        if (null == object) {
            this.value = null;
        } else if (object instanceof PriorityObject) {
            this.value = (PriorityObject<?>) object;
            valueAsT = true;
        } else {
            this.value = new PriorityObject<Object>(Priority.DEFAULT, object);
            valueAsT = false;
        }
    }
}
