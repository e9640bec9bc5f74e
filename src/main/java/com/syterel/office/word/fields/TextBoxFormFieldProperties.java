/*
 * Builds a w:textInput element whose type, default, maxLength and format children are each written
 * only when set, in that order. copy and clone return an instance with the same four values, and
 * isEmpty recognises the output produced when none of them is set.
 */
package com.syterel.office.word.fields;

import com.syterel.office.Util;
import com.syterel.office.word.WordEnumUtil;

/**
 * Form fields are special objects that can be dropped at any location
 * within a WordprocessingML document that are used to collect data from the user.
 */
public class TextBoxFormFieldProperties 
{
	private TextBoxFormFieldType type      = TextBoxFormFieldType.NONE;
	private String defaultValue;
	/**
	 * -1 means unset; 0 and above are written, so a maxLength of 10 gives <w:maxLength w:val="10"
	 * />.
	 */
	private int    maxLength = -1;
	private String format;	
	
	/**
	 * 
	 * Creates an empty <code>TextBoxFormFieldProperties</code> object.
	 * 
	 */
	public TextBoxFormFieldProperties()
	{
		
	}

	@Override
	public Object clone() throws CloneNotSupportedException
	{		
		return this.copy();
	}
	
	public TextBoxFormFieldProperties copy()
	{
		TextBoxFormFieldProperties newTextBoxFormFieldProperties = new TextBoxFormFieldProperties();		
		newTextBoxFormFieldProperties.defaultValue = defaultValue;
		newTextBoxFormFieldProperties.format = format;
		newTextBoxFormFieldProperties.maxLength = maxLength;
		newTextBoxFormFieldProperties.type = type;
		
		return newTextBoxFormFieldProperties;
	}
	
	@Override
	public String toString()
	{
		String xml = "<w:textInput>";

		if (type != TextBoxFormFieldType.NONE)
		{
			xml = xml + "<w:type w:val=\"" + WordEnumUtil.toTextBoxFormFieldTypeValue(type) + "\" />";
		}

		if (defaultValue != null)
		{
			// Default and format are XML-escaped because they sit inside attribute values.
			xml = xml + "<w:default w:val=\"" + Util.escapeXml(defaultValue) + "\" />";
		}

		if (maxLength >= 0)
		{
			xml = xml + "<w:maxLength w:val=\"" + maxLength + "\" />";
		}

		if (format != null)
		{
			xml = xml + "<w:format w:val=\"" + Util.escapeXml(format) + "\" />";
		}

		return xml + "</w:textInput>";
	}

	/**
	 * Compares against the exact string toString returns with every property unset, so any change
	 * to the wrapper tags in toString must be mirrored here; a null argument throws
	 * NullPointerException.
	 */
	static boolean isEmpty(String xml)
	{
		if (xml.equals("<w:textInput></w:textInput>"))
		{
			return true;
		}

		return false;
	}
}
