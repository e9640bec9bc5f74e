package com.ixneren.genius.shh.book.detail.bean

/**
 * The extended resources of one book page (page counts from 1).
 */
data class ShhExtendResResponse(
        val page: Int = 0,
        val resources: List<ResourcesBean>? = null
) {
    /**
     * One resource icon at x, y with size w by h on a page of pw by ph, opening act when tapped.
     */
    data class ResourcesBean(
            val type: String? = null,
            val icon_url: String? = null,
            val act: String? = null,
            val x: Int = 0,
            val y: Int = 0,
            val w: Int = 0,
            val h: Int = 0,
            val pw: Int = 0,
            val ph: Int = 0
    )
}
