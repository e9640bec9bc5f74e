/*
 * Builds the m:dPr element for a delimiter: begin, separator and end characters, a grow flag, a
 * shape, and nested control properties. Each part is written only when it differs from its
 * default. Delimiter uses isEmpty to drop the element when all parts are unset.
 */
package com.syterel.office.word.math;

import com.syterel.office.ExtendedBoolean;
import com.syterel.office.word.WordEnumUtil;

public class DelimiterProperties {
    /**
     * For each of the three characters, 0 (the char default) means unset and suppresses its
     * element.
     */
    private char beginChar;
    private char separatorChar;
    private char endChar;
    private ExtendedBoolean grow = ExtendedBoolean.FALSE;
    private DelimiterShape shape = DelimiterShape.NONE;
    private ControlProperties controlProperties = new ControlProperties();

    @Override
    public Object clone() throws CloneNotSupportedException {
        return copy();
    }

    public DelimiterProperties copy() {
        DelimiterProperties copy = new DelimiterProperties();
        // Characters and enums are copied by value, and the control properties through their own
        // copy.
        copy.beginChar = this.beginChar;
        copy.controlProperties = this.controlProperties.copy();
        copy.endChar = this.endChar;
        copy.grow = this.grow;
        copy.separatorChar = this.separatorChar;
        copy.shape = this.shape;

        return copy;
    }

    @Override
    public String toString() {
        String xml = "<m:dPr>";

        if (this.beginChar > 0) {
            // The characters are checked independently. For example, an endChar of ')' alone gives
            // <m:dPr><m:endChr m:val=")"/></m:dPr>.
            xml = "<m:dPr><m:begChr m:val=\"" + this.beginChar + "\"/>";
        }

        if (this.separatorChar > 0) {
            xml += "<m:sepChr m:val=\"" + this.separatorChar + "\"/>";
        }

        if (this.endChar > 0) {
            xml += "<m:endChr m:val=\"" + this.endChar + "\"/>";
        }

        // FALSE omits grow, TRUE writes it bare, and any other value writes m:val="0".
        if (this.grow != ExtendedBoolean.FALSE) {
            if (this.grow == ExtendedBoolean.TRUE) {
                xml += "<m:grow/>";
            } else {
                xml += "<m:grow m:val=\"0\"/>";
            }
        }

        // NONE omits m:shp. Other shapes are written through WordEnumUtil.
        if (this.shape != DelimiterShape.NONE) {
            xml += "<m:shp m:val=\"" + WordEnumUtil.toDelimiterShapeValue(this.shape) + "\"/>";
        }

        String controlPropertiesString = this.controlProperties.toString();
        if (!ControlProperties.isEmpty(controlPropertiesString)) {
            xml += controlPropertiesString;
        }

        xml += "</m:dPr>";

        return xml;
    }

    static boolean isEmpty(String xml) {
        // This matches only when all three characters are 0, grow is FALSE, shape is NONE and the
        // control properties are empty.
        if (xml.equals("<m:dPr></m:dPr>")) {
            return true;
        } else {
            return false;
        }
    }
}
