/*
 * Pairs a color scheme with a color map and serializes them inside an a:extraClrScheme element,
 * with the scheme first and the map second. copy deep-copies whichever of the two is non-null.
 */
package com.syterel.office.themes;

public class ExtraColorScheme
{
	private ColorMap colorMap;
	private ColorScheme colorScheme;

	public Object clone() throws CloneNotSupportedException
	{
		return copy();
	}

	public ExtraColorScheme copy()
	{
		ExtraColorScheme copy = new ExtraColorScheme();

		if (this.colorMap != null)
		{
			copy.colorMap = this.colorMap.copy();
		}

		if (this.colorScheme != null)
		{
			copy.colorScheme = this.colorScheme.copy();
		}

		return copy;
	}

	public String toString()
	{
		String xml = "<a:extraClrScheme>";

		// Either child may be null and is then left out, so an empty instance renders only the
		// wrapper tags.
		if (this.colorScheme != null)
		{
			xml += this.colorScheme.toString();
		}

		if (this.colorMap != null)
		{
			xml += this.colorMap.toString();
		}

		xml += "</a:extraClrScheme>";

		return xml;
	}
}
