/*
 * Holds one footnote: an optional id, an optional type and a list of block elements. It serializes
 * them as a w:footnote element that wraps the XML of each non-null element in list order. copy()
 * fills a new note with each element's copyBlock() result.
 */
package com.syterel.office.word.footnoteEndnote;

import com.syterel.office.word.IBlockElement;
import com.syterel.office.word.WordEnumUtil;

import java.util.ArrayList;
import java.util.List;

public class Footnote
{
	/**
	 * Integer.MIN_VALUE is the unset marker; only a larger value is written as w:id.
	 */
	private long noteId = Integer.MIN_VALUE;
	private FootnoteEndnoteType type = FootnoteEndnoteType.NONE;
	private List< IBlockElement > content = new ArrayList<IBlockElement>();
	
	public Footnote()
	{
		
	}
	
	@Override
	public Object clone() throws CloneNotSupportedException 
	{
		return copy();
	}
	
    public Footnote copy()
	{
		Footnote footnote = new Footnote();
		
		for (int i = 0; i < content.size(); i++) 
		{
			footnote.content.add(content.get(i).copyBlock());
		}
		
		footnote.noteId = noteId;
		footnote.type = type;

		return footnote;
	}
	
	public String toString()
	{
		String xml = "";
		
		if(type != FootnoteEndnoteType.NONE)
		{
			xml = xml + " w:type=\"" + WordEnumUtil.toFootnoteEndnoteTypeValue(type) + "\"";
		}
		
		
		// The type attribute is placed before w:id; for example, id 2 with no type gives
		// <w:footnote w:id="2">.
		if(noteId > Integer.MIN_VALUE)
		{
			xml = "<w:footnote" + xml + " w:id=\"" + noteId + "\">";
		}
		else
		{
			xml = "<w:footnote" + xml + ">";
		}
		
		for (int i = 0; i < content.size(); i++) 
		{
			if(content.get(i) != null)
				xml = xml + content.get(i).toString();
		}
		
		xml = xml + "</w:footnote>";
		return xml;
	}
}
