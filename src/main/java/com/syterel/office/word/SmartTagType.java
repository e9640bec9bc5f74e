/*
 * Holds a smart tag type's name, namespace URI and URL and writes them as a w:smartTagType
 * element. copy carries the three strings over by reference. toString XML-escapes each one with
 * Util.escapeXml and adds its attribute only when the field is non-null.
 */
package com.syterel.office.word;

import com.syterel.office.Util;

/**
 * Represents smart tag type properties.
 */
public class SmartTagType 
{
	private String name;
	private String namespaceUri;
	private String url;
	
	@Override
	public Object clone() throws CloneNotSupportedException
	{
		return copy();
	}
	/**
	 * Creates a copy of this instance.
	 */
	public SmartTagType copy() 
	{
		SmartTagType copy = new SmartTagType();
		copy.name = name;
		copy.namespaceUri = namespaceUri;
		copy.url = url;
		return copy;
	}
	/**
	 * Returns a string representation of the object.
	 */
	@Override
	public String toString()
	{
		String prop = "";

		if (namespaceUri != null)
		{
			prop = prop + " w:namespaceuri=\"" + Util.escapeXml(namespaceUri) + "\"";
		}

		if (name != null)
		{
			prop = prop + " w:name=\"" + Util.escapeXml(name) + "\"";
		}		

		// Attributes come out in a fixed order: namespace URI, name, then URL; with none set the
		// result is a bare element.
		String xml = "<w:smartTagType" + prop;

		if (url != null)
		{
			xml = xml + " w:url=\"" + Util.escapeXml(url) + "\"";
		}
		
		xml = xml + "/>";

		return xml;
	}
}
