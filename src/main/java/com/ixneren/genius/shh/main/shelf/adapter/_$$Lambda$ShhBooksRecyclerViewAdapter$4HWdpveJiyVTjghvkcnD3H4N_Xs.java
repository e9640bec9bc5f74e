/*
 * Click listener that stores an adapter, a book, three strings, a download callback and a map when
 * it is created. On each click it passes them unchanged, along with the clicked view, to
 * ShhBooksRecyclerViewAdapter._lambda$onBindViewHolder$4. It holds no other state, so every click
 * uses the values fixed at construction.
 */
package com.ixneren.genius.shh.main.shelf.adapter;

import android.view.View;

import com.ixneren.genius.shh.db.entity.ShhBookItem;

import java.util.Map;

public final class _$$Lambda$ShhBooksRecyclerViewAdapter$4HWdpveJiyVTjghvkcnD3H4N_Xs implements View.OnClickListener {
    private final ShhBooksRecyclerViewAdapter f$0;
    private final ShhBookItem f$1;
    private final String f$2;
    private final String f$3;
    private final String f$4;
    private final ShhBooksRecyclerViewAdapter.BookDownloadCallback f$5;
    private final Map f$6;

    public _$$Lambda$ShhBooksRecyclerViewAdapter$4HWdpveJiyVTjghvkcnD3H4N_Xs(ShhBooksRecyclerViewAdapter shhBooksRecyclerViewAdapter, ShhBookItem shhBookItem, String str, String str2, String str3, ShhBooksRecyclerViewAdapter.BookDownloadCallback bookDownloadCallback, Map map) {
        this.f$0 = shhBooksRecyclerViewAdapter;
        this.f$1 = shhBookItem;
        this.f$2 = str;
        this.f$3 = str2;
        this.f$4 = str3;
        this.f$5 = bookDownloadCallback;
        this.f$6 = map;
    }

    @Override
    public final void onClick(View view) {
        // The argument order must match the static method's parameters: adapter, book, the three
        // strings in constructor order, callback, map, then the view.
        ShhBooksRecyclerViewAdapter._lambda$onBindViewHolder$4(this.f$0, this.f$1, this.f$2, this.f$3, this.f$4, this.f$5, this.f$6, view);
    }
}
