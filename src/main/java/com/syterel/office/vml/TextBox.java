/*
 * Represents a VML v:textbox element that holds a few attributes, an optional style and a
 * TextBoxContent, which the constructor creates. copy() duplicates the style and the content
 * through their own copy methods, and every copy override and clone() return that result.
 * toString() writes the set attributes into the opening tag, followed by the content.
 */
package com.syterel.office.vml;

import com.syterel.office.Util;
import com.syterel.office.word.TextBoxContent;

public class TextBox implements IShapeElement, IVmlElement
{
	private String id;
	private String inset;
	private InsetMode insetMode = InsetMode.NONE;
	private boolean singleClick;
	private ShapeStyle style;
	private TextBoxContent content;

	public TextBox()
	{
		content = new TextBoxContent();
	}

	@Override
	public IShapeElement copyAsShapeElement()
	{
		return copy();
	}

	@Override
	public IGroupElement copyAsGroupElement()
	{
		return copy();
	}

	@Override
	public Object clone() throws CloneNotSupportedException
	{
		return copy();
	}

	@Override
	public IVmlElement copyAsVmlElement()
	{
		return copy();
	}

	public TextBox copy()
	{
		TextBox textBox = new TextBox();
		textBox.id = id;
		textBox.inset = inset;
		textBox.insetMode = insetMode;
		textBox.singleClick = singleClick;

		if (style != null)
		{
			textBox.style = style.copy();
		}

		if (content != null)
		{
			textBox.content = content.copy();
		}

		return textBox;
	}

	@Override
	public String toString()
	{
		String xml = "";

		if (id != null)
		{
			xml += " id=\"" + Util.escapeXml(id) + "\"";
		}
		if (style != null && style.toString().length() > 0)
		{
			xml += " style=\"" + style.toString() + "\"";
		}
		if (inset != null)
		{
			xml += " inset=\"" + Util.escapeXml(inset) + "\"";
		}
		if (singleClick)
		{
			// singleClick is written as "true", not the "t" form the other flags in these classes
			// use.
			xml += " o:singleclick=\"true\"";
		}
		if (insetMode != InsetMode.NONE)
		{
			xml += " o:insetmode=\"" + VmlEnumUtil.insetModeName(insetMode) + "\"";
		}

		xml = "<v:textbox" + xml + ">";

		// Content is written only when it has at least one element; empty content adds nothing
		// between the tags.
		if (content != null && content.getElements().size() > 0)
		{
			xml += content.toString();
		}

		return xml + "</v:textbox>";
	}
}
