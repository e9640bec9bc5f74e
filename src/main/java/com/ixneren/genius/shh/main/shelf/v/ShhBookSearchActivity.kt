/*
 * Searches the local book database and shows matching books in a grid. onCreate attaches the
 * adapter before calling the BooksRecyclerHelper methods, which cast it, then opens the keyboard
 * and listens for the IME search action. A search key is trimmed, matched against title or short
 * title, filtered to the current user's book ids and handed to the adapter, while refreshEmptyView
 * switches between the list and an empty message. A non-empty result sets RESULT_OK, and each
 * completed search records a log event.
 */
package com.ixneren.genius.shh.main.shelf.v

import android.app.Activity
import android.app.AlertDialog
import android.os.Bundle
import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView

import com.alibaba.android.arouter.facade.annotation.Route
import com.ixneren.ixneren_log.LogEventCode
import com.ixneren.ixneren_log.shh.ShhLogManager
import com.ixneren.genius.base.v.AppCompatActivityWithHandler
import com.ixneren.genius.shh.R
import com.ixneren.genius.shh.ShhBaseApplication
import com.ixneren.genius.shh.constant.ShhGeniusWeb
import com.ixneren.genius.shh.db.entity.ShhBookItem
import com.ixneren.genius.shh.db.greendao.ShhBookItemDao
import com.ixneren.genius.shh.main.ShhMainApplication
import com.ixneren.genius.shh.main.shelf.adapter.ShhBooksRecyclerViewAdapter
import com.ixneren.genius.shh.manager.ShhUserManager
import com.ixneren.genius.utils.KeyBoardUtils
import com.ixneren.genius.utils.StatusBarUtil
import com.ixneren.genius.utils.ToastUtil

