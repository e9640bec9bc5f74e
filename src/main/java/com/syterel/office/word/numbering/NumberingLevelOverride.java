/*
 * Overrides one level of a numbering instance with a new start value, a full replacement level, or
 * both, written as w:lvlOverride.
 */
package com.syterel.office.word.numbering;

public class NumberingLevelOverride 
{
	private int				levelIndex		= -1;
	private NumberingLevel	level;
	private int				startOverride	= -1;

    @Override
	public Object clone() throws CloneNotSupportedException
    {
		return copy();
	}
	
	public NumberingLevelOverride copy()
    {
		NumberingLevelOverride copy = new NumberingLevelOverride();
		
		copy.levelIndex		= levelIndex;
		if(level != null)
        {
			copy.level		= level.copy();
		}
		copy.startOverride	= startOverride;
		
		return copy;
	}
	
    @Override
	public String toString()
    {
		// A levelIndex below 0 omits w:ilvl. startOverride is written before any nested level; for
		// example, index 1 and start 5 give <w:lvlOverride w:ilvl="1"><w:startOverride
		// w:val="5"/></w:lvlOverride>.
		String value = "<w:lvlOverride" + (levelIndex >= 0 ? " w:ilvl=\"" + levelIndex + "\"" : "") + ">";
		
		if(startOverride >= 0)
        {
			value = value + "<w:startOverride w:val=\"" + startOverride + "\"/>";
		}
		if(level != null )
        {
			value = value + level.toString();
		}
		
		value += "</w:lvlOverride>";
		
		return value;
	} 
}
