/*
 * Holds one active writing-style entry and writes it as a self-closing w:activeWritingStyle
 * element. The constructor sets both flags to FALSE and both numeric IDs to -1. toString omits
 * those values and any null string. copy, and clone through it, assigns all six fields to a new
 * instance.
 */
package com.syterel.office.word;

import com.syterel.office.ExtendedBoolean;
import com.syterel.office.Util;

public class WritingStyle
{
	private String appName;
	private ExtendedBoolean checkStyle;
	private int dllVersion;
	private String lang;
	private ExtendedBoolean nlCheck;
	private int vendorId;	

	public WritingStyle()
	{
		checkStyle = ExtendedBoolean.FALSE;
		dllVersion = -1;
		nlCheck = ExtendedBoolean.FALSE;
		vendorId = -1;
	}
	
	public Object clone() throws CloneNotSupportedException 
	{        
        return copy();
    }
	
	public WritingStyle copy()
	{
		WritingStyle writingStyle = new WritingStyle();
		
		writingStyle.appName = appName;
		writingStyle.checkStyle = checkStyle;
		writingStyle.dllVersion = dllVersion;		
		writingStyle.lang = lang;
		writingStyle.nlCheck = nlCheck;
		writingStyle.vendorId = vendorId;
		
		return writingStyle;
	}
	
	public String toString()
	{
		String attributes = "";

		if(lang != null)
		{
			// Assigns because lang is the first attribute. When lang is null, attributes stays
			// empty and the later appends start from there.
			attributes = " w:lang=\"" + Util.escapeXml(lang) + "\"";
		}

		// vendorId and dllVersion use -1 for unset. Any value from 0 up, including 0, is written.
		if(vendorId >= 0)
		{
			attributes = attributes + " w:vendorID=\"" + vendorId + "\"";
		}

		if(dllVersion >= 0)
		{
			attributes = attributes + " w:dllVersion=\"" + dllVersion + "\"";
		}

		if(nlCheck != ExtendedBoolean.FALSE)
		{
			if(nlCheck == ExtendedBoolean.TRUE)
			{
				attributes = attributes + " w:nlCheck=\"1\"";
			}
			else
			{
				attributes = attributes + " w:nlCheck=\"0\"";
			}
		}

		if(checkStyle != ExtendedBoolean.FALSE)
		{
			if(checkStyle == ExtendedBoolean.TRUE)
			{
				attributes = attributes + " w:checkStyle=\"1\"";
			}
			else
			{
				attributes = attributes + " w:checkStyle=\"0\"";
			}
		}

		if(appName != null)
		{
			attributes = attributes + " w:appName=\"" + Util.escapeXml(appName) + "\"";
		}

		return "<w:activeWritingStyle" + attributes + "/>";
	}
	
}
