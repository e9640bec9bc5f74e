/*
 * Writes the colorChoice inherited from Color as the only child of an a:folHlink element. copy()
 * duplicates that choice.
 */
package com.syterel.office.drawing;

public class FollowedHyperlink extends Color
{
	/**
	 * Gives the same deep copy as copy(), typed as Color for code that works with the base type.
	 */
	public Color copyColor()
	{
		return copy();
	}

	@Override
	public Object clone() throws CloneNotSupportedException
	{
		return copy();
	}

	public FollowedHyperlink copy()
	{
		FollowedHyperlink copy = new FollowedHyperlink();
	    
	    if (colorChoice != null)
	    {
	    	copy.colorChoice = colorChoice.copy();	
	    }
	    
		return copy;
	}

	@Override
	public String toString()
	{	
		String xml = "<a:folHlink>";

		if (colorChoice != null)
		{
			xml += colorChoice.toString();
		}
	
		xml += "</a:folHlink>";

		return xml;
	}
}
