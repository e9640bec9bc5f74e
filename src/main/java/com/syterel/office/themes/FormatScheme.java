/*
 * Keeps four ordered lists of styles (fills, lines, effects and background fills) and an optional
 * name. It serializes them as an a:fmtScheme element with one wrapper list element for each
 * non-empty list.
 */
package com.syterel.office.themes;

import com.syterel.office.Util;
import com.syterel.office.drawing.IFill;
import com.syterel.office.drawing.Outline;

import java.util.ArrayList;
import java.util.List;

public class FormatScheme
{
	private List<IFill> bgFillStyles = new ArrayList<IFill>();
	private List<EffectStyle> effectStyles = new ArrayList<EffectStyle>();
	private List<IFill> fillStyles = new ArrayList<IFill>();
	private List<Outline> lineStyles = new ArrayList<Outline>();
	private String name;

	public Object clone() throws CloneNotSupportedException
	{
		return copy();
	}

	/**
	 * Each list is copied into a new ArrayList, so adding to or removing from a list in the copy
	 * leaves the original alone. The style objects inside are the same instances, though, so
	 * changes to one of them show in both schemes.
	 */
	public FormatScheme copy()
	{
		FormatScheme copy = new FormatScheme();

		copy.bgFillStyles = new ArrayList<IFill>(this.bgFillStyles);
		copy.effectStyles = new ArrayList<EffectStyle>(this.effectStyles);
		copy.fillStyles = new ArrayList<IFill>(this.fillStyles);
		copy.lineStyles = new ArrayList<Outline>(this.lineStyles);

		copy.name = this.name;

		return copy;
	}

	public String toString()
	{
		String xml = "";

		if (this.name != null)
		{
			xml += " name=\"" + Util.escapeXml(this.name) + "\"";
		}

		xml = "<a:fmtScheme" + xml + ">";

		// An empty list writes no wrapper at all. For example, two fill styles produce
		// "<a:fillStyleLst>", then the XML of both fills in list order, then "</a:fillStyleLst>".
		// Lists are written as fills, lines, effects and background fills, regardless of the field
		// order. Any null entry makes these loops throw NullPointerException.
		if (this.fillStyles.size() > 0)
		{
			xml += "<a:fillStyleLst>";

			for (int i = 0; i < this.fillStyles.size(); i++)
			{
				xml = xml + this.fillStyles.get(i).toString();
			}

			xml += "</a:fillStyleLst>";
		}

		if (this.lineStyles.size() > 0)
		{
			xml += "<a:lnStyleLst>";

			for (int i = 0; i < this.lineStyles.size(); i++)
			{
				xml = xml + this.lineStyles.get(i).toString();
			}

			xml += "</a:lnStyleLst>";
		}

		if (this.effectStyles.size() > 0)
		{
			xml += "<a:effectStyleLst>";

			for (int i = 0; i < this.effectStyles.size(); i++)
			{
				xml = xml + this.effectStyles.get(i).toString();
			}

			xml += "</a:effectStyleLst>";
		}

		if (this.bgFillStyles.size() > 0)
		{
			xml += "<a:bgFillStyleLst>";

			for (int i = 0; i < this.bgFillStyles.size(); i++)
			{
				xml = xml + this.bgFillStyles.get(i).toString();
			}

			xml += "</a:bgFillStyleLst>";
		}

		xml += "</a:fmtScheme>";

		return xml;
	}
}
