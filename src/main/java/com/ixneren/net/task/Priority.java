/*
 * Seven priority levels, with UI levels declared before DEFAULT and background levels after it.
 */
package com.ixneren.net.task;

/**
 * 优先级
 */
public enum Priority {
    UI_TOP,
    UI_NORMAL,
    UI_LOW,
    DEFAULT,
    BG_TOP,
    BG_NORMAL,
    BG_LOW
}
