/*
 * Stateless run item that always serialises as <w:pgNum/>; with nothing to copy, copyRun, clone
 * and copy each return a new instance.
 */
package com.syterel.office.word;

public class PageNumberBlock implements IRunContent
{
	public PageNumberBlock()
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
	
	public PageNumberBlock copy()
	{
		return new PageNumberBlock();
	}

	@Override
	public String toString()
	{
		String xml = "<w:pgNum/>";

		return xml;
	}
}
