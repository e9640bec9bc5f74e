/*
 * Shows a single image in a popup of fixed size. The image comes from the given URL through a
 * Fresco drawee view, or a placeholder drawable is shown when the URL is null or empty. Outside
 * touches and focus let the user dismiss it.
 */
package com.ixneren.genius.shh.book.detail.popupwindow;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.PopupWindow;

import com.ixneren.genius.shh.ShhBaseApplication;
import com.ixneren.genius.shh.book.detail.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class ResMovePopWindow extends PopupWindow {
    public ResMovePopWindow(Context mContext, String url, int w, int h) {
        super(mContext);
        setView(url, w, h);
    }

    private void setView(String url, int w, int h) {
        // The view is built on the application instance rather than on the constructor's context.
        SimpleDraweeView draweeView = new SimpleDraweeView(ShhBaseApplication.getInstance());
        if (!TextUtils.isEmpty(url)) {
            draweeView.setImageURI(Uri.parse(url));
        } else {
            draweeView.setImageResource(R.drawable.res_place);
        }
        setContentView(draweeView);
        setWidth(w);
        // Both sizes are applied directly. Unlike the list popup, a height of 0 is not turned into
        // WRAP_CONTENT.
        setHeight(h);
        setOutsideTouchable(true);
        setFocusable(true);
    }
}
