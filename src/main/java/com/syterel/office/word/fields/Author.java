/*
 * Builds the instruction text of an AUTHOR field: the keyword, an optional escaped author name,
 * then at most one case-format switch. copy, copyRun, copyAsField and clone all return a
 * field-by-field duplicate.
 */
package com.syterel.office.word.fields;

import com.syterel.office.word.IRunContent;

public class Author extends Field
{
	private boolean caps;
	private boolean firstCap;
	private boolean lower;
	private boolean upper;
	private String value;

	public Author()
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

	public Author copy()
	{
		Author newAuthor = new Author();
		newAuthor.caps = caps;
		newAuthor.firstCap = firstCap;
		newAuthor.lower = lower;
		newAuthor.upper = upper;
		newAuthor.value = value;
		
		return newAuthor;
	}

	@Override
	public String toString()
	{
		String str = "AUTHOR";

		if (value != null)
		{
			// escape backslashes and quotes, quote the argument if it contains a space
			String escapedValue = value.replace("\\", "\\\\");
			escapedValue = escapedValue.replace("\"", "\\\"");

			if (escapedValue.indexOf(" ") >= 0)
			{
				escapedValue = "\"" + escapedValue + "\"";
			}
			
			str = "AUTHOR " + escapedValue;
		}

		// The case flags are checked in the order Caps, FirstCap, Lower, Upper, and only the first
		// one set is written; for example, with no name and both caps and upper set, the result is
		// AUTHOR \* Caps.
		if (caps)
		{
			str += " \\* Caps";
		}
		else if (firstCap)
		{
			str += " \\* FirstCap";
		}
		else if (lower)
		{
			str += " \\* Lower";
		}
		else if (upper)
		{
			str += " \\* Upper";
		}

		return str;
	}
}
