/*
 * Holds the category, gallery and uniqueness settings of a built-in document part reference and
 * writes them as a w:docPartObj element. copy and clone return a new instance with the same three
 * field values.
 */
package com.syterel.office.word.customMarkup;

import com.syterel.office.ExtendedBoolean;
import com.syterel.office.Util;

public class BuiltinDocumentPart
{
	private ExtendedBoolean docPartUnique;
	private String docPartCategory;
	private String docPartGallery;

	@Override
	public Object clone() throws CloneNotSupportedException
	{
		return copy();
	}
	
	public BuiltinDocumentPart copy()
	{
		BuiltinDocumentPart copy = new BuiltinDocumentPart();
		
		copy.docPartUnique = docPartUnique;
		copy.docPartCategory = docPartCategory;
		copy.docPartGallery = docPartGallery;
		
		return copy;
	}
	
	@Override
	public String toString()
	{
		String result = "<w:docPartObj>";
		
		// Category comes first when present; with no field set the result is the bare
		// <w:docPartObj></w:docPartObj> pair.
		if (docPartCategory != null)
		{
			result = "<w:docPartObj><w:docPartCategory w:val=\"" + Util.escapeXml(docPartCategory) + "\"/>";					
		}
		
		if (docPartGallery != null)
		{
			result += "<w:docPartGallery w:val=\"" + Util.escapeXml(docPartGallery) + "\"/>";
		}
		
		// Null and FALSE leave the flag out, TRUE writes the bare element, and any other value
		// writes it with w:val="0".
		if (docPartUnique != null && docPartUnique != ExtendedBoolean.FALSE)
		{
			if (docPartUnique == ExtendedBoolean.TRUE)
			{
				result += "<w:docPartUnique/>";
			}
			else
			{
				result += "<w:docPartUnique w:val=\"0\"/>";
			}			
		}
					
		result += "</w:docPartObj>";
		
		return result;
	}	
}
