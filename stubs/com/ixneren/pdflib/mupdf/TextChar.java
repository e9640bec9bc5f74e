/*
 * Stand-in for com.ixneren.pdflib.mupdf.TextChar, the character record of the MuPDF binding. The
 * binding comes with MuPDF's native library, which cannot load on the JVM, so the PDF work is done
 * by the MuPDFCore stand-in beside this file (Apache PDFBox), which hands out these records.
 * A character is its box on the page, in page units with the origin at the top-left, and the
 * character itself.
 */
package com.ixneren.pdflib.mupdf;

import android.graphics.RectF;

public class TextChar extends RectF {

    public char c;

    public TextChar(float left, float top, float right, float bottom, char c) {
        super(left, top, right, bottom);
        this.c = c;
    }
}
