/*
 * Holds the end corner of a relative-size anchor and writes it as a cdr:to element, with each
 * coordinate written only when set.
 */
package com.syterel.office.charts.drawing;

public class EndAnchorPoint
{
    private double x;
    private double y;
    
    /**
     * -1 marks a coordinate as unset. toString writes a coordinate only when it is greater than
     * -1, so 0 is written but -1 or anything below it is not.
     */
    public EndAnchorPoint()
    {
        x = -1;
        y = -1;
    }
    
    @Override
    public Object clone() throws CloneNotSupportedException
    {
        return copyEndAnchorPoint();
    }
    
    public EndAnchorPoint copyEndAnchorPoint()
    {
        EndAnchorPoint copy = new EndAnchorPoint();
        
        // X
        copy.x = x;
        
        // Y
        copy.y = y;
        
        return copy;
    }
    
    @Override
    public String toString()
    {
        String elementString = "<cdr:to>";
        
        if (x > -1)
        {
            elementString = "<cdr:to><cdr:x>" + Double.toString(x) + "</cdr:x>";
        }
        
        if (y > -1)
        {
            elementString += "<cdr:y>" + Double.toString(y) + "</cdr:y>";
        }
        
        elementString += "</cdr:to>";
        
        return elementString;
    }
}
