package com.ixneren.genius.utils;

import android.databinding.BindingAdapter;
import android.text.TextUtils;

import com.facebook.drawee.view.SimpleDraweeView;

/**
 * Binding adapter for network images: app:url="@{...}" on a SimpleDraweeView loads that address.
 * An empty address clears any earlier image and shows the view's placeholder.
 */
public class NetWorkImageViewAdapter {

    @BindingAdapter("url")
    public static void setUrl(SimpleDraweeView view, String url) {
        if (view == null) {
            return;
        }
        view.setImageURI(TextUtils.isEmpty(url) ? null : url);
    }
}
