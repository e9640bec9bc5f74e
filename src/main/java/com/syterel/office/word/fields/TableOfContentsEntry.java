/*
 * Renders the TC entry instruction from an optional identifier, an optional level and an
 * omit-page-number flag; copy duplicates all three and backs the other copy methods.
 */
package com.syterel.office.word.fields;

import com.syterel.office.word.IRunContent;

/**
 * Flags specific elements to include in a table of contents or other table entry field
 */
public class TableOfContentsEntry extends Field 
{
	private String  identifier;
	private boolean omitPageNumber;
	/**
	 * -1 marks the level as unset; any value of 0 or more is written.
	 */
	private int     level = -1;
	
	/**
	 * 
	 * Creates an empty <code>TableOfContentsEntry</code> object.
	 * 
	 */
	public TableOfContentsEntry()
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
	
	public TableOfContentsEntry copy()
	{
		TableOfContentsEntry newTableOfContentsEntry = new TableOfContentsEntry();
		newTableOfContentsEntry.level = level;
		newTableOfContentsEntry.omitPageNumber = omitPageNumber;
		newTableOfContentsEntry.identifier = identifier;
		
		return newTableOfContentsEntry;
	}
	
	@Override
	public String toString()
	{
		String text = "TC";

		if (identifier != null)
		{
			// The identifier follows \f without escaping or quoting; identifier C, level 2 and
			// omitPageNumber give TC \f C \l 2 \n.
			text = "TC \\f " + identifier;
		}

		if (level >= 0)
		{
			text = text + " \\l " + level;
		}

		if (omitPageNumber)
		{
			text = text + " \\n";
		}

		return text;
	}
}
