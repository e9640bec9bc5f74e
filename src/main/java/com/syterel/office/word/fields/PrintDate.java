package com.syterel.office.word.fields;

import com.syterel.office.word.IRunContent;

/**
 * Specifies a field that inserts the current date into the document as the
 * printed date that the document was last printed.
 */
public class PrintDate extends Field 
{
	private String  format;
	private boolean hyperlink;
	private boolean lastFormat;
	
	/**
	 * 
	 * Creates an empty <code>PrintDate</code> object.
	 * 
	 */
	public PrintDate()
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
	
	public PrintDate copy()
	{
		PrintDate newPrintDate = new PrintDate();
		newPrintDate.format = format;
		newPrintDate.hyperlink = hyperlink;
		newPrintDate.lastFormat = lastFormat;
		
		return newPrintDate;
	}
	
	@Override
	public String toString()
	{
		String text = "PRINTDATE";

		// The format follows the \@ date-time switch and is escaped and quoted like other field
		// text. Example: d MMMM yyyy gives PRINTDATE \@ "d MMMM yyyy".
		if (format != null)
		{
			String temp = format.replace("\\", "\\\\");
			temp = temp.replace("\"", "\\\"");

			if (temp.indexOf(" ") >= 0)
			{
				text = "PRINTDATE \\@ \"" + temp + "\"";
			}
			else
			{
				text = "PRINTDATE \\@ " + temp;
			}
		}

		// hyperlink takes precedence. When it is set, lastFormat is never written, so at most one
		// of \h and \s appears.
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
