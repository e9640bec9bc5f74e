/*
 * Serializes footnote numbering settings as a w:footnotePr element and gives the same markup as
 * FootnoteProperties for the same settings. Unset fields keep their NONE or -1 marker and add no
 * child. Set fields add children in the order numFmt, numRestart, numStart, pos.
 */
package com.syterel.office.word.footnoteEndnote;

import com.syterel.office.word.NumberingFormat;
import com.syterel.office.word.WordEnumUtil;

public class SectionFootnoteProperties {

    private NumberingFormat numberingFormat = NumberingFormat.NONE;
    private RestartNumber restartNumber = RestartNumber.NONE;
    /**
     * -1 means unset; 0 and above are written as w:numStart.
     */
    private long startNumber = -1;
    private FootnotePositioningLocation positioning = FootnotePositioningLocation.NONE;


    public SectionFootnoteProperties() {
        
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
			return copy();
		}
	
    /**
     * Copies the four fields one by one; clone() delegates here.
     */
    public SectionFootnoteProperties copy() {
        SectionFootnoteProperties footnotePropertiesBlock = new SectionFootnoteProperties();

        footnotePropertiesBlock.numberingFormat = this.numberingFormat;
        footnotePropertiesBlock.positioning = this.positioning;
        footnotePropertiesBlock.restartNumber = this.restartNumber;
        footnotePropertiesBlock.startNumber = this.startNumber;

        return footnotePropertiesBlock;
    }

    @Override
    public String toString() {
        String str = "<w:footnotePr>";

        if(numberingFormat != NumberingFormat.NONE) {
            str = str + "<w:numFmt w:val=\"" + WordEnumUtil.toNumberingFormatValue(numberingFormat) + "\"/>";
        }

        if(restartNumber != RestartNumber.NONE) {
            str = str + "<w:numRestart w:val=\"" + WordEnumUtil.toRestartNumberValue(restartNumber) + "\"/>";
        }

        // For example, with only startNumber 1 set, the result is <w:footnotePr><w:numStart
        // w:val="1"/></w:footnotePr>.
        if(startNumber > -1) {
            str = str + "<w:numStart w:val=\"" + startNumber + "\"/>";
        }

        if(positioning != FootnotePositioningLocation.NONE) {
            str = str + "<w:pos w:val=\"" + WordEnumUtil.toFootnotePositioningLocationValue(positioning) + "\"/>";
        }

        str = str + "</w:footnotePr>";

        return str; 
    }

    /**
     * True only for the exact output of toString() with nothing set, so pass it that output; a
     * null argument throws NullPointerException.
     */
    public static boolean isEmpty(String xml) {
        if(xml.equals("<w:footnotePr></w:footnotePr>")) {
			return true;
		}

        return false;
    }
}
