/*
 * Represents a reference to a comment inside a run and writes it as a self-closing
 * w:commentReference element.
 */
package com.syterel.office.word;

public class CommentReference implements IRunContent {

    /**
     * -1 means unset; toString writes w:id only for 0 or higher, so a new instance writes
     * <w:commentReference/>.
     */
    private long id = -1;

    @Override
    public IRunContent copyRun() {
        return copy();
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        return copy();
    }

    public CommentReference copy() {
        final CommentReference copy = new CommentReference();
        copy.id = this.id;
        return copy;
    }

    public String toString() {
        String attributes = "";

        if (id > -1) {
            attributes = " w:id=\"" + id + "\"";
        }

        return "<w:commentReference" + attributes + "/>";
    }
}
