/*
 * Loads, filters, searches and opens a book's teaching resources for one page inside a FrameLayout
 * panel, and lets a resource be dragged onto the page as a link annotation. Loads go through
 * ShhBookResModel with a URL built from a page index and the scope chosen on the type tabs. Its
 * LiveData observer stores the result in ShhResManagerHelper.currentAllData, rebuilds the
 * resource-type tabs and fills BaseResAdapter. Type-tab filtering reads that shared data back, so
 * it has something to filter only after a load has arrived. Subclasses supply the current page
 * index and the close action, and callers start loading through open.
 */
package com.ixneren.genius.shh.book.detail.view

import android.app.ProgressDialog
import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.content.Intent
import android.support.design.widget.TabLayout
import android.support.v4.app.FragmentActivity
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.RecyclerView
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.PopupWindow
import android.widget.TextView

import com.ixneren.ixneren_log.JumpPageType
import com.ixneren.ixneren_log.LogEventCode
import com.ixneren.ixneren_log.shh.ShhLogManager
import com.ixneren.etextbook.views.interfaces.OnRecyclerViewItemClickListener
import com.ixneren.genius.base.webview.WebViewActivity
import com.ixneren.genius.constant.GeniusConstant
import com.ixneren.genius.listener.AnnotationListener
import com.ixneren.genius.listener.OnItemClickListener
import com.ixneren.genius.manager.SmoothLayoutManager
import com.ixneren.genius.model.NoteEvent
import com.ixneren.genius.shh.ShhBaseApplication
import com.ixneren.genius.shh.book.detail.R
import com.ixneren.genius.shh.book.detail.VM.ShhBookResModel
import com.ixneren.genius.shh.book.detail.adapter.BaseResAdapter
import com.ixneren.genius.shh.book.detail.adapter.CatalogAdapter
import com.ixneren.genius.shh.book.detail.bean.ShhBookResItem
import com.ixneren.genius.shh.book.detail.bean.ShhBookResItem.ResourceListBean
import com.ixneren.genius.shh.book.detail.manager.ShhBookMetaDataManager
import com.ixneren.genius.shh.book.detail.manager.ShhResManagerHelper
import com.ixneren.genius.shh.book.detail.popupwindow.CustomPopWindow
import com.ixneren.genius.shh.book.detail.popupwindow.ResMovePopWindow
import com.ixneren.genius.shh.book.detail.utils.ShhDialogPlusUtils
import com.ixneren.genius.shh.constant.ShhGeniusWeb
import com.ixneren.genius.shh.db.entity.ShhCatalogItem
import com.ixneren.genius.shh.key.ShhKeyHelper
import com.ixneren.genius.shh.manager.ShhUserManager
import com.ixneren.genius.shh.utils.ShhBookUtil
import com.ixneren.genius.utils.GeniusAnnotationUtil
import com.ixneren.genius.utils.KeyBoardUtils
import com.ixneren.genius.utils.ToastUtil
import com.ixneren.net.callbacks.RequestCallBack
import com.ixneren.net.utils.DeviceUtil
import com.tencent.mmkv.MMKV
import org.greenrobot.eventbus.EventBus

import java.io.File
import java.io.Serializable
import java.net.URLEncoder

/**
 * The view is its own listener for the tabs, swipe refresh, clicks, list item clicks, catalog item
 * clicks and drag moves. The annotationListener passed in receives page jumps and new link
 * annotations.
 */
