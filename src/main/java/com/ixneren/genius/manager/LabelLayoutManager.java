package com.ixneren.genius.manager;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

/**
 * Vertical list of the label manager dialog. Its rows are added, renamed and removed in place
 * while the dialog resizes the list, so a layout pass can meet an adapter that has already
 * changed; such a pass is dropped instead of crashing, and the next one lays out the new rows.
 */
public class LabelLayoutManager extends LinearLayoutManager {

    public LabelLayoutManager(Context context) {
        super(context, VERTICAL, false);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
        }
    }
}
