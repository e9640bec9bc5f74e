/*
 * Holds paragraph indentation values and writes them as a w:ind element. Each of the eight fields
 * starts at Integer.MIN_VALUE, which means unset, and toString emits only the fields above that
 * value, always in the same order. copy carries all eight values over unchanged.
 */
package com.syterel.office.word;

public class Indentation
{
	private int firstLine;
	private int firstLineChars;
	private int hanging;
	private int hangingChars;
	private int left;
	private int leftChars;
	private int right;
	private int rightChars;
	
	public Indentation()
	{
		// Integer.MIN_VALUE marks a value as absent, so any other int, including zero and negative
		// numbers, is written.
		this.firstLine = Integer.MIN_VALUE;
		this.firstLineChars = Integer.MIN_VALUE;
		this.hanging = Integer.MIN_VALUE;
		this.hangingChars = Integer.MIN_VALUE;
		this.left = Integer.MIN_VALUE;
		this.leftChars = Integer.MIN_VALUE;
		this.right = Integer.MIN_VALUE;	
		this.rightChars = Integer.MIN_VALUE;
	}
	
	public Object clone() throws CloneNotSupportedException 
    {
        return copy();
    }
	
	public Indentation copy()
	{
		Indentation copy = new Indentation();
		
		copy.firstLine = this.firstLine; 
		copy.firstLineChars = this.firstLineChars;
		copy.hanging = this.hanging; 
		copy.hangingChars = this.hangingChars; 
		copy.left = this.left; 
		copy.leftChars = this.leftChars; 
		copy.right = this.right; 
		copy.rightChars = this.rightChars; 
		
		return copy;
	}
	
	public String toString()
	{
		String attributes = "<w:ind";
		
		// This check runs first and rebuilds the prefix instead of appending to it. Because
		// attributes still holds "<w:ind" at this point, the result is the same as appending. For
		// example, firstLine 720 with left 1440 gives <w:ind w:firstLine="720" w:left="1440" />.
		if (this.firstLine > Integer.MIN_VALUE)
		{
			attributes = "<w:ind w:firstLine=\"" + this.firstLine + "\"";
		}
		
		if (this.firstLineChars > Integer.MIN_VALUE)
		{
			attributes += " w:firstLineChars=\"" + this.firstLineChars + "\"";
		}
		
		if (this.hanging > Integer.MIN_VALUE)
		{
			attributes += " w:hanging=\"" + this.hanging + "\"";
		}
		
		if (this.hangingChars > Integer.MIN_VALUE)
		{
			attributes += " w:hangingChars=\"" + this.hangingChars + "\"";
		}
		
		if (this.left > Integer.MIN_VALUE)
		{
			attributes += " w:left=\"" + this.left + "\"";
		}
		
		if (this.leftChars > Integer.MIN_VALUE)
		{
			attributes += " w:leftChars=\"" + this.leftChars + "\"";
		}
		
		if (this.right > Integer.MIN_VALUE)
		{
			attributes += " w:right=\"" + this.right + "\"";
		}
		
		if (this.rightChars > Integer.MIN_VALUE)
		{
			attributes += " w:rightChars=\"" + this.rightChars + "\"";
		}
				
		// The closing " />" has a leading space, so with no field set the output is <w:ind />.
		return attributes + " />";
	}	
}
