/*
 * Writes a self-closing a:up element whose dx, dy and dz attributes come from Unit.toXmlValue of
 * each non-null delta, giving <a:up/> when none is set. copy deep-copies each Unit and clone
 * returns the copy.
 */
package com.syterel.office.drawing;

import com.syterel.office.Unit;

public class UpVector
{	
	private Unit deltaX;
	private Unit deltaY;
	private Unit deltaZ;
	
	@Override
	public Object clone() throws CloneNotSupportedException 
	{
		return copy();
	}

	public UpVector copy()
	{
		UpVector copy = new UpVector();
	
		if (deltaX != null)
		{
			copy.deltaX = deltaX.copy();
		}
	
		if (deltaY != null)
		{
			copy.deltaY = deltaY.copy();
		}
	
		if (deltaZ != null)
		{
			copy.deltaZ = deltaZ.copy();
		}
	
		return copy;
	}
	
	@Override
	public String toString()
	{
		String text;
		text = "";
	
		if (deltaX != null)
		{
			text = text + " dx=\"" + deltaX.toXmlValue() + "\"";
		}
	
		if (deltaY != null)
		{
			text = text + " dy=\"" + deltaY.toXmlValue() + "\"";
		}
	
		if (deltaZ != null)
		{
			text = text + " dz=\"" + deltaZ.toXmlValue() + "\"";
		}
	
		text = "<a:up" + text + "/>";
	
		return text;
	}
}
