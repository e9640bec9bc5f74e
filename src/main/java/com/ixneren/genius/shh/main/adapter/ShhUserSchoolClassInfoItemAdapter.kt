/*
 * Binds each class name string to one TextView cell. The outer school adapter creates one instance
 * per school row and places it in a four-column grid.
 */
package com.ixneren.genius.shh.main.adapter

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.ixneren.genius.shh.R

class ShhUserSchoolClassInfoItemAdapter(private val shhUserClassNameList: List<String>) : RecyclerView.Adapter<ShhUserSchoolClassInfoItemAdapter.ShhUserSchoolClassInfoItemHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ShhUserSchoolClassInfoItemHolder {
        // The cell is inflated with no parent, so layout attributes on its root view are not tied
        // to the grid.
        val view = LayoutInflater.from(parent.context).inflate(R.layout.shh_person_info_class_tv_item, null)
        return ShhUserSchoolClassInfoItemHolder(view)
    }

    override fun onBindViewHolder(holder: ShhUserSchoolClassInfoItemHolder, position: Int) {
        // The item count is the list size, so every bound position indexes within the list.
        holder.textView.text = shhUserClassNameList[position]
    }

    override fun getItemCount(): Int {
        return shhUserClassNameList.size
    }

    class ShhUserSchoolClassInfoItemHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var textView: TextView = itemView.findViewById(R.id.shh_person_info_tv_class_info)
    }

}
