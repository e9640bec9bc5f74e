/*
 * Share result whose equality uses only local_id; the second constructor turns null server IDs
 * into 0.
 */
package com.ixneren.genius.book.detail.bean

import java.io.Serializable

data class NoteShareResponse constructor(var local_id: Long)
    : Serializable{
    constructor(local_id: Long, annotation_id: Long?, share_id: Long?) : this(local_id){
        this.annotation_id = annotation_id ?: 0L
        this.share_id = share_id ?: 0L
    }

    var annotation_id: Long? =0// 服务器笔记id
    var share_id: Long? =0 // 服务器返回分享id
}
