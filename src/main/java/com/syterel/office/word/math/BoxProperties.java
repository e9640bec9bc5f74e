/*
 * Builds the m:boxPr element from four ExtendedBoolean flags, a numeric alignment break and nested
 * control properties. toString writes only the parts that differ from their defaults, in a fixed
 * order. isEmpty lets Box skip the element entirely when every part is at its default.
 */
package com.syterel.office.word.math;

import com.syterel.office.ExtendedBoolean;

public class BoxProperties {
    private ExtendedBoolean align = ExtendedBoolean.FALSE;
    /**
     * The default of 0 falls outside the written range 1 to 255, so no m:brk element is written
     * until a value in that range is set.
     */
    private int alignmentBreak;
    private ExtendedBoolean difference = ExtendedBoolean.FALSE;
    private ExtendedBoolean noBreak = ExtendedBoolean.FALSE;
    private ExtendedBoolean operatorEmulation = ExtendedBoolean.FALSE;
    private ControlProperties controlProperties = new ControlProperties();

    @Override
    public Object clone() throws CloneNotSupportedException {
        return copy();
    }

    public BoxProperties copy() {
        // The enum flags and the int are shared by value, while the control properties get their
        // own copy.
        BoxProperties copy = new BoxProperties();
        copy.align = this.align;
        copy.alignmentBreak = this.alignmentBreak;
        copy.controlProperties = this.controlProperties.copy();
        copy.difference = this.difference;
        copy.noBreak = this.noBreak;
        copy.operatorEmulation = this.operatorEmulation;

        return copy;
    }

    @Override
    public String toString() {
        String xml = "<m:boxPr>";

        // Child order is opEmu, noBreak, diff, brk, aln, then control properties. Each flag is
        // omitted when FALSE, written bare when TRUE, and written with m:val="0" for any other
        // value.
        if (this.operatorEmulation != ExtendedBoolean.FALSE) {
            if (this.operatorEmulation == ExtendedBoolean.TRUE) {
                xml += "<m:opEmu/>";
            } else {
                xml += "<m:opEmu m:val=\"0\"/>";
            }
        }

        if (this.noBreak != ExtendedBoolean.FALSE) {
            if (this.noBreak == ExtendedBoolean.TRUE) {
                xml += "<m:noBreak/>";
            } else {
                xml += "<m:noBreak m:val=\"0\"/>";
            }
        }

        if (this.difference != ExtendedBoolean.FALSE) {
            if (this.difference == ExtendedBoolean.TRUE) {
                xml += "<m:diff/>";
            } else {
                xml += "<m:diff m:val=\"0\"/>";
            }
        }

        // Only values 1 through 255 are written. For example, 3 gives <m:brk m:alnAt="3"/>, while
        // 0, negatives and 256 write nothing.
        if (this.alignmentBreak > 0 && this.alignmentBreak < 256) {
            xml += "<m:brk m:alnAt=\"" + this.alignmentBreak + "\"/>";
        }

        // The align flag is written after brk, even though align is declared first among the
        // fields.
        if (this.align != ExtendedBoolean.FALSE) {
            if (this.align == ExtendedBoolean.TRUE) {
                xml += "<m:aln/>";
            } else {
                xml += "<m:aln m:val=\"0\"/>";
            }
        }

        // The control properties are appended last and only when they are not the bare ctrlPr
        // pair.
        String controlPropertiesString = this.controlProperties.toString();
        if (!ControlProperties.isEmpty(controlPropertiesString)) {
            xml += controlPropertiesString;
        }

        xml += "</m:boxPr>";

        return xml;
    }

    static boolean isEmpty(String xml) {
        // This is true only when all flags are FALSE, alignmentBreak is outside 1 to 255, and the
        // control properties are empty, since that is the only case in which toString yields
        // exactly these bare tags.
        if (xml.equals("<m:boxPr></m:boxPr>")) {
            return true;
        } else {
            return false;
        }
    }
}
