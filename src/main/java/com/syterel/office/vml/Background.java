/*
 * Models a VML page background with an optional fill color, black-and-white modes, a target screen
 * size and one nested Fill. copy duplicates the Fill through its own copy and assigns the other
 * fields; toString writes only attributes that differ from their unset values, then the fill
 * markup inside a v:background pair.
 */
package com.syterel.office.vml;

import com.syterel.office.Util;

public class Background implements IVmlElement
{
	private BlackWhiteMode		bwMode			= BlackWhiteMode.NONE;
	private BlackWhiteMode		bwNormal		= BlackWhiteMode.NONE;
	private BlackWhiteMode		bwPure			= BlackWhiteMode.NONE;
	private Fill				fill;
	private String				fillColor;
	private boolean				filled			= true;
	private String				id; 
	private ScreenSize			targetScreenSize	= ScreenSize.NONE;
	
	public Background()
	{
		
	}
	
	@Override
	public IVmlElement copyAsVmlElement() 
	{
		return copy();
	}
	
	public Background copy() 
	{
		Background copy = new Background();
		copy.bwMode = bwMode; 
		
		// A null fill stays null in the copy and is then omitted from the markup.
		if(fill != null)
		{
			copy.fill = fill.copy();
		}
		
		copy.fillColor = fillColor;
		copy.id = id;
		copy.filled = filled;
		copy.bwNormal = bwNormal;
		copy.bwPure = bwPure;
		copy.targetScreenSize = targetScreenSize;
		
		return copy;
	}
	
	@Override
	public Object clone() throws CloneNotSupportedException {
		
		return copy();
	}

	@Override
    public String toString()
    {
        String properties = "";

        if (id != null)
        {
            properties += " id=\"" + Util.escapeXml(id) + "\"";
        }

        if (fillColor != null)
        {
            properties += " fillcolor=\"" + Util.escapeXml(fillColor) + "\"";
        }

        // filled defaults to true, so only the false case is written, as "f".
        if (!filled)
        {
            properties += " filled=\"f\"";
        }

        if (bwMode != BlackWhiteMode.NONE)
        {
            properties += " o:bwmode=\"" + VmlEnumUtil.blackWhiteModeName(bwMode) + "\"";
        }

        if (bwNormal != BlackWhiteMode.NONE)
        {
            properties += " o:bwnormal=\"" + VmlEnumUtil.blackWhiteModeName(bwNormal) + "\"";
        }

        if (bwPure != BlackWhiteMode.NONE)
        {
            properties += " o:bwpure=\"" + VmlEnumUtil.blackWhiteModeName(bwPure) + "\"";
        }

        if (targetScreenSize != ScreenSize.NONE)
        {
            // Each screen size maps to a width,height pair, for example SIZE_800x600 gives
            // o:targetscreensize="800,600"; any other non-NONE value falls through to "none".
            properties += " o:targetscreensize=\"" + (targetScreenSize == ScreenSize.SIZE_1024x768 ? "1024,768" : targetScreenSize == ScreenSize.SIZE_1152x862 ? "1152,862" : targetScreenSize == ScreenSize.SIZE_544x376 ? "544,376" : targetScreenSize == ScreenSize.SIZE_640x480 ? "640,480" : targetScreenSize == ScreenSize.SIZE_720x512 ? "720,512" : targetScreenSize == ScreenSize.SIZE_800x600 ? "800,600" : "none") + "\"";
        }

        // The element is always written with start and end tags, even when there is no fill to
        // nest.
        String result = "<v:background" + properties + ">";

        if (fill != null)
        {
            result += fill.toString();
        }

        result += "</v:background>";

        return result;
    }
}
