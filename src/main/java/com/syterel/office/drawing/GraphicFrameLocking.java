/*
 * Holds six lock flags for a graphic frame and copies them field by field. It serializes them as a
 * self-closing a:graphicFrameLocks element that carries only the flags that are true, each with
 * the value 1.
 */
package com.syterel.office.drawing;

public class GraphicFrameLocking
{	
	private boolean noChangeAspect;
	private boolean noDrilldown;
	private boolean noGroup;
	private boolean noMove;
	private boolean noResize;
	private boolean noSelect;
	
	@Override
	public Object clone() throws CloneNotSupportedException
	{
		return copy();
	}

	public GraphicFrameLocking copy() 
	{
		GraphicFrameLocking graphicFrameLocking = new GraphicFrameLocking();
		
		graphicFrameLocking.noChangeAspect = noChangeAspect;
		graphicFrameLocking.noGroup = noGroup;
		graphicFrameLocking.noMove = noMove;
		graphicFrameLocking.noResize = noResize;
		graphicFrameLocking.noSelect = noSelect;
		graphicFrameLocking.noDrilldown = noDrilldown;

		return graphicFrameLocking;
	}

	@Override
	public String toString() 
	{
		// Attributes are appended in a fixed order before the tag is built. With no flag set, the
		// result is the bare element with just its namespace declaration.
		String xml = "";
		
		if (noChangeAspect) 
		{
			xml += " noChangeAspect=\"1\"";
		}
		
		if (noDrilldown) 
		{
			xml += " noDrilldown=\"1\"";
		}
		
		if (noGroup) 
		{
			xml += " noGrp=\"1\"";
		}
		
		if (noMove) 
		{
			xml += " noMove=\"1\"";
		}
		
		if (noResize) 
		{
			xml += " noResize=\"1\"";
		}

		if (noSelect) 
		{
			xml += " noSelect=\"1\"";
		}
		
		// This element declares the DrawingML main namespace itself, unlike the group shape lock
		// element.
		xml = "<a:graphicFrameLocks xmlns:a=\"http://schemas.openxmlformats.org/drawingml/2006/main\"" + xml + "/>";
		
		return xml;
	}
}
