/*
 * Marks where a commented range begins and can be placed as block, paragraph, run track change,
 * math, table row or table cell content. All copy and clone entry points delegate to copy(), which
 * carries the inherited id and displacedByCustomXml over to a new CommentRangeStart. toString
 * writes a self-closing w:commentRangeStart holding the id when 0 or higher and the displaced
 * attribute when not NONE.
 */
package com.syterel.office.word;

import com.syterel.office.word.math.IMathElement;
import com.syterel.office.word.tables.ICellContent;
import com.syterel.office.word.tables.IRowContent;

public class CommentRangeStart extends MarkupRange {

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

    public CommentRangeStart copy() {
        final CommentRangeStart copy = new CommentRangeStart();
        copy.displacedByCustomXml = this.displacedByCustomXml;
        copy.id = this.id;
        return copy;
    }

    public String toString() {
        String attributes = "";

        // Negative ids are left out, so a start marker with nothing set writes just
        // <w:commentRangeStart/>.
        if (id > -1) {
            attributes = " w:id=\"" + id + "\"";
        }

        String result = "<w:commentRangeStart";

        // When set, the displaced attribute is appended after the id.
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
