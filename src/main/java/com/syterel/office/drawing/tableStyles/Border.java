/*
 * Base for the border kinds in a table cell, holding an optional outline and line reference; clone
 * goes through the copy that each subclass supplies.
 */
package com.syterel.office.drawing.tableStyles;

import com.syterel.office.drawing.LineReference;
import com.syterel.office.drawing.Outline;

public abstract class Border
{
	protected Outline outline;
	protected LineReference lineReference;
	
	@Override
	public Object clone() throws CloneNotSupportedException
	{
		return copy();
	}
	
	public abstract Border copy();
}
