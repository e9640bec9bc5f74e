/*
 * Serializes a w:fldSimple element whose w:instr attribute comes from a Field object or a raw
 * instruction string, followed by its nested paragraph content. Lock and dirty states become
 * optional attributes, and copy builds a new instance by copying each nested element and the field
 * through their own copy methods.
 */
package com.syterel.office.word.fields;

import com.syterel.office.ExtendedBoolean;
import com.syterel.office.Util;
import com.syterel.office.word.IParagraphContent;

import java.util.ArrayList;
import java.util.List;

/**
 * Represents a Word field that consumes the complete contents of the <b>SimpleField</b>
 */
public class SimpleField implements IParagraphContent
{
	private List<IParagraphContent>   content = new ArrayList<IParagraphContent>();
	private String                    instruction;
	private Field                     field;
	private ExtendedBoolean           fieldLock       = ExtendedBoolean.FALSE;
	private ExtendedBoolean           dirty           = ExtendedBoolean.FALSE;
	
	/**
	 * 
	 * Creates an empty <code>SimpleField</code> object.
	 * 
	 */
	public SimpleField()
	{
		
	}
	
	@Override
	public Object clone() throws CloneNotSupportedException
	{
		return this.copy();
	}
	
	@Override
	public IParagraphContent copyContent()
	{
		return this.copy();
	}
	
	/**
	 * Each content element is copied through copyContent and the field through copyAsField, so the
	 * new object does not share those objects with this one.
	 */
	public SimpleField copy()
	{
		SimpleField newSimpleField = new SimpleField();
		newSimpleField.instruction = instruction;
				
		for (IParagraphContent element : content)
		{
			newSimpleField.content.add(element.copyContent());
		}
		
		newSimpleField.dirty = dirty;
		
		if (field != null)
		{
			newSimpleField.field = field.copyAsField();
		}
		
		newSimpleField.fieldLock = fieldLock;
				
		return newSimpleField;
	}
	
	@Override
	public String toString()
	{
		String xml = "";

		// A set field wins over instruction; its rendered text is XML-escaped because it becomes
		// an attribute value.
		if (field != null)
		{
			xml = " w:instr=\"" + Util.escapeXml(field.toString()) + "\"";
		}
		else
		{
			if (instruction != null)
			{
				xml = " w:instr=\"" + Util.escapeXml(instruction) + "\"";
			}
		}

		// FALSE writes nothing, TRUE writes "true" and any other ExtendedBoolean value writes
		// "off"; the dirty attribute below follows the same rule.
		if (fieldLock != ExtendedBoolean.FALSE)
		{
			if (fieldLock == ExtendedBoolean.TRUE)
			{
				xml = xml + " w:fldLock=\"true\"";
			}
			else
			{
				xml = xml + " w:fldLock=\"off\"";
			}
		}

		if (dirty != ExtendedBoolean.FALSE)
		{
			if (dirty == ExtendedBoolean.TRUE)
			{
				xml = xml + " w:dirty=\"true\"";
			}
			else
			{
				xml = xml + " w:dirty=\"off\"";
			}
		}

		String result = "<w:fldSimple" + xml + ">";

		// Null entries in the content list are skipped rather than rendered.
		for (int i = 0; i < content.size(); i++)
		{
			if (content.get(i) != null)
			{
				result += content.get(i).toString();
			}
		}

		result += "</w:fldSimple>";

		return result;
	}
}
