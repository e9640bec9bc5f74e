/*
 * Provides the shared base for a book shelf screen: subclasses show the books, and this class owns
 * the grid/list toggle, a manage mode for selecting, deleting and moving books, and a progress
 * dialog for opening a book. Book lists arrive from the view model through onChanged. Selections
 * are kept in ShhBookManageHelper: one selector for COMMON_BOOKS, and for ALL_BOOKS one selector
 * per year group, keyed by the group's name. The delete and move handlers turn the selected
 * positions into books from ShhShelfBooksHolder, delete files or edit the user's ShhBookIds
 * record, write a log entry and leave manage mode. Call initToolbar and initManager with the
 * inflated view before any tab or manage action happens.
 */
package com.ixneren.genius.shh.main.shelf.v

import android.app.AlertDialog
import android.app.ProgressDialog
import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.graphics.Color
import android.os.Bundle
import android.support.design.widget.TabLayout
import android.support.v4.app.Fragment
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.CheckedTextView
import android.widget.TextView

import com.ixneren.ixneren_log.LogEventCode
import com.ixneren.ixneren_log.shh.ShhLogManager
import com.ixneren.genius.constant.GeniusConstant
import com.ixneren.genius.model.OpenBookEvent
import com.ixneren.genius.shh.R
import com.ixneren.genius.shh.db.entity.ShhBookIds
import com.ixneren.genius.shh.db.entity.ShhBookItem
import com.ixneren.genius.shh.main.ShhMainApplication
import com.ixneren.genius.shh.main.shelf.ShhShelfBooksHolder
import com.ixneren.genius.shh.main.shelf.vm.ShhBooksViewModel
import com.ixneren.genius.shh.manager.ShhNoteManager
import com.ixneren.genius.shh.manager.ShhUserManager
import com.ixneren.genius.shh.utils.ShhBookUtil
import com.ixneren.genius.utils.GeniusUserUtil
import com.ixneren.genius.utils.ToastUtil
import com.ixneren.net.download.db.NewDownloadManager
import com.ixneren.net.utils.IOUtils
import com.ixneren.net.utils.LogUtil
import com.ixneren.net.utils.NetWorkUtil
import com.ixneren.pdflib.core.PDFHelper
import com.google.gson.JsonArray

import java.io.File
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date
import java.util.LinkedList

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Subclasses supply the book display through refresh, onChanged, switchTo, onBookDeleted,
 * onManageBookClicked, resumeFromSearch and refreshBookNoteCount. The class observes the view
 * model's book list and listens to the layout tabs.
 */
abstract class ShhBaseBooksFragment : Fragment(), Observer<List<ShhBookItem>>, TabLayout.OnTabSelectedListener {

    /**
     * Set in initVM during onCreate. Reading it before onCreate throws
     * UninitializedPropertyAccessException.
     */
    protected lateinit var shhBooksVM: ShhBooksViewModel
    private var txt_delete_books: View? = null
    /**
     * Created in onCreate as non-cancelable. It is shown and dismissed only by onEvent.
     */
    private var openBookDialog: ProgressDialog? = null
    /**
     * Its checked state is the manage-mode flag. The manage click listener and quitManage(type)
     * flip it.
     */
    private var txt_manage_books: CheckedTextView? = null
    private var layout_books_bottom_bar: View? = null
    private var txt_move_books: TextView? = null
    private var txt_select_books: TextView? = null
    /**
     * Tab 0 carries the grid tag and tab 1 the list tag, both set in initToolbar. The selected
     * position is also written into the move and delete log parameters.
     */
    internal var layout_grid_or_linear: TabLayout? = null

    companion object {
        @JvmField
        val TAG = ShhBaseBooksFragment::class.java.simpleName + " cchen"
        /**
         * These type codes are passed to initManager, deleteBook, uploadDesk, quitManage and
         * clearBookSelection. Any other value matches none of their branches.
         */
        const val COMMON_BOOKS = 0
        const val ALL_BOOKS = 1

        /**
         * Shared by every instance through the companion object. A successful delete sets it to
         * true, and so does uploadDesk with ALL_BOOKS. Nothing in this class sets it back to
         * false.
         */
        var bookMoved = false
    }


