/*
 * Mutable holder for id, name and target_type, with data-class equality and copy.
 */
package com.ixneren.genius.shh.book.detail.bean

data class StuShareBean(var id:String = "",var name:String = "",var target_type:String = "")
