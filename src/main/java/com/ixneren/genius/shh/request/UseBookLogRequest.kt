/*
 * Parameters for logging a textbook-use action; construction always replaces uuid with
 * ShhBookUtil's current book uuid.
 */
package com.ixneren.genius.shh.request

import com.ixneren.genius.shh.utils.ShhBookUtil

/**
 * 记录使用教材操作请求参数
 *
 */
data class UseBookLogRequest (
        var uuid: String = "",
        var code: String = "",
        var info : String = ""
) {
    init {
        uuid = ShhBookUtil.getCurrentBookUUid()
    }
}
