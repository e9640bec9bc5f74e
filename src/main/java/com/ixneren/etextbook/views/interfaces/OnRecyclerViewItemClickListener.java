/*
 * Callback receiving a clicked item's position and its element of type T.
 */
package com.ixneren.etextbook.views.interfaces;

public interface OnRecyclerViewItemClickListener<T> {

    void onItemClick(int position, T t);

}
