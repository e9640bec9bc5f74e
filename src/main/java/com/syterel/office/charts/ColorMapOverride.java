/*
 * Holds twelve theme colour slots for a chart's colour map override and writes them as a single
 * self-closing clrMapOvr element. Every slot starts as NONE, and toString leaves out any slot that
 * is still NONE. copy() and clone() both produce a new instance that holds the same twelve
 * references.
 */
package com.syterel.office.charts;

import com.syterel.office.drawing.DrawingEnumUtil;
import com.syterel.office.drawing.ThemeColorReference;

public class ColorMapOverride {
	/**
	 * NONE marks a slot as not set, which means toString writes no attribute for it.
	 */
	private ThemeColorReference bg1 = ThemeColorReference.NONE;
	private ThemeColorReference tx1 = ThemeColorReference.NONE;
	private ThemeColorReference bg2 = ThemeColorReference.NONE;
	private ThemeColorReference tx2 = ThemeColorReference.NONE;
	private ThemeColorReference accent1 = ThemeColorReference.NONE;
	private ThemeColorReference accent2 = ThemeColorReference.NONE;
	private ThemeColorReference accent3 = ThemeColorReference.NONE;
	private ThemeColorReference accent4 = ThemeColorReference.NONE;
	private ThemeColorReference accent5 = ThemeColorReference.NONE;
	private ThemeColorReference accent6 = ThemeColorReference.NONE;
	private ThemeColorReference hlink = ThemeColorReference.NONE;
	private ThemeColorReference folHlink = ThemeColorReference.NONE;

	@Override
	public Object clone() throws CloneNotSupportedException {
		return this.copy();
	}

	/**
	 * Each field is assigned directly, so the new instance refers to the same ThemeColorReference
	 * values as this one.
	 */
	public ColorMapOverride copy() {
		ColorMapOverride copy = new ColorMapOverride();

		copy.bg1 = bg1;
		copy.tx1 = tx1;
		copy.bg2 = bg2;
		copy.tx2 = tx2;
		copy.accent1 = accent1;
		copy.accent2 = accent2;
		copy.accent3 = accent3;
		copy.accent4 = accent4;
		copy.accent5 = accent5;
		copy.accent6 = accent6;
		copy.hlink = hlink;
		copy.folHlink = folHlink;

		return copy;
	}

	@Override
	public String toString() {
		// Each attribute that is set is appended with a leading space. With only bg1 and tx2 set,
		// the result is "<c:clrMapOvr bg1="…" tx2="…"/>".
		String value = "";

		if (bg1 != ThemeColorReference.NONE) {
			value = value + " bg1=" + "\"" + DrawingEnumUtil.toThemeColorReferenceValue(bg1) + "\"";
		}

		if (tx1 != ThemeColorReference.NONE) {
			value = value + " tx1=" + "\"" + DrawingEnumUtil.toThemeColorReferenceValue(tx1) + "\"";
		}

		if (bg2 != ThemeColorReference.NONE) {
			value = value + " bg2=" + "\"" + DrawingEnumUtil.toThemeColorReferenceValue(bg2) + "\"";
		}

		if (tx2 != ThemeColorReference.NONE) {
			value = value + " tx2=" + "\"" + DrawingEnumUtil.toThemeColorReferenceValue(tx2) + "\"";
		}
		if (accent1 != ThemeColorReference.NONE) {
			value = value + " accent1=" + "\"" + DrawingEnumUtil.toThemeColorReferenceValue(accent1) + "\"";
		}
		if (accent2 != ThemeColorReference.NONE) {
			value = value + " accent2=" + "\"" + DrawingEnumUtil.toThemeColorReferenceValue(accent2) + "\"";
		}
		if (accent3 != ThemeColorReference.NONE) {
			value = value + " accent3=" + "\"" + DrawingEnumUtil.toThemeColorReferenceValue(accent3) + "\"";
		}
		if (accent4 != ThemeColorReference.NONE) {
			value = value + " accent4=" + "\"" + DrawingEnumUtil.toThemeColorReferenceValue(accent4) + "\"";
		}
		if (accent5 != ThemeColorReference.NONE) {
			value = value + " accent5=" + "\"" + DrawingEnumUtil.toThemeColorReferenceValue(accent5) + "\"";
		}
		if (accent6 != ThemeColorReference.NONE) {
			value = value + " accent6=" + "\"" + DrawingEnumUtil.toThemeColorReferenceValue(accent6) + "\"";
		}
		if (hlink != ThemeColorReference.NONE) {
			value = value + " hlink=" + "\"" + DrawingEnumUtil.toThemeColorReferenceValue(hlink) + "\"";
		}
		if (folHlink != ThemeColorReference.NONE) {
			value = value + " folHlink=" + "\"" + DrawingEnumUtil.toThemeColorReferenceValue(folHlink) + "\"";
		}

		// Attributes always appear in the fixed order of the checks above. If every slot is NONE,
		// the result is the bare "<c:clrMapOvr/>".
		value = "<c:clrMapOvr" + value + "/>";

		return value;
	}
}
