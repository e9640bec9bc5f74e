/*
 * Renders the TEMPLATE field instruction from the optional author text and at most one case
 * switch, while copy carries over every stored value for copyRun, copyAsField and clone.
 */
package com.syterel.office.word.fields;

import com.syterel.office.word.IRunContent;

/**
 * Specifies a field that inserts the file name of the template used to create
 * this document.
 */
public class Template extends Field 
{
	private String  author;
	private boolean caps;
	private boolean firstCap;
	private boolean lower;
	private boolean upper;
	private boolean flag;
	
	/**
	 * 
	 * Creates an empty <code>Template</code> object.
	 * 
	 */
	public Template()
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
	 * copy also carries flag, so a copied instance keeps every stored value, including those
	 * toString does not read.
	 */
	public Template copy()
	{
		Template newTemplate = new Template();
		newTemplate.caps = caps;
		newTemplate.firstCap = firstCap;
		newTemplate.lower = lower;
		newTemplate.upper = upper;
		newTemplate.author = author;
		newTemplate.flag = flag;
		
		return newTemplate;
	}
	
	@Override
	public String toString()
	{
		String text = "TEMPLATE";

		if (author != null)
		{
			// Backslashes are doubled before quotes are escaped, then the result is quoted if it
			// contains a space.
			String temp = author.replace("\\", "\\\\");
			temp = temp.replace("\"", "\\\"");

			if (temp.indexOf(" ") >= 0)
			{
				text = "TEMPLATE \"" + temp + "\"";
			}
			else
			{
				text = "TEMPLATE " + temp;
			}
		}

		// Case switches are exclusive, checked in the order Caps, FirstCap, Lower, Upper.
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
