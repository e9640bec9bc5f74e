package com.ixneren.pdflib.label;

import android.graphics.RectF;

import com.ixneren.pdflib.mupdf.TextChar;

/**
 * 一行文字：外框为所含字符框的并集，w为所含字符组成的文字
 */
public class TextLine extends RectF {

    /**
     * The text of the line, one char per character added.
     */
    public String w;

    /**
     * The characters of the line in order. CharReorganizer fills it once the line is complete;
     * Add does not.
     */
    public TextChar[] linTextChars;

    public TextLine() {
        super();
        w = "";
        linTextChars = new TextChar[0];
    }

    /**
     * Grows the box to take in the character's box and appends its char to the text.
     */
    public void Add(TextChar tc) {
        super.union(tc);
        w = w.concat(String.valueOf(tc.c));
    }
}
