/*
 * Holds a section's page numbering settings and writes them as a self-closing w:pgNumType element;
 * Section keeps an instance at all times and uses isEmptyElement to skip the element when nothing
 * is set.
 */
package com.syterel.office.word.sections;

import com.syterel.office.word.NumberingFormat;
import com.syterel.office.word.WordEnumUtil;

public class PageNumberingSettings
{	
	private ChapterSeparatorType chapterSeparator = ChapterSeparatorType.NONE;
	/**
	 * chapterStyle and start are written only when zero or more, and NONE for either enum leaves
	 * its attribute out; attributes come out as chapSep, chapStyle, fmt, start.
	 */
	private int chapterStyle = -1;	
	private NumberingFormat format = NumberingFormat.NONE;	
	private int start = -1;	
		
	@Override
	public Object clone() throws CloneNotSupportedException
	{
		return copy();
	}
	
	public PageNumberingSettings copy()
	{
		PageNumberingSettings copy = new PageNumberingSettings();	
		
		copy.chapterStyle = chapterStyle;
		copy.chapterSeparator = chapterSeparator;
		copy.start = start;
		copy.format = format;
	
		return copy;
	}

	@Override
	public String toString()
	{
		String attributes = "";
		
		if(chapterSeparator != ChapterSeparatorType.NONE)
		{
			attributes += " w:chapSep=\"" + WordEnumUtil.toChapterSeparatorTypeValue(chapterSeparator) + "\""; 
		}
		
		if(chapterStyle >= 0)
		{
			attributes += " w:chapStyle=\"" + chapterStyle + "\""; 
		}
		
		if(format != NumberingFormat.NONE)
		{
			attributes += " w:fmt=\"" + WordEnumUtil.toNumberingFormatValue(format) + "\""; 
		}

		if(start >= 0)
		{
			attributes += " w:start=\"" + start + "\""; 
		}
		
		return "<w:pgNumType" + attributes + "/>";	
	}
	
	/**
	 * True only for the string toString returns when all four fields are unset.
	 */
	static boolean isEmptyElement(String s)
	{
		if(s.equals("<w:pgNumType/>"))
        {
			return true;
        }
		
		return false;
	}
}
