/*
 * Shows the user's current books in a grid or list. When online it loads them through the shared
 * view model, and when offline it uses the local holder. Book order lives in the currentBooks id
 * list of the user's ShhBookIds record, which runs opposite to the shown order, so drag positions
 * are counted from its end and the holder's list is reversed before display. Three paths reorder
 * that list and send it through uploadDesk: a posted String event, a download start in the
 * adapter, and a finished drag. onChanged saves fetched books and then calls refresh, which
 * rebuilds the holder list before notifyCurrentBooks reverses it.
 */
package com.ixneren.genius.shh.main.shelf.v

import android.os.Bundle
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.helper.ItemTouchHelper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckedTextView
import com.ixneren.ixneren_log.LogEventCode
import com.ixneren.ixneren_log.shh.ShhLogManager
import com.ixneren.genius.constant.ConstantUtil
import com.ixneren.genius.shh.R
import com.ixneren.genius.shh.db.entity.ShhBookItem
import com.ixneren.genius.shh.main.ShhMainApplication
import com.ixneren.genius.shh.main.shelf.ShhShelfBooksHolder
import com.ixneren.genius.shh.main.shelf.adapter.BookItemTouchHelper
import com.ixneren.genius.shh.main.shelf.adapter.BookItemTouchHelperCallback
import com.ixneren.genius.shh.main.shelf.adapter.ShhBooksRecyclerViewAdapter
import com.ixneren.genius.shh.manager.ShhHttpManager
import com.ixneren.genius.shh.manager.ShhNoteManager
import com.ixneren.genius.shh.manager.ShhUserManager
import com.ixneren.genius.shh.response.CompositeResResponse
import com.ixneren.genius.shh.utils.ShhBookUtil
import com.ixneren.net.interfaces.IResponseCallBack
import com.ixneren.net.requestdata.FProtocol
import com.ixneren.net.threadpool.ThreadPoolProxyFactory
import com.ixneren.net.utils.LogUtil
import com.ixneren.net.utils.NetWorkUtil
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject
import java.util.HashMap
import java.util.LinkedList

class ShhCommonBooksFragment : ShhBaseBooksFragment() {

    companion object {
        private val TAG = ShhCommonBooksFragment::class.java.simpleName + " cchen"
    }

