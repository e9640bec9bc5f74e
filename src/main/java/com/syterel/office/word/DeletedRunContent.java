/*
 * Represents a tracked deletion wrapping run content and writes it as a w:del element with that
 * content inside. Every copy and clone entry point, across the block, paragraph, math, row, cell,
 * markup and track-change views, delegates to copy(). copy() copies the inherited author, date and
 * id, and copies each item of the inherited contents list through copyRunTrackChange, so the copy
 * holds its own items.
 */
package com.syterel.office.word;

import com.syterel.office.word.math.IMathElement;
import com.syterel.office.word.tables.ICellContent;
import com.syterel.office.word.tables.IRowContent;

public class DeletedRunContent extends RunTrackChange {

    @Override
    public TrackChange copyTrackChange() {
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

    @Override
    public RunTrackChange copyAsRunTrackChange() {
        return copy();
    }

    public DeletedRunContent copy() {
        final DeletedRunContent copy = new DeletedRunContent();
        copy.author = this.author;
        copy.date = this.date;
        copy.id = this.id;

        for (final IRunTrackChangeContent content : contents) {
            copy.contents.add(content.copyRunTrackChange());
        }

        return copy;
    }

    public String toString() {
        String attributes = "";

        // Attributes come in the order author, id, date; author and date are escaped and skipped
        // when null, and id is skipped below 0.
        if (author != null) {
            attributes = " w:author=\"" + com.syterel.office.Util.escapeXml(author) + "\"";
        }

        if (id > -1) {
            attributes = attributes + " w:id=\"" + id + "\"";
        }

        if (date != null) {
            attributes = attributes + " w:date=\"" + com.syterel.office.Util.escapeXml(date) + "\"";
        }

        String result = "<w:del";

        result = result + attributes + ">";

        // Each item's own toString is written in list order, so the nested run content keeps its
        // sequence inside the w:del element.
        for (int i = 0; i < contents.size(); i++) {
            result = result + contents.get(i).toString();
        }

        result = result + "</w:del>";

        return result;
    }
}
