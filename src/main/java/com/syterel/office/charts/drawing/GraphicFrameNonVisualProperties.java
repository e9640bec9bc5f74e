/*
 * Groups the shared non-visual properties and the frame drawing properties of a graphic frame, and
 * writes them as cdr:nvGraphicFramePr. The constructor creates both parts, and each is copied
 * through its own copy method. The static emptiness check lets GraphicFrame leave this element out
 * by comparing its serialized text.
 */
package com.syterel.office.charts.drawing;

public class GraphicFrameNonVisualProperties
{
    private NonVisualProperties nonVisualProperties;
    private GraphicFrameNonVisualDrawingProperties drawingProperties;
    
    public GraphicFrameNonVisualProperties()
    {
        drawingProperties = new GraphicFrameNonVisualDrawingProperties();
        nonVisualProperties = new NonVisualProperties();
    }

    @Override
    public Object clone() throws CloneNotSupportedException
    {
        return copyGraphicFrameNonVisualProperties();
    }
    
    public GraphicFrameNonVisualProperties copyGraphicFrameNonVisualProperties()
    {
        GraphicFrameNonVisualProperties copy = new GraphicFrameNonVisualProperties();
        
        // DrawingProperties
        copy.drawingProperties = drawingProperties.copyGraphicFrameNonVisualDrawingProperties();
        
        // NonVisualProperties
        copy.nonVisualProperties = nonVisualProperties.copyNonVisualProperties();
        
        return copy;
    }
    
    @Override
    public String toString()
    {
        String elementString = "<cdr:nvGraphicFramePr>";

        String nonVisualPropertiesString = nonVisualProperties.toString();

        // An empty cdr:cNvPr is skipped, but the drawing properties below are always appended, so
        // output from this class always contains at least the cdr:cNvGraphicFramePr element.
        if (!NonVisualProperties.isEmptyNonVisualProperties(nonVisualPropertiesString))
        {
            elementString += nonVisualPropertiesString;
        }

        elementString += drawingProperties.toString();

        elementString += "</cdr:nvGraphicFramePr>";

        return elementString;
    }

    /**
     * Compares the exact text, so it matches only output with no attributes and no children.
     */
    public static boolean isEmptyGraphicFrameNonVisualProperties(String elementString)
    {
        if (elementString.equals("<cdr:nvGraphicFramePr></cdr:nvGraphicFramePr>"))
        {
            return true;
        }

        return false;
    }
}
