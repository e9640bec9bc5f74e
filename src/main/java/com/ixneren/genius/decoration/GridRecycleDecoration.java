/*
 * Gives every RecyclerView item the same inset on all four sides.
 */
package com.ixneren.genius.decoration;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class GridRecycleDecoration extends RecyclerView.ItemDecoration {

    private int space;

    public GridRecycleDecoration(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State
            state) {
        // Neighbouring items each add this space, so the gap between two items is double it (8
        // gives 16), while outer edges get it once.
        outRect.top = space;
        outRect.bottom = space;
        outRect.left = space;
        outRect.right = space;

    }
}
