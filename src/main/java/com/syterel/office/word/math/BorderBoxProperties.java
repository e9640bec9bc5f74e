/*
 * Builds the m:borderBoxPr element from eight ExtendedBoolean flags and nested control properties.
 * toString appends one child per flag that is not FALSE, in a fixed order, then the control
 * properties when they are not empty. BorderBox uses isEmpty to leave the element out when nothing
 * applies.
 */
package com.syterel.office.word.math;

import com.syterel.office.ExtendedBoolean;

public class BorderBoxProperties {
    /**
     * All eight flags default to FALSE, so a new instance writes no flag elements at all.
     */
    private ExtendedBoolean hideBottom = ExtendedBoolean.FALSE;
    private ExtendedBoolean hideLeft = ExtendedBoolean.FALSE;
    private ExtendedBoolean hideRight = ExtendedBoolean.FALSE;
    private ExtendedBoolean hideTop = ExtendedBoolean.FALSE;
    private ExtendedBoolean strikeBottomLeftToTopRight = ExtendedBoolean.FALSE;
    private ExtendedBoolean strikeHorizontal = ExtendedBoolean.FALSE;
    private ExtendedBoolean strikeTopLeftToBottomRight = ExtendedBoolean.FALSE;
    private ExtendedBoolean strikeVertical = ExtendedBoolean.FALSE;
    private ControlProperties controlProperties = new ControlProperties();

    @Override
    public Object clone() throws CloneNotSupportedException {
        return copy();
    }

    public BorderBoxProperties copy() {
        BorderBoxProperties copy = new BorderBoxProperties();
        // The control properties get their own copy, while the flags are enum constants and can be
        // shared between copies.
        copy.controlProperties = this.controlProperties.copy();
        copy.hideBottom = this.hideBottom;
        copy.hideLeft = this.hideLeft;
        copy.hideRight = this.hideRight;
        copy.hideTop = this.hideTop;
        copy.strikeBottomLeftToTopRight = this.strikeBottomLeftToTopRight;
        copy.strikeHorizontal = this.strikeHorizontal;
        copy.strikeTopLeftToBottomRight = this.strikeTopLeftToBottomRight;
        copy.strikeVertical = this.strikeVertical;

        return copy;
    }

    @Override
    public String toString() {
        String xml = "<m:borderBoxPr>";

        // Every flag follows the same three-way rule: FALSE omits the element, TRUE writes it
        // bare, and any other value writes it with m:val="0". Output order is top, bottom, left,
        // right, strikeH, strikeV, strikeBLTR, strikeTLBR, and it is set here rather than by field
        // order.
        if (this.hideTop != ExtendedBoolean.FALSE) {
            if (this.hideTop == ExtendedBoolean.TRUE) {
                xml += "<m:hideTop/>";
            } else {
                xml += "<m:hideTop m:val=\"0\"/>";
            }
        }

        if (this.hideBottom != ExtendedBoolean.FALSE) {
            if (this.hideBottom == ExtendedBoolean.TRUE) {
                xml += "<m:hideBot/>";
            } else {
                xml += "<m:hideBot m:val=\"0\"/>";
            }
        }

        if (this.hideLeft != ExtendedBoolean.FALSE) {
            if (this.hideLeft == ExtendedBoolean.TRUE) {
                xml += "<m:hideLeft/>";
            } else {
                xml += "<m:hideLeft m:val=\"0\"/>";
            }
        }

        if (this.hideRight != ExtendedBoolean.FALSE) {
            if (this.hideRight == ExtendedBoolean.TRUE) {
                xml += "<m:hideRight/>";
            } else {
                xml += "<m:hideRight m:val=\"0\"/>";
            }
        }

        if (this.strikeHorizontal != ExtendedBoolean.FALSE) {
            if (this.strikeHorizontal == ExtendedBoolean.TRUE) {
                xml += "<m:strikeH/>";
            } else {
                xml += "<m:strikeH m:val=\"0\"/>";
            }
        }

        if (this.strikeVertical != ExtendedBoolean.FALSE) {
            if (this.strikeVertical == ExtendedBoolean.TRUE) {
                xml += "<m:strikeV/>";
            } else {
                xml += "<m:strikeV m:val=\"0\"/>";
            }
        }

        // As an example of the three-way rule, a strikeBottomLeftToTopRight of TRUE adds
        // <m:strikeBLTR/>.
        if (this.strikeBottomLeftToTopRight != ExtendedBoolean.FALSE) {
            if (this.strikeBottomLeftToTopRight == ExtendedBoolean.TRUE) {
                xml += "<m:strikeBLTR/>";
            } else {
                xml += "<m:strikeBLTR m:val=\"0\"/>";
            }
        }

        if (this.strikeTopLeftToBottomRight != ExtendedBoolean.FALSE) {
            if (this.strikeTopLeftToBottomRight == ExtendedBoolean.TRUE) {
                xml += "<m:strikeTLBR/>";
            } else {
                xml += "<m:strikeTLBR m:val=\"0\"/>";
            }
        }

        // The control properties always come last, after all eight flags.
        String controlPropertiesString = this.controlProperties.toString();
        if (!ControlProperties.isEmpty(controlPropertiesString)) {
            xml += controlPropertiesString;
        }

        xml += "</m:borderBoxPr>";

        return xml;
    }

    static boolean isEmpty(String xml) {
        // This is an exact string comparison. It is true only when every flag is FALSE and the
        // control properties produced their own empty pair, because that is the only case in which
        // toString emits exactly the bare tags.
        if (xml.equals("<m:borderBoxPr></m:borderBoxPr>")) {
            return true;
        } else {
            return false;
        }
    }
}
