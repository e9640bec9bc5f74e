/*
 * Flattens the resource lists held in the shared currentAllData into one new list: every group's
 * list when resourceType is "all", otherwise only groups whose resource_type matches. Callers must
 * set currentAllData first; while it is null or empty, the result is an empty list.
 */
package com.ixneren.genius.shh.book.detail.manager

import com.ixneren.genius.shh.book.detail.bean.ShhBookResItem

object ShhResManagerHelper {

    var currentAllData : MutableList<ShhBookResItem>? = null

    fun filterDataByresourceType(resourceType: String) : List<ShhBookResItem.ResourceListBean>{
        val dataList  = ArrayList<ShhBookResItem.ResourceListBean>()
        if ("all" == resourceType) {
            // 返回所有数据 -- 来自课本资源 全部资源

            currentAllData?.let {
                if (it.isNotEmpty()) {
                    it.forEach {
                        it.resource_list?.let { it1 -> dataList.addAll(it1) }
                    }
                }
            }
            return dataList

        } else {
            // 筛选数据
            currentAllData?.let {
                if (it.isNotEmpty()) {
                    for (book in it) {
                        // The match is exact and case-sensitive; groups with a null resource_list
                        // add nothing.
                        if (resourceType == book.resource_type) {
                            // 找到要过滤的数据
                            book.resource_list?.let { it1 -> dataList.addAll(it1) }
                        }
                    }
                }
            }

            return dataList

        }
    }
}
