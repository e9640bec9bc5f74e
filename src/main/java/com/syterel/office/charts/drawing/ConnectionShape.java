/*
 * Models a connector shape in a chart drawing and writes it as a cdr:cxnSp element. The
 * constructor creates the non-visual properties and the shape properties, so copying and
 * serializing call them without null checks, while the style is optional. copyConnectionShape
 * serves clone and both copy interfaces, so a connector can be copied as an anchored element or as
 * a member of a group.
 */
package com.syterel.office.charts.drawing;

import com.syterel.office.Util;

public class ConnectionShape implements IAnchorElement, IGroupElement
{
    private ConnectorNonVisualProperties nonVisualProperties;
    private ShapeProperties shapeProperties;
    private ShapeStyle style;
    private boolean published;
    private String macro;
    
    public ConnectionShape()
    {
        nonVisualProperties = new ConnectorNonVisualProperties();
        shapeProperties = new ShapeProperties();
    }
    
    @Override
    public Object clone() throws CloneNotSupportedException
    {
        return copyConnectionShape();
    }
    
    @Override
    public IAnchorElement copyAnchorElement()
    {
        return copyConnectionShape();
    }
    
    @Override
    public IGroupElement copyGroupElement()
    {
        return copyConnectionShape();
    }
    
    public ConnectionShape copyConnectionShape()
    {
        ConnectionShape copy = new ConnectionShape();

        // NonVisualProperties
        copy.nonVisualProperties = nonVisualProperties.copy();

        // ShapeProperties
        copy.shapeProperties = shapeProperties.copy();
        
        // ShapeStyle
        if (style != null)
        {
            copy.style = style.copy();
        }

        // Published
        copy.published = published;
        
        // Macro
        copy.macro = macro;

        return copy;
    }

    @Override
    public String toString()
    {
        // Attributes are written only when set: the macro is XML-escaped, and fPublished="1" is
        // added only when published is true, since false is simply left out.
        String attributes = "";

        if (macro != null)
        {
            attributes += " macro=\"" + Util.escapeXml(macro) + "\"";
        }
        
        if(published)
        {
            attributes += " fPublished=\"1\"";
        }

        String elementString = "<cdr:cxnSp" + attributes + ">";

        String nonVisualPropertiesString = nonVisualProperties.toString();

        // Child property blocks that serialize to an empty tag pair are dropped, so a connector
        // with nothing set becomes just <cdr:cxnSp></cdr:cxnSp>.
        if (!nonVisualPropertiesString.equals("<cdr:nvCxnSpPr></cdr:nvCxnSpPr>"))
        {
            elementString += nonVisualPropertiesString;
        }

        String shapePropertiesString = shapeProperties.toString();

        if (!ShapeProperties.isEmpty(shapePropertiesString))
        {
            elementString += shapePropertiesString;
        }

        if (style != null)
        {
            elementString += style.toString();
        }

        elementString += "</cdr:cxnSp>";

        return elementString;
    }
}
