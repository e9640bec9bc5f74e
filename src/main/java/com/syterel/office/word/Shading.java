/*
 * Holds shading settings for a Word element and writes them as one w:shd XML element. copy builds
 * a new instance, calls Color.copy for each non-null color and carries the enum and int values
 * over directly; clone delegates to it. toString always writes the pattern, then adds each other
 * attribute only when it differs from its unset marker: null for the two colors, NONE for the
 * theme colors, and any value outside 0..255 for the four shade and tint values.
 */
package com.syterel.office.word;

/**
 * Specifies shading properties.
 */
public class Shading 
{
	private Color color;
	private Color fill;
	private ShadingPattern pattern = ShadingPattern.NONE;
	private ThemeColor themeColor = ThemeColor.NONE;
	private ThemeColor themeFill = ThemeColor.NONE;
	/**
	 * -1 marks each of these four values as unset, since toString writes them only when they fall
	 * in 0..255.
	 */
	private int themeFillShade = -1;
	private int themeFillTint = -1;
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
	public Shading copy() 
	{
		Shading copy = new Shading();
		
		// A null fill stays null in the copy instead of being copied.
		if(fill != null)
		{
			copy.fill = fill.copy();
		}
		
		copy.themeFill = themeFill;
		copy.themeFillShade = themeFillShade;
		copy.themeFillTint = themeFillTint;
		copy.pattern = pattern;
		
		if(color != null)
		{
			copy.color = color.copy();
		}
		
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
		String xml = "<w:shd w:val=\"" + WordEnumUtil.toShadingPatternValue(pattern) + "\"";
		
		if(color != null)
		{
			xml = xml + " w:color=\"" + color.toString() + "\"";
		}
		
		if(fill != null)
		{
			xml = xml + " w:fill=\"" + fill.toString() + "\"";
		}
		
		if(themeColor != ThemeColor.NONE)
		{
			xml = xml + " w:themeColor=\"" + WordEnumUtil.toThemeColorValue(themeColor) + "\"";
		}
		
		if(themeFill != ThemeColor.NONE)
		{
			xml = xml + " w:themeFill=\"" + WordEnumUtil.toThemeColorValue(themeFill) + "\"";
		}
		
		// Shades and tints go out as lowercase hex with no padding, so 191 becomes "bf" and 10
		// becomes "a".
		if (themeFillShade >= 0 && themeFillShade < 256)
		{
			xml = xml + " w:themeFillShade=\"" + Integer.toHexString(themeFillShade) + "\"";
		}
		
		if (themeFillTint >= 0 && themeFillTint < 256)
		{
			xml = xml + " w:themeFillTint=\"" + Integer.toHexString(themeFillTint) + "\"";
		}
		
		if (themeShade >= 0 && themeShade < 256)
		{
			xml = xml + " w:themeShade=\"" + Integer.toHexString(themeShade) + "\"";
		}
		
		if (themeTint >= 0 && themeTint < 256)
		{
			xml = xml + " w:themeTint=\"" + Integer.toHexString(themeTint) + "\"";
		}
		
		// With only defaults set, the result is the element with just its w:val pattern attribute.
		xml = xml + "/>";
		
		return xml;
	}
}
