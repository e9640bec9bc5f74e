/*
 * Serializes footnote numbering settings as a w:footnotePr element. Each setting defaults to a
 * NONE or -1 marker and adds a child element only when set, in the fixed order numFmt, numRestart,
 * numStart, pos. isEmpty() detects output that has no children.
 */
package com.syterel.office.word.footnoteEndnote;

import com.syterel.office.word.NumberingFormat;
import com.syterel.office.word.WordEnumUtil;

public class FootnoteProperties
{
	private NumberingFormat numberingFormat = NumberingFormat.NONE;
	private RestartNumber restartNumber = RestartNumber.NONE;
	/**
	 * -1 means unset; any value from 0 up is written as w:numStart.
	 */
	private long startNumber = -1;
	private FootnotePositioningLocation positioning = FootnotePositioningLocation.NONE;

	public FootnoteProperties()
	{
		
	}
	
	@Override
	 public Object clone() throws CloneNotSupportedException 
	 {
		 return copy();
	 }
	
	 /**
	  * Copies all four fields one by one; clone() delegates here.
	  */
	 public FootnoteProperties copy()
	 {
		 FootnoteProperties footnoteProperties = new FootnoteProperties();
		 
		 footnoteProperties.numberingFormat = this.numberingFormat;
		 footnoteProperties.positioning = this.positioning;
		 footnoteProperties.restartNumber = this.restartNumber;
		 footnoteProperties.startNumber = this.startNumber;
		 
		 return footnoteProperties;
	 }
	 
	 public String toString()
	 {
		String xml = "<w:footnotePr>";
		
		if(numberingFormat != NumberingFormat.NONE)
		{
			xml = xml + "<w:numFmt w:val=\"" + WordEnumUtil.toNumberingFormatValue(numberingFormat) + "\"/>";
		}
		
		if(restartNumber != RestartNumber.NONE)
		{
			xml = xml + "<w:numRestart w:val=\"" + WordEnumUtil.toRestartNumberValue(restartNumber) + "\"/>";
		}
		
		// A start number of 0 still passes this check, so only the -1 marker is skipped.
		if(startNumber > -1)
		{
			xml = xml + "<w:numStart w:val=\"" + startNumber + "\"/>";
		}
		
		if(positioning != FootnotePositioningLocation.NONE)
		{
			xml = xml + "<w:pos w:val=\"" + WordEnumUtil.toFootnotePositioningLocationValue(positioning) + "\"/>";
		}
		
		xml = xml + "</w:footnotePr>";
		return xml; 
	 }
	 
	 /**
	  * Matches only the exact string toString() returns when nothing is set, so pass it that
	  * output; a null argument throws NullPointerException.
	  */
	 public static boolean isEmpty(String xml)
	 {
		 if(xml.equals("<w:footnotePr></w:footnotePr>"))
		 {
			 return true;
		 }
		 
		 return false;
	 }
}
