/*
 * Base for field instructions that routes copyRun and clone through the abstract copyAsField,
 * which each subclass implements.
 */
package com.syterel.office.word.fields;

import com.syterel.office.word.IRunContent;

public abstract class Field implements IRunContent
{	
	@Override
	public IRunContent copyRun()
	{
		return copyAsField();
	}

	public abstract Field copyAsField();

	@Override
	public Object clone() throws CloneNotSupportedException
	{
		return copyAsField();
	}
}
