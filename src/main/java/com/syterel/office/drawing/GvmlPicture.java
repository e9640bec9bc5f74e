/*
 * A picture usable both as a graphic object and as a group element. It is built from non-visual
 * properties, a picture fill and shape properties, all created in the constructor. copy
 * deep-copies the three parts. toString writes an a:pic element and leaves out each part whose
 * rendered text a static emptiness check reports as empty.
 */
package com.syterel.office.drawing;

import com.syterel.office.IPicture;

public class GvmlPicture extends GraphicObject implements IPicture, IGroupElement
{		
    private PictureNonVisualProperties nonVisualProperties;
    private PictureFill pictureFill;
    private ShapeProperties shapeProperties;

    public GvmlPicture()
    {
    	pictureFill = new PictureFill();
        nonVisualProperties = new PictureNonVisualProperties();
        shapeProperties = new ShapeProperties();
    }
    
	@Override
	public Object clone() throws CloneNotSupportedException
	{
		return copy();
	}
	
    @Override
    public GvmlPicture copy() 
    {
    	GvmlPicture picture = new GvmlPicture();
    	
    	// If pictureFill were null, the copy would keep the fresh fill that its own constructor
    	// created.
    	if (pictureFill != null)
    	{
    		picture.pictureFill = pictureFill.copy();
    	}

        picture.nonVisualProperties = nonVisualProperties.copy();
        picture.shapeProperties = shapeProperties.copy();

        return picture;
    }

    @Override
    public String toString() 
    {     	
        String xml = "<a:pic>";

        String nonVisualPropertiesString = nonVisualProperties.toString();

        if (!NonVisualPictureProperties.isEmptyElement(nonVisualPropertiesString)) 
        {
            xml = "<a:pic>" + nonVisualPropertiesString;
        }

        // Each part is rendered once, and that string is reused for both the emptiness test and
        // the output.
        String pictureFillString = this.pictureFill.toString();

        if (!BlipFill.isEmpty(pictureFillString)) 
        {
            xml += pictureFillString;
        }
        
        String shapePropertiesString = shapeProperties.toString();
        
        if (!PictureShapeProperties.isEmpty(shapePropertiesString)) 
        {
            xml += shapePropertiesString;
        }
        
        xml += "</a:pic>";

        return xml;
    }
}
