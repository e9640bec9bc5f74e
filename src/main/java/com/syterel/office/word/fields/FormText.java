/*
 * A field with no state that always renders as FORMTEXT; every copy hook simply builds a new
 * instance.
 */
package com.syterel.office.word.fields;

import com.syterel.office.word.IRunContent;

public class FormText extends Field
{
	public FormText()
	{
	}

	@Override
	public IRunContent copyRun()
	{
		return copy();
	}

	@Override
	public Field copyAsField()
	{
		return copy();
	}

	@Override
	public Object clone() throws CloneNotSupportedException 
	{
		return copy();
	}

	public FormText copy()
	{
		return new FormText();
	}

	@Override
	public String toString()
	{
		return "FORMTEXT";
	}
}
