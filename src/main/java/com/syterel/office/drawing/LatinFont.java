/*
 * Holds a Latin font's typeface, panose, pitch family and charset, and writes them as attributes
 * of an empty a:latin element. copy assigns all four fields to a new instance, and toString
 * escapes the two strings with Util.escapeXml.
 */
package com.syterel.office.drawing;

import com.syterel.office.Util;

public class LatinFont 
{
	private String typeface;
	private String panose;
	private int pitchFamily;
	private int charset;

	public LatinFont()
	{
		// Integer.MIN_VALUE marks both numbers as unset; toString writes each one only when it is
		// greater, so any other int, including 0 or a negative, is written.
		this.charset = Integer.MIN_VALUE;
		this.pitchFamily = Integer.MIN_VALUE;
	}

    public Object clone() throws CloneNotSupportedException
    {  
        return copy();
    }
    
    public LatinFont copy()
    {
    	LatinFont copy = new LatinFont();
    	
    	copy.charset = charset;
    	copy.panose = panose;
    	copy.pitchFamily = pitchFamily;
    	copy.typeface = typeface;
    	
    	return copy;
    }
    
    public String toString()
    {
        String value = "<a:latin";

        if(typeface != null)
        {
        	value += " typeface=\"" + Util.escapeXml(typeface) + "\"";
        }
        
        if(panose != null)
        {
        	value += " panose=\"" + Util.escapeXml(panose) + "\"";
        }
        
        if(pitchFamily > Integer.MIN_VALUE)
        {
        	value += " pitchFamily=\"" + pitchFamily + "\"";
        }
        
        if(charset > Integer.MIN_VALUE)
        {
        	value += " charset=\"" + charset + "\"";
        }

        value += "/>";
        return value;
    }
}
