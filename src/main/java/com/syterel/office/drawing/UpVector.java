package com.syterel.office.drawing;

import com.syterel.office.Unit;

/**
 * Written as a self-closing a:up. Each delta appears only when set, so a fully unset vector gives
 * "<a:up/>".
 */
public class UpVector
{	
	private Unit deltaX;
	private Unit deltaY;
	private Unit deltaZ;
	
	@Override
	public Object clone() throws CloneNotSupportedException 
	{
		return Copy();
	}

	/**
	 * Deep copy of each non-null delta.
	 */
	public UpVector Copy()
	{
		UpVector copy = new UpVector();
	
		if (deltaX != null)
		{
			copy.deltaX = deltaX.Copy();
		}
	
		if (deltaY != null)
		{
			copy.deltaY = deltaY.Copy();
		}
	
		if (deltaZ != null)
		{
			copy.deltaZ = deltaZ.Copy();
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
			text = text + " dx=\"" + deltaX.GetUnit() + "\"";
		}
	
		if (deltaY != null)
		{
			text = text + " dy=\"" + deltaY.GetUnit() + "\"";
		}
	
		if (deltaZ != null)
		{
			text = text + " dz=\"" + deltaZ.GetUnit() + "\"";
		}
	
		text = "<a:up" + text + "/>";
	
		return text;
	}
}
