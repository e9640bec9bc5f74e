package com.syterel.office.word;

/**
 * Represents a soft-hyphen character that specifies where a word should be hyphenated if necessary.
 */
public class SoftHyphen implements IRunContent
{	
	@Override
	public IRunContent copyRun()
	{
		return copy();
	}
	
	@Override
	public Object clone() throws CloneNotSupportedException
	{
		return copy();
	}
	/**
	 * Creates a copy of this instance.
	 */
	public SoftHyphen copy() 
	{
		// The class has no state, so a copy is just a new instance. toString always yields the
		// same empty element.
		return new SoftHyphen();
	}
	/**
	 * Returns a string representation of the object.
	 */
	@Override
	public String toString()
	{
		return "<w:softHyphen/>";
	}
}
