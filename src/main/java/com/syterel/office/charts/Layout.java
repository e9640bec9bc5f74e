/*
 * Wraps an optional manual layout and writes it as a c:layout fragment. The result is an empty
 * element when the manual layout is null. copy() deep-copies the manual layout when present.
 */
package com.syterel.office.charts;

public class Layout 
{
	private ManualLayout manualLayout;

	@Override
	public Object clone() throws CloneNotSupportedException
	{  
		return copy();
	}

	public Layout copy() 
	{
		Layout copy = new Layout();
		
		if (manualLayout != null)
		{
			copy.manualLayout = manualLayout.copy();
		}
	
		return copy;
	}
	
	@Override
	public String toString() 
	{
		String elementName = "<c:layout>";
		
		if (manualLayout != null)
		{
			elementName = "<c:layout>" + manualLayout.toString();
		}

		elementName += "</c:layout>";
		
		return elementName;		
	}
}
