/*
 * Common base for chart-drawing anchors; it holds the placed element and the start point, which
 * subclasses copy and serialize.
 */
package com.syterel.office.charts.drawing;

abstract public class Anchor 
{
    IAnchorElement anchorElement;
    StartAnchorPoint startPoint;
    
    @Override
    public Object clone() throws CloneNotSupportedException
    {
        return copyAnchor();
    }
    
    abstract public Anchor copyAnchor();
}
