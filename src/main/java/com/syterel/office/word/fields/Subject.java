/*
 * Renders the SUBJECT field instruction from optional text plus at most one case switch, and
 * copies itself through copy, which backs copyRun, copyAsField and clone.
 */
package com.syterel.office.word.fields;

import com.syterel.office.word.IRunContent;

/**
 * Specifies a field that inserts the subject of the current document.
 */
public class Subject extends Field 
{
	private String  text;
	private boolean caps;
	private boolean firstCap;
	private boolean lower;
	private boolean upper;
	
	/**
	 * 
	 * Creates an empty <code>Subject</code> object.
	 * 
	 */
	public Subject()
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
	
	public Subject copy()
	{
		Subject newSubject = new Subject();
		newSubject.caps = caps;
		newSubject.firstCap = firstCap;
		newSubject.lower = lower;
		newSubject.upper = upper;
		newSubject.text = text;
		
		return newSubject;
	}
	
	@Override
	public String toString()
	{
		String result = "SUBJECT";

		if (text != null)
		{
			// Escaping runs backslashes first, then quotes; a value of Q1 "draft" report becomes
			// SUBJECT "Q1 \"draft\" report".
			String temp = text.replace("\\", "\\\\");
			temp = temp.replace("\"", "\\\"");

			if (temp.indexOf(" ") >= 0)
			{
				result = "SUBJECT \"" + temp + "\"";
			}
			else
			{
				result = "SUBJECT " + temp;
			}
		}

		// Only one case switch is ever emitted, chosen in the order Caps, FirstCap, Lower, Upper.
		if (caps)
		{
			result = result + " \\* Caps";
		}
		else
		{
			if (firstCap)
			{
				result = result + " \\* FirstCap";
			}
			else
			{
				if (lower)
				{
					result = result + " \\* Lower";
				}
				else
				{
					if (upper)
					{
						result = result + " \\* Upper";
					}
				}
			}
		}

		return result;
	}
}
