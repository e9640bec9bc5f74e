/*
 * Process-wide store keyed by string that holds values weakly, so retrieve returns null once a
 * value is collected or its key is absent.
 */
package com.ixneren.genius.book.detail.utils

import java.lang.ref.WeakReference
import java.util.HashMap

object DataHolder {

    private val data = HashMap<String, WeakReference<Any>>()

    fun save(key: String, value: Any) {
        data[key] = WeakReference(value)
    }

    fun retrieve(id: String): Any? {
        return data[id]?.get()
    }

    fun clear() {
        data.clear()
    }
}
