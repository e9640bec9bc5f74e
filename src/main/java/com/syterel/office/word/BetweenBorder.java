/*
 * Border subtype written as a w:between element. Its copy and serialization logic match the bar
 * border field for field. The only differences are the element name and the concrete type that
 * copyBetweenBorder returns.
 */
package com.syterel.office.word;

import com.syterel.office.ExtendedBoolean;

public class BetweenBorder extends Border
{
	@Override
	public Border copy() 
	{
		// This override is declared to return Border, so callers that need a BetweenBorder call
		// copyBetweenBorder directly.
		return copyBetweenBorder();
	}
	
	@Override
	public Object clone() throws CloneNotSupportedException
	{
		return copyBetweenBorder();
	}
	
	/**
	Returns copy of object
	 */
	public BetweenBorder copyBetweenBorder() 
	{
		BetweenBorder copy = new BetweenBorder();
		
		// A null color stays null; otherwise Color.copy provides the copy's color, and all other
		// fields are plain assignments.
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

		// w:val is always present. The later attributes appear only when set, in the order sz,
		// space, color, themeColor, themeShade, themeTint, frame, shadow.
		innerXml += " w:val=\"" + WordEnumUtil.toStandardBorderStyleValue(style) + "\"";

		if (size >= 0)
		{
			innerXml += " w:sz=\"" + size + "\"";
		}
		// Space is omitted only when negative, so a space of 0 is written as w:space="0".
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
		if (themeShade >= 0 && themeShade < 256)
		{
			// For example, a themeShade of 191 is written as "bf", while 256 or -1 leaves the
			// attribute out.
			innerXml += " w:themeShade=\"" + Integer.toHexString(themeShade) + "\"";
		}
		if (themeTint >= 0 && themeTint < 256)
		{
			innerXml += " w:themeTint=\"" + Integer.toHexString(themeTint) + "\"";
		}
		// Frame is omitted for FALSE, written as "1" for TRUE, and written as "0" for any other
		// value.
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
		// Shadow uses the same three-way mapping as frame.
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

		return "<w:between" + innerXml + "/>";
	}
}
