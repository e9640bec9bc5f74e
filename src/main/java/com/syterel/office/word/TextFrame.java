/*
 * Holds positioning properties for a frame and writes them as a w:framePr element. copy carries
 * every field over directly, since each is an int or an enum constant, and clone delegates to it.
 * toString appends an attribute only when its field is set: sizes, spacings and line count when
 * zero or more, x and y when above Integer.MIN_VALUE, enums when not NONE, and anchorLock when not
 * FALSE. Attributes appear in the order the checks run, with yAlign last.
 */
package com.syterel.office.word;

import com.syterel.office.ExtendedBoolean;

/**
 * Represents frame properties for any object that can be positioned on a page.
 */
public class TextFrame 
{
	private ExtendedBoolean anchorLock = ExtendedBoolean.FALSE;
	private DropCap dropCap = DropCap.NONE;
	/**
	 * -1 marks height, the two spacings, line count and width as unset, and toString skips every
	 * negative value.
	 */
	private int height = -1;
	private AnchorLocation hAnchor = AnchorLocation.NONE;
	private AnchorLocation vAnchor = AnchorLocation.NONE;
	private HeightRule hRule = HeightRule.NONE;
	private int hSpace = -1;
	private int vSpace = -1;
	private int lines = -1;
	private int width = -1;
	private FrameWrap wrap = FrameWrap.NONE;
	/**
	 * x and y use Integer.MIN_VALUE as unset so that negative offsets can still be written.
	 */
	private int x = Integer.MIN_VALUE;
	private HorizontalAlignmentLocation xAlign = HorizontalAlignmentLocation.NONE;	
	private int y = Integer.MIN_VALUE;
	private VerticalAlignmentLocation yAlign = VerticalAlignmentLocation.NONE;
	
	@Override
	public Object clone() throws CloneNotSupportedException
	{
		return copy();
	}
	/**
	 * Creates a copy of this instance.
	 */
	public TextFrame copy() 
	{
		TextFrame copy = new TextFrame();
		copy.x = x;
		copy.y = y;
		copy.anchorLock = anchorLock;
		copy.dropCap = dropCap;
		copy.height = height;
		copy.hRule = hRule;
		copy.hAnchor = hAnchor;
		copy.hSpace = hSpace;
		copy.lines = lines;
		copy.xAlign = xAlign;
		copy.yAlign = yAlign;
		copy.vAnchor = vAnchor;
		copy.vSpace = vSpace;
		copy.width = width;
		copy.wrap = wrap;
		
		return copy;
	}
	/**
	 * Returns a string representation of the object.
	 */
	@Override
	public String toString()
	{	
		String prop = "";

		// FALSE writes nothing; TRUE writes "1" and any other value writes "0".
		if (anchorLock != ExtendedBoolean.FALSE)
		{
			if (anchorLock == ExtendedBoolean.TRUE)
			{
				prop = prop + " w:anchorLock=\"1\"";
			}
			else
			{
				prop = prop + " w:anchorLock=\"0\"";
			}
		}

		if (dropCap != DropCap.NONE)
		{
			prop = prop + " w:dropCap=\"" + WordEnumUtil.toDropCapValue(dropCap) + "\"";
		}

		// height goes out as w:h and width as w:w, so height 1440 gives w:h="1440".
		if (height >= 0)
		{
			prop = prop + " w:h=\"" + height + "\"";
		}

		if (hAnchor != AnchorLocation.NONE)
		{
			prop = prop + " w:hAnchor=\"" + WordEnumUtil.toAnchorLocationValue(hAnchor) + "\"";
		}

		if (vAnchor != AnchorLocation.NONE)
		{
			prop = prop + " w:vAnchor=\"" + WordEnumUtil.toAnchorLocationValue(vAnchor) + "\"";
		}

		if (hRule != HeightRule.NONE)
		{
			prop = prop + " w:hRule=\"" + WordEnumUtil.toHeightRuleValue(hRule) + "\"";
		}

		if (hSpace >= 0)
		{
			prop = prop + " w:hSpace=\"" + hSpace + "\"";
		}

		if (vSpace >= 0)
		{
			prop = prop + " w:vSpace=\"" + vSpace + "\"";
		}

		if (lines >= 0)
		{
			prop = prop + " w:lines=\"" + lines + "\"";
		}

		if (width >= 0)
		{
			prop = prop + " w:w=\"" + width + "\"";
		}

		if (wrap != FrameWrap.NONE)
		{
			prop = prop + " w:wrap=\"" + WordEnumUtil.toFrameWrapValue(wrap) + "\"";
		}

		// For example, x -360 gives w:x="-360"; only MIN_VALUE is skipped.
		if (x > Integer.MIN_VALUE)
		{
			prop = prop + " w:x=\"" + x + "\"";
		}

		if (xAlign != HorizontalAlignmentLocation.NONE)
		{
			prop = prop + " w:xAlign=\"" + WordEnumUtil.toHorizontalAlignmentLocationValue(xAlign) + "\"";
		}		

		if (y > Integer.MIN_VALUE)
		{
			prop = prop + " w:y=\"" + y + "\"";
		}
		
		// With no field set, the result is a bare framePr element.
		String xml = "<w:framePr" + prop;

		if (yAlign != VerticalAlignmentLocation.NONE)
		{
			xml = xml + " w:yAlign=\"" + WordEnumUtil.toVerticalAlignmentLocationValue(yAlign) + "\"";
		}
		
		xml = xml + "/>";

		return xml;
	}
}
