/*
 * Wraps a single int event code for an open-book event. The constructor sets the code and the
 * setter can change it later.
 */
package com.ixneren.genius.model;

/**
 * 标识 打开书籍 事件的事件类型.
 */

public final class OpenBookEvent {

    public OpenBookEvent(int event_code) {
        this.event_code = event_code;
    }


    /**
     * 事件类型.
     */
    private int event_code;

    public final int getEvent_code() {
        return event_code;
    }

    public final void setEvent_code(int event_code) {
        this.event_code = event_code;
    }
}
