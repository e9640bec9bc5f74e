/*
 * Renders the USERINITIALS field instruction from an optional format text and at most one case
 * switch; copy duplicates all five values and is returned by copyRun, copyAsField and clone.
 */
package com.syterel.office.word.fields;

import com.syterel.office.word.IRunContent;

/**
 * Specifies a field that inserts the user's initials into the document.
 */
public class UserInitials extends Field
{
	private String  format;
	private boolean caps;
	private boolean firstCap;
	private boolean lower;
	private boolean upper;
	
	/**
	 * 
	 * Creates an empty <code>UserInitials</code> object.
	 * 
	 */
	public UserInitials()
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
	
	public UserInitials copy()
	{
		UserInitials newUserInitials = new UserInitials();		
		newUserInitials.caps = caps;
		newUserInitials.firstCap = firstCap;			
		newUserInitials.lower = lower;
		newUserInitials.upper = upper;
		newUserInitials.format = format;
		
		return newUserInitials;
	}
	
	@Override
	public String toString()
	{
		String text = "USERINITIALS";

		if (format != null)
		{
			// Order matters: doubling backslashes after escaping quotes would turn each inserted
			// \" into \\".
			String temp = format.replace("\\", "\\\\");
			temp = temp.replace("\"", "\\\"");

			// A value without spaces such as JS is appended bare, giving USERINITIALS JS.
			if (temp.indexOf(" ") >= 0)
			{
				text = "USERINITIALS \"" + temp + "\"";
			}
			else
			{
				text = "USERINITIALS " + temp;
			}
		}

		// If several case flags are set, the first in the order Caps, FirstCap, Lower, Upper is
		// used.
		if (caps)
		{
			text = text + " \\* Caps";
		}
		else
		{
			if (firstCap)
			{
				text = text + " \\* FirstCap";
			}
			else
			{
				if (lower)
				{
					text = text + " \\* Lower";
				}
				else
				{
					if (upper)
					{
						text = text + " \\* Upper";
					}
				}
			}
		}

		return text;
	}
}
