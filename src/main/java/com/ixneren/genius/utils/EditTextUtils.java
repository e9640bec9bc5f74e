/*
 * Text-input helpers: an InputFilter that rejects inserted text containing characters outside a
 * permitted set, a space check, and an HTML-coloured "current/total" counter.
 */
package com.ixneren.genius.utils;

import android.text.Html;
import android.text.InputFilter;
import android.text.Spanned;
import android.widget.EditText;

public class EditTextUtils {

    /**
     * 为输入框设置表情过滤，maxLength不为空时同时限制最大长度
     */
    public static void configPositleFilterInfo(EditText editText, Integer maxLength) {
        InputFilter emojiInputFilter = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                String str = source.toString();
                // Returning "" drops the whole inserted chunk and shows a toast. Returning null
                // keeps the input unchanged.
                if (containsEmoji(str)) {
                    ToastUtil.showToast("不支持输入表情");
                    return "";
                }
                return null;
            }
        };

        if (maxLength != null) {
            // The emoji filter runs before the length filter.
            editText.setFilters(new InputFilter[]{emojiInputFilter, new InputFilter.LengthFilter(maxLength)});
        } else {
            editText.setFilters(new InputFilter[]{emojiInputFilter});
        }
    }

    /**
     * Returns true for permitted characters: 0x0, tab, line feed, carriage return, 0x20–0xD7FF and
     * 0xE000–0xFFFD. Surrogate halves fall outside this set, so any character above U+FFFF, where
     * most emoji live, fails the test.
     */
    private static boolean isEmojiCharacter(char codePoint) {
        return (codePoint == 0x0) || (codePoint == 0x9) || (codePoint == 0xA)
                || (codePoint == 0xD) || ((codePoint >= 0x20) && (codePoint <= 0xD7FF))
                || ((codePoint >= 0xE000) && (codePoint <= 0xFFFD));
    }

    /**
     * True when any character fails isEmojiCharacter. It is also true for 0x263A alone, or for
     * 0x2639 or 0x263A followed by 0xFE0F, since these pass the range test.
     */
    public static boolean containsEmoji(String source) {
        int len = source.length();
        for (int i = 0; i < len; i++) {
            char codePoint = source.charAt(i);
            if (!isEmojiCharacter(codePoint)) {
                return true;
            }
        }
        /**
         * 单独一个 263a
         */
        if (len == 1 && source.charAt(0) == 0x263a) {
            return true;
        } else if (len == 2 && (source.charAt(0) == 0x2639 || source.charAt(0) == 0x263a) && source.charAt(1) == 0xfe0f) {
            return true;
        }
        return false;
    }

    public static boolean isContainSpace(String s) {
        // Only the ASCII space counts. Tabs and other whitespace do not.
        return s.indexOf(" ")!=-1;
    }

    /**
     * 获取当前数字/总数使用的情况
     */
    public static Spanned getCountNumbersInfoByHtmlInfo(int total, int current){
        // Example: total 100 and current 120 render "120/100" with 120 in red. Current 80 renders
        // 80 in blue. Only the current number is coloured.
        boolean useRedColor = current > total;
       return Html.fromHtml(String.format("%s%d</font>/%d", useRedColor?"<font color='#FF3030'>":"<font color='#48acfb'>", current, total));
    }
}
