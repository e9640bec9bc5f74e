/*
 * Holds a glow radius and color, deep-copies each one that is set, and serializes them as an
 * a:glow element.
 */
package com.syterel.office.drawing;

import com.syterel.office.Unit;

public class GlowEffect
{ 
	private Unit radius;
	private ColorChoice color;

	@Override
	public Object clone() throws CloneNotSupportedException
	{
		return copy();
	}

	public GlowEffect copy() 
	{
		GlowEffect glowEffect = new GlowEffect();
				
		if (color != null)
		{
			glowEffect.color = color.copy();
		}

		if (radius != null) 
		{
			glowEffect.radius = radius.copy();
		}
			
		return glowEffect;
	}	

	@Override
	public String toString() 
	{
		// The rad attribute is left out entirely when radius is null; the color child is likewise
		// written only when set.
		String xml = "<a:glow" + (radius != null ? " rad=\"" + radius.toXmlValue() + "\"" : "") + ">";
		
		if (color != null) 
		{
			xml += color.toString();
		}
		
		xml += "</a:glow>";

		return xml;
	}
}
