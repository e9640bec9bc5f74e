/*
 * A FORMCHECKBOX field with no settings: its instruction text is always the bare keyword, and each
 * copy method returns a new instance.
 */
package com.syterel.office.word.fields;

import com.syterel.office.word.IRunContent;

public class FormCheckBox extends Field
{
	public FormCheckBox()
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

	public FormCheckBox copy()
	{
		return new FormCheckBox();
	}

	@Override
	public String toString()
	{
		return "FORMCHECKBOX";
	}
}
