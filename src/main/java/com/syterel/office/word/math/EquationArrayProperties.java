/*
 * Builds the m:eqArrPr element for an equation array: base justification, two distance flags, a
 * row-spacing rule and value, then nested control properties. Each part is written only when it
 * differs from its default. EquationArray calls isEmpty to omit the element when nothing is set.
 */
package com.syterel.office.word.math;

import com.syterel.office.ExtendedBoolean;
import com.syterel.office.word.WordEnumUtil;

public class EquationArrayProperties {
    /**
     * A justification of NONE means unset and writes no m:baseJc element.
     */
    private VerticalJustification justification = VerticalJustification.NONE;
    private ExtendedBoolean maxDistance = ExtendedBoolean.FALSE;
    private ExtendedBoolean objectDistance = ExtendedBoolean.FALSE;
    private SpacingRule spacingRule = SpacingRule.NONE;
    /**
     * The default of -1 means unset. Any value of 0 or more is written.
     */
    private int spacingValue = -1;
    private ControlProperties controlProperties = new ControlProperties();

    @Override
    public Object clone() throws CloneNotSupportedException {
        return copy();
    }

    public EquationArrayProperties copy() {
        EquationArrayProperties copy = new EquationArrayProperties();
        // The control properties get their own copy, while the enums and the int are copied by
        // value.
        copy.controlProperties = this.controlProperties.copy();
        copy.justification = this.justification;
        copy.maxDistance = this.maxDistance;
        copy.objectDistance = this.objectDistance;
        copy.spacingValue = this.spacingValue;
        copy.spacingRule = this.spacingRule;

        return copy;
    }

    @Override
    public String toString() {
        String xml = "<m:eqArrPr>";

        if (this.justification != VerticalJustification.NONE) {
            // m:baseJc must come first, and assigning works because xml still holds only the
            // opening tag.
            xml = "<m:eqArrPr><m:baseJc m:val=\"" + WordEnumUtil.toVerticalJustificationValue(this.justification) + "\"/>";
        }

        // Each flag is omitted when FALSE, written bare when TRUE, and written with m:val="0" for
        // any other value.
        if (this.maxDistance != ExtendedBoolean.FALSE) {
            if (this.maxDistance == ExtendedBoolean.TRUE) {
                xml += "<m:maxDist/>";
            } else {
                xml += "<m:maxDist m:val=\"0\"/>";
            }
        }

        if (this.objectDistance != ExtendedBoolean.FALSE) {
            if (this.objectDistance == ExtendedBoolean.TRUE) {
                xml += "<m:objDist/>";
            } else {
                xml += "<m:objDist m:val=\"0\"/>";
            }
        }

        // The rule and the value are checked separately, so either one can appear without the
        // other.
        if (this.spacingRule != SpacingRule.NONE) {
            xml += "<m:rSpRule m:val=\"" + WordEnumUtil.toSpacingRuleValue(this.spacingRule) + "\"/>";
        }

        // Zero counts as set, so a spacingValue of 0 writes <m:rSp m:val="0"/>, while -1 writes
        // nothing.
        if (this.spacingValue >= 0) {
            xml += "<m:rSp m:val=\"" + this.spacingValue + "\"/>";
        }

        String controlPropertiesString = this.controlProperties.toString();
        if (!ControlProperties.isEmpty(controlPropertiesString)) {
            xml += controlPropertiesString;
        }

        xml += "</m:eqArrPr>";

        return xml;
    }

    static boolean isEmpty(String xml) {
        // This is true only when every part is at its default and the control properties are
        // empty, because only then does toString produce exactly these bare tags.
        if (xml.equals("<m:eqArrPr></m:eqArrPr>")) {
            return true;
        } else {
            return false;
        }
    }
}
