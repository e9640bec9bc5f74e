/*
 * Immutable icon, title and url, plus an isSelect flag that is false by default.
 */
package com.ixneren.genius.shh.book.detail.bean

data class WebItemBean(val icon: String, val title: String, var isSelect: Boolean = false, val url: String)
