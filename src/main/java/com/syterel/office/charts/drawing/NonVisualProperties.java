/*
 * Holds the id, name, description and hidden flag shared by chart-drawing shapes, and writes them
 * as attributes of a self-closing cdr:cNvPr element. The constructor is package-private, so
 * instances are made inside this package. Copying copies each field directly, since the fields are
 * strings and a boolean.
 */
package com.syterel.office.charts.drawing;

import com.syterel.office.Util;

public class NonVisualProperties
{
    private String shapeId;
    private String shapeName;
    private String description;
    private boolean hidden;
    
    @Override
    public Object clone() throws CloneNotSupportedException
    {
        return copyNonVisualProperties();
    }
    
    NonVisualProperties()
    {
        
    }
    
    public NonVisualProperties copyNonVisualProperties()
    {
        NonVisualProperties copy = new NonVisualProperties();

        // Description
        copy.description = description;

        // ID
        copy.shapeId = shapeId;

        // Hidden
        copy.hidden = hidden;

        // Name
        copy.shapeName = shapeName;

        return copy;
    }
    
    @Override
    public String toString()
    {
        // Each attribute is written only when set, and text values are XML-escaped; with id "2"
        // and nothing else set, the result is <cdr:cNvPr id="2"/>.
        String attributes = "";
        
        if (shapeId != null)
        {
            attributes += " id=\"" + Util.escapeXml(shapeId) + "\"";
        }
        
        if (shapeName != null)
        {
            attributes += " name=\"" + Util.escapeXml(shapeName) + "\"";
        }
        
        if (description != null)
        {
            attributes += " descr=\"" + Util.escapeXml(description) + "\"";
        }
        
        if(hidden)
        {
            attributes += " hidden=\"1\"";
        }
        
        String elementString = "<cdr:cNvPr" + attributes + "/>";

        return elementString;
    }

    /**
     * True only for the bare self-closing form, that is, when no attribute was set.
     */
    static boolean isEmptyNonVisualProperties(String elementString)
    {
        if (elementString.equals("<cdr:cNvPr/>"))
        {
            return true;
        }

        return false;
    }
}
