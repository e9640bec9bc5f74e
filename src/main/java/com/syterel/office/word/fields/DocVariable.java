/*
 * Renders a DOCVARIABLE field instruction that names one document variable; copy and the other
 * copy hooks return a new instance with the same name.
 */
package com.syterel.office.word.fields;

import com.syterel.office.word.IRunContent;

public class DocVariable extends Field
{
	private String name;

	public DocVariable()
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

	public DocVariable copy()
	{
		DocVariable newDocVariable = new DocVariable();
		newDocVariable.name = name;
		
		return newDocVariable;
	}

	@Override
	public String toString()
	{
		String str = "DOCVARIABLE";

		if (name != null)
		{
			// Backslashes are doubled before quotes are escaped, and names with a space are
			// quoted, so My Var becomes "My Var"; a null name leaves just the keyword.
			String escapedName = name.replace("\\", "\\\\");
			escapedName = escapedName.replace("\"", "\\\"");

			if (escapedName.indexOf(" ") >= 0)
			{
				escapedName = "\"" + escapedName + "\"";
			}
			
			str = "DOCVARIABLE " + escapedName;
		}

		return str;
	}
}
