/*
 * Border subtype written as a w:bar element from the fields inherited from Border. copy and clone
 * both return copyBarBorder, which creates a new color through Color.copy and assigns the
 * remaining value and enum fields.
 */
package com.syterel.office.word;

import com.syterel.office.ExtendedBoolean;

public class BarBorder extends Border
{
	@Override
	public Border copy() 
	{
		// This override is declared to return Border, so callers that need the concrete type call
		// copyBarBorder directly.
		return copyBarBorder();
    }
	
	@Override
	public Object clone() throws CloneNotSupportedException
	{
		return copyBarBorder();
	}
	
	/**
	Returns copy of object
	 */
	public BarBorder copyBarBorder() 
	{
		BarBorder copy = new BarBorder();
		
		// A null color stays null in the copy; otherwise Color.copy supplies a new instance.
		if(this.color != null)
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
		String innerXml = "";

		// w:val is always written, even for a default style. The other attributes follow in a
		// fixed order and are skipped when unset.
		innerXml += " w:val=\"" + WordEnumUtil.toStandardBorderStyleValue(style) + "\"";

		// A negative size or space means unset, so 0 is still written.
		if (size >= 0)
		{
			innerXml += " w:sz=\"" + size + "\"";
		}
		if (space >= 0)
		{
			innerXml += " w:space=\"" + space + "\"";
		}
		if (color != null)
		{
			innerXml += " w:color=\"" + color.toString() + "\"";
		}
		if (themeColor != ThemeColor.NONE)
		{
			innerXml += " w:themeColor=\"" + WordEnumUtil.toThemeColorValue(themeColor) + "\"";
		}
		// Shade and tint outside 0 to 255 are omitted; values in range are written as lowercase
		// hex, for example 255 as "ff".
		if (themeShade >= 0 && themeShade < 256)
		{
			innerXml += " w:themeShade=\"" + Integer.toHexString(themeShade) + "\"";
		}
		if (themeTint >= 0 && themeTint < 256)
		{
			innerXml += " w:themeTint=\"" + Integer.toHexString(themeTint) + "\"";
		}
		// FALSE omits the attribute, TRUE writes "1", and any other ExtendedBoolean value writes
		// "0".
		if (frame != ExtendedBoolean.FALSE)
		{
			if (frame == ExtendedBoolean.TRUE)
			{
				innerXml += " w:frame=\"1\"";
			}
			else
			{
				innerXml += " w:frame=\"0\"";
			}
		}
		// Shadow follows the same three-way rule as frame.
		if (shadow != ExtendedBoolean.FALSE)
		{
			if (shadow == ExtendedBoolean.TRUE)
			{
				innerXml += " w:shadow=\"1\"";
			}
			else
			{
				innerXml += " w:shadow=\"0\"";
			}
		}

		return "<w:bar" + innerXml + "/>";
	}
}
