package com.syterel.office.drawing;

import com.syterel.office.Unit;

/**
 * Writes a self-closing a:xfrm whose attributes are scale (sx, sy), skew (kx, ky) and translation
 * (tx, ty), each left out while unset. copy duplicates the numbers and deep-copies the two Unit
 * values.
 */
public class TransformEffect
{	
	private int skewX;
	private int skewY;
	private int scaleX;
	private int scaleY;
	private Unit translateX;
	private Unit translateY;
	
	public TransformEffect()
	{
		// The unset markers differ: skews use Integer.MIN_VALUE, so every other int is written,
		// while scales use -1 and are written from 0 up, so scaleX 0 gives sx="0".
		skewX = Integer.MIN_VALUE;
		skewY = Integer.MIN_VALUE;
		scaleX = -1;
		scaleY = -1;
	}
	
	@Override
	public Object clone() throws CloneNotSupportedException 
	{
		return copy();
	}
	
	public TransformEffect copy()
	{
		TransformEffect copy = new TransformEffect();
		copy.skewX = skewX;
		copy.skewY = skewY;
		copy.scaleX = scaleX;
		copy.scaleY = scaleY;
	
		if (translateX != null)
		{
			copy.translateX = translateX.copy();
		}
	
		if (translateY != null)
		{
			copy.translateY = translateY.copy();
		}
	
		return copy;
	}
	
	@Override
	public String toString()
	{
		String text;
		text = "";
	
		if (scaleX >= 0)
		{
			text = text + " sx=\"" + scaleX + "\"";
		}
	
		if (scaleY >= 0)
		{
			text = text + " sy=\"" + scaleY + "\"";
		}
	
		if (skewX > Integer.MIN_VALUE)
		{
			text = text + " kx=\"" + skewX + "\"";
		}
	
		if (skewY > Integer.MIN_VALUE)
		{
			text = text + " ky=\"" + skewY + "\"";
		}
	
		if (translateX != null)
		{
			text = text + " tx=\"" + translateX.toXmlValue() + "\"";
		}
	
		if (translateY != null)
		{
			text = text + " ty=\"" + translateY.toXmlValue() + "\"";
		}
	
		text = "<a:xfrm" + text + "/>";
	
		return text;
	}
}
