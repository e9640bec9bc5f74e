package com.ixneren.pdflib;

import android.graphics.Color;

/**
 * 颜色工具类
 */
public class ColorUtils {

    /**
     * Alpha given to highlight colours, so the text under a highlight stays readable.
     */
    private static final int HIGHLIGHT_ALPHA = 0x55;

    /**
     * The colour with its own alpha replaced by the highlight alpha: 0xFFFF0000 gives 0x55FF0000.
     */
    public static int getColorWithAlpha(int color) {
        return Color.argb(HIGHLIGHT_ALPHA, Color.red(color), Color.green(color), Color.blue(color));
    }
}
