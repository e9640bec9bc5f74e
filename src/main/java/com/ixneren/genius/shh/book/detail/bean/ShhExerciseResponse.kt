package com.ixneren.genius.shh.book.detail.bean

/**
 * Exercise icons placed on the book's pages. Every page is page_width by page_height; each icon
 * sits at x, y with size w by h and opens act.
 */
data class ShhExerciseResponse(
        val page_width: Int = 0,
        val page_height: Int = 0,
        val pages: List<PagesBean>? = null
) {
    /**
     * The icons of one page; page counts from 1.
     */
    data class PagesBean(
            val page: Int = 0,
            val icons: List<IconsBean>? = null
    )

    data class IconsBean(
            val icon: String? = null,
            val act: String? = null,
            val x: Int = 0,
            val y: Int = 0,
            val w: Int = 0,
            val h: Int = 0
    )
}
