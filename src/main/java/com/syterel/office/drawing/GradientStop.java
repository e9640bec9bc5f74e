/*
 * A single gradient stop, holding a position and a color; it is deep-copied and serialized as an
 * a:gs element.
 */
package com.syterel.office.drawing;

public class GradientStop 
{
	private int position;
	private ColorChoice color;
	
	public GradientStop()
	{	
		// -1 marks an unset position. toString writes pos only for values of zero or more, so a
		// stop at 0 still gets pos="0".
		position = -1;
	}
	
	@Override
	public Object clone() throws CloneNotSupportedException
	{
		return copy();
	}
	
	public GradientStop copy() 
	{
		GradientStop gradientStop = new GradientStop();
		
		if (color != null) 
		{
			gradientStop.color = color.copy();
		}
		
		gradientStop.position = position;
		
		return gradientStop;
	}
	
	@Override
	public String toString()
	{
		String xml = "<a:gs" + (position >= 0 ? " pos=\"" + position + "\"" : "") + ">";
		
		if (color != null) 
		{	
			xml += color.toString();
		}
		
		xml += "</a:gs>";
		
		return xml;
	}
}
