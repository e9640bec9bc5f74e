/*
 * Renders a drawing's non-visual properties as one self-closing wp:docPr element, writing each
 * attribute only when its field is set. copy and clone produce a field-by-field duplicate, and
 * isEmpty recognizes the bare element that toString yields when no field is set.
 */
package com.syterel.office.word.drawing;

import com.syterel.office.Util;

final class DocProperties
{
	private String description;
	private String identifier;
	private boolean hidden;
	private String title;

	DocProperties()
	{
	}

	@Override
	protected final Object clone() throws CloneNotSupportedException 
	{
		return copy();
	}

	protected final DocProperties copy()
	{
		DocProperties newDocProperties = new DocProperties();
		newDocProperties.description = description;
		newDocProperties.identifier = identifier;
		newDocProperties.hidden = hidden;
		newDocProperties.title = title;
	
		return newDocProperties;
	}
	
	@Override
	public final String toString()
	{
		// Attributes are appended in a fixed order (id, name, descr, hidden), and every text value
		// is passed through Util.escapeXml first.
		String str = "";

		if (identifier != null)
		{
			str += " id=\"" + Util.escapeXml(identifier) + "\"";
		}

		if (title != null)
		{
			str += " name=\"" + Util.escapeXml(title) + "\"";
		}

		if (description != null)
		{
			str += " descr=\"" + Util.escapeXml(description) + "\"";
		}

		if (hidden)
		{
			str += " hidden=\"true\"";
		}

		return "<wp:docPr" + str + "/>";
	}
	
	/**
	 * Compares against the exact string toString returns when nothing is set, so any attribute,
	 * even hidden="true", makes the result false.
	 */
	static boolean isEmpty(String xml)
	{
		if (xml.equals("<wp:docPr/>"))
		{
			return true;
		}
		
		return false;
	}
}
