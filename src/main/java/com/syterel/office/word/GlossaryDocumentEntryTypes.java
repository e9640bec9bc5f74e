/*
 * Lists the entry types that a glossary entry applies to, with an optional all flag, and writes
 * them as a w:types element. copy builds a new list with the same type values and copies the flag,
 * and clone returns that copy.
 */
package com.syterel.office.word;

import com.syterel.office.ExtendedBoolean;

import java.util.ArrayList;
import java.util.List;

public class GlossaryDocumentEntryTypes  {

	private List<GlossaryDocumentEntryType> entryTypes = new ArrayList<GlossaryDocumentEntryType>();
	private ExtendedBoolean all = ExtendedBoolean.FALSE;

	public GlossaryDocumentEntryTypes() 
	{
		
	}
	
	@Override
	public Object clone() throws CloneNotSupportedException
	{
		return copy();
	}

	public GlossaryDocumentEntryTypes copy() 
	{
		GlossaryDocumentEntryTypes tempGlossaryDocumentEntryTypes = new GlossaryDocumentEntryTypes();
		
		for(GlossaryDocumentEntryType entryType : entryTypes)
		{
			tempGlossaryDocumentEntryTypes.entryTypes.add(entryType);
		}
		
		tempGlossaryDocumentEntryTypes.all = all;
		
		return tempGlossaryDocumentEntryTypes;
	}

	@Override
	public String toString()
	{
		String content = "";
		
		// FALSE omits w:all, TRUE writes 1 and any other value writes 0.
		if (all != ExtendedBoolean.FALSE)
	    {
			if (all == ExtendedBoolean.TRUE)
		    {
		    	content = content + " w:all=\"1\"";
		    }
		    else
		    {
		    	content = content + " w:all=\"0\"";
		    }
	    }
			
		// The wrapper is always written, so with no flag and no types the result is
		// <w:types></w:types>. Otherwise each listed type becomes one w:type child, in list order.
		content = "<w:types" + content + ">";
			      
		if(entryTypes.size() > 0)
		{
			for(int i = 0; i < entryTypes.size(); i++)
		    {
		      	content = content + "<w:type w:val=\"" + WordEnumUtil.toGlossaryDocumentEntryTypeValue(entryTypes.get(i)) + "\"/>";
		    }
		}
		
		content = content + "</w:types>";

		return content;
	}
	
}
