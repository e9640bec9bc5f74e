/*
 * Shows every book on the shelf as one list, with radio-button filters for grade, term and subject
 * and a tab row for all, noted and downloaded books. When the network is up, onCreateView asks
 * shhBooksVM for books and subjects, and the books come back through onChanged. Offline, it
 * rebuilds the same views from what ShhShelfBooksHolder and MMKV already hold. The grade and term
 * choices live in the companion fields SelectedGrades and SelectedTerm, and the subject choice
 * lives in ShhShelfBooksHolder.selectSubject. Each filter change re-runs the adapter filter, then
 * updates the empty view and the tab counts.
 */
package com.ixneren.genius.shh.main.shelf.v

import android.os.Bundle
import android.os.Handler
import android.support.design.widget.TabLayout
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckedTextView
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import com.ixneren.ixneren_log.LogEventCode
import com.ixneren.ixneren_log.shh.ShhLogManager
import com.ixneren.genius.constant.ConstantUtil
import com.ixneren.genius.shh.R
import com.ixneren.genius.shh.db.entity.ShhBookItem
import com.ixneren.genius.shh.db.greendao.ShhNoteInfoDao
import com.ixneren.genius.shh.main.ShhMainApplication
import com.ixneren.genius.shh.main.bean.ShhSubjectBean
import com.ixneren.genius.shh.main.bean.Subject
import com.ixneren.genius.shh.main.shelf.ShhShelfBooksHolder
import com.ixneren.genius.shh.main.shelf.adapter.ShhYearBooksRecyclerViewAdapter
import com.ixneren.genius.shh.utils.ShhBookUtil
import com.ixneren.net.interfaces.IResponseCallBack
import com.ixneren.net.requestdata.FProtocol
import com.ixneren.net.utils.LogUtil
import com.ixneren.net.utils.NetWorkUtil
import com.ixneren.net.utils.ViewUtil
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.tencent.mmkv.MMKV
import java.util.TreeSet

/**
 * One onCheckedChanged serves the grade, term and subject groups, and tells them apart by
 * comparing the group it receives.
 */
class ShhAllBooksFragment : ShhBaseBooksFragment(), RadioGroup.OnCheckedChangeListener {

    companion object {
        private val TAG = ShhAllBooksFragment::class.java.simpleName + " cchen"
        /**
         * TERM_ALL and GRADE_ALL stay null until the first onCreateView fills them from string
         * resources.
         */
        var TERM_ALL: String? = null
        var GRADE_ALL: String? = null
        /**
         * Holds at most one grade, because onCheckedChanged clears it before adding the first
         * match. It lives in the companion, so it outlives this instance until onDestroyView
         * resets it.
         */
        val SelectedGrades = LinkedHashSet<ShhBookItem.UsedGradeSemester>()
        var SelectedTerm: String? = null
        val MAX_SCROLL_STATUS_CHANGE = 200
        val NORMAL_SCROLL_DIATANCE = 35
    }

