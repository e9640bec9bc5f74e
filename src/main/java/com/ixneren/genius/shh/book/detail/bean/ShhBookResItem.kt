/*
 * Describes one group of book resources: a resource_type tag and a list of items, each with
 * nullable string fields about its file, chapter, unit, pages and links. Both classes implement
 * Serializable with a fixed serialVersionUID, and Cloneable so that copies come from Object.clone.
 */
package com.ixneren.genius.shh.book.detail.bean

import java.io.Serializable

class ShhBookResItem:Serializable,Cloneable{
    companion object {
        private const val serialVersionUID = 7487606490477148816L
    }

    var resource_type: String? = null
    var resource_list: List<ResourceListBean>? = null

    class ResourceListBean :Serializable,Cloneable{
        companion object {
            private const val serialVersionUID = -4139791356843098575L
        }

        var id: String? = null
        var file_type: String? = null
        var file_name: String? = null
        var teach_code: String? = null
        var classify: String? = null
        var chapter_index: String? = null
        var chapter_name: String? = null
        var unit_index: String? = null
        var unit_name: String? = null
        var course_code: String? = null
        var html_url: String? = null
        var grade: String? = null
        var subject: String? = null
        var version: String? = null
        var term: String? = null
        var start_page: String? = null
        var file_path: String? = null
        var title: String? = null
        var languages: String? = null
        var suit_user_type: String? = null
        var from_type: String? = null
        var key_words: String? = null
        var apply_area: String? = null
        var brief: String? = null
        var end_page: String? = null
        var small_pic_url: String? = null
        /**
         * Object.clone makes a shallow field-by-field copy, and the Cloneable marker is what keeps
         * it from throwing.
         */
        public override fun clone(): Any {
            return super.clone()
        }
        /**
         * Has no backing field, so each read returns a fresh copy.
         */
        val cloneData: ResourceListBean
            get() = clone() as ResourceListBean
    }

    /**
     * Shallow copy: the clone shares the same resource_list and its ResourceListBean objects.
     */
    @Throws(CloneNotSupportedException::class)
    public override fun clone(): Any {
        return super.clone()
    }
}
