/*
 * Downloads the current book's catalog tree, flattens it into rows, marks rows whose PDF page
 * range holds a finger-reader resource, and replaces that book's stored rows in the local
 * database. It then rebuilds two in-memory maps from zero-based page index to title and level
 * code. Any request or parse failure instead rebuilds the maps from rows already stored, and the
 * callback fires either way. The maps serve getCurrentLevelCode and getExtendsParams, which builds
 * query parameters for a URL. Other helpers convert two extra-resource response shapes into
 * GeniusExtrasInfo lists and read a catalog tree from a book's local contents.xml.
 */
package com.ixneren.genius.shh.book.detail.manager

import android.text.TextUtils
import com.ixneren.genius.model.GeniusExtrasInfo
import com.ixneren.genius.shh.ShhBaseApplication
import com.ixneren.genius.shh.ShhResponseHandler
import com.ixneren.genius.shh.book.detail.bean.ShhExerciseResponse
import com.ixneren.genius.shh.book.detail.bean.ShhExtendResResponse
import com.ixneren.genius.shh.constant.ShhGeniusWeb
import com.ixneren.genius.shh.db.entity.ShhBookItem
import com.ixneren.genius.shh.db.entity.ShhCatalogItem
import com.ixneren.genius.shh.db.greendao.ShhCatalogItemDao
import com.ixneren.genius.shh.key.ShhKeyHelper
import com.ixneren.genius.shh.manager.ShhBookResManager
import com.ixneren.genius.shh.manager.ShhUserManager
import com.ixneren.genius.shh.response.ShhCatalogResponse
import com.ixneren.genius.shh.utils.ShhBookUtil
import com.ixneren.net.interfaces.IResponseCallBack
import com.ixneren.net.requestdata.ExecutorTaskBuilder
import com.ixneren.net.requestdata.FProtocol
import com.google.gson.Gson
import com.google.gson.JsonParseException
import com.google.gson.reflect.TypeToken
import java.io.File
import java.io.FileInputStream
import org.dom4j.Element
import org.dom4j.io.SAXReader
import org.json.JSONException
import org.json.JSONObject

/***
 *** 图书元数据（目录、额外资源）管理
 ***/
object ShhBookMetaDataManager {

    /*** 缓存图书页对应的图书目录标题  key-pageIndex value-目录标题  「注：pageIndex 0开始」 */
    var pageTitle_map = hashMapOf<Int, String>()

    /**
     * Zero-based page index to the level_code of the catalog entry covering that page; filled
     * together with pageTitle_map by initCatalogData, so the two maps share the same keys.
     */
    var pageLevelCode = hashMapOf<Int, String>()

    var catalogByClick = ""

    /*** 图书目录接口请求回调 */
    interface OnBookCatalogGot {
        /**
         * Called after the page maps have been rebuilt, on both the success path and every
         * fallback path of getBookCatalog.
         */
        fun onBookCatalogGot()
    }

    /**
     * Shared by every failure branch of getBookCatalog. The caller is notified the same way as on
     * success, so it cannot tell which path ran.
     */
    fun getCatalogFaileContiune( callBack: OnBookCatalogGot) {
        // 如果有离线目录，则直接读取数据库，避免数据为空
        initCatalogData()
        callBack.onBookCatalogGot()
    }

