/*
 * Holds a document's web-page options and serializes them into a complete w:webSettings XML part,
 * including the XML declaration and the w and r namespace declarations. The constructor sets every
 * ExtendedBoolean to FALSE, pixelsPerInch to -1 and targetScreenSize to NONE. toString treats each
 * of these values as unset and omits the element. copy, and clone through it, copies divs one by
 * one through Div.copy and assigns every other field directly.
 */
package com.syterel.office.word;

import com.syterel.office.ExtendedBoolean;
import com.syterel.office.Util;

import java.util.ArrayList;
import java.util.List;

public class WebSettings 
{	
	private ExtendedBoolean allowPng;
	private List<Div> divs;
	private ExtendedBoolean doNotOrganizeInFolder;
	private ExtendedBoolean doNotRelyOnCss;
	private ExtendedBoolean doNotSaveAsSingleFile;
	private ExtendedBoolean doNotUseLongFileNames;
	/**
	 * Null means no w:encoding element is written. A non-null value is passed through
	 * Util.escapeXml before it goes into the attribute.
	 */
	private String encoding;	
	private ExtendedBoolean optimizeForBrowser;
	/**
	 * -1 means unset. Any value from 0 up, including 0, is written as w:pixelsPerInch.
	 */
	private int pixelsPerInch;	
	private ExtendedBoolean relyOnVml;	
	private ExtendedBoolean saveSmartTagsAsXml;
	private ScreenSize targetScreenSize;
	
	/**
	 * Static, so a single value is shared by all instances. Each toString call overwrites it with
	 * the same header text.
	 */
	private static String cachedXml = "";
		
	public WebSettings()
	{
		allowPng = ExtendedBoolean.FALSE;
		divs = new ArrayList<Div>();
		doNotOrganizeInFolder = ExtendedBoolean.FALSE;
		doNotRelyOnCss = ExtendedBoolean.FALSE;
		doNotSaveAsSingleFile = ExtendedBoolean.FALSE;
		doNotUseLongFileNames = ExtendedBoolean.FALSE;
	
		optimizeForBrowser = ExtendedBoolean.FALSE;
		pixelsPerInch = -1;
		relyOnVml = ExtendedBoolean.FALSE;
		saveSmartTagsAsXml = ExtendedBoolean.FALSE;
		targetScreenSize = ScreenSize.NONE;
	}
	
	public Object clone() throws CloneNotSupportedException 
	{        
        return copy();
    }
	
	public WebSettings copy()
	{
		// A fresh instance gives the copy its own empty divs list before the copied divs are
		// appended.
		WebSettings webSettings = new WebSettings();
		
		webSettings.allowPng = allowPng;
		
		for(Div div:divs)
		{
			webSettings.divs.add(div.copy());
		}
		
		webSettings.doNotOrganizeInFolder = doNotOrganizeInFolder;
		webSettings.doNotRelyOnCss = doNotRelyOnCss;
		webSettings.doNotSaveAsSingleFile = doNotSaveAsSingleFile;
		webSettings.doNotUseLongFileNames = doNotUseLongFileNames;
		webSettings.encoding = encoding;
		webSettings.optimizeForBrowser = optimizeForBrowser;
		webSettings.pixelsPerInch = pixelsPerInch;
		webSettings.relyOnVml = relyOnVml;
		webSettings.saveSmartTagsAsXml = saveSmartTagsAsXml;
		webSettings.targetScreenSize = targetScreenSize;
		return webSettings;
	}
	
