/*
 * Run content holding a field instruction, written as a w:instrText element whose text is passed
 * through Util.escapeXml.
 */
package com.syterel.office.word;

import com.syterel.office.Util;

public class FieldCode implements IRunContent {

	private String instruction;
	/**
	 * True by default. It adds xml:space="preserve" so that leading and trailing spaces in the
	 * instruction are kept.
	 */
	private boolean preserveSpace = true;

	public FieldCode()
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

	public FieldCode copy()
	{
		FieldCode code = new FieldCode();
		code.preserveSpace = preserveSpace;
		code.instruction = instruction;

		return code;
	}

	@Override
	public String toString()
	{
		// A null instruction gives the empty <w:instrText/>, and the space attribute is then
		// dropped.
		if (instruction != null)
		{
			String content = "<w:instrText";

			if (preserveSpace)
			{
				content = content + " xml:space=\"preserve\"";
			}

			return content + ">" + Util.escapeXml(instruction) + "</w:instrText>";
		}

		return "<w:instrText/>";
	}
}
