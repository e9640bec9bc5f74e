/*
 * Holds seven lock flags for a group shape and copies them field by field. It writes them as a
 * self-closing a:grpSpLocks element with each true flag as an attribute valued 1.
 */
package com.syterel.office.drawing;

public class GroupShapeLocking 
{	
	private boolean noChangeAspect;
	private boolean noGroup;
	private boolean noUngroup;
	private boolean noMove;
	private boolean noResize;
	private boolean noRotate;
	private boolean noSelect;

	@Override
	public Object clone() throws CloneNotSupportedException
	{
		return copy();
	}
	
	public GroupShapeLocking copy() 
	{
		GroupShapeLocking groupShapeLocking = new GroupShapeLocking();
		
		groupShapeLocking.noChangeAspect = noChangeAspect;
		groupShapeLocking.noGroup = noGroup;
		groupShapeLocking.noMove = noMove;
		groupShapeLocking.noResize = noResize;
		groupShapeLocking.noRotate = noRotate;
		groupShapeLocking.noSelect = noSelect;
		groupShapeLocking.noUngroup = noUngroup;

		return groupShapeLocking;
	}

	@Override
	public String toString() 
	{
		// Attributes are appended in a fixed order; if no flag is set, the output is just
		// <a:grpSpLocks/>.
		String xml = "";
		
		if (noChangeAspect) 
		{
			xml += " noChangeAspect=\"1\"";
		}
		
		if (noGroup) 
		{
			// Three field names differ from the attribute names written: noGroup, noUngroup and
			// noRotate become noGrp, noUngrp and noRot.
			xml += " noGrp=\"1\"";
		}

		if (noUngroup) 
		{
			xml += " noUngrp=\"1\"";
		}
		
		if (noMove) 
		{
			xml += " noMove=\"1\"";
		}
		
		if (noResize) 
		{
			xml += " noResize=\"1\"";
		}
		
		if (noRotate) 
		{
			xml += " noRot=\"1\"";
		}
		
		if (noSelect) 
		{
			xml += " noSelect=\"1\"";
		}
		
		xml = "<a:grpSpLocks" + xml + "/>";
		
		return xml;
	}
}
