/*
 * Builds an a:xfrm element with rotation and flip attributes and optional offset and extents
 * children, written offset first. copy deep-copies both parts and clone returns it.
 */
package com.syterel.office.drawing;

public class Transform2D
{	
	private Extents extents;
	private boolean flipH;
	private boolean flipV;
	private Offset offset;
	private int rotation;
	
	public Transform2D()
	{
		// Integer.MIN_VALUE marks rotation unset; any other value, negatives and 0 included, is
		// written as rot.
		rotation = Integer.MIN_VALUE;
	}
	
	@Override
	public Object clone() throws CloneNotSupportedException 
	{
		return copy();
	}
	
	public Transform2D copy()
	{
		Transform2D copy = new Transform2D();
	
		if (extents != null)
		{
			copy.extents = extents.copy();
		}
	
		copy.flipH = flipH;
	
		if (offset != null)
		{
			copy.offset = offset.copy();
		}
	
		copy.rotation = rotation;
		copy.flipV = flipV;
	
		return copy;
	}
	
	@Override
	public String toString()
	{
		String text;
		text = "";
	
		if (rotation > Integer.MIN_VALUE)
		{
			text = text + " rot=\"" + rotation + "\"";
		}
	
		if (flipH)
		{
			text = text + " flipH=\"1\"";
		}
	
		if (flipV)
		{
			text = text + " flipV=\"1\"";
		}
	
		text = "<a:xfrm" + text + ">";
	
		if (offset != null)
		{
			text = text + offset.toString();
		}
	
		if (extents != null)
		{
			text = text + extents.toString();
		}
	
		text = text + "</a:xfrm>";
	
		return text;
	}

	/**
	 * Stores the given object itself, not a copy; null removes the extents from the output.
	 */
	public void setExtents(Extents extents)
	{
		this.extents = extents;
	}
}
