/*
 * Records a deleted paragraph mark as a tracked change with an author, date and id, and writes it
 * as an empty w:del element. copy() copies the three inherited fields, and clone and both copy
 * entry points return that copy.
 */
package com.syterel.office.word;

public class DeletedParagraph extends TrackChange implements IParagraphMarkRunPropertiesTrackChange {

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

    public DeletedParagraph copy() {
        final DeletedParagraph copy = new DeletedParagraph();
        copy.author = this.author;
        copy.date = this.date;
        copy.id = this.id;
        return copy;
    }

    public String toString() {

        String attributes = "";

        // Author and date are escaped and written only when not null, and id only when 0 or
        // higher; no content is written between the tags.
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

        result = result + "</w:del>";

        return result;
    }

}
