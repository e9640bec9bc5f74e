/*
 * Serializes endnote numbering settings as a w:endnotePr element. Each setting defaults to a NONE
 * or -1 marker and adds a child element only when set, in the fixed order numFmt, numRestart,
 * numStart, pos. isEmpty() detects output that has no children.
 */
package com.syterel.office.word.footnoteEndnote;

import com.syterel.office.word.NumberingFormat;
import com.syterel.office.word.WordEnumUtil;

public class EndnoteProperties
{
	private NumberingFormat numberingFormat = NumberingFormat.NONE;
	private RestartNumber restartNumber = RestartNumber.NONE;
	/**
	 * -1 means unset; any value from 0 up is written as w:numStart.
	 */
	private long startNumber = -1;
	private EndnotePositioningLocation positioning = EndnotePositioningLocation.NONE;	

	public EndnoteProperties()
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
	public EndnoteProperties copy()
	{
		EndnoteProperties endnoteProperties = new EndnoteProperties();
		
		endnoteProperties.numberingFormat = this.numberingFormat;
		endnoteProperties.positioning = this.positioning;
		endnoteProperties.restartNumber = this.restartNumber;
		endnoteProperties.startNumber = this.startNumber;
		
		return endnoteProperties;
	}
	 
	 public String toString()
	 {
		String xml = "<w:endnotePr>";
		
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
		
		if(positioning != EndnotePositioningLocation.NONE)
		{
			xml = xml + "<w:pos w:val=\"" + WordEnumUtil.toEndnotePositioningLocationValue(positioning) + "\"/>";
		}
		
		xml = xml + "</w:endnotePr>";
		return xml; 
	 }
	 
	 /**
	  * Matches only the exact string toString() returns when nothing is set, so pass it that
	  * output; a null argument throws NullPointerException.
	  */
	 public static boolean isEmpty(String xml)
	 {
		 if(xml.equals("<w:endnotePr></w:endnotePr>"))
		 {
			 return true;
		 }
		 
		 return false;
	 }
}