    private var recycler_view_all_grades: RecyclerView? = null
    private var rg_grades: RadioGroup? = null
    private var rg_terms: RadioGroup? = null
    private var txt_all_grades: TextView? = null
    private var layout_books_filter: TabLayout? = null
    private var tabRes: TabLayout.Tab? = null
    private var tabAllNoteRes: TabLayout.Tab? = null
    private var tabNote: TabLayout.Tab? = null
    private var tabDownload: TabLayout.Tab? = null
    /**
     * Ordered by the reverse comparators. A TreeSet keeps only one of any entries the comparator
     * treats as equal, so such duplicates yield a single button, and the iteration order here sets
     * the button order.
     */
    private var gradeSet = TreeSet<ShhBookItem.UsedGradeSemester>(ShhBookItem.UsedGradeSemester.reverseComparetor)
    private var termSet = TreeSet<ShhBookItem.UsedGradeSemester.UsedSemesterPhase>(ShhBookItem.UsedGradeSemester.UsedSemesterPhase.reverseComparetor)
    private var booksRecyclerViewAdapter: ShhYearBooksRecyclerViewAdapter? = null
    /**
     * Result of the latest adapter filter. refreshEmptyView reads it, and so does refreshTabCount
     * while the All tab is selected.
     */
    private var filteredBooks: ArrayList<ShhBookItem> = ArrayList()
    /**
     * These three strings are only sent as logging parameters and do not affect filtering.
     */
    private var defaultGradeChoice = "全部年级"
    private var defaultTermChoice = "全部学期"
    /**
     * Holds the selected tab's 1-based position as text, so "1" stands for the first tab.
     */
    private var defaultChoice = "1"
    private var lastDy = 0
    internal var onNoteResSelectedListener: TabLayout.OnTabSelectedListener = object : TabLayout.OnTabSelectedListener {
        override fun onTabReselected(tab: TabLayout.Tab) {
        }

        override fun onTabUnselected(tab: TabLayout.Tab) {

        }

        // Applies the selected tab's tag as the adapter filter, then logs the full filter state.
        override fun onTabSelected(tab: TabLayout.Tab) {
            // The !! throws if a tab has no tag; initFilter gives every kept tab one.
            val tag = tab.tag!!.toString() + ""
            LogUtil.d(TAG, tag + " onTabSelected " + tab)
            if (!TextUtils.isEmpty(tag)) {
                filteredBooks = booksRecyclerViewAdapter!!.filter(tag)
                setEmptyViewVisible(filteredBooks.size == 0)
            }
            // The position is 0-based, so a tab at position 2 is stored as "3".
            defaultChoice = "${tab.position + 1}"

            val params: MutableMap<String, String> = HashMap()
            params["bookselves_filterContent_year"] = defaultGradeChoice
            params["bookselves_filterContent_term"] = defaultTermChoice
            params["bookselves_filterContent_other"] = defaultChoice
            // Sends 1 when the adapter shows the GRID type and 2 for any other type.
            params["bookselves_viewModel_target"] = (if (booksRecyclerViewAdapter?.type == BooksRecyclerHelper.Type.GRID) 1 else 2).toString()
            ShhLogManager.addLogByOperation(LogEventCode.event_bookselves_filter.code, params)
        }
    }
    private var userSelectAllGrades = false

    /**
     * TERM_ALL must be set before SelectedTerm is copied from it. initViews must create the
     * adapter before anything filters through it.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_all_books_shh, container, false)

        TERM_ALL = getString(R.string.all_terms)
        GRADE_ALL = getString(R.string.all_grades)
        SelectedTerm = TERM_ALL

        initToolbar(view)
        initViews(view)

        initManager(view, 1)

        initFilter(view)
        if (NetWorkUtil.isConnect(ShhMainApplication.getInstance())) {
            // Books arrive asynchronously in onChanged, which builds the grade, term and subject
            // views. This branch therefore builds nothing itself.
            shhBooksVM.requestBooks(1)
            getSubjects()
        } else {
            // refresh calls initAllBooks before initGradeTermData reads allBooks, so this order
            // matters.
            refresh()
            initGradeTermData()
            initGradeTermViews(view)
            refreshSubject()
        }

        return view
    }

    /**
     * Every failure path hides the subject row and caches an empty string, so a later offline
     * refreshSubject also ends up with the row hidden.
     */
    private fun getSubjects() {
        shhBooksVM.requestSubjects(object : IResponseCallBack {
            override fun resultDataSuccess(responseCode: Int, responseData: String) {
                if (responseData.isEmpty()) {
                    view?.findViewById<LinearLayout>(R.id.ll_subjects)?.visibility = View.GONE
                    MMKV.mmkvWithID("data").putString("book_all_subject", "")
                    return
                }
                try {
                    val subjectsData: ShhSubjectBean? = Gson().fromJson(responseData, ShhSubjectBean::class.java)
                    if (subjectsData != null && subjectsData.code == 1) {
                        val subList = subjectsData.data
                        val reqList = ArrayList<Subject>()
                        for (subject in subList) {
                            if (ShhShelfBooksHolder.allSubjectCode.contains(subject.code)) {
                                reqList.add(subject)
                            }
                        }
                        // Caches the unfiltered list. refreshSubject applies the allSubjectCode
                        // filter again when it reads the cache.
                        MMKV.mmkvWithID("data").putString("book_all_subject", Gson().toJson(subList))
                        initSubjectsView(reqList)
                    } else {
                        view?.findViewById<LinearLayout>(R.id.ll_subjects)?.visibility = View.GONE
                        MMKV.mmkvWithID("data").putString("book_all_subject", "")
                        return
                    }
                } catch (e: Exception) {
                    view?.findViewById<LinearLayout>(R.id.ll_subjects)?.visibility = View.GONE
                    MMKV.mmkvWithID("data").putString("book_all_subject", "")
                    e.printStackTrace()
                }

            }

            override fun resultDataMistake(responseCode: Int, netDataProtocol: FProtocol.NetDataProtocol.ResponseStatus, responseMsg: String) {
                view?.findViewById<LinearLayout>(R.id.ll_subjects)?.visibility = View.GONE
                MMKV.mmkvWithID("data").putString("book_all_subject", "")
            }

        })
    }

