/*
 * Content of a glossary entry: block elements followed by section settings, written as a
 * w:docPartBody element. copy copies each element through copyBlock and the section through its
 * own copy method.
 */
package com.syterel.office.word;

import com.syterel.office.word.sections.Section;

import java.util.ArrayList;
import java.util.List;

public class GlossaryDocumentEntryBody  {

	private List<IBlockElement> elements = new ArrayList<IBlockElement>();
	private Section section = new Section();

	public GlossaryDocumentEntryBody() 
	{
	
	}
	
	@Override
	public Object clone() throws CloneNotSupportedException
	{
		return copy();
	}

	public GlossaryDocumentEntryBody copy() 
	{
		GlossaryDocumentEntryBody tempGlossaryDocumentEntryBody = new GlossaryDocumentEntryBody();
		
		for(IBlockElement element : elements)
		{
			tempGlossaryDocumentEntryBody.elements.add(element.copyBlock());
		}
	
		tempGlossaryDocumentEntryBody.section = section.copy();
		
		return tempGlossaryDocumentEntryBody;
	}
	
	@Override
	public String toString()
	{
		// The text is built in a StringBuilder that starts with room for 16384 characters, because
		// a body may hold many block elements. The builder grows if the text is longer.
		StringBuilder content = new StringBuilder(16384);
		content.append("<w:docPartBody>");
		      
	    for(int i = 0; i < elements.size(); i++)
	    {
	    	// Null elements are skipped. The section is appended after every element, as the last
	    	// child of the body.
	    	if(elements.get(i) != null)
	    	{
	    		content.append(elements.get(i).toString());
	    	}     
	    }
	      
	    if(section != null)
	    {
	    	content.append(section.toString());
	    }
	    
	    content.append("</w:docPartBody>");
	    
		return content.toString();
	}
	
}
