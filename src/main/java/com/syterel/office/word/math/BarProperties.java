/*
 * Builds the m:barPr element for a bar: an m:pos child for the position when it is not NONE, then
 * the control properties when they are not empty. The isEmpty check lets Bar omit the element when
 * neither is set.
 */
package com.syterel.office.word.math;

import com.syterel.office.word.WordEnumUtil;

public class BarProperties {
    /**
     * NONE means unset, and it suppresses the m:pos child entirely.
     */
    private TopBottomAlignment position = TopBottomAlignment.NONE;
    private ControlProperties controlProperties = new ControlProperties();

    @Override
    public Object clone() throws CloneNotSupportedException {
        return copy();
    }

    public BarProperties copy() {
        BarProperties copy = new BarProperties();
        copy.controlProperties = this.controlProperties.copy();
        // The position is an enum constant, so copying the reference shares no mutable state.
        copy.position = this.position;

        return copy;
    }

    @Override
    public String toString() {
        String xml = "<m:barPr>";

        if (this.position != TopBottomAlignment.NONE) {
            // WordEnumUtil maps the enum to the attribute text, and xml still holds only the
            // opening tag, so assigning here is the same as appending.
            xml = "<m:barPr><m:pos m:val=\"" + WordEnumUtil.toTopBottomAlignmentValue(this.position) + "\"/>";
        }

        String controlPropertiesString = this.controlProperties.toString();
        if (!ControlProperties.isEmpty(controlPropertiesString)) {
            xml += controlPropertiesString;
        }

        xml += "</m:barPr>";

        return xml;
    }

    static boolean isEmpty(String xml) {
        // This matches only the exact text toString produces when the position is NONE and the
        // control properties are empty.
        if (xml.equals("<m:barPr></m:barPr>")) {
            return true;
        } else {
            return false;
        }
    }
}
