/*
 * Represents a system color choice and serializes it as an a:sysClr element with optional val and
 * lastClr attributes, followed by the serialized color transforms as child content. copy, clone
 * and copySystemColor return the same kind of duplicate, in which each transform is copied through
 * its own copy method rather than reused.
 */
package com.syterel.office.drawing;

import com.syterel.office.Util;

public class SystemColor extends ColorChoice
{
	private String lastColor;
	private SystemColorValue value = SystemColorValue.NONE;

	@Override
	public ColorChoice copy()
    {
		return copySystemColor();
    }

	public Object clone() throws CloneNotSupportedException
	{
		return copySystemColor();
	}

	public SystemColor copySystemColor()
	{
		SystemColor copy = new SystemColor();
		
		for (ColorTransform temp : transforms)
		{
			copy.transforms.add(temp.copy());
		}
		
		copy.value = value;
		copy.lastColor = lastColor;

		return copy;
	}

	public String toString()
	{
		String attributeString = "";

		// NONE means no value was chosen, so the val attribute is left out.
		if (value != SystemColorValue.NONE)
		{
			attributeString += " val=\"" + DrawingEnumUtil.toSystemColorValue(value) + "\"";
		}

		String result = "<a:sysClr";

		if (lastColor != null)
		{
			result += attributeString + " lastClr=\"" + Util.escapeXml(lastColor) + "\"";
		}
		else
		{
			result += attributeString;
		}

		// The element always gets an explicit closing tag, so an empty transform list gives
		// <a:sysClr></a:sysClr>.
		result += ">";

		for (int i = 0;i < transforms.size(); i++)
		{
			result += transforms.get(i).toString();
		}

		result += "</a:sysClr>";

		return result;
	}
}
