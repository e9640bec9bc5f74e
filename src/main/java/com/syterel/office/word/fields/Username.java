/*
 * Renders the USERNAME field instruction from an optional format text and at most one case switch;
 * copyRun, copyAsField and clone all delegate to copy.
 */
package com.syterel.office.word.fields;

import com.syterel.office.word.IRunContent;

/**
 * Specifies a field that inserts the current user's name into the document.
 */
public class Username extends Field 
{
	private String  format;
	private boolean caps;
	private boolean firstCap;
	private boolean lower;
	private boolean upper;
	
	/**
	 * 
	 * Creates an empty <code>Username</code> object.
	 * 
	 */
	public Username()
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
	
	public Username copy()
	{
		Username newUsername = new Username();		
		newUsername.caps = caps;
		newUsername.firstCap = firstCap;			
		newUsername.lower = lower;
		newUsername.upper = upper;
		newUsername.format = format;
		
		return newUsername;
	}
	
	@Override
	public String toString()
	{
		String text = "USERNAME";

		if (format != null)
		{
			// Backslashes are escaped first, then quotes, so each backslash added for a quote is
			// not doubled again.
			String temp = format.replace("\\", "\\\\");
			temp = temp.replace("\"", "\\\"");

			// A space forces quoting: Jane Doe gives USERNAME "Jane Doe".
			if (temp.indexOf(" ") >= 0)
			{
				text = "USERNAME \"" + temp + "\"";
			}
			else
			{
				text = "USERNAME " + temp;
			}
		}

		// Caps outranks FirstCap, which outranks Lower, which outranks Upper; only one switch is
		// appended.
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
