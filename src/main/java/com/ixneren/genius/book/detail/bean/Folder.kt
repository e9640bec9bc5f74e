/*
 * Folder record whose data-class equality and copy cover only id; the long constructor fills the
 * other fields, replacing nulls with empty strings, false or zero.
 */
package com.ixneren.genius.book.detail.bean

data class Folder(var id : Long?) {
    constructor(id: Long?, caption: String?, insert_time: String?, isFolder: Boolean?, share_student_count: Int?,
                student_count: Int?, end_time: String?, task_folder_expired: Int?) : this(id) {
        // Runs after the property initializers below, so these values replace their defaults.
        this.caption = caption ?: ""
        this.insert_time = insert_time ?: ""
        this.isFolder = isFolder ?: false
        this.share_student_count = share_student_count ?: 0
        this.student_count = student_count ?: 0
        this.end_time = end_time ?: ""
        this.task_folder_expired = task_folder_expired ?: 0
    }

    var caption: String? = null
    var insert_time: String? = null
    var isFolder: Boolean? = false
    var share_student_count: Int? = 0
    var student_count: Int? = 0
    var end_time: String? = null
    var task_folder_expired: Int? = 0


}
