/*
 * Writes a w:fitText element from an id and a width value. Each value is omitted while it still
 * holds the Integer.MIN_VALUE sentinel set by the constructor, and copy carries both values over.
 */
package com.syterel.office.word;

public class ManualRunWidth 
{
	private int id;
	private int value;
	
	public ManualRunWidth()
	{
		this.id = Integer.MIN_VALUE;
		this.value = Integer.MIN_VALUE;
	}
	
	public Object clone() throws CloneNotSupportedException 
    {
        return copy();
    }
	
	public ManualRunWidth copy()
	{
		ManualRunWidth copy = new ManualRunWidth();
		
		copy.id = this.id;
		copy.value = this.value;
				
		return copy;
	}
	
	@Override
	public String toString()
	{
		String attributes = "";
		
		if (this.id > Integer.MIN_VALUE)
		{
			attributes += " w:id=\"" + this.id + "\"";
		}
		
		if (this.value > Integer.MIN_VALUE)
		{
			attributes += " w:val=\"" + this.value + "\"";
		}
		
		// With neither value set the output is <w:fitText/>. With only value 500 set it is
		// <w:fitText w:val="500"/>.
		return "<w:fitText" + attributes +"/>";
	}
}
