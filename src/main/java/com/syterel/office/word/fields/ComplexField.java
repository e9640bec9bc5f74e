/*
 * Models a w:fldChar element carrying the field character type, lock and dirty states, and
 * optional form field, custom data and previous-numbering content. toString writes the attributes
 * first and then the children in a fixed order, asking FormFieldProperties and
 * PreviousNumberingFieldProperties whether their rendering is empty before including it. copy
 * duplicates the form field and numbering objects, while the custom data object is shared between
 * the original and the copy.
 */
package com.syterel.office.word.fields;

import com.syterel.office.ExtendedBoolean;
import com.syterel.office.word.IRunContent;
import com.syterel.office.word.WordEnumUtil;
import com.syterel.office.word.numbering.PreviousNumberingFieldProperties;

public class ComplexField implements IRunContent
{
	private ComplexFieldCharacterType characterType;
	private ExtendedBoolean locked;
	private ExtendedBoolean dirty;
	private CustomFieldData customData;
	private FormFieldProperties formField;
	private PreviousNumberingFieldProperties previousNumbering;

	public ComplexField()
	{
		// These two objects are created here so that toString and copy can call them without null
		// checks.
		formField = new FormFieldProperties();
		previousNumbering = new PreviousNumberingFieldProperties();
		locked = ExtendedBoolean.FALSE;
		dirty = ExtendedBoolean.FALSE;
		characterType = ComplexFieldCharacterType.NONE;
	}
	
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

	public ComplexField copy()
	{
		ComplexField newComplexField = new ComplexField();
		newComplexField.characterType = characterType;
		newComplexField.customData = customData;
		newComplexField.dirty = dirty;
		newComplexField.formField = formField.copy();
		newComplexField.previousNumbering = previousNumbering.copyPreviousNumberingFieldProperties();
		newComplexField.locked = locked;
		
		return newComplexField;
	}

	@Override
	public String toString()
	{
		String fieldXML = "<w:fldChar";
		
		if (characterType != ComplexFieldCharacterType.NONE)
		{
			fieldXML += " w:fldCharType=\"" + WordEnumUtil.toComplexFieldCharacterTypeValue(characterType) + "\"";
		}
		
		// For locked and dirty, FALSE writes nothing, TRUE writes "true" and any other value
		// writes "off".
		if (locked != ExtendedBoolean.FALSE)
		{
			if (locked == ExtendedBoolean.TRUE)
			{
				fieldXML += " w:fldLock=\"true\"";
			}
			else
			{
				fieldXML += " w:fldLock=\"off\"";
			}
		}

		if (dirty != ExtendedBoolean.FALSE)
		{
			if (dirty == ExtendedBoolean.TRUE)
			{
				fieldXML += " w:dirty=\"true\"";
			}
			else
			{
				fieldXML += " w:dirty=\"off\"";
			}
		}
		
		fieldXML += ">";

		// The child XML is rendered first and then tested with isEmpty, so an ffData element with
		// no settings is left out.
		String formFieldXML = formField.toString();
		
		if (!FormFieldProperties.isEmpty(formFieldXML))
		{
			fieldXML += formFieldXML;
		}
		
		if (customData != null)
		{
			fieldXML += customData.toString();
		}
		
		String previousNumberingXML = previousNumbering.toString();
		
		if (!PreviousNumberingFieldProperties.isEmpty(previousNumberingXML))
		{
			fieldXML += previousNumberingXML;
		}
		
		fieldXML += "</w:fldChar>";

		return fieldXML;
	}
}
