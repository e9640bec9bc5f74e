package com.syterel.office.word.fields;

import com.syterel.office.word.IRunContent;

/**
 * Specifies a field that inserts a custom hidden document property into a document.
 */
public class Private extends Field 
{
	/**
	 * 
	 * Creates an empty <code>Private</code> object.
	 * 
	 */
	public Private()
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
	 * Stateless, so a new instance is a complete copy.
	 */
	public Private copy()
	{
		return new Private();
	}
	
	@Override
	public String toString()
	{
		// Always the bare keyword. This class carries no arguments or switches.
		return "PRIVATE";
	}
}
