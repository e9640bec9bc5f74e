/*
 * Holds the id, name, description and hidden flag of a drawing element and writes them as
 * attributes of a self-closing a:cNvPr. copy duplicates the fields, sharing the immutable String
 * values, and clone returns it.
 */
package com.syterel.office.drawing;

import com.syterel.office.Util;

/**
 * Written as a self-closing a:cNvPr. With every field unset, the output is exactly "<a:cNvPr/>",
 * which is what isEmpty tests for.
 */
final class DrawingProperties
{	
	private String elementDescription;
	private String elementId;
	private String elementName;
	private boolean hidden;
	
	@Override
	public final Object clone() throws CloneNotSupportedException 
	{
		return copy();
	}
	
	public final DrawingProperties copy()
	{
		DrawingProperties copy = new DrawingProperties();
		copy.elementDescription = elementDescription;
		copy.elementId = elementId;
		copy.hidden = hidden;
		copy.elementName = elementName;
	
		return copy;
	}
	
	@Override
	public final String toString()
	{
		String text;
		text = "";
	
		// Attributes come out in the order id, name, descr, hidden, each string escaped through
		// Util.ConvertIllegalCharactersInXml; a null field is left out, so id "5" with hidden set
		// gives <a:cNvPr id="5" hidden="1"/>.
		if (elementId != null)
		{
			text = text + " id=\"" + Util.ConvertIllegalCharactersInXml(elementId) + "\"";
		}
	
		if (elementName != null)
		{
			text = text + " name=\"" + Util.ConvertIllegalCharactersInXml(elementName) + "\"";
		}
	
		if (elementDescription != null)
		{
			text = text + " descr=\"" + Util.ConvertIllegalCharactersInXml(elementDescription) + "\"";
		}
	
		if (hidden)
		{
			text = text + " hidden=\"1\"";
		}
	
		text = "<a:cNvPr" + text + "/>";
	
		return text;
	}

	static boolean isEmpty(String text)
	{
		if (text.equals("<a:cNvPr/>"))
		{
			return true;
		}

		return false;
	}
}
