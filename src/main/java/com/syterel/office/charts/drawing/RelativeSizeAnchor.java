/*
 * Serializes and deep-copies a relative-size anchor, which places one element between a start
 * point and an end point. copyRelativeSizeAnchor backs both clone and copyAnchor and copies each
 * non-null part. toString writes the start point, the end point and then the element inside
 * cdr:relSizeAnchor, declaring the cdr namespace there for its children.
 */
package com.syterel.office.charts.drawing;

public class RelativeSizeAnchor extends Anchor
{
    /**
     * Optional end corner; a null end point writes no cdr:to element, and EndAnchorPoint itself
     * skips any unset coordinates.
     */
    private EndAnchorPoint endPoint;
    
    public RelativeSizeAnchor()
    {
        
    }
    
    @Override
    public Object clone() throws CloneNotSupportedException
    {
        return copyRelativeSizeAnchor();
    }
    
    @Override
    public Anchor copyAnchor()
    {
        return copyRelativeSizeAnchor();
    }
    
    public RelativeSizeAnchor copyRelativeSizeAnchor()
    {
        RelativeSizeAnchor copy = new RelativeSizeAnchor();

        // Element
        if (anchorElement != null)
        {
            copy.anchorElement = anchorElement.copyAnchorElement();
        }

        // StartAnchorPoint 
        if (startPoint != null)
        {
            copy.startPoint = startPoint.copy();
        }

        // EndAnchorPoint
        if (endPoint != null)
        {
            copy.endPoint = endPoint.copyEndAnchorPoint();
        }

        return copy;
    }
    
    @Override
    public String toString()
    {
        String elementString = "<cdr:relSizeAnchor" + " xmlns:cdr=\"http://schemas.openxmlformats.org/drawingml/2006/chartDrawing\">";

        if (startPoint != null)
        {
            elementString += startPoint.toString();
        }
        
        if (endPoint != null)
        {
            elementString += endPoint.toString();
        }

        if (anchorElement != null)
        {
            elementString += anchorElement.toString();
        }

        elementString += "</cdr:relSizeAnchor>";

        return elementString;
    }
}
