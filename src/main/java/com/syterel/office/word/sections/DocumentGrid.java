/*
 * Holds a section's document grid settings and writes them as a self-closing w:docGrid element;
 * copy copies every field and clone returns it.
 */
package com.syterel.office.word.sections;

import com.syterel.office.word.WordEnumUtil;

public class DocumentGrid
{	
	/**
	 * -1 for the numbers and NONE for the type mean unset, and toString omits each unset
	 * attribute, so all defaults give <w:docGrid/>.
	 */
	private int charSpace = -1;
	private int linePitch = -1;
	private DocumentGridType type = DocumentGridType.NONE;
	
	@Override
	public Object clone() throws CloneNotSupportedException
	{
		return copy();
	}
	
	public DocumentGrid copy()
	{
		DocumentGrid copy = new DocumentGrid();	
		
		copy.charSpace = charSpace;
		copy.linePitch = linePitch;
		copy.type = type;
	
		return copy;
	}

	@Override
	public String toString()
	{
		String attributes = "";
		
		if(charSpace >= 0)
		{
			attributes += " w:charSpace=\"" + charSpace + "\""; 
		}

		if(linePitch >= 0)
		{
			attributes += " w:linePitch=\"" + linePitch + "\""; 
		}
		
		if(type != DocumentGridType.NONE)
		{
			attributes += " w:type=\"" + WordEnumUtil.toDocumentGridTypeValue(type) + "\""; 
		}
		
		return "<w:docGrid" + attributes + "/>";	
	}
}
