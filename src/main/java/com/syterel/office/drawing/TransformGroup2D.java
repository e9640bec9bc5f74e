/*
 * Builds the a:xfrm element of a group: rotation and flips become attributes, then offset,
 * extents, child offset and child extents follow as children in that order, each only when
 * non-null. clone returns copy.
 */
package com.syterel.office.drawing;

public class TransformGroup2D
{	
	private ChildExtents childExtents;
	private ChildOffset childOffset;
	private Extents extents;
	private boolean flipH;
	private boolean flipV;
	private Offset offset;
	private int rotation;
	
	public TransformGroup2D()
	{
		// Integer.MIN_VALUE means no rotation attribute; every other value, including 0 and
		// negatives, is written, so -5 gives rot="-5".
		rotation = Integer.MIN_VALUE;
	}
	
	@Override
	public Object clone() throws CloneNotSupportedException 
	{
		return copy();
	}

	/**
	 * Deep copy: each non-null part goes through its own copy.
	 */
	public TransformGroup2D copy()
	{
		TransformGroup2D copy = new TransformGroup2D();
	
		if (extents != null)
		{
			copy.extents = extents.copy();
		}
	
		copy.flipH = flipH;
	
		if (offset != null)
		{
			copy.offset = offset.copy();
		}
	
		if (childExtents != null)
		{
			copy.childExtents = childExtents.copy();
		}
	
		if (childOffset != null)
		{
			copy.childOffset = childOffset.copy();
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
	
		// The child pair always follows the group's own offset and extents, whatever order copy
		// uses.
		if (childOffset != null)
		{
			text = text + childOffset.toString();
		}
	
		if (childExtents != null)
		{
			text = text + childExtents.toString();
		}
	
		text = text + "</a:xfrm>";
	
		return text;
	}
}
