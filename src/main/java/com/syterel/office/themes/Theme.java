/*
 * Sits at the top of the theme model, holding the theme elements, object defaults, extra color
 * schemes, custom colors and an optional name. It renders the whole tree as a complete XML
 * document. copy and toString each recurse through the children's own copy and toString methods,
 * so one call on a Theme copies or serializes everything beneath it.
 */
package com.syterel.office.themes;

import com.syterel.office.Util;
import com.syterel.office.drawing.CustomColor;

import java.util.ArrayList;
import java.util.List;

public class Theme
{
	private List<CustomColor> customColors = new ArrayList<CustomColor>();
	private List<ExtraColorScheme> extraColorSchemes = new ArrayList<ExtraColorScheme>();
	private ObjectDefaults objectDefaults;
	private ThemeElements themeElements;
	private String name;

	public Object clone() throws CloneNotSupportedException
	{
		return copy();
	}

	/**
	 * Both lists are rebuilt element by element from each entry's copy, so the copy shares no
	 * child objects with the original. A null entry would throw NullPointerException.
	 */
	public Theme copy()
	{
		Theme copy = new Theme();

		for (int i = 0; i < this.customColors.size(); i++)
		{
			copy.customColors.add(this.customColors.get(i).copy());
		}

		for (int i = 0; i < this.extraColorSchemes.size(); i++)
		{
			copy.extraColorSchemes.add(this.extraColorSchemes.get(i).copy());
		}

		if (this.objectDefaults != null)
		{
			copy.objectDefaults = this.objectDefaults.copy();
		}

		if (this.themeElements != null)
		{
			copy.themeElements = this.themeElements.copy();
		}

		copy.name = this.name;

		return copy;
	}

	public String toString()
	{
		String xml = "";

		if (this.name != null)
		{
			xml = " name=\"" + Util.escapeXml(this.name) + "\"";
		}

		// The string starts with the XML declaration, so the result is a full document rather than
		// a fragment. The name attribute, when set, is placed after the two namespace
		// declarations.
		xml = "<?xml version=\"1.0\" encoding=\"UTF-8\" standalone=\"yes\"?><a:theme xmlns:a=\"http://schemas.openxmlformats.org/drawingml/2006/main\" " + " xmlns:r=\"http://schemas.openxmlformats.org/officeDocument/2006/relationships\"" + xml + ">";

		if (this.themeElements != null)
		{
			xml += this.themeElements.toString();
		}

		if (this.objectDefaults != null)
		{
			xml += this.objectDefaults.toString();
		}

		// Lists are wrapped only when non-empty, and the blocks follow a fixed order: theme
		// elements, object defaults, extra color schemes, then custom colors.
		if (this.extraColorSchemes.size() > 0)
		{
			xml += "<a:extraClrSchemeLst>";

			for (int i = 0; i < this.extraColorSchemes.size(); i++)
			{
				xml = xml + this.extraColorSchemes.get(i).toString();
			}

			xml += "</a:extraClrSchemeLst>";
		}

		if (this.customColors.size() > 0)
		{
			xml += "<a:custClrLst>";

			for (int i = 0; i < this.customColors.size(); i++)
			{
				xml = xml + this.customColors.get(i).toString();
			}

			xml += "</a:custClrLst>";
		}

		xml += "</a:theme>";

		return xml;
	}

	/**
	 * The name is stored raw and escaped only when toString writes it. Passing null removes the
	 * attribute from the output.
	 */
	public void setName(String name)
	{
		this.name = name;
	}
}
