/*
 * Holds one abstract numbering definition, made of an identifier, optional naming and linking
 * strings, a multi-level type and an ordered list of levels, and writes it as a w:abstractNum
 * element. copy duplicates each level through NumberingLevel.copy, while scalar, enum and string
 * fields are assigned directly. toString emits only what is set: a negative id, null strings,
 * MultiLevelType.NONE and an empty level list each leave their part out.
 */
package com.syterel.office.word.numbering;

import com.syterel.office.Util;
import com.syterel.office.word.WordEnumUtil;

import java.util.ArrayList;
import java.util.List;

public class AbstractNumbering 
{
	/**
	 * -1 marks the id as unset, and toString writes the attribute only for 0 and above.
	 */
	private int					abstractNumberId	= -1;
	private String				name;
	private String				nsid;
	private List<NumberingLevel>levels				= new ArrayList<NumberingLevel>();
	private String				styleLink;
	private String				numStyleLink;
	private String				template;
	private MultiLevelType		multiLevelType		= MultiLevelType.NONE;

    @Override
	public Object clone() throws CloneNotSupportedException
    {
		return copy();
	}

	public AbstractNumbering copy()
    {
		AbstractNumbering copy = new AbstractNumbering();

		copy.abstractNumberId	= abstractNumberId;
		
		// Levels are copied one by one in list order, so edits to a copied level do not reach this
		// instance.
		for(NumberingLevel level : levels)
        {
			copy.levels.add(level.copy());
		}
		
		copy.multiLevelType		= multiLevelType;
		copy.name				= name;
		copy.nsid				= nsid;
		copy.styleLink			= styleLink;
		copy.numStyleLink		= numStyleLink;
		copy.template			= template;
		
		return copy;
	}

    @Override
    public String toString()
    {
        // An id of 2 gives <w:abstractNum w:abstractNumId="2">, while -1 gives a bare
        // <w:abstractNum>.
        String value = "<w:abstractNum" + (abstractNumberId >= 0 ? " w:abstractNumId=\"" + abstractNumberId + "\"" : "") + ">";

        // Children are appended in a fixed order: nsid, multiLevelType, tmpl, name, styleLink,
        // numStyleLink, then the levels; keep that sequence when adding elements. String values
        // pass through Util.escapeXml because they land inside attribute quotes.
        if (nsid != null)
        {
            value = value + "<w:nsid w:val=\"" + Util.escapeXml(nsid) + "\"/>";
        }
        if (multiLevelType != MultiLevelType.NONE)
        {
            value = value + "<w:multiLevelType w:val=\"" + WordEnumUtil.toMultiLevelTypeValue(multiLevelType) + "\"/>";
        }
        if (template != null)
        {
            value = value + "<w:tmpl w:val=\"" + Util.escapeXml(template) + "\"/>";
        }
        if (name != null)
        {
            value = value + "<w:name w:val=\"" + Util.escapeXml(name) + "\"/>";
        }
        if (styleLink != null)
        {
            value = value + "<w:styleLink w:val=\"" + Util.escapeXml(styleLink) + "\"/>";
        }
        if (numStyleLink != null)
        {
            value = value + "<w:numStyleLink w:val=\"" + Util.escapeXml(numStyleLink) + "\"/>";
        }
        for(int i = 0; i < levels.size(); i++)
        {
            value = value + levels.get(i).toString();
        }

        value += "</w:abstractNum>";

        return value;
    }
}
