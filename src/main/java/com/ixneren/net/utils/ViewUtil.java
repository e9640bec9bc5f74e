package com.ixneren.net.utils;

import android.view.View;
import android.view.ViewGroup;

/**
 * View 工具
 */
public class ViewUtil {

    /**
     * Enables or disables the group and every view inside it, at any depth.
     */
    public static void disableEnableControls(boolean enable, ViewGroup viewGroup) {
        viewGroup.setEnabled(enable);
        for (int i = 0; i < viewGroup.getChildCount(); i++) {
            View child = viewGroup.getChildAt(i);
            child.setEnabled(enable);
            if (child instanceof ViewGroup) {
                disableEnableControls(enable, (ViewGroup) child);
            }
        }
    }
}
