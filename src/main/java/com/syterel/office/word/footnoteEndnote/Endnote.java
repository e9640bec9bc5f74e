/*
 * Holds one endnote: an optional id, an optional type and a list of block elements. It serializes
 * them as a w:endnote element that wraps the XML of each non-null element in list order. copy()
 * fills a new note with each element's copyBlock() result.
 */
package com.syterel.office.word.footnoteEndnote;

import com.syterel.office.word.IBlockElement;
import com.syterel.office.word.WordEnumUtil;

import java.util.ArrayList;
import java.util.List;

public class Endnote
{
	/**
	 * Integer.MIN_VALUE marks the id as unset, and then toString() leaves out w:id.
	 */
	private long noteId = Integer.MIN_VALUE;
	private FootnoteEndnoteType type = FootnoteEndnoteType.NONE;
	private List< IBlockElement > content = new ArrayList<IBlockElement>();
	
	public Endnote()
	{
		
	}
	
	@Override
	public Object clone() throws CloneNotSupportedException 
	{
		return copy();
	}
	
    public Endnote copy()
	{
		Endnote endnote = new Endnote();
		
		for (int i = 0; i < content.size(); i++) 
		{
			endnote.content.add(content.get(i).copyBlock());
		}
		
		endnote.noteId = noteId;
		endnote.type = type;

		return endnote;
	}
	
	public String toString()
	{
		String xml = "";
		
		if(type != FootnoteEndnoteType.NONE)
		{
			xml = xml + " w:type=\"" + WordEnumUtil.toFootnoteEndnoteTypeValue(type) + "\"";
		}
		
		
		// The type attribute comes before w:id; for example, noteId 3 with type NONE gives
		// <w:endnote w:id="3">.
		if(noteId > Integer.MIN_VALUE)
		{
			xml = "<w:endnote" + xml + " w:id=\"" + noteId + "\">";
		}
		else
		{
			xml = "<w:endnote" + xml + ">";
		}
		
		for (int i = 0; i < content.size(); i++) 
		{
			if(content.get(i) != null)
			{
				xml = xml + content.get(i).toString();
			}
		}
		
		xml = xml + "</w:endnote>";
		return xml;
	}
}
