package com.syterel.office.word.customMarkup;

/**
 * A StandardDocumentTagCheckBox object specifies the checked state of a check
 * box content control and the symbols used for its checked and unchecked
 * states.
 */
public class StandardDocumentTagCheckBox {

    private boolean checked;
    private StandardDocumentTagCheckBoxSymbol checkedState;
    private StandardDocumentTagCheckBoxSymbol uncheckedState;

    public StandardDocumentTagCheckBox() {
        checked = false;
    }

    /**
     * Creates a copy of a StandardDocumentTagCheckBox object.
     * 
     * @return The newly created copy of this StandardDocumentTagCheckBox.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        return copy();
    }

    /**
     * Creates a copy of a StandardDocumentTagCheckBox object. The state symbols
     * are shared with this object.
     * 
     * @return The newly created copy of this StandardDocumentTagCheckBox.
     */
    public StandardDocumentTagCheckBox copy() {
        StandardDocumentTagCheckBox copy = new StandardDocumentTagCheckBox();
        copy.checked = checked;
        // The symbols are assigned by reference, not copied.
        copy.checkedState = checkedState;
        copy.uncheckedState = uncheckedState;
        return copy;
    }

    @Override
    public String toString() {
        String data = "";

        // The w14:checked element is always written, as "1" or "0", while both state symbols are
        // optional.
        if (checked) {
            data = "<w14:checkbox>" + "<w14:checked w14:val=\"1\"/>";
        } else {
            data = "<w14:checkbox>" + "<w14:checked w14:val=\"0\"/>";
        }

        if (checkedState != null) {
            // The string passed in becomes the element name, so this writes w14:checkedState. The
            // checked symbol always precedes the unchecked one.
            data += checkedState.toXml("checkedState");
        }

        if (uncheckedState != null) {
            data += uncheckedState.toXml("uncheckedState");
        }

        data += "</w14:checkbox>";

        return data;
    }

}
