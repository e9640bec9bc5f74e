/*
 * Holds one border and writes it as a self-closing w:left element. Inherited fields use sentinels,
 * and an unset value leaves its attribute out: a negative size or space, a shade or tint outside 0
 * to 255, ThemeColor.NONE, or a null color. copyBorder, clone and copy all produce a new
 * LeftBorder through copy.
 */
package com.syterel.office.word;

import com.syterel.office.ExtendedBoolean;

public class LeftBorder extends Border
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
	 * Only color is an object that is duplicated, through its own copy; every other field is
	 * assigned as a value or enum constant.
	 */
	public LeftBorder copy()
	{
		LeftBorder copy = new LeftBorder();
		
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
		// The style is always written as w:val, converted by WordEnumUtil, whatever the other
		// fields hold.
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
		
		// Values are written in lowercase hex without padding, so 128 becomes "80" and 10 becomes
		// "a"; 256 or -1 writes nothing.
		if (this.themeShade >= 0 && this.themeShade < 256)
		{
			attributes += " w:themeShade=\"" + Integer.toHexString(this.themeShade) + "\"";
		}
		
		if (this.themeTint >= 0 && this.themeTint < 256)
		{
			attributes += " w:themeTint=\"" + Integer.toHexString(this.themeTint) + "\"";
		}
		
		// FALSE suppresses w:frame, TRUE writes 1, and any other ExtendedBoolean value writes 0.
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
		
		return "<w:left" + attributes + "/>";
	}
}
