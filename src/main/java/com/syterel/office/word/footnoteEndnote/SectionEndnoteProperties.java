/*
 * Serializes endnote numbering settings as a w:endnotePr element and gives the same markup as
 * EndnoteProperties for the same settings. Unset fields keep their NONE or -1 marker and add no
 * child. Set fields add children in the order numFmt, numRestart, numStart, pos.
 */
package com.syterel.office.word.footnoteEndnote;

import com.syterel.office.word.NumberingFormat;
import com.syterel.office.word.WordEnumUtil;

public class SectionEndnoteProperties {

    private NumberingFormat numberingFormat = NumberingFormat.NONE;
    private RestartNumber restartNumber = RestartNumber.NONE;
    /**
     * -1 means unset; 0 and above are written as w:numStart.
     */
    private long startNumber = -1;
    private EndnotePositioningLocation positioning = EndnotePositioningLocation.NONE;

    public SectionEndnoteProperties() {
        
    }

    @Override
	public Object clone() throws CloneNotSupportedException {
		return copy();
	}

	/**
	 * Copies the four fields one by one; clone() delegates here.
	 */
	public SectionEndnoteProperties copy() {
		SectionEndnoteProperties endnotePropertiesBlock = new SectionEndnoteProperties();

        endnotePropertiesBlock.numberingFormat = this.numberingFormat;
        endnotePropertiesBlock.positioning = this.positioning;
        endnotePropertiesBlock.restartNumber = this.restartNumber;
        endnotePropertiesBlock.startNumber = this.startNumber;

		return endnotePropertiesBlock;
	}
    
    @Override
	public String toString() {
        String str = "<w:endnotePr>";

        if(numberingFormat != NumberingFormat.NONE) {
			str = str + "<w:numFmt w:val=\"" + WordEnumUtil.toNumberingFormatValue(numberingFormat) + "\"/>";
		}

        if(restartNumber != RestartNumber.NONE) {
			str = str + "<w:numRestart w:val=\"" + WordEnumUtil.toRestartNumberValue(restartNumber) + "\"/>";
		}

        // For example, with only startNumber 1 set, the result is <w:endnotePr><w:numStart
        // w:val="1"/></w:endnotePr>.
        if(startNumber > -1) {
			str = str + "<w:numStart w:val=\"" + startNumber + "\"/>";
		}

        if(positioning != EndnotePositioningLocation.NONE) {
			str = str + "<w:pos w:val=\"" + WordEnumUtil.toEndnotePositioningLocationValue(positioning) + "\"/>";
		}

        str = str + "</w:endnotePr>";
        
        return str; 
    }

    /**
     * True only for the exact output of toString() with nothing set; a null argument throws
     * NullPointerException.
     */
    public static boolean isEmpty(String str) {
        if(str.equals("<w:endnotePr></w:endnotePr>")) {
			return true;
		}

        return false;
    }
}
