/*
 * Holds optional references for a shape's line, fill, effect and font styling and writes them as
 * cdr:style. copy deep-copies each reference that is set. toString writes the set references in
 * line, fill, effect, font order, so with none set the result is just "<cdr:style></cdr:style>".
 */
package com.syterel.office.charts.drawing;

import com.syterel.office.drawing.EffectReference;
import com.syterel.office.drawing.FillReference;
import com.syterel.office.drawing.FontReference;
import com.syterel.office.drawing.LineReference;

public class ShapeStyle 
{
	private LineReference lineReference;
	private FillReference fillReference;
	private EffectReference effectReference;
	private FontReference fontReference;
		
	public Object clone() throws CloneNotSupportedException
	{
		return copy();
	}
	
	public ShapeStyle copy()
	{
		ShapeStyle copy = new ShapeStyle();

		if (effectReference != null) 
		{
			copy.effectReference = effectReference.copy();
		}

		if (fillReference != null) {
			copy.fillReference = fillReference.copy();
		}

		if (fontReference != null) {
			copy.fontReference = fontReference.copy();
		}

		if (lineReference != null) {
			copy.lineReference = lineReference.copy();
		}

		return copy;
	}

	public String toString()
	{
		String str = "<cdr:style>";

		// This order is fixed as line, fill, effect, font and differs from the copy order; that
		// does not matter for copying, but it shapes the output.
		if (lineReference != null) {
			str += lineReference.toString();
		}

		if (fillReference != null) {
			str += fillReference.toString();
		}

		if (effectReference != null) {
			str += effectReference.toString();
		}

		if (fontReference != null) {
			str += fontReference.toString();
		}

		str += "</cdr:style>";

		return str;
	}
}
