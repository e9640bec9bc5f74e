/*
 * One school's name and class names, shown as one row by ShhUserSchoolClassInfoAdapter.
 */
package com.ixneren.genius.shh.main.bean

class ShhUserSchoolClassInfo(val schoolName: String, val classNames: List<String>)
