package com.syterel.office.word.customMarkup;

import com.syterel.office.Util;

/**
 * A DataBinding object specifies the mapping of this content control to the
 * specified location in the custom XML part referenced in the w:storeItemID
 * attribute.
 */
public class DataBinding {

    private String prefixMappings;
    private String storeItemId;
    private String xpath;

    /**
     * Creates a deep copy of this object.
     * 
     * @return The newly created copy of this DataBinding.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        return copy();
    }

    /**
     * Creates a deep copy of a DataBinding object.
     * 
     * @return The newly created copy of this DataBinding.
     */
    public DataBinding copy() {
        // All fields are strings, so copying the fields gives an independent object.
        DataBinding copy = new DataBinding();
        copy.prefixMappings = prefixMappings;
        copy.storeItemId = storeItemId;
        copy.xpath = xpath;
        return copy;
    }

    @Override
    public String toString() {
        // Each attribute is written only when it is non-null and XML-escaped. The order is
        // prefixMappings, storeItemID, then xpath. With all three null, the output is
        // "<w:dataBinding/>".
        String data = "";

        if (prefixMappings != null) {
            data = " w:prefixMappings=\"" + Util.escapeXml(prefixMappings) + "\"";
        }

        if (storeItemId != null) {
            data += (" w:storeItemID=\"" + Util.escapeXml(storeItemId) + "\"");
        }

        if (xpath != null) {
            data += (" w:xpath=\"" + Util.escapeXml(xpath) + "\"");
        }

        data = "<w:dataBinding" + data + "/>";

        return data;
    }

}
