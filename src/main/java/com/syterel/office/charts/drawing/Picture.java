/*
 * Models a picture in a chart drawing and writes it as cdr:pic, holding non-visual properties, an
 * image fill, shape properties and an optional style. The constructor creates the non-visual
 * properties, the image fill and the shape properties. copyPicture serves clone and both copy
 * interfaces, so a picture can sit directly in an anchor or inside a group.
 */
package com.syterel.office.charts.drawing;

import com.syterel.office.IPicture;
import com.syterel.office.Util;

public class Picture implements IPicture, IAnchorElement, IGroupElement
{
    private PictureNonVisualProperties nonVisualProperties;
    private BlipFillProperties blipFill;
    private ShapeProperties shapeProperties;
    private ShapeStyle style;
    private boolean published;
    private String macro;
    
    public Picture()
    {
        blipFill = new BlipFillProperties();
        nonVisualProperties = new PictureNonVisualProperties();        
        shapeProperties = new ShapeProperties();
    }
    
    @Override
    public Object clone() throws CloneNotSupportedException
    {
        return copyPicture();
    }
    
    @Override
    public IAnchorElement copyAnchorElement()
    {
        return copyPicture();
    }
    
    @Override
    public IGroupElement copyGroupElement()
    {
        return copyPicture();
    }
    
    public Picture copyPicture()
    {
        Picture copy = new Picture();

        // BlipFillProperties
        if (blipFill != null)
        {
            copy.blipFill = blipFill.copy();
        }

        // NonVisualProperties
        copy.nonVisualProperties = nonVisualProperties.copy();

        // ShapeProperties
        copy.shapeProperties = shapeProperties.copy();

        // ShapeStyle
        if (style != null)
        {
            copy.style = style.copy();
        }
        
        // Macro
        copy.macro = macro;
        
        // Published
        copy.published = published;
        
        return copy;
    }

    @Override
    public String toString()
    {
        // Attributes are built before the tag: the escaped macro first, then fPublished="1" only
        // when published is true.
        String attributes = "";

        if (macro != null)
        {
            attributes = " macro=\"" + Util.escapeXml(macro) + "\"";
        }
        
        if(published)
        {
            attributes += " fPublished=\"1\"";
        }
        
        String elementString = "<cdr:pic" + attributes + ">";
        
        String nonVisualPropertiesString = nonVisualProperties.toString();

        // Each child block is compared with its empty tag-pair form and left out when it matches.
        // For example, a fill with no image adds nothing instead of an empty
        // <cdr:blipFill></cdr:blipFill>.
        if (!nonVisualPropertiesString.equals("<cdr:nvPicPr></cdr:nvPicPr>"))
        {
            elementString += nonVisualPropertiesString;
        }

        String blipFillString = blipFill.toString();

        if (!blipFillString.equals("<cdr:blipFill></cdr:blipFill>"))
        {
            elementString += blipFillString;
        }

        String shapePropertiesString = shapeProperties.toString();

        if (!ShapeProperties.isEmpty(shapePropertiesString))
        {
            elementString += shapePropertiesString;
        }

        // The style is written after the shape properties; it is optional and left out when null.
        if (style != null)
        {
            elementString += style.toString();
        }

        elementString += "</cdr:pic>";

        return elementString;
    }
}
