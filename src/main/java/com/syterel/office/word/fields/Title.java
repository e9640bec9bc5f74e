/*
 * Renders the TITLE field instruction from optional title text and at most one case switch; copy
 * is the single copying path behind copyRun, copyAsField and clone.
 */
package com.syterel.office.word.fields;

import com.syterel.office.word.IRunContent;

/**
 * Specifies a field that inserts the title of the current document. 
 */
public class Title extends Field 
{
	private String  title;
	private boolean caps;
	private boolean firstCap;
	private boolean lower;
	private boolean upper;
	
	/**
	 * 
	 * Creates an empty <code>Title</code> object.
	 * 
	 */
	public Title()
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
	
	public Title copy()
	{
		Title newTitle = new Title();
		newTitle.caps = caps;
		newTitle.firstCap = firstCap;
		newTitle.lower = lower;
		newTitle.upper = upper;
		newTitle.title = title;
		
		return newTitle;
	}
	
	@Override
	public String toString()
	{
		String text = "TITLE";

		if (title != null)
		{
			// Backslashes are doubled before quotes are escaped, so an inserted escape is not
			// itself doubled; an empty title yields TITLE followed by one space.
			String temp = title.replace("\\", "\\\\");
			temp = temp.replace("\"", "\\\""); 
			
			if (temp.indexOf(" ") >= 0)
			{
				text = "TITLE \"" + temp + "\"";
			}
			else
			{
				text = "TITLE " + temp;
			}
		}

		// Setting caps suppresses every other case flag; otherwise FirstCap, Lower and Upper are
		// tried in that order.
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
