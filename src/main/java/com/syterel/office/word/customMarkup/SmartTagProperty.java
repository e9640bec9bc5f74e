package com.syterel.office.word.customMarkup;

import com.syterel.office.Util;

/**
 * A SmartTagProperty object specifies a structured data property for the smart
 * tag element which contains name, value contents for this property of the
 * specified entity within the document's contents.
 */
public class SmartTagProperty {

    private String name;
    private String uri;
    private String value;

    /**
     * Creates a deep copy of a SmartTagProperty object.
     * 
     * @return The newly created copy of this SmartTagProperty.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        return copy();
    }

    /**
     * Creates a deep copy of a SmartTagProperty object.
     * 
     * @return The newly created copy of this SmartTagProperty.
     */
    public SmartTagProperty copy() {
        // All three fields are strings, so the copy is independent.
        SmartTagProperty copy = new SmartTagProperty();
        copy.name = name;
        copy.uri = uri;
        copy.value = value;
        return copy;
    }

    @Override
    public String toString() {
        // Attributes are written in the order uri, name, then val. The value field goes out under
        // w:val, and each attribute is left out when null.
        String data = "";

        if (uri != null) {
            data = " w:uri=\"" + Util.escapeXml(uri) + "\"";
        }

        if (name != null) {
            data += (" w:name=\"" + Util.escapeXml(name) + "\"");
        }

        if (value != null) {
            data += (" w:val=\"" + Util.escapeXml(value) + "\"");
        }

        data = "<w:attr" + data + "/>";

        return data;
    }

}