@Route(path = "/genius_main_shh/book_search")
class ShhBookSearchActivity : AppCompatActivityWithHandler() {
    private var adapterShh: ShhBooksRecyclerViewAdapter? = null
    private var edit_book_search_key: EditText? = null
    private var recycler_view_book_search: RecyclerView? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StatusBarUtil.setStatusBarColor(this, resources.getColor(R.color.bg_light_color))
        setContentView(R.layout.activity_book_search_shh)
        recycler_view_book_search = findViewById<RecyclerView>(R.id.recycler_view_book_search)
        adapterShh = ShhBooksRecyclerViewAdapter(ArrayList(), ShhBooksRecyclerViewAdapter.BookAdapterType.SEARCH)
        adapterShh!!.TAG = adapterShh!!.TAG + " search "
        recycler_view_book_search!!.setAdapter(adapterShh)
        // This must follow setAdapter, since both helper methods cast the adapter to
        // ShhBooksRecyclerViewAdapter.
        BooksRecyclerHelper.initRecyclerView(recycler_view_book_search!!)
        BooksRecyclerHelper.transformRecyclerView(recycler_view_book_search!!, BooksRecyclerHelper.Type.GRID)
        adapterShh!!.notifyDataSetChanged()
        edit_book_search_key = findViewById<EditText>(R.id.edit_book_search_key)
        KeyBoardUtils.openKeyboard(edit_book_search_key, ShhMainApplication.getInstance())
        edit_book_search_key!!.setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                // Only the search action is consumed; returning false leaves other actions to
                // default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    val searchKey = edit_book_search_key!!.text.toString()
                    // The raw text is checked before trimming, so empty input only shows a toast,
                    // while input of spaces alone, e.g. "  ", passes here, trims to empty below
                    // and clears the list with the empty view shown.
                    if (TextUtils.isEmpty(searchKey)) {
                        ToastUtil.showToast("输入搜索框内容不能为空")
                        return true
                    }
                    val realSearchKey = searchKey.trim()
                    KeyBoardUtils.closeKeyboard(edit_book_search_key, ShhMainApplication.getInstance())
                    if (TextUtils.isEmpty(realSearchKey)) {
                        adapterShh!!.setAndNotify(ArrayList())
                        refreshEmptyView(true)
                        return true
                    } else if ("#geniusmodel#" == realSearchKey) {
                        AlertDialog.Builder(this@ShhBookSearchActivity).setTitle(R.string.shh_genius_model).setCancelable(true)
                                .setPositiveButton(R.string.confirm) { dialog, which ->
                                    ShhGeniusWeb.NetTestModel_Shh = true
                                    ShhBaseApplication.getInstance().restartToLogin()
                                }
                                .setNegativeButton(R.string.cancel) { dialog, which -> dialog.dismiss() }
                                .create().show()
                        return true
                    }
                    search(realSearchKey)
                    // The log event is recorded after every search that reaches this point,
                    // including searches with no results.
                    val dataMap = HashMap<String, String>()
                    dataMap["bookselves_searchBook_content"] = realSearchKey
                    dataMap["app_event_triggerWay"] = "0"
                    ShhLogManager.addLogByOperation(LogEventCode.event_bookselves_searchBook.code, dataMap)
                    return true
                }
                return false
            }
        })
        // The clear button empties the field and closes the keyboard, then finishes the activity.
        findViewById<View>(R.id.search_clear).setOnClickListener {
            edit_book_search_key!!.setText("")
            KeyBoardUtils.closeKeyboard(edit_book_search_key, ShhMainApplication.getInstance())
            finish()
        }
    }

    private fun search(realSearchKey: String) {
        // Both conditions wrap the key in % wildcards, so e.g. "math" matches any title or short
        // title containing it; whereOr joins them.
        val whereCondition = ShhBookItemDao.Properties.Title.like("%$realSearchKey%")
        val whereConditionShortTitle = ShhBookItemDao.Properties.Short_title.like("%$realSearchKey%")
        val daoSession = ShhMainApplication.getInstance().getPublicDaoSession()
        val queryBuilder = daoSession.shhBookItemDao.queryBuilder()
        val query = queryBuilder.whereOr(whereCondition, whereConditionShortTitle).build()
        var shhBookItemList: List<ShhBookItem> = query.list()
        shhBookItemList = checkIsUserBook(shhBookItemList)
        // An empty result leaves the activity result as it was and shows the empty message.
        if (shhBookItemList.size == 0) {
            adapterShh!!.setAndNotify(ArrayList())
            refreshEmptyView(true)
            return
        }
        refreshEmptyView(false)
        val searchResultList: MutableList<ShhBookItem> = ArrayList()
        searchResultList.addAll(shhBookItemList)
        adapterShh!!.setAndNotify(searchResultList)
        adapterShh!!.registerDownloadCallback(ShhBooksRecyclerViewAdapter.BookAdapterType.SEARCH)
        adapterShh!!.notifyDataSetChanged()
        // RESULT_OK is set only when at least one book is shown.
        setResult(Activity.RESULT_OK)
    }

    private fun refreshEmptyView(empty: Boolean) {
        findViewById<View>(R.id.txt_shelf_empty).visibility = if (empty) View.VISIBLE else View.GONE
        recycler_view_book_search!!.visibility = if (empty) View.GONE else View.VISIBLE
        findViewById<View>(R.id.txt_shelf_empty).setBackgroundColor(-0x1)
    }

    override fun onDestroy() {
        // Closes the keyboard for the search field before the superclass tears the activity down.
        KeyBoardUtils.closeKeyboard(edit_book_search_key, ShhMainApplication.getInstance())
        super.onDestroy()
    }

    /**
     * Keeps only the books whose uuid appears in the user's allBooks ids, in query order; a null
     * or empty book list, a missing ids record or an empty id list yields an empty list.
     */
    private fun checkIsUserBook(books: List<ShhBookItem>?): List<ShhBookItem> {
        val userBooks: MutableList<ShhBookItem> = ArrayList()
        val daoSession = ShhMainApplication.getInstance().getPublicDaoSession()
        // The ids record is keyed by the current user id; greenDAO's load returns null when no
        // such row exists.
        val bookIds = daoSession.shhBookIdsDao.load(ShhUserManager.getUserId())
        val userBookIds = bookIds?.allBooks
        if (books != null && books.size > 0 && userBookIds != null && userBookIds.size > 0) {
            for (book in books) {
                if (userBookIds.contains(book.uuid)) {
                    userBooks.add(book)
                }
            }
        }
        return userBooks
    }
}
