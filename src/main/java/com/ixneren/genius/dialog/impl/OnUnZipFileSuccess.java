/*
 * Callbacks reporting whether an extracted archive held an HTML file, and its path.
 */
package com.ixneren.genius.dialog.impl;

interface OnUnZipFileSuccess {

    void onGetHtmlFileSuccess(String htmlPath);
    void notFoundHtmlFile();
}
