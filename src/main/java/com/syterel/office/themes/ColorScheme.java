/*
 * Holds the twelve named colors of a theme color scheme plus an optional name, and serializes them
 * as an a:clrScheme element. Each color is a separate drawing object that renders its own XML.
 * copy deep-copies each color through that color's own copy method. toString concatenates the
 * colors inside the scheme element and skips any that are null.
 */
package com.syterel.office.themes;

import com.syterel.office.Util;
import com.syterel.office.drawing.Accent1;
import com.syterel.office.drawing.Accent2;
import com.syterel.office.drawing.Accent3;
import com.syterel.office.drawing.Accent4;
import com.syterel.office.drawing.Accent5;
import com.syterel.office.drawing.Accent6;
import com.syterel.office.drawing.Dark1;
import com.syterel.office.drawing.Dark2;
import com.syterel.office.drawing.FollowedHyperlink;
import com.syterel.office.drawing.HyperlinkColor;
import com.syterel.office.drawing.Light1;
import com.syterel.office.drawing.Light2;

public class ColorScheme
{
	private Accent1 accent1;
	private Accent2 accent2;
	private Accent3 accent3;
	private Accent4 accent4;
	private Accent5 accent5;
	private Accent6 accent6;
	private Dark1 dark1;
	private Dark2 dark2;
	private FollowedHyperlink followedHyperlink;
	private HyperlinkColor hyperlink;
	private Light1 light1;
	private Light2 light2;
	private String name;

	/**
	 * Delegates to copy, so no Cloneable support is needed and CloneNotSupportedException is never
	 * thrown here.
	 */
	public Object clone() throws CloneNotSupportedException
	{
		return copy();
	}

	/**
	 * Each non-null color is replaced by its own copy, so edits to a color object in the copy do
	 * not reach the original, and null colors stay null. The name is shared, which has no effect
	 * on independence because String is immutable.
	 */
	public ColorScheme copy()
	{
		ColorScheme copy = new ColorScheme();

		if (this.accent1 != null)
		{
			copy.accent1 = this.accent1.copy();
		}

		if (this.accent2 != null)
		{
			copy.accent2 = this.accent2.copy();
		}

		if (this.accent3 != null)
		{
			copy.accent3 = this.accent3.copy();
		}

		if (this.accent4 != null)
		{
			copy.accent4 = this.accent4.copy();
		}
		
		if (this.accent5 != null)
		{
			copy.accent5 = this.accent5.copy();
		}

		if (this.accent6 != null)
		{
			copy.accent6 = this.accent6.copy();
		}

		if (this.dark1 != null)
		{
			copy.dark1 = this.dark1.copy();
		}

		if (this.dark2 != null)
		{
			copy.dark2 = this.dark2.copy();
		}

		if (this.followedHyperlink != null)
		{
			copy.followedHyperlink = this.followedHyperlink.copy();
		}

		if (this.hyperlink != null)
		{
			copy.hyperlink = this.hyperlink.copy();
		}

		if (this.light1 != null)
		{
			copy.light1 = this.light1.copy();
		}

		if (this.light2 != null)
		{
			copy.light2 = this.light2.copy();
		}

		copy.name = this.name;

		return copy;
	}

	public String toString()
	{
		String xml = "";

		if (this.name != null)
		{
			// The name goes through Util.escapeXml before it is placed inside the quoted
			// attribute.
			xml += " name=\"" + Util.escapeXml(this.name) + "\"";
		}

		xml = "<a:clrScheme" + xml + ">";

		// Children are written in the order dark1, light1, dark2, light2, accent1 to accent6,
		// hyperlink, followedHyperlink, which differs from the field order. Moving these blocks
		// changes the element order in the output. With every color null the result is the open
		// tag followed directly by the close tag.
		if (this.dark1 != null)
		{
			xml += this.dark1.toString();
		}

		if (this.light1 != null)
		{
			xml += this.light1.toString();
		}

		if (this.dark2 != null)
		{
			xml += this.dark2.toString();
		}

		if (this.light2 != null)
		{
			xml += this.light2.toString();
		}

		if (this.accent1 != null)
		{
			xml += this.accent1.toString();
		}

		if (this.accent2 != null)
		{
			xml += this.accent2.toString();
		}

		if (this.accent3 != null)
		{
			xml += this.accent3.toString();
		}

		if (this.accent4 != null)
		{
			xml += this.accent4.toString();
		}
		
		if (this.accent5 != null)
		{
			xml += this.accent5.toString();
		}

		if (this.accent6 != null)
		{
			xml += this.accent6.toString();
		}

		if (this.hyperlink != null)
		{
			xml += this.hyperlink.toString();
		}

		if (this.followedHyperlink != null)
		{
			xml += this.followedHyperlink.toString();
		}

		xml = xml + "</a:clrScheme>";

		return xml;
	}
}
