/*
 * A color given by hue, saturation and luminance, plus the ordered transform list inherited from
 * ColorChoice. copy deep-copies each transform along with the three values. toString writes an
 * a:hslClr element whose children are the transforms in list order.
 */
package com.syterel.office.drawing;

public class HslColor extends ColorChoice
{
	private int hue;
	private int saturation;
	private int luminance;
		
	public HslColor()
	{
		// -1 marks an unset component. Each attribute is written only for values of zero or more,
		// so a hue of 0 still gives hue="0".
		hue = -1;
		luminance  = -1;
		saturation = -1;
	}
	
	@Override
	public ColorChoice copy() 
	{
		return copyHslColor();
	}

	@Override
	public Object clone() throws CloneNotSupportedException
	{
		return copyHslColor();
	}

	public HslColor copyHslColor() 
	{
		HslColor hslColor = new HslColor();

		for (ColorTransform colorTransform : transforms) 
		{
			hslColor.transforms.add(colorTransform.copy());
		}
		
		hslColor.hue = hue;
		hslColor.luminance = luminance;
		hslColor.saturation = saturation;

		return hslColor;
	}
	
	@Override
	public String toString() 
	{
		String xml = "";
		
		if (hue >= 0) 
		{
			xml += " hue=\"" + hue + "\"";
		}
		
		if (saturation >= 0) 
		{
			xml += " sat=\"" + saturation + "\"";
		}
		
		if (luminance >= 0) 
		{
			xml += " lum=\"" + luminance + "\"";
		}

		xml = "<a:hslClr" + xml + ">";

		for (int i = 0; i < transforms.size(); i++) 
		{
			xml += transforms.get(i).toString();
		}

		xml += "</a:hslClr>";

		return xml;
	}
}
