/*
 * Describes a page background and writes it as a w:background element. The color and theme
 * settings become attributes, and the list of VML elements becomes the children. copy creates a
 * new color through Color.copy and adds the result of copyAsVmlElement for each element.
 */
package com.syterel.office.word;

import com.syterel.office.vml.IVmlElement;

import java.util.ArrayList;
import java.util.List;

public class Background
{
	private Color color;
	private ThemeColor themeColor = ThemeColor.NONE;
	/**
	 * The value -1 marks shade and tint as unset; toString writes them only for values from 0 to
	 * 255.
	 */
	private int themeShade = -1;
	private int themeTint = -1;
	private List<IVmlElement> elements = new ArrayList<IVmlElement>();
	
	/**
	Returns copy of object
	 */
	public Background copy() 
	{
		Background copy = new Background();
		
		if(this.color != null)
		{
			copy.color = this.color.copy();
		}
		
		// The loop calls copyAsVmlElement on every entry, so a null entry throws here, even though
		// toString skips null entries.
		for(IVmlElement element : elements)
		{
			copy.elements.add(element.copyAsVmlElement());
		}
		
		copy.themeColor = this.themeColor;
		copy.themeShade = this.themeShade;
		copy.themeTint = this.themeTint;
		
		return copy;
	}
	
	@Override
	public Object clone() throws CloneNotSupportedException
    {
		return copy();
    }
	
	public String toString()
	{
		String innerXml = "";

		if (color != null)
		{
			innerXml += " w:color=\"" + color.toString() + "\"";
		}
		if (themeColor != ThemeColor.NONE)
		{
			innerXml += " w:themeColor=\"" + WordEnumUtil.toThemeColorValue(themeColor) + "\"";
		}
		// Integer.toHexString writes lowercase hex with no padding, so 128 becomes "80" and 10
		// becomes "a".
		if (themeShade >= 0 && themeShade < 256)
		{
			innerXml += " w:themeShade=\"" + Integer.toHexString(themeShade) + "\"";
		}
		if (themeTint >= 0 && themeTint < 256)
		{
			innerXml += " w:themeTint=\"" + Integer.toHexString(themeTint) + "\"";
		}

		innerXml = "<w:background" + innerXml + ">";

		// Children are written in list order, and null entries are skipped.
		for (int i = 0; i < elements.size(); i++)
		{
			if(elements.get(i) != null)
			{
				innerXml += elements.get(i).toString();
			}
		}

		innerXml += "</w:background>";

		return innerXml;
	}
}
