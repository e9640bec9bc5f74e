/*
 * Holds the settings of a group character (the character, two alignments and control properties)
 * and renders them as m:groupChrPr. A setting is written only when it differs from its default, in
 * the order chr, pos, vertJc, control properties. The static isEmpty matches the output when
 * nothing is set, so GroupCharacter can leave the block out.
 */
package com.syterel.office.word.math;

import com.syterel.office.Util;
import com.syterel.office.word.WordEnumUtil;

public class GroupCharacterProperties
{
	/**
	 * The char default of 0 means unset and writes no chr child.
	 */
	private char chr;
	private TopBottomAlignment pos = TopBottomAlignment.NONE;
	private TopBottomAlignment vertJc = TopBottomAlignment.NONE;
	private ControlProperties controlProperties = new ControlProperties();

	@Override
	public Object clone() throws CloneNotSupportedException
    {
        return this.copy();
    }

    public GroupCharacterProperties copy()
    {
        GroupCharacterProperties copy = new GroupCharacterProperties();
        copy.chr = chr;        
        copy.controlProperties = controlProperties.copy();
        copy.pos = pos;
        copy.vertJc = vertJc;
        
        return copy;
    }

	@Override
	public String toString()
	{
		String element = "<m:groupChrPr>";

		if (chr > 0)
		{
			// The character is escaped for XML before it goes into the attribute. Restarting from
			// the opening tag matches appending, because nothing has been written yet.
			element = "<m:groupChrPr><m:chr m:val=\"" + Util.escapeXml(String.valueOf(chr)) + "\"/>";
		}
		
		if (pos != TopBottomAlignment.NONE)
		{
			// pos and vertJc use the same enum and the same converter, so one set of alignment
			// values serves both.
			element = element + "<m:pos m:val=\"" + WordEnumUtil.toTopBottomAlignmentValue(pos) + "\"/>";
		}

		if (vertJc != TopBottomAlignment.NONE)
		{
			element = element + "<m:vertJc m:val=\"" + WordEnumUtil.toTopBottomAlignmentValue(vertJc) + "\"/>";
		}

		String controlPropertiesElement = controlProperties.toString();

		if (!ControlProperties.isEmpty(controlPropertiesElement))
		{
			element = element + controlPropertiesElement;
		}

		element = element + "</m:groupChrPr>";

		return element;
	}

	static boolean isEmpty(String text)
	{
		if (text.equals("<m:groupChrPr></m:groupChrPr>"))
		{
			return true;
		}

		return false;
	}
}
