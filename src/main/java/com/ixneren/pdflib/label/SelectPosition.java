/*
 * Mutable pair of a line index and a char index within that line; TextSelector uses -1 when a
 * point falls outside the text and may shift charIndex in place.
 */
package com.ixneren.pdflib.label;

/**
 * 选中点所在的行index与该行中的char index
 */
public class SelectPosition {

    public int lineIndex;
    public int charIndex;

    /**
     * @param lineIndex 行index
     * @param charIndex char 在该行index
     */
    SelectPosition(int lineIndex, int charIndex) {
        this.lineIndex = lineIndex;
        this.charIndex = charIndex;
    }

    @Override
    public String toString() {
        return "SelectPosition{" +
                "lineIndex=" + lineIndex +
                ", charIndex=" + charIndex +
                '}';
    }
}
