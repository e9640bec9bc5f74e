package com.syterel.office.word;

/** 
 * The RunContentColor class represents the 'w:color' element. Color properties 
   is a set of run properties which specifies the color that the contents of the 
   run are displayed in. The Color to use may either be defined directly or a ThemeColor 
   can be specified, in which case the color value is determined by the current theme. 
 *
 */
public class RunContentColor {

	private Color color;
	private ThemeColor themeColor;
	private int themeShade;
	private int themeTint;

	/**
	 * Initializes a new run content color.
	 */
	public RunContentColor()
	{
		// -1 marks shade and tint as unset. Only values from 0 to 255 are written.
		themeColor = ThemeColor.NONE;
		themeShade = -1;
		themeTint = -1;
	}

	@Override
	public Object clone() throws CloneNotSupportedException
	{
		return copy();
	}
	
	public RunContentColor copy()
	{
		RunContentColor rc = new RunContentColor();

		if (color != null)
		{
			rc.color = color.copy();
		}

		rc.themeColor = themeColor;
		rc.themeShade = themeShade;
		rc.themeTint = themeTint;

		return rc;
	}

	@Override
	public String toString()
	{
		String text = "";
		
		// With no color and no theme values set, the result is a bare <w:color/>.
		if(color != null)
		{
			text += " w:val=\"" + color.toString() + "\"";
		}
		
		if(themeColor != ThemeColor.NONE)
		{
			text += " w:themeColor=\"" + WordEnumUtil.toThemeColorValue(themeColor) + "\"";
		}
    	
		// Hex has no zero padding: 255 gives "ff" and 5 gives "5".
		if(themeShade >= 0 && themeShade < 256)
		{
			text += " w:themeShade=\"" + Integer.toHexString(themeShade) + "\"";
		}
    	
		if(themeTint >= 0 && themeTint < 256)
		{
			text += " w:themeTint=\"" + Integer.toHexString(themeTint) + "\"";
		}
    	
		return "<w:color" + text + "/>";
	}
}
