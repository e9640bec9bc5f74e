package com.ixneren.genius.manager;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

/**
 * A vertical list whose scrolling can be switched off, e.g. while an item is dragged out of it.
 */
public class SmoothLayoutManager extends LinearLayoutManager {

    private boolean isScrollEnabled = true;

    public SmoothLayoutManager(Context context) {
        super(context);
    }

    public void setScrollEnabled(boolean flag) {
        this.isScrollEnabled = flag;
    }

    @Override
    public boolean canScrollVertically() {
        return isScrollEnabled && super.canScrollVertically();
    }
}