	public String toString()
	{
		// The order of the blocks below sets the element order in the output: divs, encoding,
		// optimizeForBrowser, relyOnVML, allowPNG, doNotRelyOnCSS, doNotSaveAsSingleFile,
		// doNotOrganizeInFolder, doNotUseLongFileNames, pixelsPerInch, targetScreenSz,
		// saveSmartTagsAsXml. A new element must be inserted at its place in that sequence.
		String xml = "<?xml version=\"1.0\" encoding=\"UTF-8\" standalone=\"yes\"?><w:webSettings xmlns:w=\"http://schemas.openxmlformats.org/wordprocessingml/2006/main\" xmlns:r=\"http://schemas.openxmlformats.org/officeDocument/2006/relationships\">";
		cachedXml = "<?xml version=\"1.0\" encoding=\"UTF-8\" standalone=\"yes\"?><w:webSettings xmlns:w=\"http://schemas.openxmlformats.org/wordprocessingml/2006/main\" xmlns:r=\"http://schemas.openxmlformats.org/officeDocument/2006/relationships\">";
				
		// The w:divs wrapper is written only when there is at least one div. An empty list emits
		// nothing.
		if(divs.size() > 0)
		{
			xml = xml + "<w:divs>";
			
			for(int i = 0; i < divs.size(); i++)
			{
				xml = xml + divs.get(i).toString();
			}
			
			xml = xml + "</w:divs>";
		}
			
		if(encoding != null)
		{
			xml = xml + "<w:encoding w:val=\"" + Util.escapeXml(encoding) + "\"/>";
		}		
	
		// Each ExtendedBoolean flag follows one pattern. FALSE writes nothing, TRUE writes the
		// bare element, and any other value writes the element with w:val="0".
		if(optimizeForBrowser != ExtendedBoolean.FALSE)
		{
			if(optimizeForBrowser == ExtendedBoolean.TRUE)
			{
				xml = xml + "<w:optimizeForBrowser/>";
			}
			else
			{
				xml = xml + "<w:optimizeForBrowser w:val=\"0\"/>";
			}
		}
		
		if(relyOnVml != ExtendedBoolean.FALSE)
		{
			if(relyOnVml == ExtendedBoolean.TRUE)
			{
				xml = xml + "<w:relyOnVML/>";
			}
			else
			{
				xml = xml + "<w:relyOnVML w:val=\"0\"/>";
			}
		}			
		
		if(allowPng != ExtendedBoolean.FALSE)
		{
			if(allowPng == ExtendedBoolean.TRUE)
			{
				xml = xml + "<w:allowPNG/>";
			}
			else
			{
				xml = xml + "<w:allowPNG w:val=\"0\"/>";
			}
		}
		
		if(doNotRelyOnCss != ExtendedBoolean.FALSE)
		{
			if(doNotRelyOnCss == ExtendedBoolean.TRUE)
			{
				xml = xml + "<w:doNotRelyOnCSS/>";
			}
			else
			{
				xml = xml + "<w:doNotRelyOnCSS w:val=\"0\"/>";
			}
		}
		
		if(doNotSaveAsSingleFile != ExtendedBoolean.FALSE)
		{
			if(doNotSaveAsSingleFile == ExtendedBoolean.TRUE)
			{
				xml = xml + "<w:doNotSaveAsSingleFile/>";
			}
			else
			{
				xml = xml + "<w:doNotSaveAsSingleFile w:val=\"0\"/>";
			}
		}
		
		if(doNotOrganizeInFolder != ExtendedBoolean.FALSE)
		{
			if(doNotOrganizeInFolder == ExtendedBoolean.TRUE)
			{
				xml = xml + "<w:doNotOrganizeInFolder/>";
			}
			else
			{
				xml = xml + "<w:doNotOrganizeInFolder w:val=\"0\"/>";
			}
		}
		
		if(doNotUseLongFileNames != ExtendedBoolean.FALSE)
		{
			if(doNotUseLongFileNames == ExtendedBoolean.TRUE)
			{
				xml = xml + "<w:doNotUseLongFileNames/>";
			}
			else
			{
				xml = xml + "<w:doNotUseLongFileNames w:val=\"0\"/>";
			}
		}

		if(pixelsPerInch >= 0)
		{
			xml = xml + "<w:pixelsPerInch w:val=\"" + pixelsPerInch + "\"/>";
		}
		
		// NONE is skipped. Other values are mapped to their attribute text by
		// WordEnumUtil.toScreenSizeValue.
		if(targetScreenSize != ScreenSize.NONE)
		{
			xml = xml + "<w:targetScreenSz w:val=\"" + WordEnumUtil.toScreenSizeValue(targetScreenSize) + "\"/>";
		}
		
		if(saveSmartTagsAsXml != ExtendedBoolean.FALSE)
		{
			if(saveSmartTagsAsXml == ExtendedBoolean.TRUE)
			{
				xml = xml + "<w:saveSmartTagsAsXml/>";
			}
			else
			{
				xml = xml + "<w:saveSmartTagsAsXml w:val=\"0\"/>";
			}
		}

		// With every field unset, the result is just the header followed by this closing tag.
		xml = xml + "</w:webSettings>";

		return xml;	
	}
	
	
}
