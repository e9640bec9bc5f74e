/*
 * Paragraph content for a line break, written as an a:br element that contains its run properties
 * only when they are not empty.
 */
package com.syterel.office.drawing;

public class TextLineBreak implements ITextParagraphContent
{
	private TextRunProperties runProperties = new TextRunProperties();

	@Override
	public ITextParagraphContent copy()
    {
		return copyLineBreak();
    }

	public Object clone() throws CloneNotSupportedException
	{
		return copyLineBreak();
	}

	public TextLineBreak copyLineBreak()
	{
		TextLineBreak copy = new TextLineBreak();
		// runProperties is copied without a null check and relies on its non-null initializer.
		copy.runProperties = runProperties.copy();

		return copy;
	}

	@Override
	public String toString()
	{
		// The element always has an explicit closing tag, so empty run properties give
		// <a:br></a:br>.
		String result = "<a:br>";

		String runPropertiesStr = runProperties.toString();

		if ( !TextRunProperties.isEmptyElement(runPropertiesStr))
		{
			result += runPropertiesStr;
		}

		result += "</a:br>";

		return result;
	}
}
