/*
 * Holds one paragraph: its properties, an ordered list of content items and five optional rsid
 * string attributes, serialised as a w:p element. copy and the methods that delegate to it produce
 * a deep copy, duplicating each content item through copyContent and the properties through
 * ParagraphProperties.copy, while the rsid strings are shared.
 */
package com.syterel.office.word;

import com.syterel.office.Util;

import java.util.ArrayList;
import java.util.List;

public class Paragraph implements IBlockContent
{
	private List<IParagraphContent> contents = new ArrayList<IParagraphContent>();
	private String rsidDel = null;
	private String rsidRPr = null;
	private ParagraphProperties properties = new ParagraphProperties();
	private String rsidP = null;
	private String rsidR = null;
	private String rsidRDefault = null;
	public Paragraph()
	{
	}

	@Override
    public IBlockElement copyBlock()
    {
        return copy();
    }

	@Override
	public Object clone() throws CloneNotSupportedException
	{
		return copy();
	}

	public Paragraph copy()
	{
		Paragraph paragraph = new Paragraph();

		for (IParagraphContent content : contents)
		{
			paragraph.contents.add(content.copyContent());
		}

		paragraph.rsidDel = rsidDel;
		paragraph.rsidRPr = rsidRPr;
		paragraph.properties = properties.copy();
		paragraph.rsidP = rsidP;
		paragraph.rsidR = rsidR;
		paragraph.rsidRDefault = rsidRDefault;
		return paragraph;
	}

	@Override
	public String toString()
	{
		String xml = "";

		// Attributes are written in the order rsidDel, rsidP, rsidR, rsidRDefault, rsidRPr, each
		// only when non-null; with no rsid set, no content and empty properties the result is
		// <w:p></w:p>.
		if ( rsidDel != null )
		{
			xml += " w:rsidDel=\"" + Util.encodeEscapeCharacters(rsidDel) + "\"";
		}

		if ( rsidP != null )
		{
			xml += " w:rsidP=\"" + Util.encodeEscapeCharacters(rsidP) + "\"";
		}

		if ( rsidR != null )
		{
			xml += " w:rsidR=\"" + Util.encodeEscapeCharacters(rsidR) + "\"";
		}

		if ( rsidRDefault != null )
		{
			xml += " w:rsidRDefault=\"" + Util.encodeEscapeCharacters(rsidRDefault) + "\"";
		}

		if ( rsidRPr != null )
		{
			xml += " w:rsidRPr=\"" + Util.encodeEscapeCharacters(rsidRPr) + "\"";
		}

		xml = "<w:p" + xml + ">";

		String properties = this.properties.toString();
		// Properties that render as the bare <w:pPr></w:pPr> pair are dropped, so a paragraph with
		// no formatting carries no pPr element.
		if (!ParagraphProperties.isEmpty(properties))
		{
			xml += properties;
		}

		for (int i = 0; i < contents.size(); i++)
		{
			if (contents.get(i) != null)
			{
				xml += contents.get(i).toString();
			}
		}

		xml += "</w:p>";
		return xml;
	}

	/**
	 * Returns the held list, so items added to it are written by toString() and copied by
	 * copy().
	 */
	public List<IParagraphContent> getContents()
	{
		return contents;
	}
}
