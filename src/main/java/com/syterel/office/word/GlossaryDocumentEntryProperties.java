/*
 * Holds the properties of a glossary entry and writes them as a w:docPartPr element. copy
 * duplicates the category and types, copies the strings, and builds a new behavior list holding
 * the same behavior values. toString writes children in a fixed order (name, style, category,
 * types, behaviors, description, guid), each only when set. isEmpty lets GlossaryDocumentEntry
 * detect the output of an instance with nothing set.
 */
package com.syterel.office.word;

import com.syterel.office.Util;

import java.util.ArrayList;
import java.util.List;

public class GlossaryDocumentEntryProperties  {

	private String docPartName; 
	private String style;
	private GlossaryDocumentEntryCategory category;
	private GlossaryDocumentEntryTypes types;
	/**
	 * Insertion behaviors, written in list order inside one w:behaviors wrapper.
	 */
	private List<InsertionBehavior> behaviors = new ArrayList<InsertionBehavior>();
	private String description;
	private String guid;

	public GlossaryDocumentEntryProperties() 
	{
		
	}
	
	@Override
	public Object clone() throws CloneNotSupportedException
	{
		return copy();
	}

	public GlossaryDocumentEntryProperties copy() 
	{
		GlossaryDocumentEntryProperties tempGlossaryDocumentEntryProperties = new GlossaryDocumentEntryProperties();
		
		// A new list is built so that later adds or removes on either list don't affect the other.
		// The behavior values themselves are shared.
		for(InsertionBehavior behavior : behaviors)
		{
			tempGlossaryDocumentEntryProperties.behaviors.add(behavior);
		}
		
		if(category != null)
		{
			tempGlossaryDocumentEntryProperties.category = category.copy();
		}
		
		tempGlossaryDocumentEntryProperties.description = description;
		tempGlossaryDocumentEntryProperties.guid = guid;
		tempGlossaryDocumentEntryProperties.docPartName = docPartName;
		tempGlossaryDocumentEntryProperties.style = style;
		
		if(types != null)
		{
			tempGlossaryDocumentEntryProperties.types = types.copy();
		}
		
		return tempGlossaryDocumentEntryProperties;
	}
	
	@Override
	public String toString()
	{
		String content = "<w:docPartPr>";
		
		if (docPartName != null)
	    {
			content = "<w:docPartPr><w:name w:val=\"" + Util.escapeXml(docPartName) + "\"/>";
	    }
		
		if (style != null)
	    {
			content = content + "<w:style w:val=\"" + Util.escapeXml(style) + "\"/>"; 
	    }
		
		if (category != null)
	    {
			content = content + category.toString(); 
	    }
		
		if (types != null)
	    {
			content = content + types.toString(); 
	    }
		
		// An empty list writes no w:behaviors wrapper.
		if(behaviors.size() > 0)
		{
			content = content + "<w:behaviors>";
			
			for(int i = 0; i < behaviors.size(); i++)
		    {
		      	content = content + "<w:behavior w:val=\"" + WordEnumUtil.toInsertionBehaviorValue(behaviors.get(i)) + "\"/>";
		    }
			
			content = content + "</w:behaviors>";
		}
		
		if (description != null)
	    {
			content = content + "<w:description w:val=\"" + Util.escapeXml(description) + "\"/>"; 
	    }
		
		if (guid != null)
		{
			content = content + "<w:guid w:val=\"" + Util.escapeXml(guid) + "\"/>";
		}
		
		content = content + "</w:docPartPr>";

		return content;
	}
	
	/**
	 * Compares against the exact text toString returns when every field is null and behaviors is
	 * empty. Any change to the tags in toString must keep this string in step. A null argument
	 * throws NullPointerException.
	 */
	static boolean isEmpty(String value)
	{
		if(value.equals("<w:docPartPr></w:docPartPr>"))
		{
			return true;
		}
		
		return false;
	}
}
