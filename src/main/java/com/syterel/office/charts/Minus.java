/*
 * Holds the values for a c:minus element, as a number reference, a number literal or both. copy()
 * copies whichever of the two is non-null.
 */
package com.syterel.office.charts;

public class Minus  {

	private NumberLiteral literal;
	private NumberReference reference;

	public Minus() {		
	}

	@Override
    public Object clone() throws CloneNotSupportedException
    {
    	return copy();
    }
	
    public Minus copy()
	{		
    	Minus copy = new Minus();
    	
    	if(literal != null)
    	{
    		copy.literal = literal.copy();
    	}
    	
    	if(reference != null)
    	{
    		copy.reference = reference.copy();
    	}
    	
		return copy;
	}
	
	@Override
	public String toString()
	{
		String xml = "<c:minus>";

		// If both are set, only the reference is written; the literal is still kept and copied but
		// never serialized while a reference exists.
		if (reference != null)
		{
			xml = "<c:minus>" + reference.toString();
		}
		else if (literal != null)
		{
			xml = "<c:minus>" + literal.toString();
		}

		xml = xml + "</c:minus>";

		return xml;
	}
	
}
