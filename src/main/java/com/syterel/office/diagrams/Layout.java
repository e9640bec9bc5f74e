/*
 * Holds a complete diagram layout definition and turns it into a standalone XML document whose
 * root is dgm:layoutDef. Header data (ids, default style, titles, descriptions, categories) sits
 * beside optional sample data, style data, color transform sample data and the root layout node of
 * the layout tree. copy() duplicates the lists item by item and the optional parts through their
 * copy() or clone(). toString() emits the XML declaration, then the root with its namespace
 * declarations and attributes, then the child parts in a fixed order.
 */
package com.syterel.office.diagrams;

import com.syterel.office.Util;

import java.util.ArrayList;
import java.util.List;

public class Layout
{
	private String uniqueId;
	private String minVersion;
	private String defStyle;
	private String resourceId;

	/**
	 * These lists are created in the constructor and never reassigned, so the loops need no null
	 * check.
	 */
	private List<Category> categories;
	private List<Description> descriptions;
	private List<Title> titles;

	private SampleData sampleData;
	private StyleData styleData;
	private ColorTransformSampleData colorTransformSampleData;
	private LayoutNode layoutNode;

	public Layout()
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
	public Layout copy()
	{
		Layout copy = new Layout();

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

		if (sampleData != null)
		{
			copy.sampleData = sampleData.copy();
		}

		if (colorTransformSampleData != null)
		{
			copy.colorTransformSampleData = colorTransformSampleData.copy();
		}

		if (styleData != null)
		{
			copy.styleData = styleData.copy();
		}

		if (layoutNode != null)
		{
			// LayoutNode's public clone() already returns a LayoutNode, so it is used here in
			// place of a copy() method.
			copy.layoutNode = layoutNode.clone();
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
        // Attributes are gathered into result first and appended after the namespace declarations,
        // with defStyle added after them.
        String result = "";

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

        // The document opens with an XML declaration for UTF-8 with standalone yes, then declares
        // the dgm, a and r prefixes used by the nested parts.
        String params = "<?xml version=\"1.0\" encoding=\"UTF-8\" standalone=\"yes\" ?><dgm:layoutDef "
                + "xmlns:dgm=\"http://schemas.openxmlformats.org/drawingml/2006/diagram\" "
                + "xmlns:a=\"http://schemas.openxmlformats.org/drawingml/2006/main\" "
                + "xmlns:r=\"http://schemas.openxmlformats.org/officeDocument/2006/relationships\""
                + result;

        if (defStyle != null)
        {
            params += " defStyle=\"" + Util.escapeXml(defStyle) + "\"";
        }

        params += ">";

        // title
        for (int i = 0; i < titles.size(); i++)
        {
            params += titles.get(i).toString();
        }

        // description
        for (int i = 0; i < descriptions.size(); i++)
        {
            params += descriptions.get(i).toString();
        }

        // Categories are wrapped in one dgm:catLst only when at least one exists, whereas titles
        // and descriptions are written without a wrapper.
        if (categories.size() > 0)
        {
            params += "<dgm:catLst>";

            for (int i = 0; i < categories.size(); i++)
            {
                params += categories.get(i).toString();
            }

            params += "</dgm:catLst>";
        }

        // The remaining parts follow in the order sample data, style data, color transform sample
        // data, then layout node, and null parts are skipped.
        if (sampleData != null)
        {
            params += sampleData.toString();
        }

        if (styleData != null)
        {
            params += styleData.toString();
        }

        if (colorTransformSampleData != null)
        {
            params += colorTransformSampleData.toString();
        }

        if (layoutNode != null)
        {
            params += layoutNode.toString();
        }

        params += "</dgm:layoutDef>";

        return params;
    }
}
