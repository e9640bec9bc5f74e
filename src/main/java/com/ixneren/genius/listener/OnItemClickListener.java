package com.ixneren.genius.listener;

/**
 * Called with the position of the clicked item.
 */
public interface OnItemClickListener {

    void onItemClick(int position);
}
