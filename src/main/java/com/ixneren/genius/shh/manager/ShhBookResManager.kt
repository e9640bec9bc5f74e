/*
 * Turns stored book resource JSON into finger-reader annotation records. Resource JSON is saved
 * per book id in the MMKV store "book_res_json", and the query reads it back and flattens every
 * page's regions into one record each, with a type code and an icon chosen from the region's type
 * string. The convert step then rewrites such a list in place, giving each record an id, shifting
 * its page index and flagging it as a system resource. Its ids depend on the path built from
 * ShhBookUtil.currentShhBook, so the current book should be set before converting.
 */
package com.ixneren.genius.shh.manager

import android.graphics.PointF
import android.graphics.drawable.Drawable
import android.graphics.drawable.StateListDrawable
import android.text.TextUtils
import com.ixneren.genius.base.R
import com.ixneren.genius.base.entity.GeniusBookItem
import com.ixneren.genius.base.entity.GeniusFingerReaderInfo
import com.ixneren.genius.shh.utils.ShhBookUtil
import com.ixneren.genius.shh.utils.ShhConstantUtil
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.tencent.mmkv.MMKV

object ShhBookResManager {

    /**
     * read anno
     */
    fun queryGeniusFingerReaderInfos(bookId: String): List<GeniusFingerReaderInfo> {
        val infos = mutableListOf<GeniusFingerReaderInfo>()
        // A book with nothing stored yields "", which Gson parses to null, so the let below is
        // skipped and an empty list is returned.
        val bookResourcesJsonString = MMKV.mmkvWithID("book_res_json").getString(bookId, "")
        val type = object : TypeToken<GeniusBookItem.ResourcesBean>() {}.type
        val bookResourcesBean = Gson().fromJson<GeniusBookItem.ResourcesBean>(bookResourcesJsonString, type)
        bookResourcesBean?.let {
            it.pages?.let { pages ->
                if (pages.isNotEmpty()) {
                    // Each region becomes one record carrying its page's number, width and height
                    // alongside the region's own position and file.
                    for (itemPage in pages) {
                        itemPage.regions?.let { regions ->
                            for (itemRegion in regions) {
                                val info = GeniusFingerReaderInfo()
                                info.bookId = bookId
                                info.pageIndex = itemPage.page_no
                                info.fileName = itemRegion.file_name
                                info.item_name = itemRegion.item_name
                                info.relativeHeight = itemPage.height.toFloat()
                                info.relativeWidth = itemPage.width.toFloat()
                                info.point = PointF(itemRegion.position_x.toFloat(), itemRegion.position_y.toFloat())
                                info.type = getAnnoType(itemRegion)
                                info.resDrawable = getDrawableByType(itemRegion)
                                infos.add(info)
                            }
                        }
                    }
                }
            }
        }
        return infos
    }

    // 17: audio (also the fallback), 18: video, 19: picture
    private fun getAnnoType(resourcesBean: GeniusBookItem.ResourcesBean.PagesBean.RegionsBean?): Int {
        // Substrings are tested in order, so a type containing both "audio" and "video" counts as
        // audio, and a null region or type falls through to 17.
        var type = if (resourcesBean?.type?.contains("audio") == true) {
            17
        } else if (resourcesBean?.type?.contains("video") == true) {
            18
        } else if (resourcesBean?.type?.contains("img") == true) {
            19
        } else {
            17
        }
        return type
    }

    private fun getDrawableByType(
        resourcesBean: GeniusBookItem.ResourcesBean.PagesBean.RegionsBean?
    ): Drawable {
        val stateListDrawable = StateListDrawable()

        // Selected and default states share one drawable, so the icon does not change on
        // selection. A type matching none of the three gets a StateListDrawable with no states,
        // which draws nothing even though getAnnoType reports it as audio.
        if (resourcesBean?.type?.contains("audio") == true) {
            // The selected state is added first because a StateListDrawable uses the first
            // matching entry and the empty state set matches every state.
            stateListDrawable.addState(
                intArrayOf(android.R.attr.state_selected),
                ShhConstantUtil.getDrawable(R.drawable.teaching_material_voice_normal)
            )
            stateListDrawable.addState(
                intArrayOf(),
                ShhConstantUtil.getDrawable(R.drawable.teaching_material_voice_normal)
            )
        } else if (resourcesBean?.type?.contains("video") == true) {
            stateListDrawable.addState(
                intArrayOf(android.R.attr.state_selected),
                ShhConstantUtil.getDrawable(R.drawable.teaching_material_video_normal)
            )
            stateListDrawable.addState(
                intArrayOf(),
                ShhConstantUtil.getDrawable(R.drawable.teaching_material_video_normal)
            )
        } else if (resourcesBean?.type?.contains("img") == true) {
            stateListDrawable.addState(
                intArrayOf(android.R.attr.state_selected),
                ShhConstantUtil.getDrawable(R.drawable.teaching_material_picture_normal)
            )
            stateListDrawable.addState(
                intArrayOf(),
                ShhConstantUtil.getDrawable(R.drawable.teaching_material_picture_normal)
            )
        }

        return stateListDrawable
    }

    fun saveBookResourcesJson(bookId: String, resourcesBean: GeniusBookItem.ResourcesBean) {
        // Writing again for the same bookId replaces the earlier JSON.
        MMKV.mmkvWithID("book_res_json")
            .putString(bookId, Gson().toJson(resourcesBean))
    }

    fun convert2ShhGeniusFingerReaders(fingerReaders: List<GeniusFingerReaderInfo>?) {
        if (fingerReaders.isNullOrEmpty()) {
            return
        }
        for (i in 0 until fingerReaders.size) {
            val info = fingerReaders[i]
            val resPath = info.fileName
            // The result is the resource directory joined with the file name, or "" when no
            // current book is set.
            val sourceId = convertGeniusFingerReadersRespath(resPath)

            // With no path, ids come from the clock plus the index, so the item at i = 2 gets time
            // + 2 and items converted in the same millisecond still differ. With a path, its
            // hashCode is used, so the same file gives the same id on every conversion.
            info.noteId = if (TextUtils.isEmpty(sourceId)) {
                (System.currentTimeMillis() + i)
            } else {
                sourceId.hashCode().toLong()
            }

            // Applied on every call, so converting the same list twice shifts it twice; a record
            // read from page_no 3 ends at 2 after one pass.
            info.pageIndex = info.pageIndex - 1

            info.isSystemRes = true
        }
    }

    fun convertGeniusFingerReadersRespath(fileName: String): String {
        val bookInfo = ShhBookUtil.currentShhBook
        // The directory path is joined directly to the file name, so any separator must already be
        // part of one of them.
        val filePath = bookInfo?.let {
            ShhBookUtil.getResourceFileDirPath(it)
        } ?: return ""

        return filePath + fileName
    }

}
