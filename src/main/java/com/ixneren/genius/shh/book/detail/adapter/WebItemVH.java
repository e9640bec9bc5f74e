/*
 * Caches the title text, container layout and Fresco icon view of one web row so WebItemAdapter
 * can bind them without repeated lookups.
 */
package com.ixneren.genius.shh.book.detail.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixneren.genius.shh.book.detail.R;
import com.facebook.drawee.view.SimpleDraweeView;

class WebItemVH extends RecyclerView.ViewHolder {

    TextView mTitle;
    LinearLayout mContainer;
    SimpleDraweeView mIcon;

    public WebItemVH(@NonNull View itemView) {
        super(itemView);
        // These ids must exist in R.layout.web_item; a missing id leaves the field null and
        // binding fails.
        mTitle = itemView.findViewById(R.id.tv_title);
        mContainer =  itemView.findViewById(R.id.ll_container);
        mIcon =  itemView.findViewById(R.id.iv_icon);
    }
}
