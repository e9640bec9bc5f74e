package com.syterel.office.word;

import com.syterel.office.Util;

import java.util.ArrayList;
import java.util.List;

/** 
 * The Run class represents the 'w:r' element.  A run represents a region of text within a paragraph that 
    has a common set of properties associated with it. The content within a run consists of various content 
    elements (text, content marks, tabs, etc.) - all of which display content of some sort within the contents 
    of the document when displayed.
 *
 */
public class Run implements IContentRunContent {

	private List<IRunContent> contents;
	private RunProperties properties;

	private String deletionRsid;
	private String propertiesRsid;
	private String rsid;


	/**
	 * Initializes a new run.
	 */
	public Run() 
	{
		// Both start non-null, and copy() and toString() use them without null checks.
		contents = new ArrayList<IRunContent>();
		properties = new RunProperties();
	}


	@Override
	public Object clone() throws CloneNotSupportedException 
	{
		return copy();
	}



	@Override
	public IParagraphContent copyContent() 
	{
		return copy();
	}


	@Override
	public IRunTrackChangeContent copyRunTrackChange() 
	{
		return copy();
	}


	public Run copy()
	{
		Run run = new Run();

		for (IRunContent content : contents)
		{
			// Each item is copied through copyRun, so the new run owns its own content objects.
			run.contents.add(content != null ? content.copyRun() : null);
		}

		run.deletionRsid = deletionRsid;
		run.propertiesRsid = propertiesRsid;
		run.rsid = rsid;
		run.properties = properties.copy();

		return run;
	}



	@Override
	public String toString() 
	{
		String text = "";

		// rsid attributes are written in the order rsidDel, rsidR, rsidRPr, each XML-escaped.
		if(deletionRsid != null)
		{
			text += " w:rsidDel=\"" + Util.escapeXml(deletionRsid) + "\"";
		}    	

		if(rsid != null)
		{
			text += " w:rsidR=\"" + Util.escapeXml(rsid) + "\"";
		}    	
		
		if(propertiesRsid != null)
		{
			text += " w:rsidRPr=\"" + Util.escapeXml(propertiesRsid) + "\"";
		}
		
		String s = "<w:r" + text + ">"; 

		String p = properties.toString();

		// An rPr with nothing set is left out rather than written as an empty <w:rPr></w:rPr>.
		if (!RunProperties.isEmpty(p))
		{
			s += p;
		}

		for (int i = 0; i < contents.size(); i++)
		{
			// Null entries in contents are skipped on output.
			if (contents.get(i) != null)
			{
				s += contents.get(i).toString();
			}
		}

		s += "</w:r>";

		return s;
	}

	/**
	 * Returns the held list, so items added to it are written by toString() and copied by
	 * copy().
	 */
	public List<IRunContent> getContents()
	{
		return contents;
	}
}
