/*
 * Holds extended underline formatting and writes it as a w:u element. copy calls Color.copy for a
 * non-null color and carries the pattern, theme color, shade and tint over directly, and clone
 * delegates to it. toString always writes the pattern and adds color, theme color, shade and tint
 * only when each is set.
 */
package com.syterel.office.word;

/**
 * Specifies extended underline formatting.
 */
public class Underline 
{
	private Color color;
	private UnderlinePattern pattern = UnderlinePattern.NONE;
	private ThemeColor themeColor = ThemeColor.NONE;
	/**
	 * -1 marks shade and tint as unset, since toString writes them only in 0..255 and as unpadded
	 * hex.
	 */
	private int themeShade = -1;
	private int themeTint = -1;
	
	@Override
	public Object clone() throws CloneNotSupportedException
	{
		return copy();
	}
	/**
	 * Creates a copy of this instance.
	 */
	public Underline copy() 
	{
		Underline copy = new Underline();
		
		if(color != null)
		{
			copy.color = color.copy();
		}
		
		copy.pattern = pattern;
		copy.themeColor = themeColor;
		copy.themeShade = themeShade;
		copy.themeTint = themeTint;
		
		return copy;
	}
	/**
	 * Returns a string representation of the object.
	 */
	@Override
	public String toString()
	{
		String xml = "<w:u w:val=\"" + WordEnumUtil.toUnderlinePatternValue(pattern) + "\"";		
		
		// A null color leaves out the color attribute, while a non-null one is written through
		// Color.toString.
		if(color != null)
		{
			xml = xml + " w:color=\"" + color.toString() + "\"";
		}		

		if(themeColor != ThemeColor.NONE)
		{
			xml = xml + " w:themeColor=\"" + WordEnumUtil.toThemeColorValue(themeColor) + "\"";
		}

		if (themeShade >= 0 && themeShade < 256)
		{
			xml = xml + " w:themeShade=\"" + Integer.toHexString(themeShade) + "\"";
		}

		if (themeTint >= 0 && themeTint < 256)
		{
			xml = xml + " w:themeTint=\"" + Integer.toHexString(themeTint) + "\"";
		}
		
		// Here the element ends with a space before "/>", which XML reads the same as the forms
		// without it.
		xml = xml + " />";
		return xml;
	}
}
