/*
 * Serializes and deep-copies an absolute-size anchor, which places one anchored element in a chart
 * drawing by a start point and a fixed extent. copyAbsoluteSizeAnchor backs both clone and
 * copyAnchor, and it copies each non-null part through that part's own copy method. toString
 * writes the start point, the extent and then the element inside a cdr:absSizeAnchor element.
 */
package com.syterel.office.charts.drawing;

public class AbsoluteSizeAnchor extends Anchor
{
    /**
     * Fixed width and height of the anchored element; when null, no cdr:ext element is written.
     */
    private ShapeExtent extent;
    
    public AbsoluteSizeAnchor()
    {
        
    }
    
    @Override
    public Object clone() throws CloneNotSupportedException
    {
        return copyAbsoluteSizeAnchor();
    }
    
    @Override
    public Anchor copyAnchor()
    {
        return copyAbsoluteSizeAnchor();
    }
    
    public AbsoluteSizeAnchor copyAbsoluteSizeAnchor()
    {
        AbsoluteSizeAnchor copy = new AbsoluteSizeAnchor();

        // Element
        if (anchorElement != null)
        {         
            copy.anchorElement = anchorElement.copyAnchorElement();
        }
        
        // StartAnchorPoint 
        if(startPoint != null)
        {
            copy.startPoint = startPoint.copy();
        }
        
        // ShapeExtent
        if (extent != null)
        {
            copy.extent = extent.copyShapeExtent();
        }
        
        return copy;
    }
    
    @Override
    public String toString()
    {
        // The cdr namespace is declared on this element, so the child elements written below can
        // use the cdr prefix without declaring it themselves.
        String elementString = "<cdr:absSizeAnchor" + " xmlns:cdr=\"http://schemas.openxmlformats.org/drawingml/2006/chartDrawing\">";

        if (startPoint != null)
        {
            elementString += startPoint.toString();
        }
        
        if (extent != null)
        {
            elementString += extent.toString();
        }
        
        if (anchorElement != null)
        {
            elementString += anchorElement.toString();
        }
        
        elementString += "</cdr:absSizeAnchor>";

        return elementString;
    }
}
