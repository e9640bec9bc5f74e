/*
 * Renders the LASTSAVEDBY field instruction: the optional savedBy text is escaped and quoted when
 * needed, then at most one case switch is appended; every copy path delegates to copy.
 */
package com.syterel.office.word.fields;

import com.syterel.office.word.IRunContent;

/**
 * Specifies a field that inserts the name of, or login information for, the
 * last person to save the document.
 */
public class LastSavedBy extends Field 
{
	private String savedBy;
	private boolean caps;
	private boolean firstCap;
	private boolean lower;
	private boolean upper;
	
	/**
	 * 
	 * Creates an empty <code>LastSavedBy</code> object.
	 * 
	 */
	public LastSavedBy()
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
	 * copyRun, copyAsField and clone all return this result, so any field added to the class must
	 * also be copied here or those copies will lose it.
	 */
	public LastSavedBy copy()
	{
		LastSavedBy newLastSavedBy = new LastSavedBy();		
		newLastSavedBy.caps = caps;
		newLastSavedBy.firstCap = firstCap;			
		newLastSavedBy.lower = lower;
		newLastSavedBy.upper = upper;
		newLastSavedBy.savedBy = savedBy;
		
		return newLastSavedBy;
	}
	
	@Override
	public String toString()
	{
		String text = "LASTSAVEDBY";

		if (savedBy != null)
		{
			String temp = savedBy.replace("\\", "\\\\");
			temp = temp.replace("\"", "\\\"");

			// Quoting depends only on a space being present: John Smith gives LASTSAVEDBY "John
			// Smith", while jsmith gives LASTSAVEDBY jsmith.
			if (temp.indexOf(" ") >= 0)
			{
				text = "LASTSAVEDBY \"" + temp + "\"";
			}
			else
			{
				text = "LASTSAVEDBY " + temp;
			}
		}

		// Case switches are mutually exclusive here; Caps takes priority, then FirstCap, Lower and
		// Upper.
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
