/*
 * Builds the instruction text of a FILLIN field from an optional prompt name, an optional default
 * text after \d, and the \o flag. The name and the default text are escaped the same way, and copy
 * and its hooks return a field-by-field duplicate.
 */
package com.syterel.office.word.fields;

import com.syterel.office.word.IRunContent;

public class FillIn extends Field
{
	private String defaultText;
	private boolean flagO;
	private String name;

	public FillIn()
	{
	}

	@Override
	public IRunContent copyRun()
	{
		return copy();
	}

	@Override
	public Field copyAsField()
	{
		return copy();
	}

	@Override
	public Object clone() throws CloneNotSupportedException 
	{
		return copy();
	}

	public FillIn copy()
	{
		FillIn newFillIn = new FillIn();
		newFillIn.name = name;
		newFillIn.defaultText = defaultText;
		newFillIn.flagO = flagO;
		
		return newFillIn;
	}

	@Override
	public String toString()
	{
		String str = "FILLIN";

		if (name != null)
		{
			String escapedName = name.replace("\\", "\\\\");
			escapedName = escapedName.replace("\"", "\\\"");

			if (escapedName.indexOf(" ") >= 0)
			{
				escapedName = "\"" + escapedName + "\"";
			}
			
			str = "FILLIN " + escapedName;
		}

		if (defaultText != null)
		{
			// The default text follows the name, so a name of Your name with a default text of
			// none gives FILLIN "Your name" \d none.
			String escapedDefaultText = defaultText.replace("\\", "\\\\");
			escapedDefaultText = escapedDefaultText.replace("\"", "\\\"");

			if (escapedDefaultText.indexOf(" ") >= 0)
			{
				escapedDefaultText = "\"" + escapedDefaultText + "\"";
			}
			
			str += " \\d " + escapedDefaultText;
		}

		if (flagO)
		{
			str += " \\o";
		}

		return str;
	}
}
