/*
 * Keeps the current user's bookshelf in memory and rebuilds it from greenDAO tables. A per-user
 * ShhBookIds row stores ordered uuid lists for desk books and for all books, and ShhBookItem rows
 * hold the book data. The init methods read those uuids, query the matching items in chunks and
 * restore the stored order; initAllBooks also groups books into YearBooks and collects subject
 * codes. The save methods write item rows and id lists back, so an init call only reflects what
 * was saved before it. All state lives in one object, so every caller shares the same lists.
 */
package com.ixneren.genius.shh.main.shelf

import android.text.TextUtils

import com.ixneren.genius.base.entity.YearBooks
import com.ixneren.genius.shh.R
import com.ixneren.genius.shh.db.entity.ShhBookIds
import com.ixneren.genius.shh.db.entity.ShhBookItem
import com.ixneren.genius.shh.db.greendao.ShhBookItemDao
import com.ixneren.genius.shh.main.ShhMainApplication
import com.ixneren.genius.shh.main.bean.Subject
import com.ixneren.genius.shh.main.util.BatchUtils
import com.ixneren.genius.shh.manager.ShhUserManager
import com.ixneren.genius.shh.utils.ShhBookUtil
import com.ixneren.net.utils.IOUtils
import com.ixneren.net.utils.LogUtil
import com.ixneren.pdflib.core.PDFHelper
import com.tencent.mmkv.MMKV

import java.util.LinkedList

object ShhShelfBooksHolder {
    private val TAG = ShhShelfBooksHolder::class.java.simpleName + " cchen"
    /**
     * Desk books in stored order, filled by initCurrentBooks and emptied by clear().
     */
    val currentBooks = LinkedList<ShhBookItem>()
    var yearBooks = java.util.ArrayList<YearBooks<ShhBookItem>>()
    val allBooks = java.util.ArrayList<ShhBookItem>()
    val allSubjectCode = java.util.ArrayList<String>()
    var selectSubject: Subject? = null
    fun initCurrentBooks(): Int {
        val last = java.util.ArrayList<ShhBookItem>()
        val dbIds = ShhMainApplication.getInstance().getPublicDaoSession().shhBookIdsDao.load(ShhUserManager.getUserId())
        val ids: LinkedList<String>? = dbIds?.currentBooks
        if (ids?.isNotEmpty() == true) {
            // Queries run per chunk returned by BatchUtils.batch with size 500, and each entry's
            // value is used as the uuid list of one IN condition.
            val map = BatchUtils.batch(ids, 500)
            map.entries.forEach {
                val condition = ShhBookItemDao.Properties.Uuid.`in`(it.value)
                val books =
                    ShhMainApplication.getInstance().getPublicDaoSession().shhBookItemDao.queryBuilder().where(condition)
                        .build().list()
                if (books != null) {
                    last.addAll(books)
                }
            }
        }
        currentBooks.clear()
        currentBooks.addAll(last)


        // The IN query does not return rows in id-list order, so each book's order is set to its
        // index in the stored ids before sort() applies ShhBookItem's own comparison; for ids [b,
        // a], b gets 0 and a gets 1. Ids with no matching row are skipped.
        ids?.forEachIndexed { index, s -> currentBooks.firstOrNull { it.uuid == s }?.order = index }
        currentBooks.sort()


        LogUtil.d(TAG, "${currentBooks.size}  initCurrentBooks ${last.size} ")
        // The count can be smaller than the stored id list when some rows are missing.
        return currentBooks.size
    }

