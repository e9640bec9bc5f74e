package com.ixneren.genius.utils;

import android.databinding.BindingAdapter;
import android.text.TextUtils;

import com.facebook.drawee.view.SimpleDraweeView;

/**
 * Binding adapter for network images: app:url="@{...}" on a SimpleDraweeView loads that address.
 * An empty address leaves the view's placeholder in place.
 */
public class NetWorkImageViewAdapter {

    @BindingAdapter("url")
    public static void setUrl(SimpleDraweeView view, String url) {
        if (view == null || TextUtils.isEmpty(url)) {
            return;
        }
        view.setImageURI(url);
    }
}
