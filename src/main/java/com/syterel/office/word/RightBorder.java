package com.syterel.office.word;

import com.syterel.office.ExtendedBoolean;

/** 
 * The RightBorder class represents the 'w:right' element. A right border specifies the border to display at the right edge 
   of this table cell. This border shall be positioned on the right of this cell's contents, inside this cell's margin.
 *
 */
public class RightBorder extends Border 
{
	/**
	 * Initializes a new right border.
	 */
	public RightBorder()
	{
		super();
	}
		
	@Override
	public Border copy()
	{
		return copyRightBorder();
	}
	
	@Override
	public Object clone() throws CloneNotSupportedException
	{
		return copyRightBorder();
	}
	
		
	public RightBorder copyRightBorder()
	{
		RightBorder rightBorder = new RightBorder();

		// Color is the only field copied in depth. A null color stays null in the copy.
		if (color != null)
		{
			rightBorder.color = color.copy();
		}
		rightBorder.shadow = shadow;
		rightBorder.space = space;
		rightBorder.style = style;
		rightBorder.themeColor = themeColor;
		rightBorder.themeShade = themeShade;
		rightBorder.themeTint = themeTint;
		rightBorder.size = size;
		rightBorder.frame = frame;

		return rightBorder;
	}

	@Override
	public String toString() 
	{
		// w:val is always written, whatever style holds.
		String text = " w:val=\"" + WordEnumUtil.toStandardBorderStyleValue(style) + "\"";

		if(size >= 0)
		{
			text += " w:sz=\"" + size + "\"";
		}
		
		if(space >= 0)
		{
			text += " w:space=\"" + space + "\"";
		}
		
		if(color != null)
		{
			text += " w:color=\"" + color.toString() + "\"";
		}
		
		if (themeColor != ThemeColor.NONE)
		{
			text += " w:themeColor=\"" + WordEnumUtil.toThemeColorValue(themeColor) + "\"";
		}
		
		// Only values from 0 to 255 are written, as lowercase hex with no padding: 191 gives "bf"
		// and 10 gives "a". Values such as -1 leave the attribute out.
		if(themeShade >= 0 && themeShade < 256)
		{
			text += " w:themeShade=\"" + Integer.toHexString(themeShade) + "\"";
		}
		
		if(themeTint >= 0 && themeTint < 256)
		{
			text += " w:themeTint=\"" + Integer.toHexString(themeTint) + "\"";
		}

		// FALSE omits the attribute, TRUE writes "1", and any other value writes "0". Shadow below
		// follows the same rule.
		if (frame != ExtendedBoolean.FALSE)
		{
			if (frame == ExtendedBoolean.TRUE)
			{
				text += " w:frame=\"1\"";
			}
			else
			{
				text += " w:frame=\"0\"";
			}
		}

		if (shadow != ExtendedBoolean.FALSE)
		{
			if (shadow == ExtendedBoolean.TRUE)
			{
				text += " w:shadow=\"1\"";
			}
			else
			{
				text += " w:shadow=\"0\"";
			}
		}
		return "<w:right" + text + "/>";
	}
}