    /**
     * Fewer than two subjects hides the row. Otherwise the first child from the layout is kept and
     * all later children are removed, so repeated calls do not stack buttons.
     */
    private fun initSubjectsView(subjectList: List<Subject>) {
        try {
            if (subjectList.size < 2) {
                view!!.findViewById<LinearLayout>(R.id.ll_subjects).visibility = View.GONE
            } else {
                view!!.findViewById<LinearLayout>(R.id.ll_subjects).visibility = View.VISIBLE
                if (view!!.findViewById<RadioGroup>(R.id.rg_subjects).childCount > 1) {
                    view!!.findViewById<RadioGroup>(R.id.rg_subjects).removeViewsInLayout(1, view!!.findViewById<RadioGroup>(R.id.rg_subjects).childCount - 1)
                }
                // Each new button lands at index i and gets id i, which is what onCheckedChanged
                // needs to find it. For example, three subjects give buttons at indices 1, 2 and
                // 3, carrying the names and Subject tags of list entries 0, 1 and 2.
                for (i in 1..subjectList.size) {
                    LayoutInflater.from(context).inflate(R.layout.grade_term, view!!.findViewById<RadioGroup>(R.id.rg_subjects))
                    val childAt = view!!.findViewById<RadioGroup>(R.id.rg_subjects).getChildAt(i) as RadioButton
                    childAt.id = i
                    (view!!.findViewById<RadioGroup>(R.id.rg_subjects).getChildAt(i) as RadioButton).text = subjectList.get(i - 1).name
                    (view!!.findViewById<RadioGroup>(R.id.rg_subjects).getChildAt(i) as RadioButton).tag = subjectList[i - 1]
                }
                view!!.findViewById<RadioGroup>(R.id.rg_subjects).setOnCheckedChangeListener(this)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Rebuilds the subject row from the MMKV cache. A missing or empty cache yields an empty list,
     * and initSubjectsView then hides the row.
     */
    private fun refreshSubject() {
        val subjectData: String? = MMKV.mmkvWithID("data").getString("book_all_subject", "")
        val list = ArrayList<Subject>()
        if (!TextUtils.isEmpty(subjectData)) {
            val subList: List<Subject> = Gson().fromJson(subjectData, object : TypeToken<List<Subject?>?>() {}.type)
            for (subject in subList) {
                if (ShhShelfBooksHolder.allSubjectCode.contains(subject.code)) {
                    list.add(subject)
                }
            }
        }
        initSubjectsView(list)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        refreshEmptyView()
    }

    /**
     * Expects four tabs in the layout. The fourth is taken off the bar, but it still receives a
     * tag and a count text.
     */
    private fun initFilter(view: View) {
        layout_books_filter = view.findViewById(R.id.layout_books_filter)

        layout_books_filter!!.visibility = View.VISIBLE
        layout_books_filter!!.setTabTextColors(ConstantUtil.getColor(R.color.ca_dark_gary),
                ConstantUtil.getColor(R.color.ca_blue))
        tabAllNoteRes = layout_books_filter!!.getTabAt(0)
        tabNote = layout_books_filter!!.getTabAt(1)
        tabDownload = layout_books_filter!!.getTabAt(2)
        tabRes = layout_books_filter!!.getTabAt(3)
        layout_books_filter!!.removeTab(tabRes!!)
        // removeTab resets the tab (no view) and returns it to TabLayout's shared pool: keep a detached tab of our own
        tabRes = layout_books_filter!!.newTab()
        // These tags are what onNoteResSelectedListener and filterHasNoteIfNeed pass to
        // adapter.filter.
        tabAllNoteRes!!.tag = getString(R.string.tag_filter_all)
        tabNote!!.tag = getString(R.string.tag_filter_note)
        tabRes!!.tag = getString(R.string.tag_filter_res)
        tabDownload!!.tag = getString(R.string.tag_filter_download)
        layout_books_filter!!.addOnTabSelectedListener(onNoteResSelectedListener)
    }

    /**
     * Updates the count text on each tab. When a tab other than All is selected, the grade, term
     * and subject filters are re-applied to allBooks, so the counts ignore the active tab filter.
     */
    internal fun refreshTabCount() {
        if (tabAllNoteRes == null) return
        var books: List<ShhBookItem> = if (tabAllNoteRes!!.isSelected) {
            filteredBooks
        } else {
            // The first flag is true only when no grade is chosen and the term is TERM_ALL. The
            // other two flags report each of those conditions separately.
            val gradeTermfilteredBooks = booksRecyclerViewAdapter!!.filterByGradeTerm(SelectedGrades.size <= 0 && SelectedTerm == TERM_ALL, SelectedGrades.size <= 0, SelectedTerm == TERM_ALL, ShhShelfBooksHolder.allBooks)
            booksRecyclerViewAdapter!!.filterBySubject(ShhShelfBooksHolder.selectSubject, gradeTermfilteredBooks)
        }
        tabAllNoteRes!!.text = getString(R.string.all) + " " + books.size

        // A book is counted once if the local note table has any rows for its uuid, or if its
        // cloud_note_count is above zero. For example, three books, where one has 2 local notes,
        // one has 1 cloud note and one has neither, give a count of 2. This runs one count query
        // per book on the calling thread.
        var noteCount = 0
        books.forEach {
            val queryBuilder = ShhMainApplication.getInstance().userDaoSession.shhNoteInfoDao.queryBuilder()
            var noteDbCount = queryBuilder.where(ShhNoteInfoDao.Properties.BookId.eq(it.uuid)).buildCount().count()
            if (noteDbCount > 0 || (it.cloud_note_count > 0))
                noteCount++
        }
        val downloadCount = ShhShelfBooksHolder.filterDownloadedBooks(ArrayList(books)).size
        tabNote!!.text = getString(R.string.already_take_notes) + " ${noteCount}"
        tabDownload!!.text = getString(R.string.already_download) + " $downloadCount"
        // The resource count is always set to 0.
        tabRes!!.text = getString(R.string.support_resource) + " 0"
    }

    /**
     * Adds one button per grade or term text not already present as a RadioButton, so the repeated
     * calls from onChanged do not duplicate buttons. Buttons are only ever added, never removed.
     */
    private fun initGradeTermViews(view: View) {
        rg_grades = view.findViewById(R.id.rg_grades)
        rg_terms = view.findViewById(R.id.rg_terms)
        gradeSet.forEach gradeLoop@{
            val textToCheck = it.grade_level_str
            val childCount = rg_grades!!.childCount
            for (i in 0 until childCount) {
                if (rg_grades!!.getChildAt(i) is RadioButton && TextUtils.equals((rg_grades!!.getChildAt(i) as RadioButton).text, textToCheck)) {
                    return@gradeLoop
                }
            }
            // The new button's index equals the child count before inflation, and it also becomes
            // the button's id. For example, with 2 children, the new button sits at index 2 with
            // id 2.
            val tag = rg_grades!!.childCount
            LayoutInflater.from(context).inflate(R.layout.grade_term, rg_grades)
            (rg_grades!!.getChildAt(tag) as RadioButton).id = tag
            (rg_grades!!.getChildAt(tag) as RadioButton).text = textToCheck
        }

        termSet.forEach termoop@{
            val textToCheck = it.semester_phase_str
            val childCount = rg_terms!!.childCount
            for (i in 0 until childCount) {
                if (rg_terms!!.getChildAt(i) is RadioButton && TextUtils.equals((rg_terms!!.getChildAt(i) as RadioButton).text, textToCheck)) {
                    return@termoop
                }
            }
            val tag = rg_terms!!.childCount
            LayoutInflater.from(context).inflate(R.layout.grade_term, rg_terms)
            (rg_terms!!.getChildAt(tag) as RadioButton).id = tag
            (rg_terms!!.getChildAt(tag) as RadioButton).text = textToCheck
        }

        rg_grades!!.setOnCheckedChangeListener(this)
        rg_terms!!.setOnCheckedChangeListener(this)
    }

    private fun initViews(view: View) {
        recycler_view_all_grades = view.findViewById(R.id.recycler_view_all_grades)
        val layoutManager = LinearLayoutManager(view.context)
        layoutManager.isAutoMeasureEnabled = true
        recycler_view_all_grades!!.layoutManager = layoutManager
        booksRecyclerViewAdapter = ShhYearBooksRecyclerViewAdapter()
        recycler_view_all_grades!!.adapter = booksRecyclerViewAdapter
    }

    /**
     * The log target is "2" when type.value is 0 and "1" otherwise.
     */
    override fun switchTo(type: BooksRecyclerHelper.Type) {
        booksRecyclerViewAdapter!!.setTypeAndRefresh(type)

        val params: MutableMap<String, String> = HashMap()
        params.put("app_event_triggerWay", "0")
        params.put("bookselves_viewModel_now", "4")
        params.put("bookselves_viewModel_target", if (type.value == 0) "2" else "1")
        ShhLogManager.addLogByOperation(LogEventCode.EVENT_BOOKSHELVES_VIEWMODELCHANGE.code, params)
    }

    /**
     * Disables the tab bar and the grade and term groups while editing. A selection list size of
     * zero shows the empty view.
     */
    override fun onManageBookClicked(isEditable: Boolean) {
        layout_books_filter?.let { ViewUtil.disableEnableControls(!isEditable, it) }
        rg_grades?.let { ViewUtil.disableEnableControls(!isEditable, it) }
        rg_terms?.let { ViewUtil.disableEnableControls(!isEditable, it) }

        val size = booksRecyclerViewAdapter!!.toggleSelectMode(isEditable)
        setEmptyViewVisible(size == 0)
    }

    /**
     * Handles only a single position. With none or several positions it returns without
     * refreshing, and an index past the adapter's item count skips the item update.
     */
    override fun onBookDeleted(vararg position: Int) {
        if (position?.size != 1) return
        if (position[0] < booksRecyclerViewAdapter!!.itemCount) {
            booksRecyclerViewAdapter!!.notifyItemChanged(position[0])
        }
        refreshTabCount()
    }


    override fun onCheckedChanged(group: RadioGroup, checkedId: Int) {
        // The checked id is the child index given to the button when it was added, so it resolves
        // back to that button. A cleared group or a non-RadioButton child would fail here, as
        // radioButton is declared non-null.
        val radioButton: RadioButton = group.findViewById(checkedId)
        // If the button text matches no grade in gradeSet, SelectedGrades stays empty.
        // refreshTabCount reads an empty set as all grades.
        if (group == rg_grades) {
            SelectedGrades.clear()
            for (grade in gradeSet) {
                if (TextUtils.equals(grade.grade_level_str, radioButton.text)) {
                    SelectedGrades.add(grade)
                    break
                }
            }
            filteredBooks = booksRecyclerViewAdapter!!.filter(null)
            refreshEmptyView()
            // Scrolls back to the top so the list does not keep the scroll offset from the
            // previous filter.
            recycler_view_all_grades!!.scrollTo(0, 0)
            refreshTabCount()

            // Becomes the concatenated grade texts, which is the empty string when no grade
            // matched.
            defaultGradeChoice = ""
            SelectedGrades.forEach {
                defaultGradeChoice += it.grade_level_str
            }
            val params: MutableMap<String, String> = HashMap()
            params["bookselves_viewModel_now"] = "4"
            params["bookselves_filterContent_year"] = defaultGradeChoice
            params["bookselves_filterContent_term"] = defaultTermChoice
            params["bookselves_filterContent_other"] = defaultChoice
            params["bookselves_viewModel_target"] = (if (booksRecyclerViewAdapter?.type == BooksRecyclerHelper.Type.GRID) 1 else 2).toString()
            ShhLogManager.addLogByOperation(LogEventCode.event_bookselves_filter.code, params)
        } else if (group == rg_terms) {
            // If the text matches neither TERM_ALL nor any term, SelectedTerm keeps its previous
            // value.
            if (TextUtils.equals(radioButton.text, TERM_ALL)) {
                SelectedTerm = TERM_ALL
            } else {
                for (term in termSet) {
                    if (TextUtils.equals(term.semester_phase_str, radioButton.text)) {
                        SelectedTerm = term.semester_phase_str.toString()
                        break
                    }
                }
            }
            LogUtil.d(TAG, "terms $SelectedTerm")
            filteredBooks = booksRecyclerViewAdapter!!.filter(null)
            refreshEmptyView()
            refreshTabCount()

            defaultTermChoice = radioButton.text as String

            val params: MutableMap<String, String> = HashMap()
            params["bookselves_filterContent_year"] = defaultGradeChoice
            params["bookselves_filterContent_term"] = defaultTermChoice
            params["bookselves_filterContent_other"] = defaultChoice
            params["bookselves_viewModel_target"] = (if (booksRecyclerViewAdapter?.type == BooksRecyclerHelper.Type.GRID) 1 else 2).toString()
            ShhLogManager.addLogByOperation(LogEventCode.event_bookselves_filter.code, params)
        } else if (group == view!!.findViewById<RadioGroup>(R.id.rg_subjects)) {
            // The cast accepts a null tag, so a button without a Subject tag sets selectSubject to
            // null.
            ShhShelfBooksHolder.selectSubject = radioButton.tag as Subject?
            filteredBooks = booksRecyclerViewAdapter!!.filter(null)
            refreshEmptyView()
            refreshTabCount()
        }

    }

    /**
     * Resets the companion selections, so a later instance starts with no grade chosen and all
     * terms selected.
     */
    override fun onDestroyView() {
        layout_books_filter!!.removeOnTabSelectedListener(onNoteResSelectedListener)
        super.onDestroyView()
        ShhBookManageHelper.clearAllGradeSelection()
        SelectedGrades.clear()
        SelectedTerm = TERM_ALL
    }


    /**
     * A null list shows the retry dialog instead of rebuilding. The !! on view throws if this runs
     * after the view is gone.
     */
    override fun onChanged(t: List<ShhBookItem>?) {
        if (t == null) {
            showRetryDialog(1)
            return
        }

        // The books are saved before refresh and initGradeTermData, which both work from the
        // holder, and tab counts come last, once the filters have been rebuilt.
        ShhShelfBooksHolder.saveBooks(t)
        ShhShelfBooksHolder.saveMyAllIds(t)
        refresh()
        initGradeTermData()
        initGradeTermViews(view!!)
        refreshSubject()
        refreshTabCount()
    }

    /**
     * Clearing first drops grades and terms that no longer occur. Buttons already added for them
     * stay in the groups.
     */
    private fun initGradeTermData() {
        gradeSet.clear()
        termSet.clear()
        ShhShelfBooksHolder.allBooks.forEach {
            // An exception from one book is printed, and the remaining books are still processed.
            try {
                it.used_grade_semesters.forEach {
                    gradeSet.add(it)
                    val semesterPhases = it.used_semester_phases
                    if (semesterPhases != null && semesterPhases.isNotEmpty()) {
                        termSet.addAll(semesterPhases)
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    override fun resumeFromSearch() {
        booksRecyclerViewAdapter!!.registerDownloadCallback()
    }

    override fun refreshBookNoteCount(currentBookItem: ShhBookItem) {
        if (ShhBookUtil.isBookValid(currentBookItem)) {
            booksRecyclerViewAdapter!!.refreshBookNoteCount(currentBookItem)
        }
    }

    /**
     * Re-filters at once. The empty view updates only after 3000 ms, and by then refreshEmptyView
     * returns early if the view has been destroyed.
     */
    override fun refresh() {
        ShhShelfBooksHolder.initAllBooks()
        filteredBooks = booksRecyclerViewAdapter!!.filter(null)
        Handler(context?.mainLooper).postDelayed({ refreshEmptyView() }, 3000)
    }

    fun refreshAllBooks() {
        refresh()
    }

    /**
     * When the adapter has no items, the empty text is shown and book management is disabled.
     * Otherwise everything follows filteredBooks. For example, 5 adapter items with an empty
     * filteredBooks show the empty text, hide the list and disable management.
     */
    private fun refreshEmptyView() {
        view ?: return
        val itemCount = booksRecyclerViewAdapter!!.itemCount
        if (itemCount == 0) {
            view!!.findViewById<View>(R.id.txt_shelf_empty).visibility = View.VISIBLE
            view!!.findViewById<CheckedTextView>(R.id.txt_manage_books)?.isEnabled = false
        } else {
            view!!.findViewById<View>(R.id.txt_shelf_empty).visibility = if (filteredBooks!!.size > 0) View.GONE else View.VISIBLE
            recycler_view_all_grades?.visibility = if (filteredBooks!!.size > 0) View.VISIBLE else View.GONE
            view!!.findViewById<CheckedTextView>(R.id.txt_manage_books)?.isEnabled = filteredBooks!!.size > 0
        }
    }

    /**
     * The parameter means visible. Only the empty text is toggled, never the list.
     */
    private fun setEmptyViewVisible(isEnabled: Boolean) {
        view ?: return
        view!!.findViewById<View>(R.id.txt_shelf_empty).visibility = if (isEnabled) View.VISIBLE else View.GONE
    }

    /**
     * Re-applies the selected tab's tag filter, but only when a tab other than All is selected.
     * The local filteredBooks shadows the field, so the field keeps its old value.
     */
    fun filterHasNoteIfNeed() {
        if (tabAllNoteRes == null) return
        if (tabAllNoteRes != null && !tabAllNoteRes!!.isSelected) {
            try {
                setEmptyViewVisible(if (booksRecyclerViewAdapter == null) true else {
                    val tag = layout_books_filter?.getTabAt(layout_books_filter!!.selectedTabPosition)?.tag
                    val filteredBooks = booksRecyclerViewAdapter!!.filter(tag.toString())
                    filteredBooks == null || filteredBooks.isEmpty()
                })
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
