/*
 * Writes the a:font element for a table style: bold and italic become attributes, and the optional
 * Latin, East Asian, complex-script and supplemental fonts become child elements. Both flags start
 * at FALSE and the fonts start unset, so a fresh instance writes "<a:font></a:font>". copy copies
 * each font that is set and carries both flags over.
 */
package com.syterel.office.drawing.tableStyles;

import com.syterel.office.ExtendedBoolean;
import com.syterel.office.drawing.ComplexScriptFont;
import com.syterel.office.drawing.EastAsianFont;
import com.syterel.office.drawing.LatinFont;
import com.syterel.office.drawing.SupplementalFont;

public class Font
{
	private ExtendedBoolean					bold = ExtendedBoolean.FALSE;
	private ExtendedBoolean					italic = ExtendedBoolean.FALSE;
	private LatinFont					latinFont;
	private EastAsianFont			eastAsianFont;
	private ComplexScriptFont		complexScriptFont;
	private SupplementalFont			supplementalFont;

	public Font()
	{

	}

	@Override
	public Object clone() throws CloneNotSupportedException
	{
		return copy();
	}

	public Font copy()
	{
		Font copy = new Font();

		if (complexScriptFont != null)
		{
			copy.complexScriptFont = complexScriptFont.copy();
		}

		if (eastAsianFont != null)
		{
			copy.eastAsianFont = eastAsianFont.copy();
		}

		if (supplementalFont != null)
		{
			copy.supplementalFont = supplementalFont.copy();
		}

		if (latinFont != null)
		{
			copy.latinFont = latinFont.copy();
		}

		// The flags are assigned directly rather than copied.
		copy.bold = bold;
		copy.italic = italic;

		return copy;
	}

	@Override
	public String toString()
	{
		String str = "";

		// FALSE writes no b attribute, TRUE writes b="1", and any other ExtendedBoolean value
		// writes b="0"; italic below follows the same rule with i.
		if (bold != ExtendedBoolean.FALSE)
		{
			if (bold == ExtendedBoolean.TRUE)
			{
				str += " b=\"1\"";
			}
			else
			{
				str += " b=\"0\"";
			}
		}

		if (italic != ExtendedBoolean.FALSE)
		{
			if (italic == ExtendedBoolean.TRUE)
			{
				str += " i=\"1\"";
			}
			else
			{
				str += " i=\"0\"";
			}
		}

		// The attributes are collected first so they can be placed inside the opening tag. For
		// example, bold TRUE with only a Latin font set gives "<a:font b="1">", then the Latin
		// text, then "</a:font>".
		str = "<a:font" + str + ">";

		// Children are written in a fixed order: Latin, East Asian, complex script, supplemental.
		// This order does not depend on the order used in copy.
		if (latinFont != null)
		{
			str = str + latinFont.toString();
		}
		if (eastAsianFont != null)
		{
			str = str + eastAsianFont.toString();
		}
		if (complexScriptFont != null)
		{
			str = str + complexScriptFont.toString();
		}
		if (supplementalFont != null)
		{
			str = str + supplementalFont.toString();
		}

		str = str + "</a:font>";

		return str;
	}
}
