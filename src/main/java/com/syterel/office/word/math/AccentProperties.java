/*
 * Builds the m:accPr element for an accent: the accent character, XML-escaped, followed by nested
 * control properties that are not empty. The owning Accent calls isEmpty to drop the element when
 * nothing was set.
 */
package com.syterel.office.word.math;

import com.syterel.office.Util;

public class AccentProperties {
    /**
     * Zero, the char default, means no character, so no m:chr child is written.
     */
    private char character;
    private ControlProperties controlProperties = new ControlProperties();

    @Override
    public Object clone() throws CloneNotSupportedException {
        return copy();
    }

    public AccentProperties copy() {
        AccentProperties copy = new AccentProperties();
        copy.character = this.character;
        copy.controlProperties = this.controlProperties.copy();

        return copy;
    }

    @Override
    public String toString() {
        String xml = "<m:accPr>";

        // Assigning rather than appending gives the same text here, because xml still holds only
        // the opening tag at this point.
        if (this.character > 0) {
            xml = "<m:accPr><m:chr m:val=\"" + Util.escapeXml(String.valueOf(this.character)) + "\"/>";
        }

        String controlPropertiesString = this.controlProperties.toString();
        if (!ControlProperties.isEmpty(controlPropertiesString)) {
            xml += controlPropertiesString;
        }

        xml += "</m:accPr>";

        return xml;
    }

    static boolean isEmpty(String xml) {
        // This is an exact string match, so it holds only because toString yields precisely this
        // text when the character is 0 and the control properties are empty.
        if (xml.equals("<m:accPr></m:accPr>")) {
            return true;
        } else {
            return false;
        }
    }
}
