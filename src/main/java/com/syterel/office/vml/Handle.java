/*
 * Holds one VML handle's attributes and renders them as a self-closing v:h tag, writing each
 * string only when non-null and each flag as "t" only when true. copy duplicates every field, and
 * clone delegates to it.
 */
package com.syterel.office.vml;

import com.syterel.office.Util;

public class Handle
{
	private String map;
	private boolean switchFlag;
	private boolean invertX;
	private boolean invertY;
	private String polar;
	private String radiusRange;
	private String position;
	private String xRange;
	private String yRange;

	
	@Override
	public Object clone() throws CloneNotSupportedException 
	{				
		return copy();
	}
	
	public Handle copy()
	{		
         Handle copy = new Handle();
         copy.map = map;
         copy.switchFlag = switchFlag;
         copy.invertX = invertX;
         copy.invertY = invertY;
         copy.polar = polar;
         copy.radiusRange = radiusRange;
         copy.position = position;
         copy.xRange = xRange;
         copy.yRange = yRange;
         
		return copy;
	}
	
	@Override
	public String toString()
	{
		// Attributes are collected first with leading spaces and wrapped at the end, so a handle
		// with nothing set renders as <v:h/>.
		String handleString = "";
		
		if(position != null)
		{
			handleString += " position=\"" + Util.escapeXml(position) + "\"";
		}
		
		if(polar != null)
		{
			handleString += " polar=\"" + Util.escapeXml(polar) + "\"";
		}
		
		if(map != null)
		{
			handleString += " map=\"" + Util.escapeXml(map) + "\"";
		}
		
		// The three flags are written only when true; false is expressed by leaving the attribute
		// out.
		if(invertX)
		{
			handleString += " invx=\"t\"";
		}
		
		if(invertY)
		{
			handleString += " invy=\"t\"";
		}
		
		if(switchFlag)
		{
			handleString += " switch=\"t\"";
		}
		
		if(xRange != null)
		{
			handleString += " xrange=\"" + Util.escapeXml(xRange) + "\"";
		}
		
		if(yRange != null)
		{
			handleString += " yrange=\"" + Util.escapeXml(yRange) + "\"";
		}
		
		if(radiusRange != null)
		{
			handleString += " radiusrange=\"" + Util.escapeXml(radiusRange) + "\"";
		}
		
		handleString = "<v:h" + handleString + "/>";
		
		return handleString;
	}
}
