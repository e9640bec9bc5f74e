/*
 * Holds the major font set of a font scheme: one Latin, one East Asian and one complex script
 * font, plus a list of supplemental fonts. All of them are serialized inside an a:majorFont
 * element.
 */
package com.syterel.office.themes;

import com.syterel.office.drawing.ComplexScriptFont;
import com.syterel.office.drawing.EastAsianFont;
import com.syterel.office.drawing.LatinFont;
import com.syterel.office.drawing.SupplementalFont;

import java.util.ArrayList;
import java.util.List;

public class MajorFont
{
	private ComplexScriptFont complexScriptFont;
	private EastAsianFont eastAsianFont;
	private List<SupplementalFont> supplementalFonts = new ArrayList<SupplementalFont>();
	private LatinFont latinFont;

	public Object clone() throws CloneNotSupportedException
	{
		return copy();
	}

	/**
	 * Single fonts are copied only when non-null. The supplemental list is rebuilt entry by entry
	 * from each font's copy, keeping the same order, so the copy shares no font objects with the
	 * original. A null entry in the list makes this throw NullPointerException.
	 */
	public MajorFont copy()
	{
		MajorFont copy = new MajorFont();

		if (this.complexScriptFont != null)
		{
			copy.complexScriptFont = this.complexScriptFont.copy();
		}

		if (this.eastAsianFont != null)
		{
			copy.eastAsianFont = this.eastAsianFont.copy();
		}

		for (int i = 0; i < this.supplementalFonts.size(); i++)
		{
			copy.supplementalFonts.add(this.supplementalFonts.get(i).copy());
		}

		if (this.latinFont != null)
		{
			copy.latinFont = this.latinFont.copy();
		}

		return copy;
	}

	public String toString()
	{
		// Output order is Latin, East Asian, complex script, then the supplemental fonts in list
		// order. Null single fonts are skipped, and an empty set renders only the wrapper tags.
		String xml = "<a:majorFont>";

		if (this.latinFont != null)
		{
			xml += this.latinFont.toString();
		}

		if (this.eastAsianFont != null)
		{
			xml += this.eastAsianFont.toString();
		}

		if (this.complexScriptFont != null)
		{
			xml += this.complexScriptFont.toString();
		}

		for (int i = 0; i < this.supplementalFonts.size(); i++)
		{
			xml += this.supplementalFonts.get(i).toString();
		}

		xml += "</a:majorFont>";

		return xml;
	}
}
