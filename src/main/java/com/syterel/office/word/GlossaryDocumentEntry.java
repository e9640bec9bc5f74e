/*
 * One glossary entry combining properties and an optional body, written as a w:docPart element.
 * copy deep-copies both parts, and clone returns that copy.
 */
package com.syterel.office.word;

public class GlossaryDocumentEntry  {

	private GlossaryDocumentEntryBody body;
	private GlossaryDocumentEntryProperties properties = new GlossaryDocumentEntryProperties();

	public GlossaryDocumentEntry() 
	{
		
	}
	
	@Override
	public Object clone() throws CloneNotSupportedException
	{
		return copy();
	}

	public GlossaryDocumentEntry copy() 
	{
		GlossaryDocumentEntry tempGlossaryDocumentEntry = new GlossaryDocumentEntry();
		
		if(body != null)
		{
			tempGlossaryDocumentEntry.body = body.copy();
		}
		
		tempGlossaryDocumentEntry.properties = properties.copy();
		
		return tempGlossaryDocumentEntry;
	}
	
	@Override
	public String toString()
	{
		String content = "<w:docPart>";
		
		// The properties are rendered first and dropped when isEmpty recognises the bare
		// <w:docPartPr></w:docPartPr>. An entry with nothing set and no body therefore becomes
		// <w:docPart></w:docPart>.
		String newProperties = properties.toString();
      	
      	if(!GlossaryDocumentEntryProperties.isEmpty(newProperties))
      	{
      		content = "<w:docPart>" + newProperties;
      	}
      	
      	if(body != null)
	    {
	      	content = content + body.toString();
	    }
	    
	    content = content + "</w:docPart>";

		return content;
	}
}
