/*
 * Renders the USERADDRESS field instruction from an optional format text and at most one case
 * switch; all copy methods delegate to copy, which duplicates all five values.
 */
package com.syterel.office.word.fields;

import com.syterel.office.word.IRunContent;

/**
 * Specifies a field that inserts the user address into the document.
 */
public class UserAddress extends Field 
{
	private String  format;
	private boolean caps;
	private boolean firstCap;
	private boolean lower;
	private boolean upper;
	
	/**
	 * 
	 * Creates an empty <code>UserAddress</code> object.
	 * 
	 */
	public UserAddress()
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
	
	public UserAddress copy()
	{
		UserAddress newUserAddress = new UserAddress();
		newUserAddress.caps = caps;
		newUserAddress.firstCap = firstCap;
		newUserAddress.lower = lower;
		newUserAddress.upper = upper;
		newUserAddress.format = format;
		
		return newUserAddress;
	}
	
	@Override
	public String toString()
	{
		String text = "USERADDRESS";

		if (format != null)
		{
			// The format text is escaped and then quoted if it has a space, e.g. 1 Main St gives
			// USERADDRESS "1 Main St".
			String temp = format.replace("\\", "\\\\");
			temp = temp.replace("\"", "\\\"");

			if (temp.indexOf(" ") >= 0)
			{
				text = "USERADDRESS \"" + temp + "\"";
			}
			else
			{
				text = "USERADDRESS " + temp;
			}
		}

		// Only one case switch is written; priority runs Caps, FirstCap, Lower, Upper.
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
