/*
 * Describes a line head decoration by type, width and length. It is copied by value and written as
 * a self-closing a:headEnd element.
 */
package com.syterel.office.drawing;

public class HeadEnd
{	
	private LineEndLength length;
	private LineEndType type;
	private LineEndWidth width;

	public HeadEnd()
	{
		// NONE on any of the three enums leaves its attribute out, so a fresh HeadEnd serializes
		// as <a:headEnd/>.
		length = LineEndLength.NONE;
		type = LineEndType.NONE;
		width = LineEndWidth.NONE;
	}
	
	@Override
	public Object clone() throws CloneNotSupportedException
	{
		return copy();
	}
	
	public HeadEnd copy() 
	{
		HeadEnd headEnd = new HeadEnd();
		
		headEnd.length = length;
		headEnd.type = type;
		headEnd.width = width;

		return headEnd;
	}

	@Override
	public String toString() 
	{
		String xml = "";
		
		// Attributes are written in the order type, w, len, each converted to its text by
		// DrawingEnumUtil.
		if (type != LineEndType.NONE) 
		{
			xml += " type=\"" + DrawingEnumUtil.toLineEndTypeValue(type) + "\"";
		}
		
		if (width != LineEndWidth.NONE) 
		{
			xml += " w=\"" + DrawingEnumUtil.toLineEndWidthValue(width) + "\"";
		}

		if (length != LineEndLength.NONE) 
		{
			xml += " len=\"" + DrawingEnumUtil.toLineEndLengthValue(length) + "\"";
		}

		xml = "<a:headEnd" + xml + "/>";

		return xml;
	}
}
