/*
 * Models a gradient fill as an ordered list of stops plus optional linear or path shading, a tile
 * rectangle, a flip mode and a rotate-with-shape flag. copy deep-copies every part and copies the
 * flag and enum by value. toString emits an a:gradFill element whose attributes and children
 * appear only when they differ from the constructor defaults.
 */
package com.syterel.office.drawing;

import java.util.ArrayList;
import java.util.List;

public class GradientFill implements IFill
{
	private boolean rotateWithShape;	
	private List<GradientStop> stops;
	private LinearGradientFill linear;
	private PathGradient path;
	private TileRectangle tileRect;
	private TileFlipMode flipMode;
	
	public GradientFill()
	{
		// Stops start empty and the flip mode starts as NONE, which are the values toString treats
		// as absent.
		stops = new ArrayList<GradientStop>();
		flipMode = TileFlipMode.NONE;
	}
	
	@Override
	public Object clone() throws CloneNotSupportedException
	{
		return copy();
	}
	
	public GradientFill copy() 
	{
		GradientFill gradientFill = new GradientFill();
		
		for (GradientStop stop : stops) 
		{
			gradientFill.stops.add(stop.copy());
		}
		
		if (linear != null)
		{
			gradientFill.linear = linear.copy();
		}
		
		if (path != null)
		{
			gradientFill.path = path.copy();
		}
		
		if (tileRect != null)
		{
			gradientFill.tileRect = tileRect.copy();
		}
		
		gradientFill.flipMode = flipMode;
		gradientFill.rotateWithShape = rotateWithShape;
		
		return gradientFill;
	}
	
	@Override
	public String toString()
	{
		String xml = "";

		// Attributes are gathered first and only then wrapped into the opening tag, so the tag is
		// built once whichever attributes are present.
		if (flipMode != TileFlipMode.NONE) 
		{
			xml = " flip=\"" + DrawingEnumUtil.toTileFlipModeValue(flipMode) + "\"";
		}

		if (rotateWithShape) 
		{
			xml += " rotWithShape=\"1\"";
		}

		xml = "<a:gradFill" + xml + ">";

		// With no stops, no a:gsLst wrapper is written at all, rather than an empty list element.
		if (stops.size() > 0) 
		{
			xml += "<a:gsLst>";

			for (int i = 0; i < stops.size(); i++) 
			{
				xml += stops.get(i).toString();
			}

			xml += "</a:gsLst>";
		}

		if (linear != null) 
		{
			xml += linear.toString();
		}

		if (path != null) 
		{
			xml += path.toString();
		}

		if (tileRect != null) 
		{
			xml += tileRect.toString();
		}

		xml += "</a:gradFill>";

		return xml;
	}
}
