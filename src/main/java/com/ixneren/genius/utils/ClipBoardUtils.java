/*
 * Places a string on the system clipboard as a plain-text clip labelled "Copied Text".
 */
package com.ixneren.genius.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

public class ClipBoardUtils {

    /**
     * 把内容放入剪切板
     *
     * @param context 上下文对象
     * @param content 待放入剪切板的内容
     */
    public static void setClipboard(Context context, String content) {
        ClipboardManager clipboard = (ClipboardManager) context
                .getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText("Copied Text", content);
        // Does nothing when the clipboard service is unavailable.
        if (clipboard != null && clip != null) {
            clipboard.setPrimaryClip(clip);
        }
    }
}
