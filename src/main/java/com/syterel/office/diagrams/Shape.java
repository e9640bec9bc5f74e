/*
 * Describes a shape of a layout node and writes it as a dgm:shape element that always contains a
 * dgm:adjLst child. It has an optional rotation, type and z-order offset, three flags and a list
 * of shape adjustments. clone copies each adjustment so the two shapes do not share them.
 */
package com.syterel.office.diagrams;

import com.syterel.office.Util;

import java.util.ArrayList;
import java.util.List;

public class Shape implements IElement, ILayoutNodeElement
{
    /**
     * A double with Integer.MIN_VALUE as the unset marker; a NaN rotation fails the greater-than
     * test in toString and is left out.
     */
    private double rotation = Integer.MIN_VALUE;
    private String type;
    private int zOrderOffset = Integer.MIN_VALUE;
    private boolean blipPlaceholder;
    private boolean hideGeometry;
    private boolean lockTextEntry;
    /**
     * Starts as an empty list and is not replaced in this class, so clone and toString iterate it
     * without null checks.
     */
    private List<ShapeAdjust> adjusts = new ArrayList<ShapeAdjust>();
    
    public Shape()
    {

    }

    @Override
    public Shape clone()
    {
        Shape copy = new Shape();

        for (ShapeAdjust s : adjusts)
        {
            copy.adjusts.add(s.copy());
        }
      
        copy.blipPlaceholder = blipPlaceholder;
        copy.hideGeometry = hideGeometry;
        copy.lockTextEntry = lockTextEntry;
        copy.rotation = rotation;
        copy.type = type;
        copy.zOrderOffset = zOrderOffset;
      
        return copy;
    }

    @Override
    public String toString()
    {
        String result = "";
      
        if (rotation > Integer.MIN_VALUE)
        {
            result += " rot=\"" + Double.toString(rotation) + "\"";
        }

        if (type != null)
        {
            result += " type=\"" + Util.escapeXml(type) + "\"";
        }

        if (zOrderOffset > Integer.MIN_VALUE)
        {
            result += " zOrderOff=\"" + zOrderOffset + "\"";
        }

        if (hideGeometry)
        {
            result += " hideGeom=\"1\"";
        }

        if (lockTextEntry)
        {
            result += " lkTxEntry=\"1\"";
        }

        if (blipPlaceholder)
        {
            result += " blipPhldr=\"1\"";
        }

        result = "<dgm:shape" + result + ">";

        // The adjustment list element is written even when the list is empty, giving
        // "<dgm:adjLst></dgm:adjLst>".
        result += "<dgm:adjLst>";

        for (int i = 0; i < adjusts.size(); i++)
        {
            result += adjusts.get(i).toString();
        }

        result += "</dgm:adjLst>";

        result += "</dgm:shape>";

        return result;
    }
}