    fun initAllBooks(): Int {
        yearBooks.clear()
        allBooks.clear()
        allSubjectCode.clear()

        val dbIds = ShhMainApplication.getInstance().getPublicDaoSession().shhBookIdsDao.load(ShhUserManager.getUserId())
        val ids = dbIds?.allBooks

        val last = java.util.ArrayList<ShhBookItem>()
        if (ids?.isNotEmpty() == true) {
            val map = BatchUtils.batch(ids, 500)
            map.entries.forEach {
                val condition = ShhBookItemDao.Properties.Uuid.`in`(it.value)
                val books =
                    ShhMainApplication.getInstance().getPublicDaoSession().shhBookItemDao.queryBuilder().where(condition)
                        .build().list()
                if (books != null) {
                    last.addAll(books)
                }
            }
            if (last.isNotEmpty()) {
                // Maps uuid to item so the result can be rebuilt in stored id order rather than
                // query order.
                val map = hashMapOf<String, ShhBookItem>()
                last.forEach {
                    map[it.uuid] = it
                }
                val newList = java.util.ArrayList<ShhBookItem>()
                ids.forEach {
                    // Every stored id must have an item row, because the !! throws a
                    // NullPointerException for a missing one.
                    newList.add(map[it]!!)
                }
                allBooks.addAll(newList)
            }
        }

        // Books with is_current_term == 1 go under the localized current_stu_year label, and
        // others go under their use_year. Books with a null or empty use_year get no group and add
        // no subject code.
        allBooks.forEach {
            val isCurrent = !showYearTag(it)
            val yearBooks = getOrAddGrade(isCurrent, it.use_year)
            if (yearBooks != null) {
                yearBooks.books.add(it)
                if (!allSubjectCode.contains(it.subject)) {
                    allSubjectCode.add(it.subject)
                }
            }
        }
        LogUtil.d(TAG, "${yearBooks.size}  allBooks ")
        yearBooks.forEach { it.resetBooks() }
        return yearBooks.size
    }


    /**
     * Returns the first group whose name matches, or creates one. New groups are inserted at index
     * 0, so years met later come first; for years 2020 then 2021, yearBooks becomes [2021, 2020].
     */
    private fun getOrAddGrade(isCurrent: Boolean, year: String?): YearBooks<ShhBookItem>? {
        year?.let {
            if (it.isEmpty()) {
                return null
            }
        } ?: return null
        val currentTag = ShhMainApplication.getInstance().getString(R.string.current_stu_year)
        yearBooks.forEach {
            if (isCurrent && currentTag == it.name) {
                return it
            }
            if (!isCurrent && year == it.name) {
                return it
            }
        }
        val newGrades = YearBooks<ShhBookItem>()
        newGrades.name = if (isCurrent) currentTag else year
        yearBooks.add(0, newGrades)
        return newGrades
    }

    /**
     * Each item that already has a row keeps that row's rawPdfPath. If update_time changed, the
     * book folder and the PDF cache for that uuid are deleted. Items with an empty uuid skip this
     * step but are still passed to insertOrReplaceInTx.
     */
    fun saveBooks(bookItems: List<ShhBookItem>) {
        val dbPresenter = ShhMainApplication.getInstance().getPublicDaoSession().shhBookItemDao
        bookItems.forEach { item ->
            val bookUuid = item.uuid ?: ""
            if (TextUtils.isEmpty(bookUuid)) return@forEach
            ShhMainApplication.getInstance().getPublicDaoSession().load(ShhBookItem::class.java,
                    bookUuid)?.let {
                item.rawPdfPath = it.rawPdfPath
                if (!TextUtils.equals(item.update_time, it.update_time)) {
                    IOUtils.delFileOrFolder(ShhBookUtil.transformBookFolder(item))
                    PDFHelper.getInstance()
                        .deleteBookCatch(ShhMainApplication.getInstance(), item.uuid)
                }
            }
        }
        // Writes all items in one transaction, replacing rows with the same key.
        dbPresenter.insertOrReplaceInTx(bookItems)
    }

    /**
     * Leaves allBooks, allSubjectCode and selectSubject untouched.
     */
    fun clear() {
        currentBooks.clear()
        yearBooks.clear()
    }

    /**
     * A null item counts as not current term, so it also returns true.
     */
    fun showYearTag(item: ShhBookItem?): Boolean {
        return item == null || item.is_current_term != 1
    }

