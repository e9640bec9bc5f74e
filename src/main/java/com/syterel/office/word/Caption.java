/*
 * Holds one caption definition and writes it as a self-closing w:caption element. Unset values are
 * null for name, -1 for heading, FALSE for the two flags and NONE for the three enums, and
 * toString skips each of them. copy() copies all seven fields by assignment, and clone returns
 * that copy.
 */
package com.syterel.office.word;

import com.syterel.office.ExtendedBoolean;

public class Caption {

    private String name;

    private ExtendedBoolean chapterNumber = ExtendedBoolean.FALSE;

    private int heading = -1;

    private ExtendedBoolean noLabel = ExtendedBoolean.FALSE;

    private NumberingFormat numberingFormat = NumberingFormat.NONE;

    private CaptionPosition position = CaptionPosition.NONE;

    private ChapterSeparator separator = ChapterSeparator.NONE;

    @Override
    public Object clone() throws CloneNotSupportedException {
        return copy();
    }

    public Caption copy() {
        final Caption copy = new Caption();
        copy.heading = this.heading;
        copy.separator = this.separator;
        copy.noLabel = this.noLabel;
        copy.chapterNumber = this.chapterNumber;
        copy.name = this.name;
        copy.numberingFormat = this.numberingFormat;
        copy.position = this.position;
        return copy;
    }

    public String toString() {
        String attributes = "";

        if (name != null) {
            attributes = " w:name=\"" + com.syterel.office.Util.escapeXml(name) + "\"";
        }

        // Attributes are appended in the fixed order name, pos, chapNum, heading, noLabel, numFmt,
        // sep.
        if (position != CaptionPosition.NONE) {
            attributes = attributes + " w:pos=\"" + WordEnumUtil.toCaptionPositionValue(position) + "\"";
        }

        // chapNum: FALSE writes nothing, TRUE writes "1" and any other value writes "0"; noLabel
        // below follows the same rule.
        if (chapterNumber != ExtendedBoolean.FALSE) {
            if (chapterNumber == ExtendedBoolean.TRUE) {
                attributes = attributes + " w:chapNum=\"1\"";
            } else {
                attributes = attributes + " w:chapNum=\"0\"";
            }
        }

        // Heading 0 is written; only negative values are left out.
        if (heading >= 0) {
            attributes = attributes + " w:heading=\"" + heading + "\"";
        }

        if (noLabel != ExtendedBoolean.FALSE) {
            if (noLabel == ExtendedBoolean.TRUE) {
                attributes = attributes + " w:noLabel=\"1\"";
            } else {
                attributes = attributes + " w:noLabel=\"0\"";
            }
        }

        if (numberingFormat != NumberingFormat.NONE) {
            attributes = attributes + " w:numFmt=\"" + WordEnumUtil.toNumberingFormatValue(numberingFormat) + "\"";
        }

        String result = "<w:caption";

        // The separator is added last when set, then both branches append the collected attributes
        // before the element is closed.
        if (separator != ChapterSeparator.NONE) {
            attributes = attributes + " w:sep=\"" + WordEnumUtil.toChapterSeparatorValue(separator) + "\"";
            result = result + attributes;
        } else {
            result = result + attributes;
        }
        result = result + "/>";
        return result;
    }
}
