package com.syterel.office.word.fields;

import com.syterel.office.word.IRunContent;

/**
 * Specifies a field that inserts the total number of pages in the document.
 */
public class NumberOfPages extends Field 
{
	/**
	 * 
	 * Creates an empty <code>NumberOfPages</code> object.
	 * 
	 */
	public NumberOfPages()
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
	
	/**
	 * This class has no state, so a new instance is an exact copy.
	 */
	public NumberOfPages copy()
	{
		return new NumberOfPages();
	}
	
	@Override
	public String toString()
	{
		// A fixed instruction text with no arguments or switches.
		return "NUMPAGES";
	}
}
