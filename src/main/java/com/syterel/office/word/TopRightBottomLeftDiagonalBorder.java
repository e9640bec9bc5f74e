/*
 * Represents the diagonal border from the top right to the bottom left corner and writes it as a
 * w:tr2bl element using fields inherited from Border. copy, clone and the typed copy method all
 * return a new instance of this class, calling Color.copy for a non-null color and carrying the
 * other fields over directly. toString always writes the style, then adds size, space, color,
 * theme values, frame and shadow only when each is set.
 */
package com.syterel.office.word;

import com.syterel.office.ExtendedBoolean;

/**
 * Represents a border drawn from the top right corner to the bottom left.
 */
public class TopRightBottomLeftDiagonalBorder extends Border
{
	/**
	 * Overrides Border.copy so that callers holding a Border still get this diagonal type back.
	 */
	@Override
	public Border copy()
	{
		return copyTopRightBottomLeftDiagonalBorder();
	}
	
	@Override
	public Object clone() throws CloneNotSupportedException
	{
		return copyTopRightBottomLeftDiagonalBorder();
	}
	/**
	 * Creates a copy of this instance.
	 */
	public TopRightBottomLeftDiagonalBorder copyTopRightBottomLeftDiagonalBorder() 
	{
		TopRightBottomLeftDiagonalBorder copy = new TopRightBottomLeftDiagonalBorder();
		if (color != null)
		{
			copy.color = color.copy();
		}
		copy.shadow = shadow;
		copy.space = space;
		copy.style = style;
		copy.themeColor = themeColor;
		copy.themeShade = themeShade;
		copy.themeTint = themeTint;
		copy.size = size;
		copy.frame = frame;
		return copy;
	}
	/**
	 * Returns a string representation of the object.
	 */
	@Override
	public String toString()
	{
		// The attribute string is built first, and the element name is wrapped around it at the
		// end.
		String xml = " w:val=\"" + WordEnumUtil.toStandardBorderStyleValue(style) + "\"";

		// Negative size or space values are treated as unset and are not written.
		if (size >= 0)
		{
			xml = xml + " w:sz=\"" + size + "\"";
		}

		if (space >= 0)
		{
			xml = xml + " w:space=\"" + space + "\"";
		}

		if (color != null)
		{
			xml = xml + " w:color=\"" + color.toString() + "\"";
		}

		if (themeColor != ThemeColor.NONE)
		{
			xml = xml + " w:themeColor=\"" + WordEnumUtil.toThemeColorValue(themeColor) + "\"";
		}

		// Shade and tint are written as unpadded hex, so 64 becomes "40"; values outside 0..255
		// are left out.
		if (themeShade >= 0 && themeShade < 256)
		{
			xml = xml + " w:themeShade=\"" + Integer.toHexString(themeShade) + "\"";
		}

		if (themeTint >= 0 && themeTint < 256)
		{
			xml = xml + " w:themeTint=\"" + Integer.toHexString(themeTint) + "\"";
		}

		// FALSE writes nothing; TRUE writes "1" and any other value writes "0". The shadow check
		// below follows the same rule.
		if (frame != ExtendedBoolean.FALSE)
		{
			if (frame == ExtendedBoolean.TRUE)
			{
				xml = xml + " w:frame=\"1\"";
			}
			else
			{
				xml = xml + " w:frame=\"0\"";
			}
		}

		if (shadow != ExtendedBoolean.FALSE)
		{
			if (shadow == ExtendedBoolean.TRUE)
			{
				xml = xml + " w:shadow=\"1\"";
			}
			else
			{
				xml = xml + " w:shadow=\"0\"";
			}
		}

		xml = "<w:tr2bl" + xml + "/>";

		return xml;
	}
}
