/*
 * Renders the MERGEFIELD instruction naming a data-source column, and copies it through the shared
 * copy method used by copyRun, copyAsField and clone.
 */
package com.syterel.office.word.fields;

import com.syterel.office.word.IRunContent;

/**
 * Specifies a field where the inserted data shall be drawn from a data source.
 */
public class MergeField extends Field 
{
	private String fieldName;
	
	/**
	 * 
	 * Creates an empty <code>MergeField</code> object.
	 * 
	 */
	public MergeField()
	{
		
	}
	
	@Override
	public IRunContent copyRun()
	{
		return this.copy();
	}
	
	@Override
	public Field copyAsField()
	{
		return this.copy();
	}
	
	@Override
	public Object clone() throws CloneNotSupportedException
	{
		return this.copy();
	}
	
	public MergeField copy()
	{
		MergeField newMergeField = new MergeField();		
		newMergeField.fieldName = fieldName;
		
		return newMergeField;
	}
	
	@Override
	public String toString()
	{
		String text = "MERGEFIELD";

		if (fieldName != null)
		{
			String temp = fieldName.replace("\\", "\\\\");
			temp = temp.replace("\"", "\\\"");

			// A name with a space is wrapped in quotes, so First Name gives MERGEFIELD "First
			// Name" and City gives MERGEFIELD City; with no name only MERGEFIELD is returned.
			if (temp.indexOf(" ") >= 0)
			{
				text = "MERGEFIELD \"" + temp + "\"";
			}
			else
			{
				text = "MERGEFIELD " + temp;
			}
		}

		return text;
	}
}
