/*
 * Holds deleted text inside a run and writes it as a w:delText element with the text escaped.
 */
package com.syterel.office.word;

public class DeletedText implements IRunContent {

    private String text;
    /**
     * Starts true, so a new instance with text writes xml:space="preserve".
     */
    private boolean preserveSpace = true;

    @Override
    public IRunContent copyRun() {
        return copy();
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        return copy();
    }

    public DeletedText copy() {
        final DeletedText copy = new DeletedText();
        copy.preserveSpace = this.preserveSpace;
        copy.text = this.text;
        return copy;
    }

    public String toString() {
        // A null text gives an empty <w:delText/> with no space attribute, while an empty string
        // still writes the full opening and closing tags.
        if (text != null) {
            String result = "<w:delText";

            if (preserveSpace) {
                result = result + " xml:space=\"preserve\"";
            }
            result = result + ">" + com.syterel.office.Util.escapeXml(text) + "</w:delText>";
            return result;
        }
        return "<w:delText/>";
    }
}
