/*
 * Models a general shape in a chart drawing, with an optional style and text body, and writes it
 * as cdr:sp. The constructor creates the shape properties and the non-visual properties, which are
 * copied without null checks, while the text body and style are copied only when present.
 * copyShape backs clone and both copy interfaces, so a shape can be held by an anchor or by a
 * group.
 */
package com.syterel.office.charts.drawing;

import com.syterel.office.Util;

public class Shape implements IAnchorElement, IGroupElement
{
    private ShapeNonVisualProperties nonVisualProperties;
    private ShapeProperties shapeProperties;
    private ShapeStyle style;
    private ShapeTextBody textBody;
    private boolean locksText;
    private boolean published;
    private String macro;
    /**
     * Written as the textlink attribute after XML escaping; null leaves the attribute out.
     */
    private String textLink;

    public Shape()
    {
        shapeProperties = new ShapeProperties();
        nonVisualProperties = new ShapeNonVisualProperties();
    }

    @Override
    public Object clone() throws CloneNotSupportedException
    {
        return copyShape();
    }
    
    @Override
    public IAnchorElement copyAnchorElement()
    {
        return copyShape();
    }
    
    @Override
    public IGroupElement copyGroupElement()
    {
        return copyShape();
    }
    
    public Shape copyShape()
    {
        Shape copy = new Shape();

        // ShapeProperties
        copy.shapeProperties = shapeProperties.copy();
        
        // NonVisualProperties
        copy.nonVisualProperties = nonVisualProperties.copy();
        
        // TextBody
        if (textBody != null)
        {
            copy.textBody = textBody.copy();
        }
        
        // ShapeStyle
        if (style != null)
        {
            copy.style = style.copy();
        }
        
        copy.locksText = locksText;
               
        copy.published = published;
        
        copy.macro = macro;
        
        copy.textLink = textLink;

        return copy;
    }

    @Override
    public String toString()
    {
        // The attribute order is fixed as macro, textlink, fLocksText, fPublished; the two flags
        // are written as "1" only when true.
        String attributes = "";
        
        if (macro != null)
        {
            attributes += " macro=\"" + Util.escapeXml(macro) + "\"";
        }
        
        if (textLink != null)
        {
            attributes += " textlink=\"" + Util.escapeXml(textLink) + "\"";
        }
        
        if (locksText)
        {
            attributes += " fLocksText=\"1\"";
        }
        
        if(published)
        {
            attributes += " fPublished=\"1\"";
        }
        
        String elementString = "<cdr:sp" + attributes + ">";

        String nonVisualPropertiesString = nonVisualProperties.toString();

        // Empty non-visual and shape property blocks are dropped, so a shape with nothing set
        // writes <cdr:sp></cdr:sp>.
        if (!nonVisualPropertiesString.equals("<cdr:nvSpPr></cdr:nvSpPr>"))
        {
            elementString += nonVisualPropertiesString;
        }

        String shapePropertiesString = shapeProperties.toString();

        if (!ShapeProperties.isEmpty(shapePropertiesString))
        {
            elementString += shapePropertiesString;
        }

        // The style comes before the text body in the output, matching this append order.
        if (style != null)
        {
            elementString += style.toString();
        }
        
        if (textBody != null)
        {
            elementString += textBody.toString();
        }

        elementString += "</cdr:sp>";

        return elementString;
    }
}