    /**
     * Reselecting a tab, or leaving one, needs no work here; only onTabSelected changes the
     * layout.
     */
    override fun onTabReselected(tab: TabLayout.Tab) {

    }

    override fun onTabUnselected(tab: TabLayout.Tab) {

    }

    override fun onTabSelected(tab: TabLayout.Tab) {
        // A tab without a tag throws at the !! operator. initToolbar tags only tabs 0 and 1.
        val tabModeTag = tab.tag!!.toString() + ""
        LogUtil.d(TAG, "$tabModeTag onTabSelected $tab")
        // The default is LINEAR, so a tag matching neither string falls back to the list layout.
        var type: BooksRecyclerHelper.Type = BooksRecyclerHelper.Type.LINEAR
        if (getString(R.string.grid) == tabModeTag) {
            type = BooksRecyclerHelper.Type.GRID
        } else if (getString(R.string.list) == tabModeTag) {
            type = BooksRecyclerHelper.Type.LINEAR
        }
        switchTo(type)
    }

    /**
     * The view must contain layout_grid_or_linear, or the !! calls below throw. The tags are the
     * localized strings that onTabSelected compares against.
     */
    protected fun initToolbar(view: View) {
        this.layout_grid_or_linear = view.findViewById(R.id.layout_grid_or_linear)
        if (layout_grid_or_linear!!.getTabAt(0) != null) {
            layout_grid_or_linear!!.getTabAt(0)!!.tag = getString(R.string.grid)
        }
        if (layout_grid_or_linear!!.getTabAt(1) != null) {
            layout_grid_or_linear!!.getTabAt(1)!!.tag = getString(R.string.list)
        }
        // This listener is removed again in onDestroyView.
        layout_grid_or_linear!!.addOnTabSelectedListener(this)
        LogUtil.d(TAG, " initToolbar " + layout_grid_or_linear!!.selectedTabPosition)
    }