abstract class ShhBookResView(context: FragmentActivity, annotationListener: AnnotationListener) : FrameLayout(context), TabLayout.OnTabSelectedListener,
    SwipeRefreshLayout.OnRefreshListener, View.OnClickListener, OnRecyclerViewItemClickListener<ResourceListBean>,
    OnItemClickListener, BaseResAdapter.OnMoveListener {

    // Views of R.layout.bookres_view, looked up by id.
    private val reslist_title: RelativeLayout get() = findViewById(R.id.reslist_title)
    /**
     * These getters call findViewById on every access, so they return views only after initView
     * has inflated the layout into this view.
     */
    private val select_catalog: LinearLayout get() = findViewById(R.id.select_catalog)
    private val tev_catalog: TextView get() = findViewById(R.id.tev_catalog)
    private val search_res: LinearLayout get() = findViewById(R.id.search_res)
    private val search_keyword: EditText get() = findViewById(R.id.search_keyword)
    private val search_clear: ImageView get() = findViewById(R.id.search_clear)
    private val img_search: ImageView get() = findViewById(R.id.img_search)
    private val img_close: ImageView get() = findViewById(R.id.img_close)
    private val tab_res_type: TabLayout get() = findViewById(R.id.tab_res_type)
    private val tab_bookres: TabLayout get() = findViewById(R.id.tab_bookres)
    private val refresh_layout: SwipeRefreshLayout get() = findViewById(R.id.refresh_layout)
    private val recycler_view: RecyclerView get() = findViewById(R.id.recycler_view)
    /**
     * Filled from the display metrics in initView; showCatalogPop uses three quarters of it as the
     * popup height.
     */
    private var mScreenHeight: Int = 0
    internal var annotationListener: AnnotationListener = annotationListener
    /**
     * Assigned in initView; every list update, both the full load and the type filter, goes
     * through it.
     */
    private lateinit var baseResAdapter: BaseResAdapter
    private var progressDialog: ProgressDialog? = null
    /**
     * Taken from the activity's ViewModelProviders scope. It stays null if initVM failed, and then
     * every ?. request call below does nothing.
     */
    private var shhBookResModel: ShhBookResModel? = null
    /** 1 为资源 2 为校本 */
    private var currentResType = 1
    /**
     * Kept so a drag can turn list scrolling off while the drag popup is shown and back on when
     * the drag ends.
     */
    private var smoothLayoutManager: SmoothLayoutManager? = null
    /**
     * Evaluated once on first use, so the catalog popup and onItemClick share one list and its
     * positions match. Later changes in the catalog store are not picked up.
     */
    private val catalogInfos by lazy { catalog }

    /**
     * Queries the catalog on every read and puts a "全部" entry with start_page 0 at position 0, so
     * real catalog entries start at position 1. It needs a current book, because currentShhBook is
     * force-unwrapped.
     */
    val catalog: List<ShhCatalogItem>
        get() {
            val mCatalogItems = ShhBookMetaDataManager.queryCatalogInfos(ShhBookUtil.getCurrentBookUUid())
            val allItem = ShhCatalogItem()
            allItem.book_uuid = ShhBookUtil.currentShhBook!!.uuid
            allItem.title = "全部"
            allItem.start_page = 0
            mCatalogItems.add(0, allItem)
            return mCatalogItems
        }

    companion object {
        /**
         * Width and height handed to the drag popup in onMove.
         */
        private const val POP_SIZE = 150
        // 目录展示扩展宽
        private const val EXT_WIDTH = 150
    }

    /**
     * Any exception from inflation or view-model setup is printed and swallowed, so the view can
     * exist without a view model.
     */
    init {
        try {
            initView()

            initVM()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun initVM() {
        // The view model lookup and the LiveData observation both need a FragmentActivity as
        // owner. Any other context throws here, and init catches it.
        if (context !is FragmentActivity) {
            throw Exception("context is not FragmentActivity")
        }
        shhBookResModel = ViewModelProviders.of(context as FragmentActivity).get(ShhBookResModel::class.java)
        // The observer's lifetime follows the activity, not this view, so results are still
        // handled while the view is detached.
        shhBookResModel!!.bookResLiveData.observe(context as FragmentActivity,
            Observer<List<ShhBookResItem>> { bookResListBeans ->
                progressDialog?.dismiss()
                // A null result means the load failed. The error dialog is shown, and the tabs and
                // list are then still cleared below.
                if (bookResListBeans == null) {
                    ShhDialogPlusUtils.getInstance().isFaildByNetDisconnent(context as FragmentActivity, resources.getString(R.string.load_res_error))
                }
                // This copy is what onTabSelected filters later; a null result sets it to null.
                ShhResManagerHelper.currentAllData = bookResListBeans?.toMutableList()
                setBookResRefresh(bookResListBeans)
            })
    }

    /**
     * The resource-type listener is attached only while the view is on screen and is removed in
     * onDetachedFromWindow.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        tab_bookres.addOnTabSelectedListener(this)
    }

    private fun initView() {
        // Inflates the layout into this view, which the findViewById getters above depend on.
        inflate(context, R.layout.bookres_view, this)
        mScreenHeight = resources.displayMetrics.heightPixels;
        refresh_layout.setOnRefreshListener(this)

        smoothLayoutManager = SmoothLayoutManager(context)
        recycler_view.layoutManager = smoothLayoutManager

        initResTypeTablayout()

        baseResAdapter = BaseResAdapter()
        baseResAdapter.setOnRecyclerItemClickListener(this)
        baseResAdapter.setOnMoveListener(this)
        recycler_view.adapter = baseResAdapter

        img_close.setOnClickListener(this)
        img_search.setOnClickListener(this)
        search_keyword.setOnClickListener(this)
        // Only the IME search action is handled here. Other actions return false and keep the
        // editor's default handling, and an empty keyword only shows a toast with the keyboard
        // left open.
        search_keyword.setOnEditorActionListener(object : TextView.OnEditorActionListener{
            override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    val keywrod = search_keyword.text.toString()
                    if (keywrod.isEmpty()){
                        ToastUtil.showToast("输入搜索框内容不能为空")
                        return true
                    }
                    KeyBoardUtils.closeKeyboard(search_keyword, ShhBaseApplication.getInstance())

                    searchRes(keywrod)
                    return true
                }
                return false
            }
        })
        search_clear.setOnClickListener(this)
        select_catalog.setOnClickListener(this)
    }

    fun setTitleBackground(resId: Int) {
        reslist_title.setBackgroundResource(resId)
    }

    /**
     * 初始化资源类型（NORMAL、SCHOOL）TabLayout
     */
    private fun initResTypeTablayout() {
        // The listener is added after both tabs, so the automatic selection of the first added tab
        // does not start a request; the first load comes from open.
        tab_res_type.removeAllTabs()
        val tabNormal = tab_res_type.newTab()
        val tabSchool = tab_res_type.newTab()
        tab_res_type.addTab(tabNormal.setText("资源").setTag("NORMAL"))
        tab_res_type.addTab(tabSchool.setText("校本资源").setTag("SCHOOL"))
        tab_res_type.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            // Both branches build the URL for the current page and differ only in the resScope
            // suffix. The choice is stored in currentResType, so later refreshes, catalog picks
            // and searches keep that scope.
            override fun onTabSelected(tab: TabLayout.Tab?) {
                if (tab?.tag == "NORMAL") {
                    currentResType = 1
                    var url = ShhGeniusWeb.getResourceList()
                    // If the base URL is null, run is skipped and the request is made with null.
                    url = url?.run {
                        this + ShhBookMetaDataManager.getExtendsParams(getCurrentPageIndex(), true, ShhGeniusWeb.getResourceList())
                            ?.let { it + "&resScope=01" }

                    }

                    shhBookResModel?.requestBookRes(url)
                } else if (tab?.tag == "SCHOOL") {
                    currentResType = 2
                    var url = ShhGeniusWeb.getResourceList()
                    url = url?.run {
                        this + ShhBookMetaDataManager.getExtendsParams(getCurrentPageIndex(), true, ShhGeniusWeb.getResourceList())
                            ?.let { it + "&resScope=02" }
                    }
                    shhBookResModel?.requestBookRes(url)
                }
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
            }
        })
    }

    /**
     * Returns the header to catalog mode and clears the keyword, without the reload that
     * closeSearch does.
     */
    fun resetView(){
        search_keyword.setText("")
        select_catalog.visibility = View.VISIBLE
        img_search.visibility = View.VISIBLE
        search_res.visibility = View.GONE
    }

    /**
     * Clears the catalog pick, labels the catalog button from pageTitle_map and loads resources
     * for the given page. A missing or empty title shows "全部"; for example, open(5) with no entry
     * for 5 shows 全部 and requests page 5.
     */
    fun open(pageIndex: Int) {
        resetView()
        ShhBookMetaDataManager.catalogByClick = ""
        try {
            var title = ShhBookMetaDataManager.pageTitle_map[pageIndex]
            title = title ?: "全部"
            tev_catalog.text = if (title.isEmpty()) "全部" else title
        } catch (e: Exception) {
            e.printStackTrace()
        }

        requestBookRes(pageIndex)
    }

    abstract fun getCurrentPageIndex(): Int

    private fun requestBookRes(pageIndex: Int) {
        // The loading dialog is shown only if not already showing, and the LiveData observer
        // dismisses it when results arrive.
        if (progressDialog == null || !progressDialog!!.isShowing) {
            getProgressDialog()?.setMessage(ShhBaseApplication.getInstance().resources.getString(R.string.loading_bookres))
            getProgressDialog()?.show()
        }
        var url = ShhGeniusWeb.getResourceList()
        url = url?.run {
            this + ShhBookMetaDataManager.getExtendsParams(pageIndex, true, ShhGeniusWeb.getResourceList())
                ?.let { it + "&resScope=" + if (currentResType == 1) "01" else "02" }

        }
        shhBookResModel?.requestBookRes(url)
    }

    /**
     * Reloads the current page and stops the swipe spinner at once. While the load runs, the
     * loading dialog shows progress instead.
     */
    override fun onRefresh() {
        open(getCurrentPageIndex())
        refresh_layout.isRefreshing = false
    }

    /**
     * 根据关键字搜索相关内容
     */
    private fun searchRes(keyword: String) {
        // The search runs in the scope currently chosen on the type tabs, and the log entry pairs
        // the keyword with the current page.
        if (progressDialog == null || !progressDialog!!.isShowing) {
            getProgressDialog()?.setMessage(ShhBaseApplication.getInstance().resources.getString(R.string.loading_bookres))
            getProgressDialog()?.show()
        }
        shhBookResModel?.searchRes(keyword, currentResType)

        val logInfosObject = HashMap<String, String>(3)
        logInfosObject["book_eTextBook_id"] = ShhBookUtil.getCurrentBookUUid()
        logInfosObject["book_eTextBook_page"] = getCurrentPageIndex().toString()
        logInfosObject["app_event_triggerWay"] = "0"
        logInfosObject["book_resource_searchContent"] = keyword
        ShhLogManager.addLogByOperation(LogEventCode.event_book_searchResource.getCode(), logInfosObject, true)
    }

    private fun setBookResRefresh(bookResListBeans: List<ShhBookResItem>?) {

        // Tabs are rebuilt before the adapter is filled. While the view is attached, adding the
        // first tab selects it and runs onTabSelected for "all", and the flattened list set below
        // is what the adapter ends with.
        initCurrentTabLayout(bookResListBeans)

        val mResourceList = ArrayList<ResourceListBean>()
        // Joins every item's resource_list into one list in item order and skips null lists. Null
        // or empty input gives an empty list, which clears the adapter.
        if (!bookResListBeans.isNullOrEmpty()) {
            bookResListBeans.forEach {
                it.resource_list?.let { list -> mResourceList.addAll(list) }
            }
        }
        baseResAdapter.setBookResListNotify(mResourceList)
    }

    /**
     * 初始化当前的资源类型
     */
    private fun initCurrentTabLayout(bookResListBeans: List<ShhBookResItem>?) {
        // Tabs are removed even for empty input, so a failed load leaves no filter tabs.
        tab_bookres.removeAllTabs()
        if (bookResListBeans.isNullOrEmpty()) {
            return
        }
        var tabTypes = ArrayList<String>()
        bookResListBeans.forEach {
            var resourceType = it.resource_type ?: ""
            tabTypes.add(resourceType)
        }

        // The HashSet merges repeated types; for example, [video, doc, video] gives two type tabs.
        // The tab order then follows the set's iteration order, not the server's order, and a null
        // resource_type becomes a tab with empty text.
        val hashSet = HashSet(tabTypes)
        tabTypes = ArrayList(hashSet)
        // The "all" tag is passed to filterDataByresourceType like any other type tag.
        val allTab = tab_bookres.newTab().setTag("all")
        tab_bookres.addTab(allTab.setText("全部资源"))

        tabTypes.forEach {
            val tab = tab_bookres.newTab().setTag(it)
            tab_bookres.addTab(tab.setText(it))
        }
    }

    override fun onTabSelected(tab: TabLayout.Tab) {
        // Filters ShhResManagerHelper.currentAllData by the tab's tag and then logs the filter.
        // Every tab made in initCurrentTabLayout has text, so the assertion below holds for those
        // tabs.
        baseResAdapter.setBookResListNotify(ShhResManagerHelper.filterDataByresourceType(tab.tag.toString()))

        val logInfosObject = HashMap<String, String>(4)
        logInfosObject["book_eTextBook_id"] = ShhBookUtil.getCurrentBookUUid()
        logInfosObject["book_eTextBook_page"] = getCurrentPageIndex().toString()
        logInfosObject["app_event_triggerWay"] = "0"
        logInfosObject["book_resource_filterContent"] = tab.text!!.toString() + ""
        ShhLogManager.addLogByOperation(LogEventCode.event_book_changeResourceFilter.getCode(), logInfosObject, true)
    }

    override fun onTabUnselected(tab: TabLayout.Tab) {

    }

    override fun onTabReselected(tab: TabLayout.Tab) {
    }

    override fun onClick(v: View) {
        // search_keyword is registered for clicks but has no branch here, so a tap on it only
        // focuses it.
        when (v.id) {
            R.id.img_close -> {
                // The keyboard is closed before the subclass handles the close.
                KeyBoardUtils.closeKeyboard(img_close, ShhBaseApplication.getInstance())
                onImageCloseClick()
            }
            R.id.img_search -> {
                showSearch()
            }
            R.id.search_clear -> {
                closeSearch()
            }
            R.id.select_catalog -> {
                showCatalogPop()
            }
        }
    }

    /**
     * Unlike resetView, this reloads the current page, so search results are replaced by the
     * page's resources.
     */
    private fun closeSearch() {
        search_keyword.setText("")
        select_catalog.visibility = View.VISIBLE
        img_search.visibility = View.VISIBLE
        search_res.visibility = View.GONE
        KeyBoardUtils.closeKeyboard(img_close, ShhBaseApplication.getInstance())
        requestBookRes(getCurrentPageIndex())
    }

    /**
     * Hides the catalog button and search icon, shows the search row, and opens the keyboard on
     * the keyword field.
     */
    private fun showSearch() {
        select_catalog.visibility = View.GONE
        img_search.visibility = View.GONE
        search_res.visibility = View.VISIBLE
        search_keyword.requestFocus()
        KeyBoardUtils.openKeyboard(search_keyword, ShhBaseApplication.getInstance())
    }

    abstract fun onImageCloseClick()

    private fun showCatalogPop() {
        // A new popup is built on each open. Its width is the button's measured width plus
        // EXT_WIDTH, and its height is three quarters of the screen in integer math; for example,
        // 1920 gives 1440. Opening and dismissal are each logged.
        val adapter = CatalogAdapter(catalogInfos, this)
        val width = select_catalog.measuredWidth + EXT_WIDTH
        val  height = mScreenHeight * 3/4

        mCatalogPop = CustomPopWindow(context, adapter, width, height)
        mCatalogPop?.showAsDropDown(select_catalog, 0, -2)
        ShhLogManager.saveCatalogListLog(2, true)
        mCatalogPop?.setOnDismissListener(PopupWindow.OnDismissListener { ShhLogManager.saveCatalogListLog(2, false) })
    }

    /**
     * For a catalog pick, the label, catalogByClick and the MMKV key current_index_title all take
     * the entry's title. The title is stored before the PAGE_TITLE_CHANGE event is posted on the
     * default EventBus.
     */
    override fun onItemClick(position: Int) {
        if (mCatalogPop != null && mCatalogPop!!.isShowing) {
            mCatalogPop?.dismiss()
        }
        tev_catalog.text = catalogInfos[position].title
        val catalogString = catalogInfos[position].title
        ShhBookMetaDataManager.catalogByClick = catalogString

        // pdf_start_page is reduced by one before it is used as the page index for both the jump
        // and the resource request. The "全部" entry at position 0 jumps nowhere.
        if (position > 0) annotationListener.jump2Page(catalogInfos[position].pdf_start_page - 1, JumpPageType.CATALOG.getCode())
        // For example, pdf_start_page 12 jumps to and loads index 11. The load still uses the
        // current scope from currentResType.
        requestBookRes(catalogInfos[position].pdf_start_page - 1)

        MMKV.mmkvWithID("data").putString("current_index_title", catalogInfos[position].title)
        val noteEvent = NoteEvent(NoteEvent.PAGE_TITLE_CHANGE)
        EventBus.getDefault().post(noteEvent)
    }

    /**
     * Items with no file_path only get a toast. Otherwise html_url with uid and school_id appended
     * is URL-encoded as a whole, placed into the redirect template, and opened in WebViewActivity
     * with key headers made for the /teaching/redirect path.
     */
    override fun onItemClick(position: Int, item: ResourceListBean) {
        if (item.file_path.isNullOrEmpty()) {
            ToastUtil.showToast(R.string.no_bookres)
        } else {
            val resourceName = item.title
            val resourcePath = item.html_url
            val intent = Intent(context, WebViewActivity::class.java)
            val url = ShhGeniusWeb.getRedirect().format(URLEncoder.encode(resourcePath + "&uid=" + ShhUserManager.getUserId() + "&school_id=" + ShhUserManager.getUserChosenSchoolId()))
            intent.putExtra("URL", url)
            intent.putExtra("笔记链接", "资源")
            intent.putExtra("header", ShhKeyHelper.getInstance().getKeyHeaders(null, "/teaching/redirect") as Serializable)
            intent.putExtra("extra_is_in_book", true)
            context.startActivity(intent)

            val logInfosObject = HashMap<String, String>(4)
            logInfosObject["book_eTextBook_id"] = ShhBookUtil.getCurrentBookUUid()
            logInfosObject["book_eTextBook_page"] = getCurrentPageIndex().toString() + ""
            logInfosObject["book_resource_name"] = resourceName ?: ""
            logInfosObject["book_resource_URL"] = resourcePath ?: ""
            logInfosObject["book_resource_id"] = item.id.toString() + ""
            ShhLogManager.addLogByOperation(LogEventCode.event_book_openResource.getCode(), logInfosObject, true)
        }
    }

    /**
     * Non-null and showing while a drag is in progress; onMove uses this as its drag state.
     */
    private var mMovePopupWindow: PopupWindow? = null

    /**
     * Called for each event of one gesture. The first event that is not UP or CANCEL creates the
     * drag popup and stops list scrolling, later events move it, and UP or CANCEL ends the drag
     * and turns refresh and scrolling back on.
     */
    override fun onMove(event: MotionEvent, position: Int, bookResItem: ResourceListBean, itemView: View) {
        if (mMovePopupWindow != null && mMovePopupWindow!!.isShowing) {
            refresh_layout.isEnabled = false
            if (event.action == MotionEvent.ACTION_UP || event.action == MotionEvent.ACTION_CANCEL) {
                // A drop counts only on UP past half the screen width; for example, on a screen
                // 1080 wide, rawX 700 inserts and 400 does not. CANCEL never inserts.
                if (event.action == MotionEvent.ACTION_UP && event.rawX > DeviceUtil.getWidth(context) / 2) {
                    insertLinkAnnotation(bookResItem.cloneData, event)
                }
                mMovePopupWindow?.dismiss()
                refresh_layout.isEnabled = true
                smoothLayoutManager?.setScrollEnabled(true)
            } else {
                // Puts the popup's corner 75 px, half of POP_SIZE, up and left of the finger.
                mMovePopupWindow?.update(event.rawX.toInt() - 75, event.rawY.toInt() - 75, -1, -1, true)
            }
        } else {
            if (event.action == MotionEvent.ACTION_UP || event.action == MotionEvent.ACTION_CANCEL) {
                return
            }
            mMovePopupWindow = ResMovePopWindow(context, bookResItem.small_pic_url, POP_SIZE, POP_SIZE)
            mMovePopupWindow?.setAnimationStyle(R.style.PopupAnimation)
            mMovePopupWindow?.showAsDropDown(itemView, event.x.toInt(), -event.y.toInt())
            smoothLayoutManager?.setScrollEnabled(false)
        }
    }

    /**
     * Works on bookResItem.cloneData and replaces its small_pic_url with a local or placeholder
     * path before adding a type-14 link annotation at the drop point.
     */
    private fun insertLinkAnnotation(cloneData: ResourceListBean, event: MotionEvent) {
        if (getProgressDialog() != null) {
            progressDialog!!.setMessage("导入中...")
            progressDialog!!.show()
        }
        val downloadPath = GeniusAnnotationUtil.getAttachPath(cloneData.small_pic_url)
        // When no attach path is derived, the placeholder image is used and the annotation is
        // added at once. Otherwise the image is downloaded first, and the annotation is added only
        // on success.
        if (downloadPath.isNullOrEmpty()) {
            cloneData.small_pic_url = GeniusConstant.LocalPath.PLACE_PATH
            annotationListener.addLinkAnnotation(14, cloneData.brief, cloneData.small_pic_url, cloneData.html_url, cloneData.title, event.rawX.toInt(), event.rawY.toInt())
            dismissProgressDialog()
            ToastUtil.showToast("导入成功")
            return
        }
        GeniusAnnotationUtil.downloadNoteAttach(cloneData.small_pic_url, downloadPath, object : RequestCallBack<File>() {
            override fun onStart() {
            }

            override fun onLoading(total: Long, current: Long, isUploading: Boolean) {
            }

            override fun onSuccess(result: String) {
                cloneData.small_pic_url = downloadPath
                annotationListener.addLinkAnnotation(14, cloneData.brief, cloneData.small_pic_url, cloneData.html_url, cloneData.title, event.rawX.toInt(), event.rawY.toInt())
                dismissProgressDialog()
                ToastUtil.showToast("导入成功")
            }

            override fun onWaiting() {
            }

            // On cancel or failure, no annotation is added; only the dialog is closed and a
            // failure toast shown.
            override fun onCancelled() {
                dismissProgressDialog()
                ToastUtil.showToast("导入失败")
            }

            override fun onFailure(code: Int, message: String) {
                dismissProgressDialog()
                ToastUtil.showToast("导入失败")
            }
        })
    }

    /**
     * Creates the dialog on first use and reuses it afterwards. Each call makes it non-cancelable,
     * so it stays up until code dismisses it.
     */
    private fun getProgressDialog(): ProgressDialog? {
        if (context == null)
            return null
        if (progressDialog == null) {
            progressDialog = ProgressDialog(context)
        }
        progressDialog?.setCancelable(false)
        return progressDialog
    }

    /**
     * Goes through getProgressDialog, so calling it before any dialog exists creates one that is
     * not showing and leaves it closed.
     */
    fun dismissProgressDialog() {
        if (getProgressDialog() != null && getProgressDialog()!!.isShowing) {
            getProgressDialog()?.dismiss()
        }
    }

    /**
     * Pairs with onAttachedToWindow, so the tab listener is registered only once while attached.
     */
    override fun onDetachedFromWindow() {
        tab_bookres.removeOnTabSelectedListener(this)
        super.onDetachedFromWindow()
    }
    /**
     * Holds the latest catalog popup so that onItemClick can dismiss it after a pick.
     */
    private var mCatalogPop: PopupWindow? = null

}
