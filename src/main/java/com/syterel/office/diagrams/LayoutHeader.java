/*
 * Holds the header of a diagram layout definition (ids, default style, titles, descriptions and
 * categories) without any layout tree. It writes that header as a dgm:layoutDefHdr fragment, with
 * no XML declaration and no namespace declarations. copy() duplicates each list item with its own
 * copy() and shares the strings, and clone() delegates to copy().
 */
package com.syterel.office.diagrams;

import com.syterel.office.Util;

import java.util.ArrayList;
import java.util.List;

public class LayoutHeader 
{
	private String uniqueId;
	private String minVersion;
	private String defStyle;
	private String resourceId;

	/**
	 * The lists are created in the constructor and never reassigned, so copy() and toString()
	 * iterate them without null checks.
	 */
	private List<Category> categories;
	private List<Description> descriptions;
	private List<Title> titles;

	public LayoutHeader()
	{
		this.categories = new ArrayList<Category>();
		this.descriptions = new ArrayList<Description>();
		this.titles = new ArrayList<Title>();
	}

	/**
	 * Creates a duplicate copy of this object
	 */
	@Override
	public Object clone() throws CloneNotSupportedException 
	{
		return copy();
	}
	
	/**
	 * Creates a duplicate copy of this object
	 */
	public LayoutHeader copy()
	{
		LayoutHeader copy = new LayoutHeader();

		for (Category item : this.categories)
		{
			copy.categories.add(item.copy());
		}

		for (Description item : this.descriptions)
		{
			copy.descriptions.add(item.copy());
		}

		for (Title item : this.titles)
		{
			copy.titles.add(item.copy());
		}

		copy.defStyle = defStyle;
		copy.minVersion = minVersion;
		copy.resourceId = resourceId;
		copy.uniqueId = uniqueId;

		return copy;
	}

	@Override
	public String toString()
	{            
        String result = "";

        // Attributes come out as uniqueId, minVer, resId, then defStyle; each is escaped and
        // skipped when null.
        if (uniqueId != null)
        {
            result += " uniqueId=\"" + Util.escapeXml(uniqueId) + "\"";
        }

        if (minVersion != null)
        {
            result += " minVer=\"" + Util.escapeXml(minVersion) + "\"";
        }

        if (resourceId != null)
        {
            result += " resId=\"" + Util.escapeXml(resourceId) + "\"";
        }
            
        result = "<dgm:layoutDefHdr" + result;

        if (defStyle != null)
        {
           result += " defStyle=\"" + Util.escapeXml(defStyle) + "\"";
        }

        result += ">";

        // title
        for (int i = 0; i < titles.size(); i++)
        {
            result += titles.get(i).toString();
        }

        // description
        for (int i = 0; i < descriptions.size(); i++)
        {
            result += descriptions.get(i).toString();
        }

        // An empty category list writes no dgm:catLst, so a header with nothing set gives
        // <dgm:layoutDefHdr></dgm:layoutDefHdr>.
        if (categories.size() > 0)
        {
            result += "<dgm:catLst>";

            for (int i = 0; i < categories.size(); i++)
            {
                result += categories.get(i).toString();
            }

            result += "</dgm:catLst>";
        }

        result += "</dgm:layoutDefHdr>";

        return result;
    }
}
