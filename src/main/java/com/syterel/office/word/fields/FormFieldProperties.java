/*
 * Serializes the form field data of a complex field as a w:ffData element: the name, enabled and
 * calc-on-exit states, entry and exit macros, help and status text, and one type-specific block
 * for a check box, drop-down list or text box. The three type-specific objects are created in the
 * constructor and duplicated by copy, as are the help and status text when present. isEmpty lets
 * ComplexField drop the element when toString produced nothing but the wrapper.
 */
package com.syterel.office.word.fields;

import com.syterel.office.ExtendedBoolean;
import com.syterel.office.Util;

public class FormFieldProperties
{
	private String entryMacro;
	private String exitMacro;
	private String name;
	private ExtendedBoolean enabled;
	private ExtendedBoolean calcOnExit;
	private StatusText statusText;
	private HelpText helpText;
	private TextBoxFormFieldProperties textBox;	
	private CheckBoxFormFieldProperties checkBox;
	private DropDownListFormFieldProperties dropDownList;

	public FormFieldProperties()
	{
		checkBox = new CheckBoxFormFieldProperties();
		// As with the other ExtendedBoolean settings, FALSE means the element is not written; TRUE
		// writes the bare element, and any other value writes it with w:val="0".
		enabled = ExtendedBoolean.FALSE;
		calcOnExit = ExtendedBoolean.FALSE;
		textBox = new TextBoxFormFieldProperties();
		dropDownList = new DropDownListFormFieldProperties();
	}
	
	@Override
	public Object clone() throws CloneNotSupportedException 
	{
		return copy();
	}

	public FormFieldProperties copy()
	{
		FormFieldProperties newFormFieldProperties = new FormFieldProperties();
		newFormFieldProperties.checkBox = checkBox.copy();
		newFormFieldProperties.dropDownList = dropDownList.copy();
		newFormFieldProperties.enabled = enabled;
		newFormFieldProperties.entryMacro = entryMacro;
		newFormFieldProperties.exitMacro = exitMacro;
		
		if (helpText != null)
		{
			newFormFieldProperties.helpText = helpText.copy();
		}

		newFormFieldProperties.name = name;
		newFormFieldProperties.calcOnExit = calcOnExit;
		
		if (statusText != null)
		{
			newFormFieldProperties.statusText = statusText.copy();
		}
		
		newFormFieldProperties.textBox = textBox.copy();
		
		return newFormFieldProperties;
	}
	
	@Override
	public String toString()
	{
		String str = "<w:ffData>";

		if (name != null) 
		{
			str = "<w:ffData>" + "<w:name w:val=\"" + Util.escapeXml(name) + "\" />";
		}

		if (enabled != ExtendedBoolean.FALSE)
		{
			if (enabled == ExtendedBoolean.TRUE)
			{
				str += "<w:enabled/>";
			}
			else
			{
				str += "<w:enabled w:val=\"0\"/>";
			}			
		}

		if (calcOnExit != ExtendedBoolean.FALSE)
		{
			if (calcOnExit == ExtendedBoolean.TRUE)
			{
				str += "<w:calcOnExit/>";
			}
			else
			{
				str += "<w:calcOnExit w:val=\"0\"/>";
			}			
		}

		if (entryMacro != null)
		{
			str += "<w:entryMacro w:val=\"" + Util.escapeXml(entryMacro) + "\" />";
		}

		if (exitMacro != null) 
		{
			str += "<w:exitMacro w:val=\"" + Util.escapeXml(exitMacro) + "\" />";
		}

		if (helpText != null)
		{
			str += helpText.toString();
		}

		if (statusText != null) 
		{
			str += statusText.toString();
		}

		// Each type-specific block is rendered before the choice is made, because emptiness is
		// judged on its rendered XML; for example, a check box with default settings yields
		// <w:checkBox></w:checkBox>, so a drop-down list with a result of 2 is written instead.
		String checkBoxXML = checkBox.toString();
		String dropDownListXML = dropDownList.toString();
		String textBoxXML = textBox.toString();
		
		// only the first non-empty of check box, drop-down list and text box is written
		if (!CheckBoxFormFieldProperties.isEmpty(checkBoxXML))
        {
			str += checkBoxXML; 
        }
		else if (!DropDownListFormFieldProperties.isEmpty(dropDownListXML))
        {
			str += dropDownListXML;
        }
		else if (!TextBoxFormFieldProperties.isEmpty(textBoxXML))
        {
			str += textBoxXML;
        }

		return str + "</w:ffData>";
	}
	
	static boolean isEmpty(String xml)
	{
		if (xml.equals("<w:ffData></w:ffData>"))
		{
			return true;
		}
		
		return false;
	}
}
