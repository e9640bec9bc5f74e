package com.syterel.office.word.fields;

import com.syterel.office.word.IRunContent;

/**
 * Specifies a field that inserts the revision number of the document.
 */
public class RevisionNumber extends Field 
{
	/**
	 * 
	 * Creates an empty <code>RevisionNumber</code> object.
	 * 
	 */
	public RevisionNumber()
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
	 * The class holds no fields, so a new instance fully represents the copy.
	 */
	public RevisionNumber copy()
	{
		return new RevisionNumber();
	}
	
	@Override
	public String toString()
	{
		// A constant instruction with no arguments.
		return "REVNUM";
	}
}
