package com.syterel.office.charts;

import java.util.ArrayList;
import java.util.List;

import com.syterel.office.charts.drawing.Anchor;

/**
 * The chart drawing part that a chart space points to through c:userShapes. It holds the anchored
 * shapes drawn over the chart, written in list order.
 */
public class UserShapes
{
	private List<Anchor> anchors = new ArrayList<Anchor>();

	public UserShapes()
	{
	}

	/**
	 * Deep copy: every anchor is copied, so the copy owns its own shapes.
	 */
	public UserShapes copy()
	{
		UserShapes copy = new UserShapes();

		for (Anchor anchor : anchors)
		{
			copy.anchors.add(anchor.copyAnchor());
		}

		return copy;
	}

	@Override
	public Object clone() throws CloneNotSupportedException
	{
		return copy();
	}

	@Override
	public String toString()
	{
		// Written as the root of its own part; each anchor declares the cdr namespace itself.
		String str = "<?xml version=\"1.0\" encoding=\"UTF-8\" standalone=\"yes\"?>" + "<c:userShapes xmlns:c=\"http://schemas.openxmlformats.org/drawingml/2006/chart\" xmlns:a=\"http://schemas.openxmlformats.org/drawingml/2006/main\">";

		for (Anchor anchor : anchors)
		{
			str += anchor.toString();
		}

		str += "</c:userShapes>";

		return str;
	}
}
