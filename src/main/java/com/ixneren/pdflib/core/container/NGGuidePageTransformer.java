/*
 * Crossfades guide pages in place instead of sliding them: the page's translation cancels the
 * pager's scroll so it stays put, while alpha drops with its distance from the center. Pages at
 * position 1 or beyond are hidden and shown again once they move back into range.
 */
package com.ixneren.pdflib.core.container;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * 新手引导页停留逻辑
 */
public class NGGuidePageTransformer implements ViewPager.PageTransformer {

    private static final float MIN_ALPHA = 0f;

    @Override
    public void transformPage(View page, float position) {
        int pageW = page.getWidth();
        if (position < -1) {
            // 完全移出左侧的页面不做处理
        } else if (position < 1) {
            // 动画效果代码
            if (position < 0) {
                // 设置静态页面不动
                page.setTranslationX(-pageW * position);
            } else {
                // Undoes the GONE set below once a page re-enters the visible range.
                if (page.getVisibility() == View.GONE) page.setVisibility(View.VISIBLE);
                // 第二页静止不动
                page.setTranslationX(pageW);
                // Cancels the pager's own offset: at position 0.5 the page is shifted back by half
                // its width and drawn at alpha 0.5.
                page.setTranslationX(-pageW * position);
            }
            float absPos = Math.abs(position);
            page.setAlpha(Math.max(MIN_ALPHA, 1 - absPos));
        } else {
            // Pages at position 1 or more to the right are hidden so they cannot show through the
            // faded current page.
            page.setVisibility(View.GONE);
        }
    }
}
