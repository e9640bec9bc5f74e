/*
 * Holds a list of book attribution records in memory and mirrors it as JSON in the MMKV store
 * "attribution" under "book_attribution". Incoming JSON is parsed into the cache and saved, and
 * the load method can later refill the cache from storage.
 */
package com.ixneren.genius.shh.manager

import com.ixneren.genius.shh.db.entity.ShhBookAttributionInfo
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.tencent.mmkv.MMKV

object ShhBookAttributionManager {

    private var bookAttributionInfo: List<ShhBookAttributionInfo>? = null

    fun onBookAttributionInfo(s: String) {
        if (s.isEmpty()) {
            return
        }
        val type = object : TypeToken<List<ShhBookAttributionInfo>>() {}.type
        // A parsed empty list still replaces the cache but is not saved, so storage keeps the last
        // non-empty list.
        bookAttributionInfo = Gson().fromJson(s, type)
        bookAttributionInfo?.let {
            if (it.isNotEmpty()) {
                saveBookAttributionInfo()
            }
        }
    }

    fun saveBookAttributionInfo() {
        MMKV.mmkvWithID("attribution").putString("book_attribution", Gson().toJson(bookAttributionInfo))
    }

    fun getBookAttributionInfoFromMMKV(): List<ShhBookAttributionInfo>? {
        val info = MMKV.mmkvWithID("attribution").getString("book_attribution", null)
        info?.let {
            val type = object : TypeToken<List<ShhBookAttributionInfo>>() {}.type
            return Gson().fromJson(info, type)
        }
        return null
    }

    fun loadBookAttributionInfoFromMMKV(): List<ShhBookAttributionInfo>? {
        // When nothing is stored, the cached list is left as it was.
        getBookAttributionInfoFromMMKV()?.let { info ->
            bookAttributionInfo = info
            return info
        }
        return null
    }

    fun getBookAttributionInfo(): List<ShhBookAttributionInfo>? {
        return bookAttributionInfo
    }
}
