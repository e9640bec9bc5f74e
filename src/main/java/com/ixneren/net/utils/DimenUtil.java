/*
 * Converts dp to pixels by screen density, rounding to the nearest pixel for non-negative input.
 */
package com.ixneren.net.utils;

import android.content.Context;

/**
 * 尺寸换算
 */
public class DimenUtil {

    public static int dp2px(Context context, float dp) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dp * density + 0.5f);
    }
}