    /**
     * The view model and the dialog are prepared before any view exists, so onChanged and onEvent
     * can run as soon as the views are attached.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initVM()

        openBookDialog = ProgressDialog(context)
        openBookDialog!!.setMessage(getString(R.string.book_opening))
        openBookDialog!!.setCancelable(false)

        // EventBus throws if a subscriber registers twice, hence the check. Because the
        // subscription is sticky, the latest OpenBookEvent already posted is delivered on
        // registration.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    private fun initVM() {
        // The view model is scoped to this fragment. Observing with this fragment as lifecycle
        // owner means onChanged runs only while the fragment is at least started, and the observer
        // is dropped when it is destroyed.
        val viewModelProvider = ViewModelProviders.of(this)
        shhBooksVM = viewModelProvider[ShhBooksViewModel::class.java]
        shhBooksVM.booksLiveData.observe(this, this)
    }

    protected abstract fun refresh()

    /**
     * Binds the manage-mode views from rootView, installs the selection callback that matches
     * type, and wires the manage, cancel, delete and move buttons. The selection counter starts at
     * 0.
     */
    fun initManager(rootView: View, type: Int) {
        txt_manage_books = rootView.findViewById(R.id.txt_manage_books)
        layout_books_bottom_bar = rootView.findViewById(R.id.layout_books_bottom_bar)
        txt_select_books = layout_books_bottom_bar!!.findViewById(R.id.txt_select_books)
        txt_select_books!!.text = getString(R.string.select_books, 0)
        txt_move_books = layout_books_bottom_bar!!.findViewById(R.id.txt_move_books)
        txt_delete_books = layout_books_bottom_bar!!.findViewById(R.id.txt_delete_books)
        // In school login mode delete is made invisible. Its space is kept, so the bottom bar
        // layout does not shift.
        if (GeniusUserUtil.getLoginMode() == GeniusConstant.LoginMode.SCHOOL) {
            txt_delete_books!!.visibility = View.INVISIBLE
        }
        // For ALL_BOOKS the callback reports the total selected across all year groups. For
        // example, a size of 3 enables both move and delete, and a size of 0 disables them.
        if (type == ALL_BOOKS) {
            ShhBookManageHelper.clearAllGradeSelection()
            ShhBookManageHelper.allBooksCallback = object : ShhBookManageHelper.SelectCallback {
                override fun onBookSelectChanged() {
                    val size = ShhBookManageHelper.selectedAllBooksSize
                    txt_select_books!!.text = getString(R.string.select_books, size)
                    makeNumberRed(txt_select_books!!)
                    txt_move_books!!.isEnabled = (size > 0)
                    txt_delete_books!!.isEnabled = (size > 0)
                }
            }
        } else if (type == COMMON_BOOKS) {
            ShhBookManageHelper.currentBookSelector.clearSelections()
            ShhBookManageHelper.currentBooksCallback = object : ShhBookManageHelper.SelectCallback {
                override fun onBookSelectChanged() {
                    val size = ShhBookManageHelper.selectedCurrentBooksSize
                    txt_select_books!!.text = getString(R.string.select_books, size)
                    makeNumberRed(txt_select_books!!)
                    txt_move_books!!.isEnabled = (size > 0)
                    txt_delete_books!!.isEnabled = (size > 0)
                }
            }
        }
        // The manage toggle and the cancel button share this listener. It flips selectability and
        // the checked flag, shows or hides the bottom bar, and hides the layout tabs while
        // managing.
        val clickListener = View.OnClickListener {
            clearBookSelection(type)

            txt_manage_books!!.isChecked = !txt_manage_books!!.isChecked
            onManageBookClicked(txt_manage_books!!.isChecked)
            // The visibility is read before it is flipped, so the counter below is reset only when
            // the bar was hidden and is now opening.
            val bookBottomBarVisibility = layout_books_bottom_bar!!.visibility
            layout_books_bottom_bar!!.visibility = if (bookBottomBarVisibility == View.VISIBLE) View.GONE else View.VISIBLE
            refreshSwitchView()
            refreshByLoginMode(type)
            if (bookBottomBarVisibility == View.GONE) {
                txt_select_books!!.text = getString(R.string.select_books, 0)
            }
            // Both actions stay disabled until a selection callback reports at least one book.
            txt_move_books!!.isEnabled = false
            txt_delete_books!!.isEnabled = false
        }
        txt_manage_books!!.setOnClickListener(clickListener)
        layout_books_bottom_bar!!.findViewById<View>(R.id.txt_cancel_delete_books).setOnClickListener(clickListener)
        txt_delete_books!!.setOnClickListener {
            AlertDialog.Builder(activity)
                    .setTitle(R.string.delete_book)
                    .setMessage(R.string.delete_book_message)
                    .setPositiveButton(R.string.confirm_delete
                    ) { _, _ ->
                        var selected = 0
                        val deletedIds: JsonArray
                        // For COMMON_BOOKS, currentBooks is sorted before the selected positions
                        // index into it. deleteBook then returns only the uuids whose folders it
                        // actually removed.
                        if (type == COMMON_BOOKS) {
                            val deletePositions = ShhBookManageHelper.currentBookSelector.selectedPositions
                            selected = deletePositions.size
                            if (selected == 0) {
                                ToastUtil.showToast(R.string.please_choose_book)
                                return@setPositiveButton
                            }
                            ShhShelfBooksHolder.currentBooks.sort()
                            deletedIds = deleteBook(ShhShelfBooksHolder.currentBooks, deletePositions, type)
                            ShhBookManageHelper.currentBookSelector.clearSelections()
                        } else if (type == ALL_BOOKS) {
                            deletedIds = JsonArray()
                            for (position in 0 until ShhShelfBooksHolder.yearBooks.size) {
                                val yearBooks = ShhShelfBooksHolder.yearBooks[position]
                                val bookSelector = ShhBookManageHelper.getAllBookSelector(
                                        "" + yearBooks.name.toString())
                                val selects = bookSelector.selectedPositions
                                if (selects.isNotEmpty()) {
                                    selected += selects.size
                                    val deleteBooks = deleteBook(yearBooks.showList, selects, type)
                                    deletedIds.addAll(deleteBooks)
                                    bookSelector.clearSelections()
                                    if (deleteBooks.size() > 0) {
                                        onBookDeleted(position)
                                    }
                                }
                            }
                        } else {
                            // Any other type leaves selected at 0, so the toast below asks the
                            // user to choose a book.
                            deletedIds = JsonArray()
                        }
                        // The toast compares counts. Selecting 3 and deleting 2 formats
                        // delete_num_success with 3 and 2, deleting all 3 shows success, and
                        // deleting 0 shows failure.
                        val deletedSize = deletedIds.size()
                        if (selected == 0) {
                            ToastUtil.showToast(R.string.please_choose_book)
                        } else if (deletedSize == 0) {
                            ToastUtil.showToast(R.string.delete_failed)
                        } else if (deletedSize == selected) {
                            ToastUtil.showToast(R.string.delete_successful)
                        } else {
                            val pattern = getString(R.string.delete_num_success)
                            val selectMessage = String.format(pattern, selected, deletedSize)
                            ToastUtil.showToast(selectMessage)
                        }
                        // The counter is rebuilt from the helper after the selectors were cleared,
                        // and then quitManage leaves manage mode.
                        var hint: String
                        hint = if (type == ALL_BOOKS) {
                            getString(R.string.select_books, ShhBookManageHelper.selectedAllBooksSize)
                        } else {
                            getString(R.string.select_books, ShhBookManageHelper.selectedCurrentBooksSize)
                        }
                        txt_select_books!!.text = hint
                        makeNumberRed(txt_select_books!!)
                        quitManage(type)
                    }
                    .setNegativeButton(R.string.cancel, null).show()
        }
        // For COMMON_BOOKS, move removes the selected books from the user's current shelf. For
        // ALL_BOOKS, it adds them to that shelf.
        txt_move_books!!.setOnClickListener {
            AlertDialog.Builder(context)
                    .setTitle(if (type == COMMON_BOOKS) R.string.move_back_tip else R.string.move_book_to_common_tip)
                    .setPositiveButton(R.string.confirm) { _, _ ->
                        val publicDaoSession = ShhMainApplication.getInstance().publicDaoSession
                        // This is the current user's record from the public database. Its
                        // currentBooks and currentComplexBooks lists are edited in place below and
                        // then saved through uploadDesk.
                        val load: ShhBookIds? = publicDaoSession.shhBookIdsDao
                                .load(ShhUserManager.getUserId())
                        val selectedArr = JsonArray()
                        val params = HashMap<String, String>()
                        // The log code starts as moveToCommon and is replaced with moveBack on the
                        // COMMON_BOOKS path.
                        var logType = LogEventCode.event_bookselves_moveToCommon.code
                        if (type == COMMON_BOOKS) {
                            val toCommons = ShhBookManageHelper.currentBookSelector.selectedPositions
                            if (toCommons.size == 0) {
                                ToastUtil.showToast(R.string.please_choose_book)
                                return@setPositiveButton
                            }
                            logType = LogEventCode.event_bookselves_moveBack.code
                            // Sorted as in the delete handler, so each position resolves against the order shown.
                            ShhShelfBooksHolder.currentBooks.sort()
                            // Each selected book's uuid is removed from currentBooks and collected
                            // for the log. COMPLEX books are also removed from
                            // currentComplexBooks.
                            for (toCommon in toCommons) {
                                val book = ShhShelfBooksHolder.currentBooks[toCommon]
                                load!!.currentBooks.remove(book.uuid)
                                selectedArr.add(book.uuid)
                                if (TextUtils.equals(book.textbook_material_type, "COMPLEX")) {
                                    load.currentComplexBooks.remove(book.uuid)
                                }
                            }
                        } else if (type == ALL_BOOKS) {
                            // A book already in currentBooks adds its title to existed; any other
                            // book is appended and counted. A COMPLEX book joins
                            // currentComplexBooks if it is missing, even when it was already on
                            // the shelf.
                            val existed = StringBuilder()
                            var selectOfAllBooks = 0
                            var movedBooksCount = 0
                            for (i in 0 until ShhShelfBooksHolder.yearBooks.size) {
                                val yearBooks = ShhShelfBooksHolder.yearBooks[i]
                                val toCommons = ShhBookManageHelper.getAllBookSelector(
                                        "" + yearBooks.name.toString()).selectedPositions
                                if (toCommons.isNotEmpty()) {
                                    selectOfAllBooks += toCommons.size
                                    for (toCommon in toCommons) {
                                        val book = yearBooks.showList[toCommon]
                                        if (load!!.currentBooks.contains(book.uuid)) {
                                            existed.append(book.title).append(" ")
                                        } else if (load.currentBooks.add(book.uuid)) {
                                            LogUtil.d(TAG, toCommon.toString() + " txt_move_books " + book + ".uuid")
                                            movedBooksCount++
                                            selectedArr.add(book.uuid)
                                        }
                                        if (TextUtils.equals(book.textbook_material_type, "COMPLEX")
                                                && !load.currentComplexBooks.contains(book.uuid)) {
                                            load.currentComplexBooks.add(book.uuid)
                                        }
                                    }
                                }
                            }
                            // For example, if 2 books are selected and 1 is already on the shelf,
                            // this toast names that one. Since movedBooksCount is 1, the move
                            // still goes on.
                            if (existed.isNotEmpty()) {
                                ToastUtil.showToast(existed.toString() + getString(R.string.book_already_moved))
                            }
                            if (selectOfAllBooks == 0) {
                                ToastUtil.showToast(R.string.please_choose_book)
                                return@setPositiveButton
                            }
                            // When every selected book was already on the shelf, nothing is logged
                            // or saved, and manage mode stays on.
                            if (movedBooksCount == 0) {
                                return@setPositiveButton
                            }
                        }
                        params["book_eTextBook_id"] = selectedArr.toString()
                        params["app_event_triggerWay"] = "0"
                        // The log's view target is 1 when the grid tab (position 0) is selected.
                        // It is 2 for the list tab or when no tab layout is bound.
                        params["bookselves_viewModel_target"] = run {
                            var ordinal = 1
                            if (layout_grid_or_linear == null || layout_grid_or_linear!!.selectedTabPosition != 0) {
                                ordinal = 2
                            }
                            ordinal.toString()
                        }
                        ShhLogManager.addLogByOperation(logType, params)

                        // Saves both id lists and leaves manage mode. refresh runs only when
                        // moving back from COMMON_BOOKS, and then the shelf activity, if this is
                        // one, refreshes its fragments.
                        uploadDesk(load!!.currentBooks, load.currentComplexBooks,
                                type, true, type == COMMON_BOOKS)
                        val shelfActivity = activity
                        if (shelfActivity is ShhShelfActivity) {
                            shelfActivity.refreshFragments()
                        }
                    }
                    .setNegativeButton(R.string.cancel, null).setCancelable(false).create().show()
        }
    }

