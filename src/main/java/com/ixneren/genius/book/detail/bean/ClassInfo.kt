/*
 * Equality uses only className; the secondary constructor stores a null ID as an empty string.
 */
package com.ixneren.genius.book.detail.bean

data class ClassInfo constructor(var className:String){

    var classID: String? = null
    constructor(className: String, classID:String?) : this(className){
        this.classID = classID ?: ""
    }
}
