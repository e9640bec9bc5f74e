/*
 * Category of a glossary entry, made of a name and a gallery, written as a w:category element.
 * copy copies both fields, and clone returns that copy.
 */
package com.syterel.office.word;

import com.syterel.office.Util;

public class GlossaryDocumentEntryCategory  {

	private String name;
	private GlossaryDocumentGalleryType gallery = GlossaryDocumentGalleryType.NONE;

	public GlossaryDocumentEntryCategory() 
	{
		
	}
	
	@Override
	public Object clone() throws CloneNotSupportedException
	{
		return copy();
	}

	public GlossaryDocumentEntryCategory copy() 
	{
		GlossaryDocumentEntryCategory tempGlossaryDocumentEntryCategory = new GlossaryDocumentEntryCategory();
		tempGlossaryDocumentEntryCategory.gallery = gallery;
		tempGlossaryDocumentEntryCategory.name = name;
		
		return tempGlossaryDocumentEntryCategory;
	}
	
	@Override
	public String toString()
	{
		String content = "<w:category>";
		
		// The name is placed before the gallery. With no name and gallery NONE, the output is the
		// empty <w:category></w:category>.
		if (name != null)
	    {
			content = "<w:category><w:name w:val=\"" + Util.escapeXml(name) + "\"/>";
	    }
		
		// NONE omits w:gallery. Any other value is turned into text by WordEnumUtil.
		if (gallery != GlossaryDocumentGalleryType.NONE)
	    {
			content = content + "<w:gallery w:val=\"" + WordEnumUtil.toGlossaryDocumentGalleryTypeValue(gallery) + "\"/>"; 
	    }
		
		content = content + "</w:category>";

		return content;
	}

}
