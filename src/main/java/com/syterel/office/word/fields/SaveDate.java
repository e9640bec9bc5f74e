/*
 * Renders the SAVEDATE instruction with an optional date-format picture after the \@ switch and at
 * most one of \h or \s; all copy paths delegate to copy.
 */
package com.syterel.office.word.fields;

import com.syterel.office.word.IRunContent;

/**
 * Specifies a field that inserts the date upon which the document was last saved.
 */
public class SaveDate extends Field 
{
	private String  format;
	private boolean hyperlink;
	private boolean lastFormat;
	
	/**
	 * 
	 * Creates an empty <code>SaveDate</code> object.
	 * 
	 */
	public SaveDate()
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
	
	public SaveDate copy()
	{
		SaveDate newSaveDate = new SaveDate();
		newSaveDate.format = format;
		newSaveDate.hyperlink = hyperlink;
		newSaveDate.lastFormat = lastFormat;
		
		return newSaveDate;
	}
	
	@Override
	public String toString()
	{
		String text = "SAVEDATE";

		if (format != null)
		{
			String temp = format.replace("\\", "\\\\");
			temp = temp.replace("\"", "\\\"");

			// The picture is quoted only when it contains a space, so d MMMM yyyy gives SAVEDATE
			// \@ "d MMMM yyyy".
			if (temp.indexOf(" ") >= 0)
			{
				text = "SAVEDATE \\@ \"" + temp + "\"";
			}
			else
			{
				text = "SAVEDATE \\@ " + temp;
			}
		}

		// hyperlink takes precedence: when it is set, lastFormat is ignored and \s is never
		// written.
		if (hyperlink)
		{
			text = text + " \\h";
		}
		else
		{
			if (lastFormat)
			{
				text = text + " \\s";
			}
		}

		return text;
	}
}
