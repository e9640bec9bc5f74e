package com.ixneren.genius.shh.book.detail.bean

/**
 * One page of the book's air-class (online lesson) list, as the server sends it: the page
 * (counting from 1), the page number printed in the book, and the lessons placed on it.
 */
data class AirClassResponse(
        val page: Int = 0,
        val logic_page: String? = null,
        val resources: List<ResourcesBean> = ArrayList()
) {
    /**
     * One lesson: its title, description, icon and the link it opens.
     */
    data class ResourcesBean(
            val title: String? = null,
            val description: String? = null,
            val icon_url: String? = null,
            val act: String? = null
    )
}
