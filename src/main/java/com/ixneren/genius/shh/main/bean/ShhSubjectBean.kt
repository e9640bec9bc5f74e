/*
 * Response envelope holding a status code, messages, a success flag and Subject entries.
 */
package com.ixneren.genius.shh.main.bean

data class ShhSubjectBean(val code: Int, val data: List<Subject>, val info: String, val msg: String, val success: Boolean)