    /*** 获取图书的目录信息 */
    fun getBookCatalog( callBack: OnBookCatalogGot) {
        // The request path and the key headers are built from two separate templates that both use
        // the current book's uuid; changing one without the other makes them disagree.
        ExecutorTaskBuilder().setPath(String.format(ShhGeniusWeb.getBookCatalog(), ShhBookUtil.currentShhBook?.uuid)).setMethod(FProtocol.HttpMethod.GET)
                .setHeaders(ShhKeyHelper.getInstance().getKeyHeaders(null, String.format("/teaching/api/v1/textbook/chapter/%s", ShhBookUtil?.currentShhBook?.uuid)))
                .setResponseHandler(ShhResponseHandler)
                .setCallBack(object : IResponseCallBack {
                    override fun resultDataMistake(code: Int, status: FProtocol.NetDataProtocol.ResponseStatus, message: String?) {
                        getCatalogFaileContiune(callBack)
                    }

                    override fun resultDataSuccess(code: Int, data: String?) {
                        try {
                            // The catalog tree sits under "data". optString yields "" when the key
                            // is absent and the text "null" for a JSON null; both count as
                            // failure.
                            val catalogJson = JSONObject(data).optString("data")
                            if (catalogJson.isEmpty() || TextUtils.equals("null", catalogJson)) {
                                getCatalogFaileContiune(callBack)
                                return
                            }
                            // Top-level nodes of the tree; a null or empty list also falls back to
                            // the stored catalog.
                            val catalogResponse = Gson().fromJson<List<ShhCatalogResponse>>(catalogJson, object : TypeToken<List<ShhCatalogResponse>>() {}.type)
                            if (catalogResponse == null || catalogResponse.isEmpty()) {
                                getCatalogFaileContiune(callBack)
                                return
                            }

                            val catalogData = parseCatalog(catalogResponse, ArrayList<ShhCatalogItem>())

                            // Must run before the insert so the hasRes flags are persisted with
                            // the rows.
                            judgeCatalogHasRes(catalogData)

                            // Deleting the book's old rows first keeps chapters that the server no
                            // longer returns from surviving in the table.
                            ShhBaseApplication.getInstance().publicDaoSession.shhCatalogItemDao.queryBuilder().where(ShhCatalogItemDao.Properties.Book_uuid.eq(ShhBookUtil.currentShhBook?.uuid)).buildDelete().executeDeleteWithoutDetachingEntities()
                            ShhBaseApplication.getInstance().publicDaoSession.shhCatalogItemDao.insertOrReplaceInTx(catalogData)

                            // Maps are reloaded from the database rather than from catalogData, so
                            // they match exactly what was stored.
                            initCatalogData()
                            callBack.onBookCatalogGot()
                        } catch (e: JSONException) {
                            getCatalogFaileContiune(callBack)
                            e.printStackTrace()
                        } catch (e: JsonParseException) {
                            getCatalogFaileContiune(callBack)
                            e.printStackTrace()
                        }
                    }

                }).build().execute()
    }

    /**
     * Sets hasRes on an entry when any finger-reader record's pageIndex falls in its inclusive PDF
     * range; pageIndex is compared as-is, with no offset. Example: entry pages 5–8 and a record at
     * 6 gives true. Flags are only ever set, never cleared.
     */
    fun judgeCatalogHasRes(listCatalog: List<ShhCatalogItem>) {
        //处理有资源的目录
        val displays = ShhBookResManager.queryGeniusFingerReaderInfos(ShhBookUtil.getCurrentBookUUid())
        if (listCatalog.isNotEmpty()) {
            if (displays != null && displays.isNotEmpty()) {
                for (levelPageCatalog in listCatalog) {
                    for (display in displays) {
                        if (between(display.pageIndex, levelPageCatalog.pdf_start_page, levelPageCatalog.pdf_end_page)) {
                            levelPageCatalog.hasRes = true
                            break
                        }
                    }
                }
            }
        }
    }

    /*** 获取真实的图书页码 */
    fun getRealIndex(pageIndex: Int): Int {
        // Adds the book's text start offset. Example: text_start_page 5, pageIndex 3 gives 6.
        // Throws NullPointerException when no current book is set.
        return pageIndex + ShhBookUtil.currentShhBook!!.text_start_page - 2
    }

    /**
     * Inverse of getRealIndex: with text_start_page 5, 6 maps back to 3.
     */
    fun getHintIndex(pageIndex: Int): Int {
        return pageIndex - ShhBookUtil.currentShhBook!!.text_start_page + 2
    }

    /***  从数据库中查询目录 */
    fun queryCatalogInfos(bookId: String): MutableList<ShhCatalogItem>{
        // Returns every stored row for the given book uuid, in the order the query yields them.
        return ShhBaseApplication.getInstance().publicDaoSession.shhCatalogItemDao.queryBuilder().
                where(ShhCatalogItemDao.Properties.Book_uuid.eq(bookId)).list()
    }

