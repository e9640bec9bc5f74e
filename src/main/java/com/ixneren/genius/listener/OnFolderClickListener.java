package com.ixneren.genius.listener;

/**
 * Called with the id and the name of the folder picked.
 */
public interface OnFolderClickListener {

    void onItemClick(long folderId, String name);
}
