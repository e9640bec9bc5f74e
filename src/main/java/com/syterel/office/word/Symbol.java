package com.syterel.office.word;

import com.syterel.office.Util;

/**
 * Represents a symbol.
 */
public class Symbol implements IRunContent
{
	private String character;
	/**
	 * The font defaults to "Arial". If font is set to null, the w:font attribute is dropped.
	 */
	private String font = "Arial";
	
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
	public Symbol copy() 
	{
		Symbol copy = new Symbol();
		copy.character = character;
		copy.font = font;
		return copy;
	}
	/**
	 * Returns a string representation of the object.
	 */
	@Override
	public String toString()
	{	
		String xml = "<w:sym w:char=\"" + Util.escapeXml(character) + "\"";

		if (font != null)
		{
			xml = xml + " w:font=\"" + Util.escapeXml(font) + "\"";
		}

		// The element ends with " />", with a space, unlike most siblings here.
		xml = xml + " />";

		return xml;
	}
}
