/*
 * A field without settings whose instruction is always FORMDROPDOWN; copyRun, copyAsField and
 * clone each hand back a new instance.
 */
package com.syterel.office.word.fields;

import com.syterel.office.word.IRunContent;

public class FormDropDownList extends Field
{
	public FormDropDownList()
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

	public FormDropDownList copy()
	{
		return new FormDropDownList();
	}

	@Override
	public String toString()
	{
		return "FORMDROPDOWN";
	}
}
