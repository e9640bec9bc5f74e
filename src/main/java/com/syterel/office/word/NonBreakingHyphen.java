/*
 * Stateless run item that always serialises as <w:noBreakHyphen/>; with no fields to carry,
 * copyRun, clone and copy each just return a new instance.
 */
package com.syterel.office.word;

public class NonBreakingHyphen implements IRunContent
{
	public NonBreakingHyphen()
	{

	}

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
	
	public NonBreakingHyphen copy()
	{
		return new NonBreakingHyphen();
	}

	@Override
	public String toString()
	{
		String xml = "<w:noBreakHyphen/>";

		return xml;
	}
}
