/*
 * A subject with a string code, a display name and an integer sort value.
 */
package com.ixneren.genius.shh.main.bean

data class Subject(val code: String, val name: String, val sort: Int)
