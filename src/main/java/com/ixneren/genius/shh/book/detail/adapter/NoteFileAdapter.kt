/*
 * Shows a fixed two-row menu using the catalog row layout. The first row is labelled with the
 * note_file string and the second with note_list. The image and page-number views are hidden on
 * every row. Tapping the title text reports the row position to noteFileListener.
 */
package com.ixneren.genius.shh.book.detail.adapter

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.ixneren.genius.listener.OnItemClickListener
import com.ixneren.genius.shh.ShhBaseApplication
import com.ixneren.genius.shh.book.detail.R

class NoteFileAdapter( var noteFileListener: OnItemClickListener ) : RecyclerView.Adapter<NoteFileAdapter.NoteFileVH>() {

    /**
     * The codes 1 and 2 choose each row's label. Only init adds to this private list, so the count
     * stays at two.
     */
    private val data = mutableListOf<Int>()

    init {
        data.add(1)
        data.add(2)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NoteFileVH {
        return NoteFileVH(LayoutInflater.from(parent.context).inflate(R.layout.item_catalog, parent, false))
    }

    override fun getItemCount(): Int {
        return data.size
    }

    override fun onBindViewHolder(holder: NoteFileVH, position: Int) {
        // Both views are hidden because this layout is shared with CatalogAdapter, where they are
        // used.
        holder.mImgRes.visibility = View.GONE
        holder.mPageNum.visibility = View.GONE
        when(data[position]){
            1 -> holder.mTevName.text = ShhBaseApplication.getInstance().resources.getString(R.string.note_file)
            2 -> holder.mTevName.text = ShhBaseApplication.getInstance().resources.getString(R.string.note_list)
        }
        // Only the title TextView is clickable, not the whole row; position 0 is the note_file row
        // and 1 is note_list.
        holder.mTevName.setOnClickListener {
            noteFileListener.onItemClick(position)
        }
    }

    class NoteFileVH(itemView:View):RecyclerView.ViewHolder(itemView){
        val mImgRes: ImageView = itemView.findViewById(R.id.img_res)
        val mTevName: TextView = itemView.findViewById(R.id.tev_name)
        val mPageNum: TextView = itemView.findViewById(R.id.tv_page)
    }
}
