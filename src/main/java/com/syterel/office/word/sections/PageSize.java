/*
 * Holds a section's page size, orientation and code and writes them as a self-closing w:pgSz
 * element; copy copies every field and clone returns it.
 */
package com.syterel.office.word.sections;

import com.syterel.office.word.WordEnumUtil;

public class PageSize
{	
	private int height = -1;
	private PageOrientation orientation = PageOrientation.NONE;
	private int code = -1;	
	private int width = -1;	

	@Override
	public Object clone() throws CloneNotSupportedException
	{
		return copy();
	}
	
	public PageSize copy()
	{
		PageSize copy = new PageSize();	
		
		copy.height = height;
		copy.orientation = orientation;
		copy.code = code;
		copy.width = width;
	
		return copy;
	}

	@Override
	public String toString()
	{
		String attributes = "";
		
		// Attributes come out as h, w, orient, code; negative numbers and NONE leave theirs out,
		// so setHeight(-1) clears a height already set.
		if(height >= 0)
		{
			attributes += " w:h=\"" + height + "\""; 
		}
	
		if(width >= 0)
		{
			attributes += " w:w=\"" + width + "\""; 
		}
		
		if(orientation != PageOrientation.NONE)
		{
			attributes += " w:orient=\"" + WordEnumUtil.toPageOrientationValue(orientation) + "\""; 
		}
	
		if(code >= 0)
		{
			attributes += " w:code=\"" + code + "\""; 
		}
	
		return "<w:pgSz" + attributes + "/>";	
	}

	public void setHeight(int height)
	{
		this.height = height;
	}

	public void setWidth(int width)
	{
		this.width = width;
	}
}