    fun clearSubject() {
        allSubjectCode.clear()
        selectSubject = null
        // Stores an empty string under book_all_subject in the "data" MMKV instance.
        MMKV.mmkvWithID("data").putString("book_all_subject", "")
    }

    /**
     * Creates the user's row if it is missing and overwrites both desk lists. An empty
     * lastUpdateTime keeps the stored one.
     */
    fun saveDeskIds(newDeskIds: LinkedList<String>, newComplexDeskIds: LinkedList<String>, lastUpdateTime: String) {
        val dbPresenter = ShhMainApplication.getInstance().getPublicDaoSession()
        val dao = dbPresenter.shhBookIdsDao
        var dbIds = dao.load(ShhUserManager.getUserId())
        if (dbIds == null) {
            dbIds = ShhBookIds(ShhUserManager.getUserId())
        }
        dbIds.currentBooks = newDeskIds
        dbIds.currentComplexBooks = newComplexDeskIds
        if (lastUpdateTime.isNotEmpty()) {
            dbIds.lastUpdateTime = lastUpdateTime
        }
        dao.insertOrReplace(dbIds)
    }

    fun saveDeskIds(newDeskBooks: List<ShhBookItem>, lastUpdateTime: String) {
        val newDeskIds = LinkedList<String>()
        val newComplexDeskIds = LinkedList<String>()
        newDeskBooks.forEach {
            newDeskIds.add(it.uuid)
            // A COMPLEX book's uuid goes into both lists.
            if (TextUtils.equals(it.textbook_material_type, "COMPLEX")) {
                newComplexDeskIds.add(it.uuid)
            }
        }
        saveDeskIds(newDeskIds, newComplexDeskIds, lastUpdateTime)
    }

    fun getLocalLastUpdateTime(): String? {
        val dbPresenter = ShhMainApplication.getInstance().getPublicDaoSession()
        val dao = dbPresenter.shhBookIdsDao.load(ShhUserManager.getUserId())
        // Null when the user has no ShhBookIds row.
        return dao?.lastUpdateTime
    }


    /**
     * Replaces the stored all-books list in the given order, which initAllBooks later restores.
     */
    fun saveMyAllIds(geniusBookItems: List<ShhBookItem>) {
        val ids = java.util.ArrayList<String>()
        geniusBookItems.forEach {
            ids.add(it.uuid)
        }
        val dbPresenter = ShhMainApplication.getInstance().getPublicDaoSession()
        val dao = dbPresenter.shhBookIdsDao
        var dbIds = dao.load(ShhUserManager.getUserId())
        if (dbIds == null) {
            dbIds = ShhBookIds(ShhUserManager.getUserId())
        }
        dbIds.allBooks = ids
        dao.insertOrReplace(dbIds)
    }

    /**
     * Checks the stored desk ids, not the in-memory currentBooks. Returns false when there is no
     * row or no list.
     */
    fun isBookInCommon(uuid: String): Boolean {
        val dbPresenter = ShhMainApplication.getInstance().getPublicDaoSession()
        val dao = dbPresenter.shhBookIdsDao
        val dbIds = dao.load(ShhUserManager.getUserId())
        if (dbIds != null) {
            dbIds.currentBooks?.let {
                return it.contains(uuid)
            }
        }
        return false
    }

    fun filterDownloadedBooks(originBooks: ArrayList<ShhBookItem>): ArrayList<ShhBookItem> {
        val books = java.util.ArrayList<ShhBookItem>()
        originBooks.forEachIndexed { index, book ->
            if (ShhBookUtil.isBookValid(book)) {
                books.add(book)
                LogUtil.d(TAG, "$index downloaded ${book.title}")
            }
        }
        // Keeps books that pass isBookValid and reverses them; for [a, b, c] with b invalid, the
        // result is [c, a].
        books.reverse()
        return books
    }
}
