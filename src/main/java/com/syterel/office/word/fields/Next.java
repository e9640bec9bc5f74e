package com.syterel.office.word.fields;

import com.syterel.office.word.IRunContent;

/**
 * Specifies a field used for form letters, labels, or envelopes where the next record in the
 * data source shall be merged into the current document.
 */
public class Next extends Field 
{
	/**
	 * 
	 * Creates an empty <code>Next</code> object.
	 * 
	 */
	public Next()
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
	 * This class has no state, so a fresh instance is a complete copy.
	 */
	public Next copy()
	{
		return new Next();
	}
	
	@Override
	public String toString()
	{
		// The instruction is always the bare keyword with no arguments or switches.
		return "NEXT";
	}
}
