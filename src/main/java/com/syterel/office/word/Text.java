/*
 * Holds a run's text and writes it as a w:t element, escaping the content with Util.escapeXml.
 * copy carries the flag and the string over, and setContent replaces the string.
 */
package com.syterel.office.word;

import com.syterel.office.Util;

/**
 * Represents run's text.
 */
public class Text implements IRunContent
{
	/**
	 * Starts as true, so text is written with xml:space="preserve" unless the flag is turned off.
	 */
	private boolean preserveSpace = true;
	private String content;
	
	@Override
	public IRunContent copyRun()
	{
		return copy();
	}
	
	@Override
	public Object clone() throws CloneNotSupportedException
	{
		return copy();
	}
	/**
	 * Creates a copy of this instance.
	 */
	public Text copy() 
	{
		Text copy = new Text();
		copy.preserveSpace = preserveSpace;
		copy.content = content;
		return copy;
	}
	/**
	 * Returns a string representation of the object.
	 */
	@Override
	public String toString()
	{
		// Null content gives an empty w:t element with no space attribute, while an empty string
		// still gives separate open and close tags.
		if (content != null)
		{
			String xml = "<w:t";

			if (preserveSpace)
			{
				xml = xml + " xml:space=\"preserve\"";
			}

			xml = xml + ">" + Util.escapeXml(content) + "</w:t>";

			return xml;
		}
		else
		{
			return "<w:t/>";
		}
	}

	public void setContent(String content)
	{
		this.content = content;
	}
}
