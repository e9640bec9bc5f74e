/*
 * Holds the twelve entries of a color scheme mapping and writes them as a w:clrSchemeMapping
 * element. copy assigns each field of the new instance the same reference, and clone delegates to
 * it. toString skips any entry that is null or NONE, converts the rest through
 * WordEnumUtil.toThemeColorReferenceValue and writes them in a fixed order: bg1, t1, bg2, t2,
 * accent1 to accent6, hyperlink, then followedHyperlink. background1 and background2 are written
 * as bg1 and bg2, and text1 and text2 as t1 and t2.
 */
package com.syterel.office.word;

/**
 * Specifies color mapping between color names referred in a color scheme and the general color names
 * that are used throughout DrawingML and other areas of the schema.
 */
public class ThemeColorMapping 
{
	/**
	 * Each entry starts as null, and both null and NONE count as unset when writing.
	 */
	private ThemeColorReference accent1;
	private ThemeColorReference accent2;
	private ThemeColorReference accent3;
	private ThemeColorReference accent4;
	private ThemeColorReference accent5;
	private ThemeColorReference accent6;
	private ThemeColorReference background1;
	private ThemeColorReference background2;
	private ThemeColorReference followedHyperlink;
	private ThemeColorReference hyperlink;
	private ThemeColorReference text1;
	private ThemeColorReference text2;
	
	@Override
	public Object clone() throws CloneNotSupportedException
	{
		return copy();
	}
	/**
	 * Creates a copy of this instance.
	 */
	public ThemeColorMapping copy() 
	{
		ThemeColorMapping copy = new ThemeColorMapping();
		
		// The references are assigned, not copied, so both instances point at the same
		// ThemeColorReference values.
		copy.accent1 = accent1;
		copy.accent2 = accent2;
		copy.accent3 = accent3;
		copy.accent4 = accent4;
		copy.accent5 = accent5;
		copy.accent6 = accent6;
		copy.background1 = background1;
		copy.background2 = background2;
		copy.followedHyperlink = followedHyperlink;
		copy.hyperlink = hyperlink;
		copy.text1 = text1;
		copy.text2 = text2;
		
		return copy;
	}
	/**
	 * Returns a string representation of the object.
	 */
	@Override
	public String toString()
	{	
		String prop = "";

		// Both checks are needed: fields start as null, but NONE can also be set, and either one
		// leaves the attribute out.
		if (background1 != null && background1 != ThemeColorReference.NONE)
		{
			prop = prop + " w:bg1=\"" + WordEnumUtil.toThemeColorReferenceValue(background1) + "\"";
		}

		if (text1 != null && text1 != ThemeColorReference.NONE)
		{
			prop = prop + " w:t1=\"" + WordEnumUtil.toThemeColorReferenceValue(text1) + "\"";
		}

		if (background2 != null && background2 != ThemeColorReference.NONE)
		{
			prop = prop + " w:bg2=\"" + WordEnumUtil.toThemeColorReferenceValue(background2) + "\"";
		}

		if (text2 != null && text2 != ThemeColorReference.NONE)
		{
			prop = prop + " w:t2=\"" + WordEnumUtil.toThemeColorReferenceValue(text2) + "\"";
		}

		if (accent1 != null && accent1 != ThemeColorReference.NONE)
		{
			prop = prop + " w:accent1=\"" + WordEnumUtil.toThemeColorReferenceValue(accent1) + "\"";
		}

		if (accent2 != null && accent2 != ThemeColorReference.NONE)
		{
			prop = prop + " w:accent2=\"" + WordEnumUtil.toThemeColorReferenceValue(accent2) + "\"";
		}

		if (accent3 != null && accent3 != ThemeColorReference.NONE)
		{
			prop = prop + " w:accent3=\"" + WordEnumUtil.toThemeColorReferenceValue(accent3) + "\"";
		}

		if (accent4 != null && accent4 != ThemeColorReference.NONE)
		{
			prop = prop + " w:accent4=\"" + WordEnumUtil.toThemeColorReferenceValue(accent4) + "\"";
		}

		if (accent5 != null && accent5 != ThemeColorReference.NONE)
		{
			prop = prop + " w:accent5=\"" + WordEnumUtil.toThemeColorReferenceValue(accent5) + "\"";
		}

		if (accent6 != null && accent6 != ThemeColorReference.NONE)
		{
			prop = prop + " w:accent6=\"" + WordEnumUtil.toThemeColorReferenceValue(accent6) + "\"";
		}

		if (hyperlink != null && hyperlink != ThemeColorReference.NONE)
		{
			prop = prop + " w:hyperlink=\"" + WordEnumUtil.toThemeColorReferenceValue(hyperlink) + "\"";
		}

		// For example, with only text1 and hyperlink set, the element carries just w:t1 and
		// w:hyperlink, in that order.
		String xml = "<w:clrSchemeMapping" + prop;

		if (followedHyperlink != null && followedHyperlink != ThemeColorReference.NONE)
		{
			xml = xml + " w:followedHyperlink=\"" + WordEnumUtil.toThemeColorReferenceValue(followedHyperlink) + "\"";
		}

		xml = xml + "/>";

		return xml;
	}
}
