/*
 * Renders the TIME field instruction with an optional date-time picture after the \@ switch, and
 * copies through copy, which copyRun, copyAsField and clone return.
 */
package com.syterel.office.word.fields;

import com.syterel.office.word.IRunContent;

/**
 * Specifies a field that inserts the current time into the document.
 */
public class Time extends Field 
{
	private String format;
	
	/**
	 * 
	 * Creates an empty <code>Time</code> object.
	 * 
	 */
	public Time()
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
	
	public Time copy()
	{
		Time newTime = new Time();
		newTime.format = format;
		
		return newTime;
	}
	
	@Override
	public String toString()
	{
		String text = "TIME";

		if (format != null)
		{
			String temp = format.replace("\\", "\\\\");
			temp = temp.replace("\"", "\\\"");

			// The escaped picture is quoted only when it contains a space: h:mm am/pm gives TIME
			// \@ "h:mm am/pm", while HH:mm gives TIME \@ HH:mm.
			if (temp.indexOf(" ") >= 0)
			{
				text = "TIME \\@ \"" + temp + "\"";
			}
			else
			{
				text = "TIME \\@ " + temp;
			}
		}

		return text;
	}
}
