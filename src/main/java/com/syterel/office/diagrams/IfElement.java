/*
 * Models a dgm:if condition of a layout definition and writes it as XML. It carries the same
 * optional iteration arrays as a forEach, plus a function, an argument variable, a comparison
 * operator and a value to compare against, followed by child elements. The three enum settings
 * start as NONE and are omitted from the XML while NONE. copy() reallocates every array, clones
 * each child and shares the strings and enum values, and clone() delegates to it.
 */
package com.syterel.office.diagrams;

import com.syterel.office.Util;

import java.util.ArrayList;
import java.util.List;

public class IfElement
{
	private AxisType[] axes;
	private int[] counts;
	private boolean[] hideLastTransFlags;
	private ElementType[] ptTypes;
	private int[] starts;
	private int[] steps;
	private String name;
	private String value;
	/**
	 * Together with variableType and value, these form the test written as the func, arg, op and
	 * val attributes.
	 */
	private FunctionOperator functionOperator;
	private FunctionType functionType;
	private VariableType variableType;

	private List<IElement> children;

	public IfElement()
	{
	    // Starting at NONE keeps func, arg and op out of the output until they are set.
	    this.variableType = VariableType.NONE;
		this.functionType = FunctionType.NONE;
		this.functionOperator = FunctionOperator.NONE;
		this.children = new ArrayList<IElement>();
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
	public IfElement copy()
	{
		IfElement copy = new IfElement();

		// Arrays are reallocated and filled with System.arraycopy, so the copy shares no array
		// with this instance; a null array stays null.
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
		
		// Each child is copied with its own clone(), keeping the list order.
		for (IElement item : this.children)
		{
			copy.children.add(item.clone());
		}

		copy.variableType = variableType;
		copy.functionType = functionType;
		copy.name = name;
		copy.functionOperator = functionOperator;
		copy.value = value;

		return copy;
	}

	@Override
	public String toString()
	{            
        String result = "";
    	   
    	// Attribute order is name, the iteration arrays, then func, arg, op and val; null or empty
    	// arrays are skipped.
    	if (name != null)
        {
            result += " name=\"" + Util.escapeXml(name) + "\"";
        }

        if (axes != null && axes.length > 0)
        {
            result += " axis=\"" + DiagramEnumUtil.axisTypeArrayToString(axes) + "\"";
        }

        if (ptTypes != null && ptTypes.length > 0)
        {
            result += " ptType=\"" + DiagramEnumUtil.elementTypeArrayToString(ptTypes) + "\"";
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

        if (functionType != FunctionType.NONE)
        {
            // The ternary chain maps each function to its short token: for example, COUNT writes
            // func="cnt" and POSITION_EVEN writes func="posEven", while a value matching no branch
            // falls through to none.
            result += " func=\"" + ((functionType == FunctionType.COUNT) ? "cnt" : (functionType == FunctionType.DEPTH) ? "depth" : (functionType == FunctionType.MAX_DEPTH) ? "maxDepth" : (functionType == FunctionType.POSITION) ? "pos" : (functionType == FunctionType.POSITION_EVEN) ? "posEven" : (functionType == FunctionType.POSITION_ODD) ? "posOdd" : (functionType == FunctionType.REVERSE_POSITION) ? "revPos" : (functionType == FunctionType.VARIABLE) ? "var" : "none") + "\"";
        }

        if (variableType != VariableType.NONE)
        {
            // The argument follows the same pattern: CHILD_MAX writes arg="chMax" and
            // ORGANIZATIONAL_CHART_ALGORITHM writes arg="orgChart", while both UNKNOWN and any
            // value not listed write arg="none".
            result += " arg=\"" + ((variableType == VariableType.ANIMATION_LEVEL) ? "animLvl" : (variableType == VariableType.ANIMATE_ONE) ? "animOne" : (variableType == VariableType.BULLETS_ENABLED) ? "bulEnabled" : (variableType == VariableType.CHILD_MAX) ? "chMax" : (variableType == VariableType.CHILD_PREFERENCE) ? "chPref" : (variableType == VariableType.DIRECTION) ? "dir" : (variableType == VariableType.HIERARCHY_BRANCH) ? "hierBranch" : (variableType == VariableType.UNKNOWN) ? "none" : (variableType == VariableType.ORGANIZATIONAL_CHART_ALGORITHM) ? "orgChart" : (variableType == VariableType.RESIZE_HANDLES) ? "resizeHandles" : "none") + "\"";
        }

        if (functionOperator != FunctionOperator.NONE)
        {
            // Operators map to equ, gt, gte, lt, lte and neq, so GREATER_THAN_OR_EQUAL_TO gives
            // op="gte"; any other value gives op="none".
            result += " op=\"" + ((functionOperator == FunctionOperator.EQUAL) ? "equ" : (functionOperator == FunctionOperator.GREATER_THAN) ? "gt" : (functionOperator == FunctionOperator.GREATER_THAN_OR_EQUAL_TO) ? "gte" : (functionOperator == FunctionOperator.LESS_THAN) ? "lt" : (functionOperator == FunctionOperator.LESS_THAN_OR_EQUAL_TO) ? "lte" : (functionOperator == FunctionOperator.NOT_EQUAL) ? "neq" : "none") + "\"";
        }

        if (value != null)
        {
            // The value is XML-escaped and written last, so a count test with no argument reads as
            // func="cnt" op="gte" val="2".
            result += " val=\"" + Util.escapeXml(value) + "\"";
        }

        // The element name is prefixed only after all attributes have been collected.
        result = "<dgm:if" + result;

        result += ">";

        for (int i = 0; i < children.size(); i++)
        {
            result += children.get(i).toString();
        }

        result += "</dgm:if>";

        return result;
	}
}
