/*
 * Shows book items as rows, each with a title and a checkbox, and tracks a single clicked
 * selection. The chosen item and its row index live in shhBookItem and preSelectPosition, which
 * setData clears. A click updates the items' own isSelect flags, then posts a full refresh. Each
 * bind rebuilds the remembered selection from those flags.
 */
package com.ixneren.genius.adapter

import android.os.Handler
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.RelativeLayout
import android.widget.TextView

import com.ixneren.genius.base.R
import com.ixneren.genius.shh.db.entity.ShhBookItem

class ImpOtherBookNoteAdapter(private var shhBookItemList: List<ShhBookItem>?) : RecyclerView.Adapter<ImpOtherBookNoteAdapter.ImportOtherHolder>() {

    private var shhBookItem: ShhBookItem? = null
    /**
     * -1 means nothing is remembered; otherwise it is the index of the last selected row.
     */
    private var preSelectPosition: Int = -1
    /**
     * The refresh after a click is posted to this handler instead of running inside the click
     * callback.
     */
    internal var handler = Handler()

    fun getSelectBookItem(): ShhBookItem? {
        return shhBookItem
    }

    /**
     * A null list is ignored, so the old data and selection stay; a non-null list replaces both.
     */
    fun setData(shhBookItemList: List<ShhBookItem>?) {
        shhBookItemList?.let {
            this.shhBookItemList = it
            preSelectPosition = -1
            shhBookItem = null
            notifyDataSetChanged()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ImportOtherHolder {
        return ImportOtherHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_select_book, parent, false))

    }

    override fun onBindViewHolder(holder: ImportOtherHolder, position: Int) {
        val position = holder.adapterPosition
        // A null list binds an empty ShhBookItem placeholder.
        val shhBookItem: ShhBookItem = shhBookItemList?.get(position) ?: ShhBookItem()
        holder.tvObjectName.text = shhBookItem.title
        // Example: if row 2 is selected and row 5 is clicked, row 2's flag is cleared and
        // preSelectPosition becomes 5; clicking row 5 again clears it back to -1.
        holder.ll_book_item.setOnClickListener {

            if (shhBookItem.isSelect) {
                preSelectPosition = -1
                shhBookItem.isSelect = false
                this.shhBookItem = null
            } else {
                if (preSelectPosition != -1) {
                    shhBookItemList?.get(preSelectPosition)?.isSelect = false
                }
                shhBookItem.isSelect = true
                preSelectPosition = position
                this.shhBookItem = shhBookItem
            }
            handler.post {
                notifyDataSetChanged()
            }
        }

        // A flagged row that is rebound becomes the remembered selection again, so flags already
        // set in the data passed to setData still show as checked.
        shhBookItemList?.get(position)?.let {
            if (it.isSelect) {
                preSelectPosition = position
                this.shhBookItem = shhBookItem
            }
        }

        // Checked when this row is the remembered selection, otherwise follow the item's own flag
        holder.checkBox.isChecked = (preSelectPosition != -1 && preSelectPosition == position)
                || (shhBookItemList?.get(position)?.isSelect ?: false)

    }

    override fun getItemCount(): Int {
        // Needs a non-null list.
        return shhBookItemList!!.size
    }

    class ImportOtherHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        var tvObjectName: TextView = itemView.findViewById(R.id.shareInfoName)
        var checkBox: CheckBox = itemView.findViewById(R.id.select_box)
        var ll_book_item: RelativeLayout = itemView.findViewById(R.id.ll_book_item)

    }
}
