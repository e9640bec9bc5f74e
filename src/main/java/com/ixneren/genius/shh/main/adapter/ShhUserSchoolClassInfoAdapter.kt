/*
 * Shows one row per school, with the school name as text and that school's class names in a nested
 * four-column grid filled by ShhUserSchoolClassInfoItemAdapter. Each bind sets up a new grid
 * layout manager and inner adapter for the row.
 */
package com.ixneren.genius.shh.main.adapter

import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.ixneren.genius.shh.R
import com.ixneren.genius.shh.main.bean.ShhUserSchoolClassInfo

class ShhUserSchoolClassInfoAdapter(private val shhUserSchoolClassInfoList: List<ShhUserSchoolClassInfo>) : RecyclerView.Adapter<ShhUserSchoolClassInfoAdapter.ShhPersonalInfoHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ShhPersonalInfoHolder {
        // The view is inflated with no parent, so layout attributes on the item's root view are
        // not resolved against the list.
        val view = View.inflate(parent.context, R.layout.shh_person_info_fl_item, null)
        return ShhPersonalInfoHolder(view)
    }

    override fun onBindViewHolder(holder: ShhPersonalInfoHolder, position: Int) {
        holder.tv_school_info.text = shhUserSchoolClassInfoList[position].schoolName
        val classNames = shhUserSchoolClassInfoList[position].classNames
        // The inner grid is set up only when there is at least one class name.
        if (!classNames.isEmpty()) {
            holder.rl_person_class_content.layoutManager = GridLayoutManager(holder.itemView.context, 4)
            holder.rl_person_class_content.adapter = ShhUserSchoolClassInfoItemAdapter(classNames)
        } else {
            // Rows are recycled, so clearing the adapter keeps an empty school from showing the
            // grid of an earlier school.
            holder.rl_person_class_content.adapter = null
        }
    }

    override fun getItemCount(): Int {
        return shhUserSchoolClassInfoList.size
    }

    class ShhPersonalInfoHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var tv_school_info: TextView = itemView.findViewById(R.id.tv_person_school_content)
        var rl_person_class_content: RecyclerView = itemView.findViewById(R.id.rl_person_class_content)
    }

}
