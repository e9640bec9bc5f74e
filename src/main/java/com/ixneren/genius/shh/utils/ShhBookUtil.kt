/*
 * Holds the shared state of the open textbook (its item, PDF document, cloud-note ids and extra
 * annotations) and builds local paths for textbook folders, downloads and attachments. Validity
 * checks combine these: isBookValid looks up the raw PDF path through the greenDAO session and
 * needs the downloaded file to be gone, while isDownloadValid compares the downloaded file's MD5
 * with the item's file_md5. Callers must set currentShhBook first, or getCurrentBookUUid and
 * isCurrentTerm give only empty or false.
 */
package com.ixneren.genius.shh.utils

import android.text.TextUtils
import com.ixneren.genius.constant.ConstantUtil
import com.ixneren.genius.constant.GeniusConstant
import com.ixneren.genius.shh.ShhBaseApplication
import com.ixneren.genius.shh.db.entity.ShhBookItem
import com.ixneren.genius.shh.db.entity.ShhNoteInfo
import com.ixneren.genius.shh.db.greendao.ShhBookItemDao
import com.ixneren.genius.utils.DownloadedBookUtil
import com.ixneren.pdflib.core.doc.PDFDocument
import java.io.File

object ShhBookUtil : DownloadedBookUtil() {

    /**
     *  当前教材
     */
    var currentShhBook: ShhBookItem? = null

    /**
     * code, id
     */
    var bookCloudNotesMap : HashMap<String, Long> = HashMap()

    var currentPDFDocument : PDFDocument? = null

    var extra_annotations: ArrayList<ShhNoteInfo>? = null

    /**
     * 原始PDF存在且下载文件已不存在时，教材有效
     */
    fun isBookValid(shhBookItem: ShhBookItem): Boolean {
        return File(queryBookRawPdfPath(shhBookItem)).exists()
                && !File(transformDownloadedFilePath(shhBookItem)).exists()
    }

    fun transformBookFolder(shhBookItem: ShhBookItem): String {
        return GeniusConstant.LocalPath.LOCAL_BOOKS_FOLDER + File.separator + shhBookItem.uuid
    }

    fun transformDownloadedFilePath(shhBookItem: ShhBookItem): String {
        // Without a file_path there is no download, so callers get an empty path.
        if (TextUtils.isEmpty(shhBookItem.file_path)) {
            return ""
        }
        return transformBookFolder(shhBookItem) + File.separator + shhBookItem.downloadedFileName
    }

    /**
     * Example: uuid "u1" gives <books folder>/u1/resources/u1/attachments/ with a trailing
     * separator.
     */
    fun getResourceFileDirPath(shhBookItem: ShhBookItem): String {
        return transformBookFolder(shhBookItem) + File.separator +
                "resources" + File.separator + shhBookItem.uuid +
                File.separator + "attachments" + File.separator
    }

    fun isDownloadValid(shhBookItem: ShhBookItem): Boolean {
        return TextUtils.equals(ConstantUtil.getFileMD5(File(transformDownloadedFilePath(shhBookItem)))
                , shhBookItem.file_md5)
    }

    fun getExtra(): ArrayList<ShhNoteInfo>? {
        return extra_annotations
    }

    fun setExtra(extraAnnotations: List<ShhNoteInfo>) {
        this.extra_annotations = extraAnnotations as ArrayList<ShhNoteInfo>
    }

    fun getCurrentBookUUid() : String {
        // Empty string when no book is open, which UseBookLogRequest then records.
        return currentShhBook?.uuid?.toString() ?: ""
    }

    fun queryBookRawPdfPath(shhBookItem: ShhBookItem): String {
        val realBookItem: ShhBookItem? = ShhBaseApplication.getInstance().publicDaoSession
                .shhBookItemDao.queryBuilder().where(ShhBookItemDao.Properties.Uuid.eq(shhBookItem.uuid))
                .build().unique()
        // If no row matches the uuid, the nullable toString yields the text "null".
        return realBookItem?.rawPdfPath.toString()
    }

    fun isCurrentTerm(): Boolean {
        return currentShhBook?.is_current_term == 1
    }

}
