/*
 * Renders the PAGEREF instruction from an optional bookmark and two independent switches; copy
 * duplicates all three values and backs copyRun, copyAsField and clone.
 */
package com.syterel.office.word.fields;

import com.syterel.office.word.IRunContent;

/**
 * This field operates in a cross-referencing manner.
 */
public class PageReference extends Field 
{
	private boolean hyperlink;
	private boolean relativePosition;
	private String  bookmark;
	
	/**
	 * 
	 * Creates an empty <code>PageReference</code> object.
	 * 
	 */
	public PageReference()
	{
		
	}
	
	@Override
	public IRunContent copyRun()
	{
		return this.copy();
	}
	
	@Override
	public Field copyAsField()
	{
		return this.copy();
	}
	
	@Override
	public Object clone() throws CloneNotSupportedException
	{
		return this.copy();
	}
	
	public PageReference copy()
	{
		PageReference newPageReference = new PageReference();		
		newPageReference.hyperlink = hyperlink;
		newPageReference.relativePosition = relativePosition;
		newPageReference.bookmark = bookmark;
		
		return newPageReference;
	}
	
	@Override
	public String toString()
	{
		String text = "PAGEREF";

		if (bookmark != null)
		{
			// The bookmark is written as is, with no escaping or quoting, unlike the text
			// arguments of the sibling field classes.
			text = "PAGEREF " + bookmark;
		}

		if (hyperlink)
		{
			text = text + " \\h";
		}

		// Both switches can appear together: bookmark _Ref1 with both flags set gives PAGEREF
		// _Ref1 \h \p.
		if (relativePosition)
		{
			text = text + " \\p";
		}

		return text;
	}
}