    /**
     * 递归解析目录。 此方法既可以解析目录的全部数据，也可以解析部分分类的数据
     */
    fun parseCatalog(catalogResponse: List<ShhCatalogResponse>, items: ArrayList<ShhCatalogItem>): ArrayList<ShhCatalogItem> {
        // Depth-first preorder: a parent is added before its children, so the flat list keeps
        // reading order. Level is copied from the response, not derived from depth. Any exception
        // stops parsing and returns the partly filled list.
        try {
            for (catalogBean in catalogResponse) {
                val item = ShhCatalogItem()
                item.book_uuid = ShhBookUtil.currentShhBook?.uuid
                item.code = catalogBean.code
                item.level_code = catalogBean.level_code
                item.pdf_start_page = catalogBean.pdf_start_page
                item.pdf_end_page = catalogBean.pdf_end_page
                item.title = catalogBean.title
                item.start_page = catalogBean.start_page
                item.end_page = catalogBean.end_page
                item.level = catalogBean.level
                items.add(item)

                val childs = catalogBean.childs
                if (childs != null && childs.isNotEmpty()) {
                    parseCatalog(childs, items)
                }
            }
            return items
        } catch (ex: Exception) {
            ex.printStackTrace()
        }

        return items
    }

    /*** 额外资源进行数据转换 */
    fun convert2GeniusExtrasInfo(bookId: String,response: ShhExerciseResponse?): List<GeniusExtrasInfo> {
        val list = ArrayList<GeniusExtrasInfo>()
        // One record per non-null icon on each non-null page. Every record takes its page size
        // from the top-level response. A null or empty response gives an empty list.
        if (response != null && response.pages != null && response.pages.isNotEmpty()) {
            val size = response.pages.size
            for (i in 0 until size) {
                val pagesBean = response.pages[i]
                if (pagesBean != null) {
                    val iconsBeans = pagesBean.icons
                    if (iconsBeans != null && iconsBeans.isNotEmpty()) {
                        val size2 = iconsBeans.size
                        for (j in 0 until size2) {
                            val iconsBean = iconsBeans[j]
                            if (iconsBean != null) {
                                val ib = GeniusExtrasInfo()
                                ib.book_id = bookId
                                ib.pageHeight = response.page_height
                                ib.pageWidth = response.page_width
                                ib.page = pagesBean.page
                                ib.act_url = iconsBean.act
                                ib.icon_url = iconsBean.icon
                                ib.x = iconsBean.x
                                ib.y = iconsBean.y
                                ib.w = iconsBean.w
                                ib.h = iconsBean.h
                                list.add(ib)
                            }
                        }
                    }
                }
            }
        }

        return list
    }
    /*** 额外资源进行数据转换 */
    fun convert2GeniusExtrasInfo(bookId: String, list: List<ShhExtendResResponse>?): List<GeniusExtrasInfo> {
        // Unlike the other overload, each resource carries its own page size (ph, pw) and a type,
        // which are copied per record.
        val newList = ArrayList<GeniusExtrasInfo>()
        if (list != null && list.isNotEmpty()) {
            val size = list.size
            for (i in 0 until size) {
                val pagesBean = list[i]
                val resourcesBeans = pagesBean.resources
                if (resourcesBeans != null && resourcesBeans.isNotEmpty()) {
                    for (j in resourcesBeans.indices) {
                        val iconsBean = resourcesBeans[j]
                        if (iconsBean != null) {
                            val ib = GeniusExtrasInfo()
                            ib.book_id = bookId
                            ib.pageHeight = iconsBean.ph
                            ib.pageWidth = iconsBean.pw
                            ib.page = pagesBean.page
                            ib.act_url = iconsBean.act
                            ib.icon_url = iconsBean.icon_url
                            ib.x = iconsBean.x
                            ib.y = iconsBean.y
                            ib.w = iconsBean.w
                            ib.h = iconsBean.h
                            ib.type = iconsBean.type
                            newList.add(ib)
                        }
                    }
                }
            }
        }

        return newList
    }

    /*** 初始化表格，目录。缓存到变量中，方便调用时可直接获取，避免过多的读取数据库 */
    fun initCatalogData() {
        // Clearing first keeps entries from a previous book or catalog from surviving when the new
        // catalog is empty.
        pageTitle_map.clear()
        pageLevelCode.clear()
        var list = ShhBaseApplication.getInstance().publicDaoSession.shhCatalogItemDao.queryBuilder().where(ShhCatalogItemDao.Properties.Book_uuid.eq(ShhBookUtil.currentShhBook?.uuid)).list()
        if (list.isNullOrEmpty()){
            return
        }

        list.forEach {
            // PDF pages are one-based and inclusive, stored at page-1. Example: an entry spanning
            // 3..5 fills keys 2, 3, 4. Where ranges overlap, a later row overwrites an earlier
            // one. A start greater than its end adds nothing.
            for (page in it.pdf_start_page..it.pdf_end_page){
                pageTitle_map.set(page-1,it.title)
                pageLevelCode.set(page-1,it.level_code)
            }
        }
    }

