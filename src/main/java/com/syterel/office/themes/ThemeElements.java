/*
 * Groups the color, font and format schemes of a theme. copy deep-copies each scheme that is
 * non-null, and toString writes the schemes inside an a:themeElements element.
 */
package com.syterel.office.themes;

public class ThemeElements
{
	private ColorScheme colorScheme;
	private FontScheme fontScheme;
	private FormatScheme formatScheme;

	public Object clone() throws CloneNotSupportedException
	{
		return copy();
	}

	public ThemeElements copy()
	{
		ThemeElements copy = new ThemeElements();

		if (this.colorScheme != null)
		{
			copy.colorScheme = this.colorScheme.copy();
		}

		if (this.formatScheme != null)
		{
			copy.formatScheme = this.formatScheme.copy();
		}

		if (this.fontScheme != null)
		{
			copy.fontScheme = this.fontScheme.copy();
		}

		return copy;
	}

	public String toString()
	{
		String xml = "<a:themeElements>";

		// Output order is color, font, then format scheme, which differs from both the field order
		// and the copy order. Null schemes are skipped.
		if (this.colorScheme != null)
		{
			xml += this.colorScheme.toString();
		}

		if (this.fontScheme != null)
		{
			xml += this.fontScheme.toString();
		}

		if (this.formatScheme != null)
		{
			xml += this.formatScheme.toString();
		}

		xml += "</a:themeElements>";

		return xml;
	}
}
