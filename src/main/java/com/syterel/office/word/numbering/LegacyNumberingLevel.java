/*
 * Holds the legacy numbering settings of a level, a tri-state legacy flag plus indent and space
 * values, and writes them as one self-closing w:legacy element.
 */
package com.syterel.office.word.numbering;

import com.syterel.office.ExtendedBoolean;

public class LegacyNumberingLevel 
{
	/**
	 * -1 means unset here, and any value of 0 or above is written.
	 */
	private int				legacyIndent	= -1;
	private int				legacySpace		= -1;
	private ExtendedBoolean	legacy			= ExtendedBoolean.FALSE;
	
    @Override
    public Object clone() throws CloneNotSupportedException
    {
		return copy();
	}
	
	public LegacyNumberingLevel copy()
    {
		LegacyNumberingLevel copy = new LegacyNumberingLevel();
		
		copy.legacyIndent	= legacyIndent;
		copy.legacySpace	= legacySpace;
		copy.legacy			= legacy;
		
		return copy;
	}
	
    @Override
	public String toString()
    {
		String attributes = "";
		
		// FALSE writes no w:legacy attribute at all; only OFF and TRUE produce the explicit off
		// and on values.
		if (legacy == ExtendedBoolean.OFF)
        {
			attributes += " w:legacy=\"off\"";
		}
		else if (legacy == ExtendedBoolean.TRUE)
        {
			attributes += " w:legacy=\"on\"";
		}
		
		if (legacyIndent >= 0)
        {
			attributes += " w:legacyIndent=\"" + legacyIndent + "\"";
		}
		if (legacySpace >= 0)
        {
			attributes += " w:legacySpace=\"" + legacySpace + "\"";
		}
		
		// Even with all defaults an element is produced, <w:legacy />; NumberingLevel leaves it
		// out only when its legacy reference is null.
		String value = "<w:legacy" + attributes + " />";
		
		return value;
	}
}
