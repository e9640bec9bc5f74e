/*
 * Builds the instruction text of a CREATEDATE field, with an optional date-format picture after
 * the \@ switch and at most one of two further switches.
 */
package com.syterel.office.word.fields;

import com.syterel.office.word.IRunContent;

public class CreateDate extends Field
{
	private String format;
	private boolean hijri;
	private boolean flagS;

	public CreateDate()
	{
	}

	@Override
	public IRunContent copyRun()
	{
		return copy();
	}

	@Override
	public Field copyAsField()
	{
		return copy();
	}

	@Override
	public Object clone() throws CloneNotSupportedException 
	{
		return copy();
	}

	public CreateDate copy()
	{
		CreateDate newCreateDate = new CreateDate();
		newCreateDate.format = format;
		newCreateDate.hijri = hijri;
		newCreateDate.flagS = flagS;
		
		return newCreateDate;
	}

	@Override
	public String toString()
	{
		String str = "CREATEDATE";

		if (format != null)
		{
			String escapedFormat = format.replace("\\", "\\\\");
			escapedFormat = escapedFormat.replace("\"", "\\\"");

			if (escapedFormat.indexOf(" ") >= 0)
			{
				escapedFormat = "\"" + escapedFormat + "\"";
			}
			
			str = "CREATEDATE \\@ " + escapedFormat;
		}

		// hijri takes precedence over flagS, so with both set only \h is written; a format with a
		// space is quoted, giving for example CREATEDATE \@ "d MMMM yyyy" \h.
		if (hijri)
		{
			str += " \\h";
		}
		else if (flagS)
		{
			str += " \\s";
		}

		return str;
	}
}
