/*
 * Binds a list of catalog entries to rows and indents each title by its level. A row is
 * highlighted when its title equals the "current_index_title" kept in the "data" MMKV store. When
 * page indexes are enabled, a page number is worked out from the entry and the current book. A tap
 * passes the row's adapter position to the listener. The list is set only at construction, and the
 * two flags can come from the secondary constructors or be set later as properties.
 */
package com.ixneren.genius.shh.book.detail.adapter

import android.support.v4.content.ContextCompat
import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.ixneren.genius.listener.OnItemClickListener
import com.ixneren.genius.shh.ShhBaseApplication
import com.ixneren.genius.shh.book.detail.R
import com.ixneren.genius.shh.db.entity.ShhCatalogItem
import com.ixneren.genius.shh.utils.ShhBookUtil
import com.tencent.mmkv.MMKV

class CatalogAdapter(
    private var mCatalogInfos: List<ShhCatalogItem>,
    private var mCataLogListener: OnItemClickListener) : RecyclerView.Adapter<CatalogAdapter.CatalogVH>() {

    var isShowPicture = true
    /**
     * When true, each row shows a page number computed against ShhBookUtil.currentShhBook; when
     * false, the page view is removed from layout with GONE.
     */
    var isShowPageIndex = false

    constructor(catalogInfos: List<ShhCatalogItem>, cataLogListener: OnItemClickListener,isShowPicture:Boolean) : this(catalogInfos,cataLogListener){
        this.isShowPicture = isShowPicture
    }

    /**
     * Chains through the three-argument constructor, so isShowPicture is set before
     * isShowPageIndex.
     */
    constructor(catalogInfos: List<ShhCatalogItem>,cataLogListener: OnItemClickListener,isShowPicture:Boolean,isShowPageIndex:Boolean):this(catalogInfos,cataLogListener,isShowPicture){
        this.isShowPageIndex = isShowPageIndex
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): CatalogVH {
        return CatalogVH(LayoutInflater.from(viewGroup!!.context).inflate(R.layout.item_catalog, viewGroup, false))
    }


    override fun onBindViewHolder(catalogVH: CatalogVH, position: Int) {
        val catalogItem = mCatalogInfos[position]
        catalogVH.mTevName.text = getItemShowText(catalogItem)
        // The position is captured at bind time, and the listener receives that index into
        // mCatalogInfos.
        catalogVH.itemView.setOnClickListener(View.OnClickListener { mCataLogListener.onItemClick(position) })

        catalogVH!!.mImgRes.visibility = View.INVISIBLE
            
        // The selector is reset first so that a recycled row highlighted earlier loses its color
        // unless the check below matches again.
        catalogVH.itemView.setBackgroundDrawable(ShhBaseApplication.getInstance().resources.getDrawable(R.drawable.recycleview_selector))
        // A missing key yields the literal "null" string, so the comparison then fails for
        // ordinary titles.
        if (TextUtils.equals(catalogItem.title,MMKV.mmkvWithID("data").getString("current_index_title","null"))){
            catalogVH.itemView.setBackgroundColor(ContextCompat.getColor(ShhBaseApplication.getInstance(), R.color.shh_note_content))
        }
        if (isShowPageIndex){
            catalogVH.mPageNum.visibility = View.VISIBLE
            try{
                // For example, pdf_start_page 15 with text_start_page 5 gives 15 - 5 + 2 - 1 = 11.
                // A negative result is shown as 0, and a null current book throws through !! and
                // lands in the catch, which shows "0".
                val pageIndex = catalogItem.pdf_start_page - ShhBookUtil.currentShhBook!!.text_start_page + 2 - 1
                catalogVH.mPageNum.text = String.format(catalogVH.mPageNum.context.getString(R.string.page_num_show),if (pageIndex<0) 0 else pageIndex)
            }catch (e:Exception){
                catalogVH.mPageNum.text = "0"
                e.printStackTrace()
            }
        }else
            catalogVH.mPageNum.visibility = View.GONE
    }

    /**
     * Level 1 strips leading and trailing characters up to and including space, and levels 2 to 4
     * add one to three leading tabs. For example, level 3 "  Intro " becomes "\t\tIntro". Any
     * other level uses plain whitespace trim().
     */
    private fun getItemShowText(catalogItem: ShhCatalogItem) = when (catalogItem.level) {
        1 -> catalogItem.title.trim { it <= ' ' }
        2 -> "\t" + catalogItem.title.trim { it <= ' ' }
        3 -> "\t\t" + catalogItem.title.trim { it <= ' ' }
        4 -> "\t\t\t" + catalogItem.title.trim { it <= ' ' }
        else -> catalogItem.title.trim()
    }

    override fun getItemCount(): Int {
        return mCatalogInfos.size
    }

    /**
     * Holds the image, title and page views of item_catalog, which NoteFileAdapter also inflates.
     */
    class CatalogVH(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val mImgRes: ImageView = itemView.findViewById(R.id.img_res)
        val mTevName: TextView = itemView.findViewById(R.id.tev_name)
        val mPageNum:TextView = itemView.findViewById(R.id.tv_page)
    }
}
