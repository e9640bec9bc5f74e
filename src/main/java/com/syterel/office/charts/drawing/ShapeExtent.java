/*
 * Holds the width and height of an absolute-size anchor and writes them as the cx and cy
 * attributes of a self-closing cdr:ext element.
 */
package com.syterel.office.charts.drawing;

import com.syterel.office.Unit;

public class ShapeExtent
{
    private Unit width;
    private Unit height;

    public ShapeExtent()
    {

    }
    
    @Override
    public Object clone() throws CloneNotSupportedException
    {
        return copyShapeExtent();
    }

    public ShapeExtent copyShapeExtent()
    {
        ShapeExtent copy = new ShapeExtent();

        // Height
        if (height != null)
        {
            copy.height = height.copy();
        }

        // Width
        if (width != null)
        {
            copy.width = width.copy();
        }

        return copy;
    }

    @Override
    public String toString()
    {
        String attributes = "";

        if (width != null)
        {
            // Each dimension is written only when set, width before height, so a null width gives
            // a cdr:ext element with only the cy attribute.
            attributes = " cx=\"" + width.getValue() + "\"";
        }

        if (height != null)
        {
            attributes += " cy=\"" + height.getValue() + "\"";
        }

        String elementString = "<cdr:ext" + attributes + "/>";

        return elementString;
    }
}
