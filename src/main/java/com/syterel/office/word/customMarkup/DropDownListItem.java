package com.syterel.office.word.customMarkup;

import com.syterel.office.Util;

/**
 * A DropDownListItem object represents one of the items of a drop-down list,
 * with its display text and value.
 */
public class DropDownListItem {

    private String displayText;
    private String value;

    /**
     * Creates a deep copy of a DropDownListItem object.
     * 
     * @return The newly created copy of this DropDownListItem.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        return copy();
    }

    /**
     * Creates a deep copy of a DropDownListItem object.
     * 
     * @return The newly created copy of this DropDownListItem.
     */
    public DropDownListItem copy() {
        // Both fields are strings, so a field copy is independent.
        DropDownListItem copy = new DropDownListItem();
        copy.displayText = displayText;
        copy.value = value;
        return copy;
    }

    @Override
    public String toString() {
        // Both attributes are optional, with displayText written before value. When both are null,
        // the output is "<w:listItem/>".
        String data = "";

        if (displayText != null) {
            data = " w:displayText=\"" + Util.escapeXml(displayText) + "\"";
        }

        if (value != null) {
            data += (" w:value=\"" + Util.escapeXml(value) + "\"");
        }

        data = "<w:listItem" + data + "/>";

        return data;
    }

}