    /*** 根据pageIndex获取对应的levelCode */
    fun getCurrentLevelCode(pageIndex: Int): String {
        var levelCode = ""
        try {
            // Pages with no catalog entry yield an empty string.
            levelCode = pageLevelCode.get(pageIndex) ?: ""
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return levelCode
    }

    /*** 为url拼接图书uuid、重定向参数，需要时拼接页码和levelCode */
    fun getExtendsParams(pageIndex:Int,allowJumpUrl:Boolean, url: String): String {
        // Returns only the suffix, not the URL itself. Example: url "a?x=1", pageIndex 4,
        // allowJumpUrl true gives "&uuid=<uuid><redirect params>&page_num=5&level_code=<code at
        // index 4>". Without "?", the suffix starts with "?". An empty url gives "".
        if (TextUtils.isEmpty(url)) return ""
        // url已带参数时用&拼接
        return if (url.contains("?")) {
            "&uuid=${ShhBookUtil.getCurrentBookUUid()}${ShhUserManager.getRedirectParamsId()}${if (allowJumpUrl) "&page_num=${(pageIndex + 1)}&level_code=" + getCurrentLevelCode(pageIndex) else ""}"
        } else {
            "?uuid=${ShhBookUtil.getCurrentBookUUid()}${ShhUserManager.getRedirectParamsId()}${if (allowJumpUrl) "&page_num=${(pageIndex + 1)}&level_code=" + getCurrentLevelCode(pageIndex) else ""}"
        }
    }


    /*** 获取目录文件contents.xml的路径 */
    private fun getCatalogXMLPath(bookItem: ShhBookItem): String {
        // Book folder / file_md5 / contents.xml.
        return ShhBookUtil.transformBookFolder(bookItem) + File.separator + bookItem.file_md5 + File.separator + "contents.xml"
    }

    /**
     * The path always ends in contents.xml, so the emptiness check always passes. A missing file,
     * bad XML or a non-numeric page attribute is caught and logged, and the items parsed so far
     * are returned. Root children start at level 1.
     */
    fun getCatalogXML(bookItem: ShhBookItem): List<ShhCatalogItem> {
        var catalogPath = getCatalogXMLPath(bookItem)
        val bookCatalogList = arrayListOf<ShhCatalogItem>()
        if (!catalogPath.isEmpty()) {
            try {
                var dom = FileInputStream(catalogPath).use { SAXReader().read(it) }
                var rootElement = dom.rootElement
                parseChild(bookItem.uuid, 1, rootElement, bookCatalogList)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return bookCatalogList
    }

    /**
     * Each child element with a non-empty name attribute becomes one item at level j. Missing page
     * attributes leave the item's defaults. Unnamed elements are skipped along with their whole
     * subtree. Items are added in preorder.
     */
    private fun parseChild(uuid: String, j: Int, rootElement: Element?, bookCatalogList: ArrayList<ShhCatalogItem>) {
        rootElement?.let {
            val elements = rootElement.elements()
            val count = elements.size
            for (i in 0 until count) {
                val ea = elements[i] as Element
                val childs = ea.elements()
                val bookCatalog = ShhCatalogItem()
                bookCatalog.book_uuid = uuid

                // 标题
                var titleName = ea.attributeValue("name")
                if (!TextUtils.isEmpty(titleName)) {
                    bookCatalog.title = titleName
                    // 开始页码
                    var startP = ea.attributeValue("start-page")
                    if (!TextUtils.isEmpty(startP)) {
                        bookCatalog.pdf_start_page = Integer.parseInt(startP)
                    }
                    // 截止页码
                    val endP = ea.attributeValue("end-page")
                    if (!TextUtils.isEmpty(endP)) {
                        bookCatalog.pdf_end_page = Integer.parseInt(endP)
                    }
                    bookCatalog.level = j
                    bookCatalogList.add(bookCatalog)

                    // Children are one level deeper than their parent.
                    if (!childs.isEmpty()) parseChild(uuid, j + 1, ea, bookCatalogList)
                }
            }
        }
    }

    /**
     * Inclusive at both ends: for a 5..8 range, both 5 and 8 return true.
     */
    fun between(pageIndex: Int, pdfStartPage: Int, pdfEndPage: Int): Boolean {
        return pdfStartPage <= pageIndex && pdfEndPage >= pageIndex
    }

}
