/*
 * Group fill carries no data: copy returns a new instance, and toString is always the empty
 * a:grpFill element.
 */
package com.syterel.office.drawing;

public class GroupFill implements IFill
{
	@Override
	public Object clone() throws CloneNotSupportedException
	{
		return copy();
	}
	
	public GroupFill copy() 
	{
		GroupFill groupFill = new GroupFill();
		return groupFill;
	}
	
	@Override
	public String toString() 
	{
		String xml = "<a:grpFill/>";
		return xml;
	}
}
