/*
 * Holds the text pattern of a numbering level plus a status flag, and writes them as a
 * self-closing w:lvlText element.
 */
package com.syterel.office.word.numbering;

import com.syterel.office.ExtendedBoolean;
import com.syterel.office.Util;

public class NumberingLevelText 
{
	private String 			text;
	private ExtendedBoolean	status 	= ExtendedBoolean.FALSE;
	
    @Override
    public Object clone() throws CloneNotSupportedException
    {
		return copy();
	}
	
	public NumberingLevelText copy()
    {
		NumberingLevelText copy = new NumberingLevelText();
		
		copy.status	= status;
		copy.text	= text;
		
		return copy;
	}

	
    @Override
	public String toString()
    {
		String attribute = "";
		
		// A null text omits w:val, and only TRUE adds w:null="1", so with nothing set the output
		// is <w:lvlText />.
		if(text != null)
        {
			attribute = " w:val=\"" + Util.escapeXml(text) + "\"";
		}
		
		if(status == ExtendedBoolean.TRUE)
        {
			attribute += " w:null=\"1\"";
		}
		
		String value = "<w:lvlText" + attribute + " />";
		
		return value;
	} 
}
