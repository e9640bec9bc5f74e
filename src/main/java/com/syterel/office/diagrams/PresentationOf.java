/*
 * Describes which data points a layout node presents, as six optional arrays, and writes them as
 * attributes of a self-closing dgm:presOf element. clone copies each array so the two instances do
 * not share storage. toString hands every non-empty array to DiagramEnumUtil to turn it into
 * attribute text.
 */
package com.syterel.office.diagrams;

public class PresentationOf implements IElement, ILayoutNodeElement
{
    private AxisType[] axes;
    private ElementType[] pointTypes;
    private boolean[] hideLastTransitions;
    private int[] starts;
    private int[] counts;
    private int[] steps;

    public PresentationOf()
    {
   
    }

    /**
     * Overrides clone with a covariant return type and no checked exception. A null array stays
     * null in the copy, and a non-null one gets a fresh array of the same length filled by
     * System.arraycopy. Writing into the copy's arrays therefore leaves this object's arrays
     * untouched, though array elements are copied as references.
     */
    @Override
    public PresentationOf clone()
    {
        PresentationOf copy = new PresentationOf();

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

        if (hideLastTransitions != null)
        {
            copy.hideLastTransitions = new boolean[hideLastTransitions.length];
            System.arraycopy(hideLastTransitions, 0, copy.hideLastTransitions, 0, hideLastTransitions.length);
        }

        if (pointTypes != null)
        {
            copy.pointTypes = new ElementType[pointTypes.length];
            System.arraycopy(pointTypes, 0, copy.pointTypes, 0, pointTypes.length);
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

        return copy;
    }

    @Override
    public String toString()
    {
        String result = "";

        // Null and empty arrays are treated alike: neither produces an attribute, so an instance
        // with no data yields "<dgm:presOf/>".
        if (axes != null && axes.length > 0)
        {
            result += " axis=\"" + DiagramEnumUtil.axisTypeArrayToString(axes)  + "\"";
        }

        if (pointTypes != null && pointTypes.length > 0)
        {
            result += " ptType=\"" + DiagramEnumUtil.elementTypeArrayToString(pointTypes) + "\"";
        }

        if (hideLastTransitions != null && hideLastTransitions.length > 0)
        {
            result += " hideLastTrans=\"" + DiagramEnumUtil.booleanArrayToString(hideLastTransitions) + "\"";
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

        result = "<dgm:presOf" + result + "/>";

        return result;
    }
}
