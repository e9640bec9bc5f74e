/*
 * Models a dgm:forEach iteration element of a layout definition. Its axis, point type,
 * hide-last-transition, start, count and step settings are optional arrays, and its children are
 * nested layout elements. clone() builds a new instance with freshly allocated arrays holding the
 * same values and clones each child. toString() writes each non-empty array as a list attribute,
 * then the children's XML.
 */
package com.syterel.office.diagrams;

import com.syterel.office.Util;

import java.util.ArrayList;
import java.util.List;

public class ForEachElement implements IElement, ILayoutNodeElement
{
	/**
	 * Each array stays null until set; toString() leaves out both null and zero-length arrays.
	 */
	private AxisType[] axes;
	private int[] counts;
	private boolean[] hideLastTransFlags;
	private ElementType[] ptTypes;
	private int[] starts;
	private int[] steps;
	private String name;
	private String ref;

	private List<IElement> children;

	public ForEachElement()
	{
		this.children = new ArrayList<IElement>();
	}

	/**
	 * Creates a duplicate copy of this object
	 */
	@Override
	public ForEachElement clone()
	{
		ForEachElement copy = new ForEachElement();

		// Each array is reallocated and filled with System.arraycopy, so later writes to an array
		// of the copy do not change this instance's array; a null array stays null.
		if (axes != null)
		{
			copy.axes = new AxisType[axes.length];
			System.arraycopy(axes, 0, copy.axes, 0, axes.length);
		}

		if (counts != null)
		{
			copy.counts = new int[counts.length];
			System.arraycopy(counts, 0, copy.counts, 0, counts.length);
		}

		if (hideLastTransFlags != null)
		{
			copy.hideLastTransFlags = new boolean[hideLastTransFlags.length];
			System.arraycopy(hideLastTransFlags, 0, copy.hideLastTransFlags, 0, hideLastTransFlags.length);
		}

		if (ptTypes != null)
		{
			copy.ptTypes = new ElementType[ptTypes.length];
			System.arraycopy(ptTypes, 0, copy.ptTypes, 0, ptTypes.length);
		}

		if (starts != null)
		{
			copy.starts = new int[starts.length];
			System.arraycopy(starts, 0, copy.starts, 0, starts.length);
		}

		if (steps != null)
		{
			copy.steps = new int[steps.length];
			System.arraycopy(steps, 0, copy.steps, 0, steps.length);
		}
		
		// Children are cloned one by one in list order into the copy's own ArrayList, which the
		// constructor created.
		for (IElement item : this.children)
		{
			copy.children.add(item.clone());
		}

		copy.name = name;
		copy.ref = ref;

		return copy;
	}

	@Override
	public String toString()
	{           
		String result = "";
    	   
		if (name != null)
		{
			result += " name=\"" + Util.escapeXml(name) + "\"";
		}

		if (ref != null)
		{
			result += " ref=\"" + Util.escapeXml(ref) + "\"";
		}

		// Attribute order is name, ref, axis, ptType, hideLastTrans, st, cnt, step, and
		// DiagramEnumUtil turns each array into its text form.
		if (axes != null && axes.length > 0)
		{
			result += " axis=\"" + DiagramEnumUtil.axisTypeArrayToString(axes) + "\"";
		}

		if (ptTypes != null && ptTypes.length > 0)
		{
			result +=" ptType=\"" + DiagramEnumUtil.elementTypeArrayToString(ptTypes) + "\"";
		}

		if (hideLastTransFlags != null && hideLastTransFlags.length > 0)
		{
			result += " hideLastTrans=\"" + DiagramEnumUtil.booleanArrayToString(hideLastTransFlags) + "\"";
		}

		if (starts != null && starts.length > 0)
		{
			result += " st=\"" + DiagramEnumUtil.intArrayToString(starts) + "\"";
		}

		if (counts != null && counts.length > 0)
		{
			result += " cnt=\"" + DiagramEnumUtil.intArrayToString(counts) + "\"";
		}

		if (steps != null && steps.length > 0)
		{
			result += " step=\"" + DiagramEnumUtil.intArrayToString(steps) + "\"";
		}
        
		result = "<dgm:forEach" + result;

		result += ">";

		for(int i = 0; i < children.size(); i++)
        {
              result += children.get(i).toString();
        }

		result += "</dgm:forEach>";

		return result;
	}
}
