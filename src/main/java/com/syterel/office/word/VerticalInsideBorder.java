/*
 * Copies a border and writes it as a self-closing WordprocessingML w:insideV element. copy() and
 * clone() both go through copyVerticalInsideBorder, which builds a fresh instance. In that copy,
 * color is copied through its own copy method and the other inherited fields are assigned
 * directly. toString always writes w:val and adds the other attributes only when their fields hold
 * a set value.
 */
package com.syterel.office.word;

import com.syterel.office.ExtendedBoolean;

public class VerticalInsideBorder extends Border
{
    @Override
	public Border copy()
    {
    	return copyVerticalInsideBorder();
    }
	
	public Object clone() throws CloneNotSupportedException 
	{        
        return copyVerticalInsideBorder();
    }
	
	/**
	 * color is taken through color.copy(), and a null color stays null in the result. Enum and
	 * number fields are assigned as they are.
	 */
	public VerticalInsideBorder copyVerticalInsideBorder()
	{
		VerticalInsideBorder border = new VerticalInsideBorder();
		
        if (this.color != null)
        {
        	border.color = this.color.copy();
        }
        
        border.shadow = this.shadow;
        border.space = this.space;
        border.style = this.style;
        border.themeColor = this.themeColor;
        border.themeShade = this.themeShade;
        border.themeTint = this.themeTint;        
        border.size = this.size;
        border.frame = this.frame;

        return border;
	}
	
	public String toString()
	{
        // w:val is always present. size and space use negative values for unset, so 0 is still
        // written.
        String attributes = " w:val=\"" + WordEnumUtil.toStandardBorderStyleValue(style) + "\"";

        if (size >= 0)
        {
        	attributes = attributes + " w:sz=\"" + size + "\"";
        }

        if (space >= 0)
        {
            attributes = attributes + " w:space=\"" + space + "\"";
        }

        if (color != null)
        {
            attributes = attributes + " w:color=\"" + color + "\"";
        }

        if (themeColor != ThemeColor.NONE)
        {
            attributes = attributes + " w:themeColor=\"" + WordEnumUtil.toThemeColorValue(themeColor) + "\"";
        }

        // themeShade and themeTint are written only in the range 0 to 255, as lowercase hex with
        // no padding. For example, 191 gives "bf" and 10 gives "a", while -1 or 256 leaves the
        // attribute out.
        if (themeShade >= 0 && themeShade < 256)
        {
            attributes = attributes + " w:themeShade=\"" + Integer.toHexString(themeShade) + "\"";
        }

        if (themeTint >= 0 && themeTint < 256)
        {
            attributes = attributes + " w:themeTint=\"" + Integer.toHexString(themeTint) + "\"";
        }

        // For frame, FALSE writes nothing, TRUE writes "1" and any other ExtendedBoolean value
        // writes "0". shadow below follows the same rule.
        if (frame != ExtendedBoolean.FALSE)
        {
        	if (frame == ExtendedBoolean.TRUE)
        	{
        		attributes = attributes + " w:frame=\"1\"";
        	}
        	else
        	{
        		attributes = attributes + " w:frame=\"0\"";
        	}
        }

        if (shadow != ExtendedBoolean.FALSE)
        {
        	if (shadow == ExtendedBoolean.TRUE)
        	{
        		attributes = attributes + " w:shadow=\"1\"";
        	}
        	else
        	{
        		attributes = attributes + " w:shadow=\"0\"";
        	}
        }

        return "<w:insideV" + attributes + "/>";
	}
}
