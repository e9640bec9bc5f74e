/*
 * Selectable share entry whose equality uses only id; @JvmOverloads lets Java callers omit
 * task_folder_expired, and null arguments become false or empty.
 */
package com.ixneren.genius.dialog.base

data class ShareSelectAdapterBean
    constructor(var id: String? = "")
{
    @JvmOverloads
    constructor(isTeacher: Boolean?, id: String?, name: String?, isSelect: Boolean?,task_folder_expired:Boolean?=false) :
            this(id) {
        this.isTeacher = isTeacher ?: false
        this.name = name ?: ""
        this.isSelect = isSelect ?: false
        this.task_folder_expired = task_folder_expired ?: false
    }


    var isTeacher = false
    var name: String = ""
    var isSelect = false
    var task_folder_expired = false

}
