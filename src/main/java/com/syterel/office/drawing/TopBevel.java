/*
 * Describes a top bevel by width, height and preset, written as a self-closing a:bevelT element. A
 * null size or a NONE preset is left out of the output. copy gives the new bevel its own copies of
 * the width and height Units.
 */
package com.syterel.office.drawing;

import com.syterel.office.Unit;

public class TopBevel 
{
	private Unit width;
	private Unit height;
	private BevelPresetType preset;
	
	public TopBevel()
	{
		preset = BevelPresetType.NONE;
	}
	
	@Override
	public Object clone() throws CloneNotSupportedException
      {
	      	 return copy();
      }
	
   	public TopBevel copy()
   	{
   		TopBevel copy = new TopBevel();
   		
		// A null size stays null in the copy, and a set size gets its own Unit copy.
		if(height != null)
		{
			copy.height = height.copy();
		}
		
		if(width != null)
		{
			copy.width = width.copy();
		}
		
		copy.preset = preset;
				
		return copy;
    }
   	
   	@Override
	public String toString()
	{
		String attributes = "";
		
		if(width != null)
		{
			attributes += " w=\"" + width.toXmlValue() + "\"";
		}
	
		if(height != null)
		{
			attributes += " h=\"" + height.toXmlValue() + "\"";
		}
	
		// Attributes are written as w, h and then prst, so with nothing set the output is
		// "<a:bevelT/>".
		String xml = "<a:bevelT" + attributes;
		
		if(preset != BevelPresetType.NONE)
		{
			xml += " prst=\"" + DrawingEnumUtil.toBevelPresetTypeValue(preset) + "\"";
		}
			
		xml += "/>";
		
		return xml;
	}
}
