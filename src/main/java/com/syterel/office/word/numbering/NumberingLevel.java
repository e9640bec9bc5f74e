/*
 * Describes one numbering level, combining scalar settings, enums and nested objects such as the
 * level text, legacy settings and paragraph and run properties. copy duplicates the nested objects
 * and assigns the rest, so a copied level can be edited on its own. toString writes a w:lvl
 * element whose attributes and children appear only when set, with -1, null, NONE and FALSE acting
 * as unset markers.
 */
package com.syterel.office.word.numbering;

import com.syterel.office.ExtendedBoolean;
import com.syterel.office.Util;
import com.syterel.office.word.HorizontalAlignmentType;
import com.syterel.office.word.NumberingFormat;
import com.syterel.office.word.ParagraphProperties;
import com.syterel.office.word.RunProperties;
import com.syterel.office.word.WordEnumUtil;

public class NumberingLevel 
{
	/**
	 * The level index and the numeric settings use -1 for unset; the level is written as the
	 * w:ilvl attribute.
	 */
	private int						level				= -1;
	private String					templateCode;
	/**
	 * tentative and isLegal are tri-state: FALSE means the value is not written, while TRUE and
	 * any other value write explicit forms.
	 */
	private ExtendedBoolean			tentative			= ExtendedBoolean.FALSE;
	private int						start				= -1;
	private NumberingFormat			format				= NumberingFormat.NONE;
	private int						restart				= -1;
	private String					pStyle;
	private ExtendedBoolean			isLegal				= ExtendedBoolean.FALSE;
	private int						pictureBulletId		= -1;
	private LegacyNumberingLevel	legacy;
	private NumberingLevelText		text;
	private HorizontalAlignmentType	alignment			= HorizontalAlignmentType.NONE;
	private ParagraphProperties		paragraphProperties	= new ParagraphProperties();
	private RunProperties			runProperties		= new RunProperties();

    @Override
    public Object clone() throws CloneNotSupportedException
    {
		return copy();
	}

	public NumberingLevel copy()
    {
		NumberingLevel copy = new NumberingLevel();
		
		copy.format					= this.format;
		copy.alignment				= this.alignment;
		// legacy and text may be null and stay null in the copy, while paragraph and run
		// properties are always copied.
		if(legacy != null)
        {
			copy.legacy	= this.legacy.copy();
		}
		copy.level					= this.level;
		copy.paragraphProperties	= this.paragraphProperties.copy();
		copy.pStyle					= this.pStyle;
		copy.pictureBulletId		= this.pictureBulletId;
		copy.restart				= this.restart;
		copy.runProperties			= this.runProperties.copy();
		copy.start					= this.start;
		copy.templateCode			= this.templateCode;
		copy.tentative				= this.tentative;
		if(this.text != null)
        {
			copy.text				= this.text.copy();
		}
		copy.isLegal				= this.isLegal;
		
		return copy;
	}
	
    @Override
	public String toString()
    {
		String attributes = "";
		
		if(level >= 0)
        {
			attributes += " w:ilvl=\"" + level + "\"";
		}
		if(templateCode != null)
        {
			attributes += " w:tplc=\"" + Util.escapeXml(templateCode) + "\"";
		}
		// Any non-FALSE value other than TRUE, such as OFF, writes w:tentative="0", so it is
		// stated explicitly rather than left out.
		if(tentative != ExtendedBoolean.FALSE)
        {
			if(tentative == ExtendedBoolean.TRUE)
            {
				attributes += " w:tentative=\"1\"";
			}
			else
            {
				attributes += " w:tentative=\"0\"";
			}
		}
		
		// Level 0 with start 1 and nothing else set gives <w:lvl w:ilvl="0"><w:start
		// w:val="1"/></w:lvl>, provided the nested properties report empty.
		String value = "<w:lvl" + attributes + ">";
		
		// Children follow a fixed order from here down to the run properties, and that order is
		// the order written, so new elements must be slotted into this sequence.
		if(start >= 0)
        {
			value = value + "<w:start w:val=\"" + start + "\"/>";
		}
		if(format != NumberingFormat.NONE)
        {
			value = value + "<w:numFmt w:val=\"" + WordEnumUtil.toNumberingFormatValue(format) + "\"/>";
		}
		if(restart >= 0)
        {
			value = value + "<w:lvlRestart w:val=\"" + restart + "\"/>";
		}
		if(pStyle != null)
        {
			value = value + "<w:pStyle w:val=\"" + Util.escapeXml(pStyle) + "\"/>";
		}
		// TRUE writes the bare <w:isLgl/>, and any other non-FALSE value writes w:val="0".
		if(isLegal != ExtendedBoolean.FALSE)
        {
			if(isLegal == ExtendedBoolean.TRUE)
            {
				value = value + "<w:isLgl/>";
			}
			else
            {
				value = value + "<w:isLgl w:val=\"0\"/>";
			}
		}
		if(text != null)
        {
			value = value + text.toString();
		}
		if(pictureBulletId >= 0)
        {
			value = value + "<w:lvlPicBulletId w:val=\"" + pictureBulletId + "\"/>";
		}
		if(legacy != null )
        {
			value = value + legacy.toString();
		}
		if(alignment != HorizontalAlignmentType.NONE)
        {
			value = value + "<w:lvlJc w:val=\"" + WordEnumUtil.toHorizontalAlignmentTypeValue(alignment) + "\"/>";
		}
		
		String paragraphPropertiesValue = paragraphProperties.toString();
		
		// Nested properties are included only when their own isEmpty check says they carry
		// content, so default objects add nothing.
		if(!ParagraphProperties.isEmpty(paragraphPropertiesValue))
        {
			value = value + paragraphPropertiesValue;
		}
		
		String runPropertiesValue = runProperties.toString();

        if (!RunProperties.isEmpty(runPropertiesValue))
        {
            value = value + runPropertiesValue;
        }
		
		value += "</w:lvl>";
		
		return value;
	}
}
