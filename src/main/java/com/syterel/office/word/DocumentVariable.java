/*
 * Holds one name and value pair and writes it as a self-closing w:docVar tag, escaping each string
 * and omitting any attribute whose value is null. copy and clone give a new instance with the same
 * two strings.
 */
package com.syterel.office.word;

import com.syterel.office.Util;

public class DocumentVariable {

	private String name;
	private String value;

	public DocumentVariable()
	{

	}

	@Override
	public String toString()
	{
		String content = "";

		if (name != null)
		{
			content = content + " w:name=\"" + Util.escapeXml(name) + "\"";
		}

		if (value != null)
		{
			content = content + " w:val=\"" + Util.escapeXml(value) + "\"";
		}

		return "<w:docVar" + content + "/>";
	}

	@Override
	public Object clone() throws CloneNotSupportedException
	{
		return copy();
	}

	public DocumentVariable copy()
	{
		DocumentVariable docVar = new DocumentVariable();
		docVar.name = this.name;
		docVar.value = this.value;
		return docVar;
	}
}
