/*
 * Produces the instruction text of a DATE field: the keyword, an optional \@ format picture that
 * is escaped and quoted when it holds a space, then at most one of \h or \s.
 */
package com.syterel.office.word.fields;

import com.syterel.office.word.IRunContent;

public class Date extends Field
{
	private String format;
	private boolean hijri;
	private boolean flagS;

	public Date()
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

	public Date copy()
	{
		Date newDate = new Date();
		newDate.format = format;
		newDate.hijri = hijri;
		newDate.flagS = flagS;
		
		return newDate;
	}

	@Override
	public String toString()
	{
		String str = "DATE";

		if (format != null)
		{
			String escapedFormat = format.replace("\\", "\\\\");
			escapedFormat = escapedFormat.replace("\"", "\\\"");

			if (escapedFormat.indexOf(" ") >= 0)
			{
				escapedFormat = "\"" + escapedFormat + "\"";
			}
			
			str = "DATE \\@ " + escapedFormat;
		}

		// Only one of the two switches is ever written, and \h wins when both flags are set; with
		// nothing set, the result is just DATE.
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
