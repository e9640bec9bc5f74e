/*
 * Stores a 2D transform: optional offset and extents, a rotation, and horizontal and vertical flip
 * flags. It writes this as cdr:xfrm with the attributes rot, flipH and flipV in that order,
 * followed by the offset and then the extents.
 */
package com.syterel.office.charts.drawing;

import com.syterel.office.drawing.Extents;
import com.syterel.office.drawing.Offset;

public class Transform2D 
{
	private Offset offset;
	private Extents extents;
	private int rotation;
	private boolean flipH;
	private boolean flipV;
		
	public Transform2D()
	{
		// Integer.MIN_VALUE marks an unset rotation
		rotation = Integer.MIN_VALUE;
	}
	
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

		copy.flipH    = flipH;

		if (offset != null)
		{
			copy.offset = offset.copy();
		}

		copy.rotation = rotation;
		copy.flipV    = flipV;

		return copy;
	}
	
	public String toString()
	{
		String str = "";

		// Any rotation other than the unset marker is written, including 0 and negative values.
		// For example, rotation 0 yields rot="0", and rotation 90 with flipH true yields <cdr:xfrm
		// rot="90" flipH="1">.
		if (rotation > Integer.MIN_VALUE)
		{
			// A plain assignment is enough here because str is still empty at this point; the flip
			// attributes after it are appended.
			str = " rot=\"" + rotation + "\"";
		}

		if (flipH)
		{
			str = str + " flipH=\"1\"";
		}

		if (flipV)
		{
			str = str + " flipV=\"1\"";
		}

		str = "<cdr:xfrm" + str + ">";

		if (offset != null) 
		{
			str += offset.toString();
		}

		if (extents != null) 
		{
			str += extents.toString();
		}

		str += "</cdr:xfrm>";

		return str;
	}
}
