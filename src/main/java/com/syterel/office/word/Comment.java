/*
 * Represents a comment with its author, initials, date, id and a list of block elements, and
 * writes it as a w:comment element wrapping those blocks. copy() copies the inherited author, date
 * and id plus initials, and copies each block through copyBlock, so the blocks are not shared with
 * the original. Every copy entry point returns that result.
 */
package com.syterel.office.word;

import java.util.ArrayList;

public class Comment extends TrackChange {

    private String initials;

    private java.util.List<IBlockElement> blocks = new ArrayList<>();

    @Override
    public TrackChange copyTrackChange() {
        return copy();
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        return copy();
    }

    @Override
    public Markup copyMarkup() {
        return copy();
    }

    public Comment copy() {
        final Comment copy = new Comment();
        copy.author = this.author;
        copy.date = this.date;
        copy.id = this.id;
        copy.initials = this.initials;

        for (final IBlockElement block : blocks) {
            copy.blocks.add(block.copyBlock());
        }

        return copy;
    }

    public String toString() {
        String attributes = "";

        // Each text attribute is escaped and written only when not null; id is written only when 0
        // or higher.
        if (author != null) {
            attributes = " w:author=\"" + com.syterel.office.Util.escapeXml(author) + "\"";
        }

        if (id > -1) {
            attributes = attributes + " w:id=\"" + id + "\"";
        }

        if (date != null) {
            attributes = attributes + " w:date=\"" + com.syterel.office.Util.escapeXml(date) + "\"";
        }

        if (initials != null) {
            attributes = attributes + " w:initials=\"" + com.syterel.office.Util.escapeXml(initials) + "\"";
        }

        String result = "<w:comment";

        result = result + attributes + ">";

        for (int i = 0; i < blocks.size(); i++) {
            // Null entries in the block list are skipped instead of written.
            if (blocks.get(i) != null) {
                result = result + blocks.get(i).toString();
            }
        }

        result = result + "</w:comment>";

        return result;
    }
}
