/*
 * Holds three language values and writes them as a w:lang element. A null value leaves its
 * attribute out, and each value that is present passes through Util.encode; copy carries all three
 * strings over.
 */
package com.syterel.office.word;

import com.syterel.office.Util;

public class Language 
{
	private String bidi;
	private String eastAsia;
	private String value;
	
	public Language()
	{
		
	}
	
	public Object clone() throws CloneNotSupportedException 
    {
        return copy();
    }
	
	public Language copy()
	{
		Language copy = new Language();
		
		copy.bidi = this.bidi;
		copy.eastAsia = this.eastAsia;
		copy.value = this.value;
		
		return copy;
	}
	
	@Override
	public String toString()
	{
		String attributes = "";
		
		// The attributes are written in the order val, eastAsia, bidi. With all three null the
		// result is <w:lang/>.
		if (this.value != null)
		{
			attributes += " w:val=\"" + Util.encode(this.value) + "\"";
		}
		
		if (this.eastAsia != null)
		{
			attributes += " w:eastAsia=\"" + Util.encode(this.eastAsia) + "\"";
		}
		
		if (this.bidi != null)
		{
			attributes += " w:bidi=\"" + Util.encode(this.bidi) + "\"";
		}
		
		return "<w:lang" + attributes + "/>";
	}
}
