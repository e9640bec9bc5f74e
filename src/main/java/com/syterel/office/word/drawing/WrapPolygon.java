/*
 * Holds the outline used for polygon wrapping: a start point followed by an ordered list of
 * line-end points. It renders them as a wp:wrapPolygon element with the start first and then each
 * lineTo in list order.
 */
package com.syterel.office.word.drawing;

import com.syterel.office.drawing.Point2D;

import java.util.ArrayList;
import java.util.List;

public class WrapPolygon
{
	private Point2D start;
	private List<WrapPoligonLineEndPosition> lineEndPositions;
	private boolean edited;

	public WrapPolygon() 
	{
		// The list is created here and never reassigned, so copy() and toString() can iterate it
		// without null checks.
		lineEndPositions = new ArrayList<WrapPoligonLineEndPosition>();
	}

	/**
	 * Every line-end point and the start point are copied through their own copy(), and list order
	 * is preserved.
	 */
	public WrapPolygon copy()
	{
		WrapPolygon copy = new WrapPolygon();

		copy.edited = edited;
		
		for (WrapPoligonLineEndPosition p : lineEndPositions)
		{
			copy.lineEndPositions.add(p.copy());
		}
		
		if (this.start != null)
		{
			copy.start = this.start.copy();
		}

		return copy;
	}

	public Object clone() throws CloneNotSupportedException 
	{
		return this.copy();
	}

	/**
	 * The edited flag is always written as 1 or 0. An empty list with no start gives a polygon
	 * element with no children.
	 */
	public String toString()
	{
		String str = "";

		if (edited)
		{
			str += " edited=\"1\"";
		}
		else
		{
			str += " edited=\"0\"";
		}

		str = "<wp:wrapPolygon" + str + ">";

		if (start != null)
		{
			str += start.toString();
		}

		for (int i = 0; i < lineEndPositions.size(); i++)
		{
			str += lineEndPositions.get(i).toString();
		}

		str += "</wp:wrapPolygon>";
		return str;
	}

}
