/*
 * Models a math run written as m:r. The tag carries optional revision-id attributes and is
 * followed by the math run properties and then the ordinary run properties, each left out when it
 * renders as its bare wrapper. Each content item follows in list order. copy copies every content
 * item through copyRun and keeps null entries as nulls. It also copies both property objects and
 * carries the revision ids over, and the three copy-style overrides return that copy.
 */
package com.syterel.office.word.math;

import com.syterel.office.Util;
import com.syterel.office.word.IRunContent;
import com.syterel.office.word.IRunTrackChangeContent;
import com.syterel.office.word.RunProperties;

import java.util.ArrayList;
import java.util.List;

public class MathRun implements IMathMathElement
{
	/**
	 * May hold null entries; copy keeps them in place and toString skips them.
	 */
	private List<IRunContent> contents = new ArrayList<IRunContent>();
	private String deleteRsid;
	private String rsidRPr;
	private String rsid;
	private RunProperties runProperties = new RunProperties();
	private MathRunProperties mathRunProperties = new MathRunProperties();

	@Override
	public Object clone() throws CloneNotSupportedException
    {
        return this.copy();
    }

    @Override
    public IRunTrackChangeContent copyRunTrackChange()
    {
        return copy();
    }

    @Override
    public IMathElement copyAsElement()
    {
    	return copy();
    }
    
    public MathRun copy()
    {
        MathRun copy = new MathRun();
        
        for (IRunContent runContent : contents)
        {
            copy.contents.add(runContent != null ? runContent.copyRun() : null);
        }

        copy.deleteRsid = deleteRsid;
        copy.mathRunProperties = mathRunProperties.copy();
        copy.rsidRPr = rsidRPr;
        copy.rsid = rsid;
        copy.runProperties = runProperties.copy();
        
        return copy;
    }

	@Override
	public String toString()
	{
		// The attributes come out in the order rsidDel, rsidR, rsidRPr, even though the tag text
		// is started between them. With all three null the tag is plain `<m:r>`.
		String additionalAttributes = "";

		if (deleteRsid != null)
		{
			additionalAttributes = " m:rsidDel=\"" + Util.escapeXml(deleteRsid) + "\"";
		}

		if (rsid != null)
		{
			additionalAttributes = additionalAttributes + " m:rsidR=\"" + Util.escapeXml(rsid) + "\"";
		}

		String element = "<m:r";

		if (rsidRPr != null)
		{
			additionalAttributes = additionalAttributes + " m:rsidRPr=\"" + Util.escapeXml(rsidRPr) + "\"";
		}

        element = element + additionalAttributes + ">";

        // Math run properties are written before the ordinary run properties.
        String mathRunPropertiesElement = mathRunProperties.toString();

        if (!MathRunProperties.isEmpty(mathRunPropertiesElement))
        {
        	element = element + mathRunPropertiesElement;
        }

        String runPropertiesElement = runProperties.toString();

        if (!RunProperties.isEmpty(runPropertiesElement))
        {
        	element = element + runPropertiesElement;
        }

        for (int i = 0; i < contents.size(); i++)
        {
            if (contents.get(i) != null)
            {
                element = element + contents.get(i).toString();
            }
        }

        element = element + "</m:r>";

        return element;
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
