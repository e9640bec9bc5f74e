/*
 * Represents a bookmark start marker that can sit in many content positions (block, paragraph, run
 * track change, math, table row, table cell) and writes it as a self-closing w:bookmarkStart
 * element. Every copy and clone entry point delegates to copy(), which builds a new BookmarkStart
 * from the inherited fields, so a caller holding it through any interface gets a BookmarkStart
 * back. toString writes only the attributes whose values are set, in the fixed order name,
 * colFirst, colLast, id, displacedByCustomXml.
 */
package com.syterel.office.word;

import com.syterel.office.word.math.IMathElement;
import com.syterel.office.word.tables.ICellContent;
import com.syterel.office.word.tables.IRowContent;

public class BookmarkStart extends Bookmark {

    public BookmarkRange copyBookmarkRange() {
        return copy();
    }

    @Override
    public MarkupRange copyMarkupRange() {
        return copy();
    }

    @Override
    public IBlockElement copyBlock() {
        return copy();
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        return copy();
    }

    @Override
    public IParagraphContent copyContent() {
        return copy();
    }

    @Override
    public IRunTrackChangeContent copyRunTrackChange() {
        return copy();
    }

    @Override
    public IMathElement copyAsElement() {
        return copy();
    }

    @Override
    public IRowContent copyRow() {
        return copy();
    }

    @Override
    public ICellContent copyCellContent() {
        return copy();
    }

    @Override
    public Markup copyMarkup() {
        return copy();
    }

    /**
     * Copies the five inherited fields by assignment; name is an immutable String, so sharing the
     * reference is enough.
     */
    public BookmarkStart copy() {
        final BookmarkStart copy = new BookmarkStart();
        copy.displacedByCustomXml = this.displacedByCustomXml;
        copy.startIndex = this.startIndex;
        copy.id = this.id;
        copy.endIndex = this.endIndex;
        copy.name = this.name;
        return copy;
    }

    public String toString() {
        String attributes = "";
        if (name != null) {
            attributes = " w:name=\"" + com.syterel.office.Util.escapeXml(name) + "\"";
        }

        // A negative column index means unset, so startIndex -1 writes no w:colFirst while 0
        // writes w:colFirst="0"; endIndex follows the same rule for w:colLast.
        if (startIndex >= 0) {
            attributes = attributes + " w:colFirst=\"" + startIndex + "\"";
        }

        if (endIndex >= 0) {
            attributes = attributes + " w:colLast=\"" + endIndex + "\"";
        }

        // An id of -1 or lower is left out, so 0 is the smallest id written.
        if (id > -1) {
            attributes = attributes + " w:id=\"" + id + "\"";
        }

        String result = "<w:bookmarkStart";

        // Both branches append the collected attributes; the displaced attribute is added to them
        // first only when the value is not NONE.
        if (displacedByCustomXml != DisplacedByCustomXml.NONE) {
            attributes = attributes + " w:displacedByCustomXml=\"" + WordEnumUtil.toDisplacedByCustomXmlValue(displacedByCustomXml) + "\"";
            result = result + attributes;
        } else {
            result = result + attributes;
        }
        result = result + "/>";
        return result;
    }
}
