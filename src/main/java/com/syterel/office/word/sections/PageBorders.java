/*
 * Holds a section's page borders, four optional edge borders plus display, offset and z-order
 * settings, and writes them as a w:pgBorders element. copy copies each non-null edge through that
 * edge's own copy method and shares the enum values, and clone returns that copy.
 */
package com.syterel.office.word.sections;

import com.syterel.office.word.BottomBorder;
import com.syterel.office.word.LeftBorder;
import com.syterel.office.word.RightBorder;
import com.syterel.office.word.TopBorder;
import com.syterel.office.word.WordEnumUtil;

public class PageBorders
{	
	private BottomBorder bottom;
	private PageBorderDisplayType display = PageBorderDisplayType.NONE;	
	private LeftBorder left;
	private PageBorderOffset offsetFrom = PageBorderOffset.NONE;
	private RightBorder right;
	private TopBorder top;
	private PageBorderZOrder zOrder = PageBorderZOrder.NONE;	
	
	@Override
	public Object clone() throws CloneNotSupportedException
	{
		return copy();
	}
	
	public PageBorders copy()
	{
		PageBorders copy = new PageBorders();	
		
		// Edges left null in the original stay null in the copy, and toString then leaves them
		// out.
		if(this.bottom != null)
		{
			copy.bottom = this.bottom.copy(); 
		}
		
		copy.display = this.display;
		
		if(this.left != null)
		{
			copy.left = this.left.copy(); 
		}
		
		copy.offsetFrom = this.offsetFrom;
		
		if(this.right != null)
		{
			copy.right = this.right.copyRightBorder(); 
		}
		
		if(this.top != null)
		{
			copy.top = this.top.copyTopBorder(); 
		}
		
		copy.zOrder = this.zOrder;
	
		return copy;
	}

	@Override
	public String toString()
	{
		String attributes = "";
		
		// NONE means unset for each of the three enums and leaves that attribute out.
		if(display != PageBorderDisplayType.NONE)
		{
			attributes += " w:display=\"" + WordEnumUtil.toPageBorderDisplayTypeValue(display) + "\""; 
		}
		
		if(offsetFrom != PageBorderOffset.NONE)
		{
			attributes += " w:offsetFrom=\"" + WordEnumUtil.toPageBorderOffsetValue(offsetFrom) + "\""; 
		}
		
		if(zOrder != PageBorderZOrder.NONE)
		{
			attributes += " w:zOrder=\"" + WordEnumUtil.toPageBorderZOrderValue(zOrder) + "\""; 
		}
		
		String contents = "";
		
		// Child borders are written in the order top, left, bottom, right, not the field order; an
		// instance with nothing set still yields <w:pgBorders></w:pgBorders>.
		if(top != null)
		{
			contents += top.toString(); 
		}
		
		if(left != null)
		{
			contents += left.toString(); 
		}
		
		if(bottom != null)
		{
			contents += bottom.toString(); 
		}
		
		if(right != null)
		{
			contents += right.toString(); 
		}

		return "<w:pgBorders" + attributes + ">" + contents + "</w:pgBorders>";	
	}
}
