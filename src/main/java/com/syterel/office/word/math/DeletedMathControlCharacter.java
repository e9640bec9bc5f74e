/*
 * Writes a deleted-control-character change mark as an empty w:del element that carries only
 * author, id and date attributes. The four copy methods each return copyCharacter, so callers that
 * hold it as a TrackChange, Markup or RunPropertiesChange get the same kind of copy.
 */
package com.syterel.office.word.math;

import com.syterel.office.Util;
import com.syterel.office.word.Markup;
import com.syterel.office.word.RunPropertiesChange;
import com.syterel.office.word.TrackChange;

public class DeletedMathControlCharacter extends RunPropertiesChange {
    @Override
    public Object clone() throws CloneNotSupportedException {
        return this.copyCharacter();
    }

    @Override
    public TrackChange copy() {
        return this.copyCharacter();
    }

    @Override
    public Markup copyMarkup() {
        return this.copyCharacter();
    }

    @Override
    public RunPropertiesChange copyRunPropertiesChange() {
        return this.copyCharacter();
    }

    public DeletedMathControlCharacter copyCharacter() {
        DeletedMathControlCharacter copy = new DeletedMathControlCharacter();
        // Only author, date and id are carried over to the copy.
        copy.author = this.author;
        copy.date = this.date;
        copy.id = this.id;

        return copy;
    }

    @Override
    public String toString() {
        String xml;

        String attributes = "";

        // Author and date are XML-escaped before being written. A null value omits the attribute.
        if (this.author != null) {
            attributes += " w:author=\"" + Util.escapeXml(this.author) + "\"";
        }

        // An id of -1 or below omits w:id, while 0 and above are written.
        if (this.id > -1) {
            attributes += " w:id=\"" + this.id + "\"";
        }

        if (this.date != null) {
            attributes += " w:date=\"" + Util.escapeXml(this.date) + "\"";
        }

        // With author "A" and id 3, but no date, the result is <w:del w:author="A"
        // w:id="3"></w:del>.
        xml = "<w:del" + attributes + ">";
        xml += "</w:del>";

        return xml;
    }
}
