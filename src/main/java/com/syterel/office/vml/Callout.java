/*
 * Models a VML callout's settings and renders them as a self-closing o:callout tag. copy assigns
 * each scalar field and duplicates each non-null Unit (distance, gap, length) through Unit.copy;
 * toString writes each attribute only when it differs from its unset value, with booleans as "t"
 * and enums mapped to fixed text.
 */
package com.syterel.office.vml;

import com.syterel.office.Unit;
import com.syterel.office.Util;

public class Callout implements IShapeElement, IVmlElement
{
	private boolean	accentBar;
	private CalloutAngle angle				= CalloutAngle.NONE;
	/**
	 * distance, gap and length are null when unset; they stay null in a copy and are omitted from
	 * the markup.
	 */
	private Unit distance;
	private boolean dropAuto;
	private String drop;
	private ExtensionHandlingBehavior extension			= ExtensionHandlingBehavior.NONE;
	private Unit gap;
	private Unit length;
	/**
	 * lengthSpecified is a separate flag from length; toString writes each on its own, so either,
	 * both or neither can appear.
	 */
	private boolean lengthSpecified;
	private boolean minusX;
	private boolean minusY;
	private boolean on;
	private boolean textBorder;
	private CalloutType type				= CalloutType.NONE;
	
	public Callout()
	{
		
	}
	
	@Override
	public IShapeElement copyAsShapeElement() 
	{
		return copy();
	}
	
	@Override
	public IGroupElement copyAsGroupElement() 
	{
		return copy();
	}
	
	@Override
	public IVmlElement copyAsVmlElement() 
	{
		return copy();
	}
	
	public Callout copy() 
	{
		Callout copy = new Callout();
		copy.angle = angle;
		copy.on = on;
		
		if(distance != null)
		{
			copy.distance = distance.copy();
		}
		
		copy.drop = drop;		
		copy.extension = extension;
		
		if(gap != null)
		{
			copy.gap = gap.copy();
		}
		
		copy.accentBar = accentBar;
		copy.dropAuto = dropAuto;
		copy.minusX = minusX;
		copy.minusY = minusY;
		copy.textBorder = textBorder;
		copy.lengthSpecified = lengthSpecified;
		
		if(length != null)
		{
			copy.length = length.copy();
		}
		
		copy.type = type;
		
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

        // The extension behavior is written with the v: prefix and comes first in the tag.
        if (extension != ExtensionHandlingBehavior.NONE)
        {
            properties += " v:ext=\"" + VmlEnumUtil.extensionHandlingBehaviorName(extension) + "\"";
        }

        if (on)
        {
            properties += " on=\"t\"";
        }

        // Example: ROUNDED_RECTANGLE gives type="roundedrectangle"; an unmatched non-NONE value
        // falls through to "none".
        if (type != CalloutType.NONE)
        {
            properties += " type=\"" + (type == CalloutType.RECTANGLE ? "rectangle" : type == CalloutType.ROUNDED_RECTANGLE ? "roundedrectangle" : type == CalloutType.OVAL ? "oval" : type == CalloutType.CLOUD ? "cloud" : "none") + "\"";
        }

        if (gap != null)
        {
            // Unit values go through toXmlValue(), not escapeXml, as do distance and length.
            properties += " gap=\"" + gap.toXmlValue() + "\"";
        }

        // Angles map to degree text or keywords, for example FOURTYFIVE_DEGREES gives angle="45"
        // and AUTO gives angle="auto".
        if (angle != CalloutAngle.NONE)
        {
            properties += " angle=\"" + (angle == CalloutAngle.THIRTY_DEGREES ? "30" : angle == CalloutAngle.FOURTYFIVE_DEGREES ? "45" : angle == CalloutAngle.SIXTY_DEGREES ? "60" : angle == CalloutAngle.NINETY_DEGREES ? "90" : angle == CalloutAngle.ANY ? "any" : angle == CalloutAngle.AUTO ? "auto" : "none") + "\"";
        }

        if (dropAuto)
        {
            properties += " dropauto=\"t\"";
        }

        // drop is free text, so it is escaped; an empty string still produces drop="".
        if (drop != null)
        {
            properties += " drop=\"" + Util.escapeXml(drop) + "\"";
        }

        if (distance != null)
        {
            properties += " distance=\"" + distance.toXmlValue() + "\"";
        }

        if (lengthSpecified)
        {
            properties += " lengthspecified=\"t\"";
        }

        if (length != null)
        {
            properties += " length=\"" + length.toXmlValue() + "\"";
        }

        if (accentBar)
        {
            properties += " accentbar=\"t\"";
        }

        if (textBorder)
        {
            properties += " textborder=\"t\"";
        }

        if (minusX)
        {
            properties += " minusx=\"t\"";
        }

        if (minusY)
        {
            properties += " minusy=\"t\"";
        }

        // Example: on true and dropAuto true give <o:callout on="t" dropauto="t"/>; with nothing
        // set the result is <o:callout/>.
        return "<o:callout" + properties + "/>";
    }
}
