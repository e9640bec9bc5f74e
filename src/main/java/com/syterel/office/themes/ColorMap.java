/*
 * Holds a mapping of twelve color slots to theme color references and serializes it as a single
 * self-closing a:clrMap element. Every slot starts at ThemeColorReference.NONE, which marks it as
 * unset. toString skips slots that are still NONE, and copy carries the marker over unchanged.
 */
package com.syterel.office.themes;

import com.syterel.office.drawing.DrawingEnumUtil;
import com.syterel.office.drawing.ThemeColorReference;

public class ColorMap
{
	private ThemeColorReference accent1 = ThemeColorReference.NONE;
	private ThemeColorReference accent2 = ThemeColorReference.NONE;
	private ThemeColorReference accent3 = ThemeColorReference.NONE;
	private ThemeColorReference accent4 = ThemeColorReference.NONE;
	private ThemeColorReference accent5 = ThemeColorReference.NONE;
	private ThemeColorReference accent6 = ThemeColorReference.NONE;
	private ThemeColorReference bg1 = ThemeColorReference.NONE;
	private ThemeColorReference bg2 = ThemeColorReference.NONE;
	private ThemeColorReference folHlink = ThemeColorReference.NONE;
	private ThemeColorReference hlink = ThemeColorReference.NONE;
	private ThemeColorReference tx1 = ThemeColorReference.NONE;
	private ThemeColorReference tx2 = ThemeColorReference.NONE;

	/**
	 * Delegates to copy instead of Object.clone, so the class needs no Cloneable support and
	 * CloneNotSupportedException is never thrown here.
	 */
	public Object clone() throws CloneNotSupportedException
	{
		return copy();
	}

	/**
	 * Copies field by field, assigning the twelve references directly. Changing a slot on one map
	 * afterwards does not affect the other map.
	 */
	public ColorMap copy()
	{
		ColorMap copy = new ColorMap();

		copy.accent1 = this.accent1;
		copy.accent2 = this.accent2;
		copy.accent3 = this.accent3;
		copy.accent4 = this.accent4;
		copy.accent5 = this.accent5;
		copy.accent6 = this.accent6;
		copy.bg1 = this.bg1;
		copy.bg2 = this.bg2;
		copy.folHlink = this.folHlink;
		copy.hlink = this.hlink;
		copy.tx1 = this.tx1;
		copy.tx2 = this.tx2;

		return copy;
	}

	public String toString()
	{
		String xml = "";

		// Attributes are emitted in a fixed order that differs from the field order: bg1, tx1,
		// bg2, tx2, accent1 to accent6, hlink, folHlink. Each is written only when its slot is not
		// NONE, and DrawingEnumUtil produces its value text.
		if (this.bg1 != ThemeColorReference.NONE)
		{
			xml += " bg1=\"" + DrawingEnumUtil.toThemeColorReferenceValue(this.bg1) + "\"";
		}

		if (this.tx1 != ThemeColorReference.NONE)
		{
			xml += " tx1=\"" + DrawingEnumUtil.toThemeColorReferenceValue(this.tx1) + "\"";
		}

		if (this.bg2 != ThemeColorReference.NONE)
		{
			xml += " bg2=\"" + DrawingEnumUtil.toThemeColorReferenceValue(this.bg2) + "\"";
		}

		if (this.tx2 != ThemeColorReference.NONE)
		{
			xml += " tx2=\"" + DrawingEnumUtil.toThemeColorReferenceValue(this.tx2) + "\"";
		}

		if (this.accent1 != ThemeColorReference.NONE)
		{
			xml += " accent1=\"" + DrawingEnumUtil.toThemeColorReferenceValue(this.accent1) + "\"";
		}

		if (this.accent2 != ThemeColorReference.NONE)
		{
			xml += " accent2=\"" + DrawingEnumUtil.toThemeColorReferenceValue(this.accent2) + "\"";
		}

		if (this.accent3 != ThemeColorReference.NONE)
		{
			xml += " accent3=\"" + DrawingEnumUtil.toThemeColorReferenceValue(this.accent3) + "\"";
		}

		if (this.accent4 != ThemeColorReference.NONE)
		{
			xml += " accent4=\"" + DrawingEnumUtil.toThemeColorReferenceValue(this.accent4) + "\"";
		}
		
		if (this.accent5 != ThemeColorReference.NONE)
		{
			xml += " accent5=\"" + DrawingEnumUtil.toThemeColorReferenceValue(this.accent5) + "\"";
		}

		if (this.accent6 != ThemeColorReference.NONE)
		{
			xml += " accent6=\"" + DrawingEnumUtil.toThemeColorReferenceValue(this.accent6) + "\"";
		}

		if (this.hlink != ThemeColorReference.NONE)
		{
			xml += " hlink=\"" + DrawingEnumUtil.toThemeColorReferenceValue(this.hlink) + "\"";
		}

		if (this.folHlink != ThemeColorReference.NONE)
		{
			xml += " folHlink=\"" + DrawingEnumUtil.toThemeColorReferenceValue(this.folHlink) + "\"";
		}

		// Each collected attribute already begins with a space, so the string is appended directly
		// after the tag name. With every slot still NONE the result is just "<a:clrMap/>".
		xml = "<a:clrMap" + xml + "/>";

		return xml;
	}
}