    /**
     * The layout toggle is hidden while managing. INVISIBLE keeps its space in the layout.
     */
    private fun refreshSwitchView() {
        if (txt_manage_books!!.isChecked) {
            layout_grid_or_linear!!.visibility = View.INVISIBLE
        } else {
            layout_grid_or_linear!!.visibility = View.VISIBLE
        }
    }

    abstract fun refreshBookNoteCount(book: ShhBookItem)

    /**
     * Uses the transition's own animation if one is given, otherwise a fade in or out. When it
     * ends, resumeFromSearch runs, so subclasses get a hook after each transition of this
     * fragment.
     */
    override fun onCreateAnimation(transit: Int, enter: Boolean, nextAnim: Int): Animation {
        val defaultAnim = if (enter) android.R.anim.fade_in else android.R.anim.fade_out
        val animation = AnimationUtils.loadAnimation(activity, if (nextAnim != 0) nextAnim else defaultAnim)
        animation?.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {}
            override fun onAnimationEnd(animation: Animation) {
                resumeFromSearch()
            }
            override fun onAnimationRepeat(animation: Animation) {}
        })
        return animation
    }

    /**
     * Stores the shelf ids locally with a timestamp in local time before the network check, so
     * changes made offline are still saved. Only when connected are the plain ids uploaded; the
     * complex list is stored but not sent.
     */
    protected fun uploadDesk(newDeskIds: LinkedList<String>, newComplexDeskIds: LinkedList<String>, type: Int,
                             refreshManage: Boolean, isMoveBackTo: Boolean) {
        val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
        val date = Date()
        val format = simpleDateFormat.format(date)
        ShhShelfBooksHolder.saveDeskIds(newDeskIds, newComplexDeskIds, format)
        if (isMoveBackTo) {
            refresh()
        }
        if (refreshManage) {
            quitManage(type)
        }
        // Only moves from the all-books view mark bookMoved.
        if (ShhBaseBooksFragment.ALL_BOOKS == type) {
            bookMoved = true
        }
        if (!NetWorkUtil.isConnect(ShhMainApplication.getInstance())) {
            return
        }
        ShhBooksViewModel().uploadDeskBooks(newDeskIds, null)
    }

    /**
     * Meant to run while manage mode is on. The checked state is flipped rather than set, while
     * the bar is forced to GONE, and the counter text is left to the caller.
     */
    internal fun quitManage(type: Int) {
        clearBookSelection(type)
        txt_manage_books!!.isChecked = !txt_manage_books!!.isChecked
        onManageBookClicked(txt_manage_books!!.isChecked)
        layout_books_bottom_bar!!.visibility = View.GONE
        refreshSwitchView()
    }

    abstract override fun onChanged(books: List<ShhBookItem>?)

    /**
     * For each position, the book is skipped if its folder is missing or cannot be deleted. On
     * success its PDF cache, notes and download record are cleared and its uuid is collected. The
     * result lists only the books actually deleted. A null or empty list returns at once, with no
     * log entry.
     */
    internal fun deleteBook(books: List<ShhBookItem>?, positions: List<Int>, type: Int): JsonArray {
        val deleteArr = JsonArray()
        if (books == null || books.isEmpty()) {
            return deleteArr
        }
        for (position in positions) {
            val book = books[position]
            // The file's existence and validity are only logged; whether a book is deleted depends
            // on its folder alone.
            val bookFile = File(ShhBookUtil.transformDownloadedFilePath(book))
            val exist = bookFile.exists()
            val valid = ShhBookUtil.isBookValid(book)
            LogUtil.d(TAG, "$exist exist $valid $position")
            val bookFileFolder = ShhBookUtil.transformBookFolder(book)
            val delBook = File(bookFileFolder)
            if (!delBook.exists()) {
                continue
            }
            val success = IOUtils.delFileOrFolder(ShhBookUtil.transformBookFolder(book))
            if (!success) {
                continue
            }
            PDFHelper.getInstance().deleteBookCatch(context, book.uuid)
            ShhNoteManager.deleteAnnotationsByBookId(book.uuid)
            deleteArr.add(book.uuid)
            NewDownloadManager.getInstance().resetItem(book.file_path, ShhBookUtil.transformDownloadedFilePath(book))
            LogUtil.d(TAG, " delete $book")
            // Only COMMON_BOOKS reports each position here; for ALL_BOOKS the delete handler
            // reports per year group.
            if (type == COMMON_BOOKS) {
                onBookDeleted(position)
            }
            bookMoved = true
        }
        // One log entry is written per call, even when nothing was deleted. The view target is 1
        // for the grid tab and 2 otherwise, and the "now" value is 3 for common books and 4 for
        // any other type.
        val params = HashMap<String, String>()
        params["book_eTextBook_id"] = deleteArr.toString()
        params["app_event_triggerWay"] = "0"
        params["bookselves_viewModel_target"] = run {
            var ordinal = 2
            if (layout_grid_or_linear != null && layout_grid_or_linear!!.selectedTabPosition == 0) {
                ordinal = 1
            }
            ordinal.toString()
        }
        params["bookselves_viewModel_now"] = (if (type == COMMON_BOOKS) 3 else 4).toString()
        ShhLogManager.addLogByOperation(LogEventCode.event_bookselves_remove.code, params)
        return deleteArr
    }

    abstract fun resumeFromSearch()

    protected abstract fun onBookDeleted(vararg positions: Int)

    protected abstract fun onManageBookClicked(isChecked: Boolean)

    protected abstract fun switchTo(type: BooksRecyclerHelper.Type)

    /**
     * The move label follows type. Delete is hidden in school mode and shown again otherwise, so
     * leaving school mode restores the button that initManager may have hidden.
     */
    fun refreshByLoginMode(type: Int) {
        txt_move_books!!.text = if (type == ALL_BOOKS) getString(R.string.move_book_to_common) else getString(R.string.move_back)
        if (GeniusUserUtil.getLoginMode() == GeniusConstant.LoginMode.SCHOOL) {
            txt_delete_books!!.visibility = View.INVISIBLE
        } else {
            txt_delete_books!!.visibility = View.VISIBLE
        }
    }

    /**
     * Clears the selections and flips selectability, so calls alternate between selectable and
     * not, in step with the checked flag in the callers.
     */
    private fun clearBookSelection(type: Int) {
        if (type == ALL_BOOKS) {
            ShhBookManageHelper.clearAllGradeSelection()
            ShhBookManageHelper.toggleAllGradeSelectable()
        } else if (type == COMMON_BOOKS) {
            ShhBookManageHelper.currentBookSelector.clearSelections()
            ShhBookManageHelper.currentBookSelector.isSelectable = !ShhBookManageHelper.currentBookSelector.isSelectable
        }
    }

    /**
     * Keeps only the books that ShhBookUtil.isBookValid accepts, sorted by ShhBookItem's natural
     * order, in a new list; the input is not changed. For example, 5 books with 2 valid give a
     * sorted list of 2.
     */
    fun filterDownloadedBooks(originBooks: ArrayList<ShhBookItem>): ArrayList<ShhBookItem> {
        val needs = ArrayList<ShhBookItem>()
        for (i in 0 until originBooks.size) {
            val item = originBooks[i]
            val exist = ShhBookUtil.isBookValid(item)
            if (exist) {
                needs.add(item)
                LogUtil.d(TAG, "$i downloaded ${item.title}")
            }
        }
        needs.sort()
        return needs
    }

    // colors the part between the first and last three characters red
    internal fun makeNumberRed(txt_select_books: TextView) {
        // The current text is rebuilt into a spanned copy and written back, so this must run again
        // after every text change. Empty text is left without a span. For a 12-character text,
        // characters 3 through 8 turn red, since the span end is exclusive.
        val builder = SpannableStringBuilder("" + txt_select_books.text.toString())
        val red = ForegroundColorSpan(Color.RED)
        val allText = txt_select_books.text.toString() + ""
        if (!TextUtils.isEmpty(allText)) {
            builder.setSpan(red, 3, allText.length - 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        txt_select_books.text = builder
    }

    /**
     * Clears every sticky event on the default bus, not only OpenBookEvent, before unregistering
     * this subscriber.
     */
    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().removeAllStickyEvents()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Delivered on the main thread and sticky, so a code posted before registration still arrives.
     * Code 0 shows the dialog, code 1 dismisses it if it is showing, and other codes are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun onEvent(event: OpenBookEvent) {
        when (event.event_code) {
            0 -> openBookDialog?.show()
            1 -> if (openBookDialog != null && openBookDialog!!.isShowing) {
                openBookDialog?.dismiss()
            }
        }
    }

    /**
     * The listener is removed before the view goes away, so the tab layout stops calling into this
     * fragment.
     */
    override fun onDestroyView() {
        if (layout_grid_or_linear != null) {
            layout_grid_or_linear!!.removeOnTabSelectedListener(this)
        }
        super.onDestroyView()
    }

    /**
     * Show and hide transactions do not trigger onResume, so becoming visible this way is handled
     * here.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            refreshManageButtonVisibility()
        }
    }

    override fun onResume() {
        super.onResume()
        refreshManageButtonVisibility()
    }

    private fun refreshManageButtonVisibility() {
    }

    /**
     * Leaves manage mode by simulating a click on the manage toggle, so the shared click listener
     * runs in full. Nothing happens if the views are not bound or manage mode is off.
     */
    fun quitManage() {
        if (txt_manage_books != null) {
            if (txt_manage_books!!.isChecked) {
                txt_manage_books!!.performClick()
            }
        }
    }

    /**
     * The dialog cannot be dismissed without a choice. Retry asks the view model for the books of
     * type again, and cancel restarts the app at the login screen.
     */
    protected fun showRetryDialog(type: Int) {
        AlertDialog.Builder(context).setTitle(R.string.shelf_request_fail)
                .setPositiveButton(R.string.retry) { _, _ -> shhBooksVM.requestBooks(type) }
                .setNegativeButton(R.string.cancel) { _, _ -> ShhMainApplication.getInstance().restartToLogin() }.setCancelable(false)
                .create().show()
    }
}
