/*
 * Builds a popup window whose content is a vertical, divider-separated list inflated from
 * catalog_pop_layout and filled by the adapter passed in. The constructor stores the context and
 * adapter before calling setView, because setView reads both fields. The width is taken as given,
 * while a height of zero means wrap content.
 */
package com.ixneren.genius.shh.book.detail.popupwindow;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.ixneren.genius.shh.book.detail.R;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

/**
 * popupWindow
 */

public class CustomPopWindow extends PopupWindow {
    private Context mContext;
    private SwipeRecyclerView mSwipeRecyclerView;
    private RecyclerView.Adapter mAdapter;

    /**
     * w is applied unchanged. h equal to 0 selects WRAP_CONTENT, and any other value is used
     * directly, so h=600 gives a window 600 pixels tall.
     */
    public CustomPopWindow(Context mContext, RecyclerView.Adapter adapter, int w, int h) {

        super(mContext);
        this.mContext = mContext;
        this.mAdapter = adapter;
        setView(w, h);
    }

    private void setView(int w, int h) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.catalog_pop_layout, null);
        mSwipeRecyclerView = (SwipeRecyclerView) view.findViewById(R.id.mSwipeRecyclerView);
        mSwipeRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mSwipeRecyclerView.addItemDecoration(new android.support.v7.widget.DividerItemDecoration(mContext, android.support.v7.widget.DividerItemDecoration.VERTICAL));
        // With a null adapter the list is left without one, so it shows no rows.
        if (mAdapter != null) {
            mSwipeRecyclerView.setAdapter(mAdapter);
        }
        setContentView(view);
        // A background is set, even a transparent one, because on older platform versions
        // PopupWindow only reacts to outside touches when it has a background.
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setWidth(w);
        setOutsideTouchable(true);
        if (h != 0) {
            setHeight(h);
        } else {
            setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        // Being focusable lets the window take key events such as back, which dismisses it.
        setFocusable(true);
    }

}
