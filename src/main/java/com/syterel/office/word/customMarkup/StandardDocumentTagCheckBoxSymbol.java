package com.syterel.office.word.customMarkup;

import com.syterel.office.Util;

/**
 * A StandardDocumentTagCheckBoxSymbol object specifies the symbol within the
 * given font which shall be used to display the check box depending on its
 * checked state.
 */
public class StandardDocumentTagCheckBoxSymbol {

    private String font;
    private int value;

    public StandardDocumentTagCheckBoxSymbol() {
    }

    /**
     * Creates a deep copy of a StandardDocumentTagCheckBoxSymbol object.
     * 
     * @return The newly created copy of this StandardDocumentTagCheckBoxSymbol.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        return copy();
    }

    /**
     * Creates a deep copy of a StandardDocumentTagCheckBoxSymbol object.
     * 
     * @return The newly created copy of this StandardDocumentTagCheckBoxSymbol.
     */
    public StandardDocumentTagCheckBoxSymbol copy() {
        StandardDocumentTagCheckBoxSymbol copy = new StandardDocumentTagCheckBoxSymbol();
        copy.value = value;
        copy.font = font;
        return copy;
    }

    /**
     * The state argument is used unescaped as the local element name after "w14:". The callers
     * pass fixed names.
     */
    public String toXml(String state) {
        String data = "";

        // Zero or a negative value leaves out w14:val. A value of 42 is written as w14:val="42".
        if (value > 0) {
            data = " w14:val=\"" + value + "\"";
        }

        if (font != null) {
            data += (" w14:font=\"" + Util.escapeXml(font) + "\"");
        }

        // A space always follows the element name, so with nothing set the output is
        // "<w14:checkedState />".
        data = "<w14:" + state + " " + data + "/>";

        return data;
    }

}
