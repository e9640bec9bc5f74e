/*
 * Builds the KEYWORDS field instruction from an optional text argument and at most one case-format
 * switch in toString, while copyRun, copyAsField and clone all go through copy to return an
 * independent instance with the same five values.
 */
package com.syterel.office.word.fields;

import com.syterel.office.word.IRunContent;

/**
 * Used to specify a special type of metadata, namely the <b>Keywords</b> field
 * for a document.
 */
public class Keywords extends Field
{
	private String keywords;
	private boolean caps;
	private boolean firstCap;
	private boolean lower;
	private boolean upper;
	
	/**
	 * 
	 * Creates an empty <code>Keywords</code> object.
	 * 
	 */
	public Keywords()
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
	
	public Keywords copy()
	{
		Keywords newKeywords = new Keywords();		
		newKeywords.caps = caps;
		newKeywords.firstCap = firstCap;			
		newKeywords.lower = lower;
		newKeywords.upper = upper;
		newKeywords.keywords = keywords;
		
		return newKeywords;
	}
	
	@Override
	public String toString()
	{
		String text = "KEYWORDS";

		if (keywords != null)
		{
			// Backslashes must be doubled before quotes are escaped; in the reverse order a"b
			// would become a\\"b instead of a\"b.
			String temp = keywords.replace("\\", "\\\\");
			temp = temp.replace("\"", "\\\"");

			if (temp.indexOf(" ") >= 0)
			{
				text = "KEYWORDS \"" + temp + "\"";
			}
			else
			{
				text = "KEYWORDS " + temp;
			}
		}

		// Only the first set flag in the order Caps, FirstCap, Lower, Upper is written, so lower
		// and upper together yield just \* Lower.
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
