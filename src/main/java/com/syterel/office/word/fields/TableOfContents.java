/*
 * Renders the TOC field instruction, with an optional text argument and at most one case switch,
 * and provides a field-by-field copy that copyRun, copyAsField and clone all return.
 */
package com.syterel.office.word.fields;

import com.syterel.office.word.IRunContent;

/**
 * Specifies table of contents field in a document.
 */
public class TableOfContents extends Field 
{
	private String  text;
	private boolean caps;
	private boolean firstCap;
	private boolean lower;
	private boolean upper;
	
	/**
	 * 
	 * Creates an empty <code>TableOfContents</code> object.
	 * 
	 */
	public TableOfContents()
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
	
	/**
	 * All five values are immutable strings or primitives, so assigning them is enough to make the
	 * copy independent.
	 */
	public TableOfContents copy()
	{
		TableOfContents newTableOfContents = new TableOfContents();
		newTableOfContents.caps = caps;
		newTableOfContents.firstCap = firstCap;
		newTableOfContents.lower = lower;
		newTableOfContents.upper = upper;
		newTableOfContents.text = text;
		
		return newTableOfContents;
	}
	
	@Override
	public String toString()
	{
		String result = "TOC";

		if (text != null)
		{
			String temp = text.replace("\\", "\\\\");
			temp = temp.replace("\"", "\\\"");

			// Quoting is triggered by a space only; text without spaces is appended bare after
			// TOC.
			if (temp.indexOf(" ") >= 0)
			{
				result = "TOC \"" + temp + "\"";
			}
			else
			{
				result = "TOC " + temp;
			}
		}

		// When several case flags are set, Caps wins, then FirstCap, then Lower, then Upper.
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
