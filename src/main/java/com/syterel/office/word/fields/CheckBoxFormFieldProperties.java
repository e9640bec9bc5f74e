/*
 * Serializes check box form field settings as a w:checkBox element, in which an explicit size, an
 * automatic-size flag, a default state and a checked state each appear only when set. For each
 * ExtendedBoolean setting, FALSE omits the child, TRUE writes the bare element, and any other
 * value writes it with w:val="0". isEmpty spots the output that carries no settings.
 */
package com.syterel.office.word.fields;

import com.syterel.office.ExtendedBoolean;

public class CheckBoxFormFieldProperties
{	
	private int size;
	private ExtendedBoolean sizeAuto;
	private ExtendedBoolean checked;
	private ExtendedBoolean defaultValue;
	
	public CheckBoxFormFieldProperties()
	{
		// -1 marks the size as unset; toString writes w:size only for values of zero or more.
		size = -1;
		checked = ExtendedBoolean.FALSE;
		sizeAuto = ExtendedBoolean.FALSE;
		defaultValue = ExtendedBoolean.FALSE;
	}
	
	@Override
	public Object clone() throws CloneNotSupportedException 
	{
		return copy();
	}

	public CheckBoxFormFieldProperties copy()
	{
		CheckBoxFormFieldProperties newCheckBoxFormFieldProperties = new CheckBoxFormFieldProperties();
		newCheckBoxFormFieldProperties.sizeAuto = sizeAuto;
		newCheckBoxFormFieldProperties.checked = checked;
		newCheckBoxFormFieldProperties.defaultValue = defaultValue;
		newCheckBoxFormFieldProperties.size = size;
		
		return newCheckBoxFormFieldProperties;
	}
	
	@Override
	public String toString()
	{
		String str = "<w:checkBox>";

		// An explicit size wins over sizeAuto: with a size of 20, the sizeAuto setting is not
		// written at all.
		if (size >= 0) 
		{
			str = "<w:checkBox>" + "<w:size w:val=\"" + size + "\" />";
		}
		else if (sizeAuto != ExtendedBoolean.FALSE) 
		{
			if (sizeAuto == ExtendedBoolean.TRUE)
			{
				str = "<w:checkBox>" + "<w:sizeAuto/>";
			}
			else
			{
				str = "<w:checkBox>" + "<w:sizeAuto w:val=\"0\"/>";
			}
		}

		if (defaultValue != ExtendedBoolean.FALSE)
		{
			if (defaultValue == ExtendedBoolean.TRUE)
			{
				str += "<w:default/>";
			}
			else
			{
				str += "<w:default w:val=\"0\"/>";
			}
		}

		if (checked != ExtendedBoolean.FALSE)
		{
			if (checked == ExtendedBoolean.TRUE)
			{
				str += "<w:checked/>";
			}
			else
			{
				str += "<w:checked w:val=\"0\"/>";
			}
		}

		return str + "</w:checkBox>";
	}
	
	static boolean isEmpty(String xml)
	{
		if (xml.equals("<w:checkBox></w:checkBox>"))
		{
			return true;
		}
		
		return false;
	}
}
