package com.ixneren.genius.listener;

/**
 * Buttons of the web page's bottom tool view.
 */
public interface WebDialogClickListener {

    void back();

    void forward();

    void refresh();

    void copy();

    void home();
}
