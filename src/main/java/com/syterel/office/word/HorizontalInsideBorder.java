/*
 * Holds one table border and writes it as a self-closing w:insideH element. Fields inherited from
 * Border use sentinel values, and an unset value leaves its attribute out of the output: a
 * negative size or space, a themeShade or themeTint outside 0 to 255, ThemeColor.NONE, or a null
 * color. copyBorder, clone and copy all return a new instance built by copy.
 */
package com.syterel.office.word;

import com.syterel.office.ExtendedBoolean;

public class HorizontalInsideBorder extends Border
{
	@Override
	public Border copyBorder()
	{
		return copy();
	}

	@Override
	public Object clone() throws CloneNotSupportedException 
    {
        return copy();
    }
	
	/**
	 * Color is duplicated through its own copy, so the new border does not share that object with
	 * the original. The other fields are primitives or enum constants and are assigned directly.
	 */
	public HorizontalInsideBorder copy()
	{
		HorizontalInsideBorder copy = new HorizontalInsideBorder();
		
		if (this.color != null)
		{
			copy.color = this.color.copy();
		}
		
		copy.shadow = this.shadow;
		copy.space = this.space;
		copy.style = this.style;
		copy.themeColor = this.themeColor;
		copy.themeShade = this.themeShade;
		copy.themeTint = this.themeTint;
		copy.size = this.size;
		copy.frame = this.frame;
		
		return copy;
	}

	@Override
	public String toString()
	{		
		// w:val is always written, even when no other attribute is present.
		String attributes = " w:val=\"" + WordEnumUtil.toStandardBorderStyleValue(this.style) + "\"";
		
		if (this.size >= 0)
		{
			attributes += " w:sz=\"" + this.size + "\"";
		}
				
		if (this.space >= 0)
		{
			attributes += " w:space=\"" + this.space + "\"";
		}
				
		if (this.color != null)
		{
			attributes += " w:color=\"" + this.color.toString() + "\"";
		}
		
		if (this.themeColor != ThemeColor.NONE)
		{
			attributes += " w:themeColor=\"" + WordEnumUtil.toThemeColorValue(this.themeColor) + "\"";
		}
		
		// Shade and tint are written in lowercase hex without padding, so 191 gives "bf" and 8
		// gives "8".
		if (this.themeShade >= 0 && this.themeShade < 256)
		{
			attributes += " w:themeShade=\"" + Integer.toHexString(this.themeShade) + "\"";
		}
		
		if (this.themeTint >= 0 && this.themeTint < 256)
		{
			attributes += " w:themeTint=\"" + Integer.toHexString(this.themeTint) + "\"";
		}
		
		// FALSE omits the attribute, TRUE writes 1, and any other ExtendedBoolean value writes 0.
		if (this.frame != ExtendedBoolean.FALSE)
		{
			if (this.frame == ExtendedBoolean.TRUE)
			{
				attributes += " w:frame=\"1\"";
			}
			else
			{
				attributes += " w:frame=\"0\"";
			}
		}

		if (this.shadow != ExtendedBoolean.FALSE)
		{
			if (this.shadow == ExtendedBoolean.TRUE)
			{
				attributes += " w:shadow=\"1\"";
			}
			else
			{
				attributes += " w:shadow=\"0\"";
			}
		}
		
		return "<w:insideH" + attributes + "/>";
	}
}
