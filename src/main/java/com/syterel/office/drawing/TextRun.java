/*
 * Paragraph content made of a text string and its run properties, written as an a:r element. copy,
 * copyRun and clone all return a new run with its own copy of the properties.
 */
package com.syterel.office.drawing;

import com.syterel.office.Util;

public class TextRun implements ITextParagraphContent
{
	private String text;
	private TextRunProperties properties;

	public TextRun()
	{
		properties = new TextRunProperties();
	}

	@Override
	public Object clone() throws CloneNotSupportedException
	{
		return copyRun();
	}
	
	@Override
	public ITextParagraphContent copy()
	{
		return copyRun();
	}
	
	public TextRun copyRun()
    {
        TextRun copy = new TextRun();
        // The properties are copied, while the String text is shared because String is immutable.
        copy.properties = properties.copy();
        copy.text = text;

        return copy;
    }

	@Override
	public String toString()
	{
		String xml = "<a:r>";
		
		String propertyXml = properties.toString();

		// The rPr child is kept only when the properties rendered more than an empty
		// <a:rPr></a:rPr>.
		if (!TextRunProperties.isEmptyElement(propertyXml))
		{
			xml = "<a:r>" + propertyXml;
		}

		// A null text writes no a:t child; non-null text is escaped with Util.escapeXml before it
		// is placed inside the element.
		if(text != null)
		{
			xml += "<a:t>" + Util.escapeXml(text) + "</a:t>";
		}
		
		xml += "</a:r>";
		
		return xml;
	
	}

}
