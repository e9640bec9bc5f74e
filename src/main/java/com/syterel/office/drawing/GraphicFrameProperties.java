/*
 * Writes the a:cNvGraphicFramePr element, with the optional locking part as its only child; copy
 * deep-copies that part and clone returns the copy.
 */
package com.syterel.office.drawing;

final class GraphicFrameProperties
{	
	private GraphicFrameLocking locking;
	
	public GraphicFrameProperties()
	{
	
	}
	
	@Override
	public final Object clone() throws CloneNotSupportedException 
	{
		return copy();
	}

	public final GraphicFrameProperties copy()
	{
		GraphicFrameProperties copy = new GraphicFrameProperties();
	
		if (locking != null)
		{
			copy.locking = locking.copy();
		}
	
		return copy;
	}
	
	@Override
	public final String toString()
	{
		String text;
		text = "<a:cNvGraphicFramePr>";
	
		// With no locking the element is still written, empty.
		if (locking != null)
		{
			text = text + locking.toString();
		}
	
		text = text + "</a:cNvGraphicFramePr>";
	
		return text;
	}
}
