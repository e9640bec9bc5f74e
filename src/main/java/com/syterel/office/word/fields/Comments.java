/*
 * Produces the instruction text of a COMMENTS field from an optional value and case-format flags;
 * every copy method returns a field-by-field duplicate.
 */
package com.syterel.office.word.fields;

import com.syterel.office.word.IRunContent;

public class Comments extends Field
{
	private boolean caps;
	private boolean firstCap;
	private boolean lower;
	private boolean upper;
	private String value;

	public Comments()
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

	public Comments copy()
	{
		Comments newComments = new Comments();
		newComments.caps = caps;
		newComments.firstCap = firstCap;
		newComments.lower = lower;
		newComments.upper = upper;
		newComments.value = value;
		
		return newComments;
	}

	@Override
	public String toString()
	{
		String str = "COMMENTS";

		if (value != null)
		{
			// Backslashes are doubled before quotes are escaped, so the backslash added for a
			// quote is not doubled again; a value with a space is then quoted, so say "hi" becomes
			// "say \"hi\"".
			String escapedValue = value.replace("\\", "\\\\");
			escapedValue = escapedValue.replace("\"", "\\\"");

			if (escapedValue.indexOf(" ") >= 0)
			{
				escapedValue = "\"" + escapedValue + "\"";
			}
			
			str = "COMMENTS " + escapedValue;
		}

		// Only the first flag set, in the order Caps, FirstCap, Lower, Upper, adds a switch.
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
