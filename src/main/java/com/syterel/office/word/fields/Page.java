package com.syterel.office.word.fields;

import com.syterel.office.word.IRunContent;

/**
 * Specifies a field that inserts the page number of the page on which this field is positioned.
 */
public class Page extends Field 
{
	/**
	 * 
	 * Creates an empty <code>Page</code> object.
	 * 
	 */
	public Page()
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
	 * Stateless, so constructing a new instance is a full copy.
	 */
	public Page copy()
	{
		return new Page();
	}
	
	@Override
	public String toString()
	{
		// A constant instruction. No switches are ever appended.
		return "PAGE";
	}
}
