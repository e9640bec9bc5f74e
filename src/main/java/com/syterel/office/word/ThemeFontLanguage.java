package com.syterel.office.word;

import com.syterel.office.Util;

/**
 * Specifies language codes to be used for characters in the document when different fonts are specified to be used for
 * different languages and scripts.
 */
public class ThemeFontLanguage 
{	
	private String bidi;
	private String eastAsia;
	private String value;
	
	@Override
	public Object clone() throws CloneNotSupportedException
	{
		return copy();
	}
	/**
	 * Creates a copy of this instance.
	 */
	public ThemeFontLanguage copy() 
	{
		ThemeFontLanguage copy = new ThemeFontLanguage();
		
		copy.bidi = bidi;
		copy.eastAsia = eastAsia;
		copy.value = value;
		
		return copy;
	}
	/**
	 * Returns a string representation of the object.
	 */
	@Override
	public String toString()
	{	
		// Each non-null value is escaped and written in the order val, eastAsia, bidi. When all
		// three are null, the result is "<w:themeFontLang/>".
		String prop = "";

		if (value != null)
		{
			prop = prop + " w:val=\"" + Util.escapeXml(value) + "\"";
		}

		if (eastAsia != null)
		{
			prop = prop + " w:eastAsia=\"" + Util.escapeXml(eastAsia) + "\"";
		}

		String xml = "<w:themeFontLang" + prop;

		if (bidi != null)
		{
			xml = xml + " w:bidi=\"" + Util.escapeXml(bidi) + "\"";
		}
		
		xml = xml + "/>";

		return xml;
	}
}