    private var current_books_recycler_view: RecyclerView? = null
    private var shhBooksRecyclerViewAdapter: ShhBooksRecyclerViewAdapter? = null
    /**
     * Created in initViews; onManageBookClicked reads it, so that must not be called before
     * onCreateView has run.
     */
    lateinit var bookItemTouchHelper: BookItemTouchHelper

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val mainView = inflater.inflate(R.layout.fragment_common_books_shh, container, false)
        // The check keeps a repeated onCreateView from registering twice, which EventBus rejects
        // with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        initToolbar(mainView)
        initViews(mainView)
        initManager(mainView, 0)
        // When online, the list arrives later through onChanged; when offline, refresh shows
        // whatever the local holder already has.
        if (NetWorkUtil.isConnect(ShhMainApplication.getInstance())) {
            shhBooksVM.requestBooks(0)
        } else {
            refresh()
        }
        return mainView
    }


    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // refreshEmptyView works through getView, which is still null while onCreateView runs, so
        // the call reached from refresh there has no effect and the empty text and manage button
        // are set here instead.
        refreshEmptyView()
    }

    /**
     * Runs on the main thread for any posted String, taken as a book uuid. The id is moved to the
     * head of the stored currentBooks list, and to the head of the complex list only if it is
     * already there; it is never added to that list.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(uuid: String) {
        val daoSession = ShhMainApplication.getInstance().publicDaoSession
        val shhBookIds = daoSession.shhBookIdsDao.load(ShhUserManager.getUserId())
        // If the id is missing it is simply inserted; if present, its first copy is dropped first,
        // so it moves rather than being duplicated.
        shhBookIds.currentBooks.remove(uuid)
        shhBookIds.currentBooks.offerFirst(uuid)
        shhBookIds.getCurrentComplexBooks().let {
            if (it.contains(uuid)) {
                it.remove(uuid)
                it.offerFirst(uuid)
            }
        }
        uploadDesk(shhBookIds.currentBooks, shhBookIds.currentComplexBooks,
                0, false, true)
    }

    private fun initViews(mainView: View) {
        current_books_recycler_view = mainView.findViewById(R.id.recycler_view_current_books)
        shhBooksRecyclerViewAdapter = ShhBooksRecyclerViewAdapter(ArrayList(),
                ShhBooksRecyclerViewAdapter.BookAdapterType.COMMON)
        current_books_recycler_view!!.adapter = shhBooksRecyclerViewAdapter
        // When the adapter starts a download, the same move-to-head reordering as onEvent runs on
        // a pool thread, so the database load and upload stay off the main thread; the last
        // uploadDesk flag is false here.
        shhBooksRecyclerViewAdapter!!.setOnBookDownloadStartListener(object : ShhBooksRecyclerViewAdapter.onBookDownloadStartListener {
            override fun onBookDownloadStart(item: ShhBookItem) {
                ThreadPoolProxyFactory.getThreadPoolProxy().submit({
                    val daoSession = ShhMainApplication.getInstance().publicDaoSession
                    val shhBookIds = daoSession.shhBookIdsDao.load(ShhUserManager.getUserId())
                    shhBookIds.currentBooks.remove(item.uuid)
                    shhBookIds.currentBooks.offerFirst(item.uuid)
                    shhBookIds.getCurrentComplexBooks()?.let {
                        if (it.contains(item.uuid)) {
                            it.remove(item.uuid)
                            it.offerFirst(item.uuid)
                        }
                    }
                    uploadDesk(shhBookIds.currentBooks, shhBookIds.currentComplexBooks,
                            0, false, false)
                })
            }
        })
        current_books_recycler_view!!.let {
            // The shelf always starts as a grid; switchTo changes the layout later.
            var type = BooksRecyclerHelper.Type.GRID
            BooksRecyclerHelper.transformRecyclerView(it, type)
            shhBooksRecyclerViewAdapter!!.notifyDataSetChanged()
            BooksRecyclerHelper.initRecyclerView(it)

            // onMove only records the latest (from, to) pair and returns true; the stored order
            // and the adapter are changed once, when the touch returns to idle.
            var bookItemTouchHelperCallback = BookItemTouchHelperCallback(object : BookItemTouchHelperCallback.OnItemTouchCallbackListener {
                override fun onMove(fromPosition: Int, toPosition: Int): Boolean {
                    LogUtil.i(TAG, "${fromPosition} ${toPosition}")
                    dragBookPositions = Pair(fromPosition, toPosition)
                    return true
                }

                override fun onSwiped(position: Int) {
                }

                override fun onSelectedChanged(viewHolder: RecyclerView.ViewHolder?, actionState: Int) {
                    if (actionState == ItemTouchHelper.ACTION_STATE_IDLE) {
                        LogUtil.i(TAG, "$actionState $dragBookPositions")
                        // After the reset to (-1, -1) at the end, a later idle state without a
                        // move skips this block, since both values are equal.
                        if (dragBookPositions.first != dragBookPositions.second) {
                            val daoSession = ShhMainApplication.getInstance().publicDaoSession
                            val shhBookIds = daoSession.shhBookIdsDao.load(ShhUserManager.getUserId())
                            try {
                                // currentBooks holds the ids in the reverse of the shown order, so
                                // the adapter positions are counted from its end. A bad index
                                // throws and is only printed below.
                                val last = shhBookIds.currentBooks.size - 1
                                val uuid = shhBookIds.currentBooks[last - dragBookPositions.first]
                                shhBookIds.currentBooks.remove(uuid)
                                // Example: currentBooks [d, c, b, a] (shown a, b, c, d) with a move
                                // from 0 to 2 gives [d, a, c, b] (shown b, c, a, d).
                                shhBookIds.currentBooks.add(last - dragBookPositions.second, uuid)
                                // Example: a move from 0 to 3 on [d, c, b, a] takes a and gives
                                // [a, d, c, b], so a complex list [d, a] is rebuilt as [a, d]. The
                                // rebuild runs only when the moved id is a complex book.
                                shhBookIds.currentComplexBooks?.let {
                                    if (it.contains(uuid)) {
                                        // keep complex books in the same order as current books
                                        val list = LinkedList<String>()
                                        shhBookIds.currentBooks.forEach {
                                            if (shhBookIds.currentComplexBooks.contains(it))
                                                list.add(it)
                                        }
                                        shhBookIds.currentComplexBooks.clear()
                                        shhBookIds.currentComplexBooks.addAll(list)
                                    }
                                }
                                // The adapter is told of the move only after the stored order has
                                // changed, using the pair left by the last onMove.
                                shhBooksRecyclerViewAdapter?.notifyItemMoved(dragBookPositions.first,
                                        dragBookPositions.second)
                                val hashMap = HashMap<String, String>()
                                hashMap["book_eTextBook_id"] = uuid
                                // 1 is logged for the grid layout and 2 for any other.
                                hashMap["bookselves_viewModel_target"] = if (shhBooksRecyclerViewAdapter?.type == BooksRecyclerHelper.Type.GRID) "1" else "2"
                                ShhLogManager.addLogByOperation(LogEventCode.event_bookselves_move.code, hashMap)
                                uploadDesk(shhBookIds.currentBooks, shhBookIds.currentComplexBooks, 0, false, true)
                            } catch (e: Exception) {
                                // Any exception skips the log and upload but still falls through
                                // to the reset below.
                                e.printStackTrace()
                            }
                            dragBookPositions = Pair(-1, -1)
                        }
                    }
                }

                override fun onClearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder?) {
                }
            })
            bookItemTouchHelper = BookItemTouchHelper(bookItemTouchHelperCallback)
            bookItemTouchHelper.attachToRecyclerView(it)
            bookItemTouchHelper.setDragEnable(true)
            bookItemTouchHelper.setSwipeEnable(false)
        }
    }

    /**
     * Positions of the current drag as (from, to), or (-1, -1) when no move is pending. Written by
     * onMove, then read and reset when the drag goes idle.
     */
    var dragBookPositions = Pair(-1, -1)

    /**
     * Fetches all bookmark resources. Only a reply whose code is 1 is used: its data array is
     * parsed into CompositeResResponse items and converted by ShhNoteManager on a new thread,
     * where any error is printed. Failed requests are ignored.
     */
    fun getShhResData() {
        ShhHttpManager.getAllBookMarkResource(object : IResponseCallBack {
            override fun resultDataMistake(requestCode: Int, responseStatus: FProtocol.NetDataProtocol.ResponseStatus?, errorMsg: String?) {
            }

            override fun resultDataSuccess(requestCode: Int, json: String?) {
                json?.let {
                    if (JSONObject(json).optInt("code") == 1) {
                        val data = JSONObject(json).optString("data");
                        data?.let {
                            val list = Gson().fromJson<List<CompositeResResponse>>(data, object : TypeToken<List<CompositeResResponse>>() {}.type)
                            Thread(Runnable() {
                                try {
                                    ShhNoteManager.compResConvert2CompResItem(list)
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }
                            }).start()
                        }
                    }
                }

            }
        })
    }

    /**
     * Observer for the view model's book list. A null list offers a retry. Otherwise bookmark
     * resources are fetched too and the books saved, while desk ids are replaced only when the
     * remote update time is later than the local one.
     */
    override fun onChanged(t: List<ShhBookItem>?) {
        if (t == null) {
            showRetryDialog(0)
            return
        }
        getShhResData()
        var convert2MilliSecondTime = false
        val remoteLastUpdateTime = shhBooksVM.booksLiveData.lastUpdateTime
        val localLastUpdateTime = ShhShelfBooksHolder.getLocalLastUpdateTime()

        // Both times are converted to milliseconds and subtracted; equal times count as not newer,
        // so the local desk order is kept.
        convert2MilliSecondTime = (ConstantUtil.convert2MilliSecondTime(remoteLastUpdateTime) -
                ConstantUtil.convert2MilliSecondTime(localLastUpdateTime)) > 0

        ShhShelfBooksHolder.saveBooks(t)

        if (convert2MilliSecondTime) {
            // The list is copied before reversing, so t itself is untouched. The saved ids run
            // backwards, e.g. t [a, b, c] is saved as [c, b, a], the stored order the drag code
            // counts from its end.
            val tempList = LinkedList<ShhBookItem>(t)
            tempList.reverse()

            ShhShelfBooksHolder.saveDeskIds(tempList, remoteLastUpdateTime)
        }
        refresh()//更新UI
    }

    /**
     * On return from search, the download callback is registered again for the common adapter type
     * and every item redrawn.
     */
    override fun resumeFromSearch() {
        shhBooksRecyclerViewAdapter!!.registerDownloadCallback(ShhBooksRecyclerViewAdapter.BookAdapterType.COMMON)
        shhBooksRecyclerViewAdapter!!.notifyDataSetChanged()
    }

    override fun refreshBookNoteCount(currentBookItem: ShhBookItem) {
        // Invalid items are skipped, so no position lookup is made for them.
        if (ShhBookUtil.isBookValid(currentBookItem)) {
            shhBooksRecyclerViewAdapter!!.notifyItemChanged(shhBooksRecyclerViewAdapter!!.getItemPosition(currentBookItem))
        }
    }

    /**
     * initCurrentBooks must run before each notifyCurrentBooks, since the latter reverses the
     * holder's list in place; reversing the same list twice would flip the order back.
     */
    override fun refresh() {
        ShhShelfBooksHolder.initCurrentBooks()
        notifyCurrentBooks()
    }

    override fun switchTo(type: BooksRecyclerHelper.Type) {
        current_books_recycler_view!!.let {
            BooksRecyclerHelper.transformRecyclerView(it, type)
            shhBooksRecyclerViewAdapter!!.notifyDataSetChanged()
            refreshEmptyView()

            val hashMap = HashMap<String, String>()
            hashMap["app_event_triggerWay"] = "0"
            hashMap["bookselves_viewModel_now"] = "3"
            // A type value of 0 logs 2 as the target and any other value logs 1; the current-mode
            // field is always 3.
            hashMap["bookselves_viewModel_target"] = if (type.value == 0) "2" else "1"
            ShhLogManager.addLogByOperation(LogEventCode.EVENT_BOOKSHELVES_VIEWMODELCHANGE.code,
                    hashMap)
        }
    }

    fun refreshCommonBooks() {
        refresh()
    }

    /**
     * The adapter gets onManage(null) and a full redraw; drag stays enabled only when manage is
     * false.
     */
    override fun onManageBookClicked(manage: Boolean) {
        shhBooksRecyclerViewAdapter!!.onManage(null)
        shhBooksRecyclerViewAdapter!!.notifyDataSetChanged()
        refreshEmptyView()
        bookItemTouchHelper.setDragEnable(!manage)
    }

    override fun onBookDeleted(vararg positions: Int) {
        // Only a deletion of exactly one position ends manage mode here; any other count returns
        // without change.
        if (positions.size != 1)
            return
        onManageBookClicked(false)
    }

    private fun notifyCurrentBooks() {
        // Outside selection mode, the holder's rebuilt list is reversed in place into shown order
        // and handed to the adapter. While selecting, the list is left as it is and the adapter is
        // only redrawn, so its items are not replaced during selection.
        val selecting = ShhBookManageHelper.currentBookSelector.isSelectable
        shhBooksRecyclerViewAdapter?.run {
            if (!selecting) {
                ShhShelfBooksHolder.currentBooks.reverse()
                setAndNotify(ShhShelfBooksHolder.currentBooks)
            } else {
                onManage(null)
                notifyDataSetChanged()
            }
        }
        refreshEmptyView()

    }


    /**
     * Shows the empty text and disables the manage button when the adapter has no items; does
     * nothing while the fragment has no view.
     */
    private fun refreshEmptyView() {
        view?.run {
            findViewById<View>(R.id.txt_shelf_empty)?.visibility = if (shhBooksRecyclerViewAdapter!!.itemCount > 0) View.GONE else View.VISIBLE
        }
        view?.findViewById<CheckedTextView>(R.id.txt_manage_books)?.run {
            isEnabled = shhBooksRecyclerViewAdapter!!.itemCount > 0
        }
    }
}
