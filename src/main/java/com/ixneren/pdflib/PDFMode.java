package com.ixneren.pdflib;

/**
 * 当前阅读器所处的操作模式
 * 0 normal, 1 selecting text, 2 free brush, 3 dragging a resource, 4 dragging a text box.
 */
public class PDFMode {

    private int mMode = 0;

    public int getMode() {
        return mMode;
    }

    public void setMode(int mode) {
        mMode = mode;
    }
}
