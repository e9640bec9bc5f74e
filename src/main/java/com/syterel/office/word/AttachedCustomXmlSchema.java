/*
 * Holds one string and writes it, escaped with Util.escapeXml, as the w:val attribute of a
 * w:attachedSchema element.
 */
package com.syterel.office.word;

import com.syterel.office.Util;

public class AttachedCustomXmlSchema
{
	private String value;

	/**
	Returns copy of object
	 */
	public AttachedCustomXmlSchema copy() 
	{
		AttachedCustomXmlSchema copy = new AttachedCustomXmlSchema();
		copy.value = this.value;
		
		return copy;
	}

	@Override
	public Object clone() throws CloneNotSupportedException
	{
		return copy();
	}
	
	@Override
	public String toString()
	{
		String innerXml = "";

		// A null value drops the attribute and gives <w:attachedSchema/>.
		if (value != null)
		{
			innerXml += " w:val=\"" + Util.escapeXml(value) + "\"";
		}

		return "<w:attachedSchema" + innerXml + "/>";
	}
}
