package com.ixneren.genius.shh.response

/**
 * The composite resources of one book (uuid): per page, the marks printed on it, and per mark
 * the resources it opens. Mark frames (x, y, w, h) are given on a page of pw by ph.
 */
data class CompositeResResponse(
        val uuid: String? = null,
        val pages: List<PagesBean>? = null
) {
    /**
     * The marks of one page; page counts from 1.
     */
    data class PagesBean(
            val page: Int = 0,
            val marks: List<MarksBean>? = null
    ) {
        data class MarksBean(
                val code: String? = null,
                val x: Float = 0f,
                val y: Float = 0f,
                val w: Float = 0f,
                val h: Float = 0f,
                val pw: Float = 0f,
                val ph: Float = 0f,
                val chapterLevel: String? = null,
                val chapterLevelCode: String? = null,
                val resources: List<ResourcesBean>? = null
        ) {
            /**
             * One file behind a mark: resource_type is its kind ("jpg", "png", "mp3", "mp4", "pdf"),
             * url its cover and download_url the file, checked against md5.
             */
            data class ResourcesBean(
                    val id: String? = null,
                    val name: String? = null,
                    val description: String? = null,
                    val resource_type: String? = null,
                    val md5: String? = null,
                    val url: String? = null,
                    val download_url: String? = null,
                    val gmtCreate: String? = null,
                    val gmtModified: String? = null
            )
        }
    }
}
