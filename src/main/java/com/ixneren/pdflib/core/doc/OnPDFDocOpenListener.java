package com.ixneren.pdflib.core.doc;

/**
 * Called synchronously from the PDFDocument constructor, before it returns.
 */
public interface OnPDFDocOpenListener {
    /*
     * code is
     *  0 - UNKNOWN ERROR
     *  1 - NO PAGES ERROR
     *  2 - PASSWORD ERROR
     */
    void onPDFDocOpenFailure(int code);

    void onPDFDocOpenSuccess();
}
