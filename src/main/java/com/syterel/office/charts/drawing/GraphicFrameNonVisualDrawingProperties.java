/*
 * Holds the optional frame locking settings and writes them as cdr:cNvGraphicFramePr; copying
 * deep-copies the locking when it is present.
 */
package com.syterel.office.charts.drawing;

import com.syterel.office.drawing.GraphicFrameLocking;

public class GraphicFrameNonVisualDrawingProperties
{
    private GraphicFrameLocking locking;
    
    public GraphicFrameNonVisualDrawingProperties()
    {
        
    }

    @Override
    public Object clone() throws CloneNotSupportedException
    {
        return copyGraphicFrameNonVisualDrawingProperties();
    }
    
    public GraphicFrameNonVisualDrawingProperties copyGraphicFrameNonVisualDrawingProperties()
    {
        GraphicFrameNonVisualDrawingProperties copy = new GraphicFrameNonVisualDrawingProperties();
        
        // Locking
        if (locking != null)
        {
            copy.locking = locking.copy();
        }
        
        return copy;
    }
    
    @Override
    public String toString()
    {
        // This element is always written, even when empty. GraphicFrameNonVisualProperties appends
        // it without checking, so an unlocked frame still gets
        // <cdr:cNvGraphicFramePr></cdr:cNvGraphicFramePr>.
        String elementString = "<cdr:cNvGraphicFramePr>";
        
        if (locking != null)
        {
            elementString += locking.toString();
        }
        
        elementString += "</cdr:cNvGraphicFramePr>";

        return elementString;
    }
}
