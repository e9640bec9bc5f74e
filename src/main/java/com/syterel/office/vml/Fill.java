/*
 * Models one VML fill element and renders it as a self-closing v:fill tag. Each optional string
 * attribute is written only when non-null, each enum only when not NONE, each flag only when true,
 * and angle only above its -1 default, so an untouched instance renders as just <v:fill/>.
 * Rendering has a side effect: when image bytes are present, it registers them through the
 * SharedObjects singleton and stores the returned relationship id, which is then written as r:id.
 * Every copy and clone entry point delegates to copy, so a Fill can be duplicated as a shape,
 * group or VML element.
 */
package com.syterel.office.vml;

import com.syterel.office.RelationshipItem;
import com.syterel.office.SharedObjects;
import com.syterel.office.Util;

public class Fill  implements IShapeElement, IVmlElement
{
	private boolean alignShape;
	private String altHref;
	private String color;
	private String secondColor;
	private String colors;
	private boolean detectMouseClick;
	private String focus;
	private String focusPosition;
	private String focusSize;
	private String href;
	private String alternateTitle;
	private String imageRelationId;
	private boolean on;
	private String opacity;
	private String opacity2;
	private String origin;
	private String position;
	private boolean recolor;
	private String relId;
	private boolean rotate;
	private String size;
	private String src;
	private String title;
	/**
	 * -1 marks an unset angle; toString writes the attribute only for values above -1, so 0 is a
	 * real angle and is written.
	 */
	private double angle  = -1;
	private ImageAspect aspect = ImageAspect.NONE;
	private FillMethod method = FillMethod.NONE;
	private FillType fillType = FillType.NONE;

	/**
	 * Raw image bytes. When this holds at least one byte, toString registers it as a media part
	 * whose path is built from imageName.
	 */
	private byte[] imageData;
	private String imageName;

	@Override
	public IShapeElement copyAsShapeElement()
	{
		return copy();
	}
	
	@Override
	public IGroupElement copyAsGroupElement()
	{
		return copy();
	}
	
	@Override
	public Object clone() throws CloneNotSupportedException 
	{				
		return copy();
	}
	
	@Override
	public IVmlElement copyAsVmlElement()
	{
		return copy();
	}
	
	/**
	 * Copies field by field. The image bytes go into a fresh array, so the two objects never share
	 * a buffer; strings and enum constants are shared because they are immutable.
	 */
	public Fill copy()
	{		
        Fill copy = new Fill();
        copy.alignShape = alignShape;
        copy.altHref = altHref;
        copy.detectMouseClick = detectMouseClick;
        copy.on = on;
        copy.focus = focus;
        copy.focusPosition = focusPosition;
        copy.focusSize = focusSize;
        copy.angle = angle;
        copy.href = href;
        copy.alternateTitle = alternateTitle;
        copy.aspect = aspect;
        
        // A null imageData stays null in the copy.
        if(imageData != null)
        {
        	copy.imageData = new byte[imageData.length];
        	System.arraycopy(imageData, 0, copy.imageData, 0, imageData.length);
        }
        
        copy.imageName = imageName;
        copy.relId = relId;
        copy.colors = colors;
        copy.method = method;
        copy.origin = origin;
        copy.position = position;
        copy.color = color;
        copy.opacity = opacity;
        copy.recolor = recolor;
        copy.imageRelationId = imageRelationId;
        copy.rotate = rotate;
        copy.secondColor = secondColor;
        copy.opacity2 = opacity2;
        copy.size = size;
        copy.src = src;
        copy.title = title;
        copy.fillType = fillType;
 
        return copy;
	}
	
	@Override
	public String toString()
	{
		// Embedded image data is registered as a shared part and referenced by its relationship id
		if(imageData != null && imageData.length > 0)
		{
			// The part path is "media/" plus imageName, passed through Util.normalizePath before
			// it goes into the relationship.
			String mediaFolder = "media/" + imageName;
        	mediaFolder = Util.normalizePath(mediaFolder);
        	
        	SharedObjects sharedObjects = SharedObjects.getInstance();
            
        	RelationshipItem relationship = new RelationshipItem("http://schemas.openxmlformats.org/officeDocument/2006/relationships/image", mediaFolder);
        	// Arrays inherit Object.hashCode, so this proposed id depends on the array instance
        	// and not its contents; a copied Fill, holding a new array, proposes a different id.
        	relationship.setId("rId" + imageData.hashCode());
        	
        	// The id that addRelationship returns overwrites imageRelationId, so the r:id written
        	// below follows the shared registry; registration repeats on every toString call.
        	imageRelationId = sharedObjects.addRelationship(relationship, imageData);
		}
		
		// Attributes are appended in this fixed order, each behind its own unset check.
		String fillString = "<v:fill";
		
		if(fillType != FillType.NONE)
		{
			fillString += " type=\"" + VmlEnumUtil.fillTypeName(fillType) + "\"";
		}
		
		if(on)
		{
			fillString += " on=\"t\"";
		}
				
		if(color != null)
		{
			fillString += " color=\"" + Util.escapeXml(color) + "\"";
		}
		
		if(opacity != null)
		{
			fillString += " opacity=\"" + Util.escapeXml(opacity) + "\"";
		}
		
		if(secondColor != null)
		{
			fillString += " color2=\"" + Util.escapeXml(secondColor) + "\"";
		}
		
		if(src != null)
		{		
			fillString += " src=\"" + Util.escapeXml(src) + "\"";
		}
		
		if(href != null)
		{
			fillString += " o:href=\"" + Util.escapeXml(href) + "\"";
		}
		
		if(altHref != null)
		{
			fillString += " o:althref=\"" + Util.escapeXml(altHref) + "\"";
		}
		
		if(size != null)
		{
			fillString += " size=\"" + Util.escapeXml(size) + "\"";
		}
		
		if(origin != null)
		{
			fillString += " origin=\"" + Util.escapeXml(origin) + "\"";
		}
		
		if(position != null)
		{
			fillString += " position=\"" + Util.escapeXml(position) + "\"";
		}
		
		if(aspect != ImageAspect.NONE)
		{
			fillString += " aspect=\"" + VmlEnumUtil.imageAspectName(aspect) + "\"";
		}
	
		if (colors != null)
		{
			fillString += " colors=\"" + Util.escapeXml(colors) + "\"";
		}
		
		// Double.toString gives the decimal form, e.g. an angle of 45 renders as angle="45.0".
		if(angle > -1) 
		{
			fillString += " angle=\"" + Double.toString(angle) + "\"";
		}
		
		if(alignShape) 
		{
			fillString += " alignshape=\"t\"";
		}
		
		if(focus != null) 
		{
			fillString += " focus=\"" + Util.escapeXml(focus)+ "\"";
		}
		
		if(focusSize != null)
		{
			fillString += " focussize=\"" + Util.escapeXml(focusSize) + "\"";
		}
		
		if(focusPosition != null)
		{
			fillString += " focusposition=\""+ Util.escapeXml(focusPosition) + "\"";
		}
		
		if(method != FillMethod.NONE)
		{
			// Maps each FillMethod to its attribute text. LINEAR_SIGMA becomes the two-word value
			// "linear sigma", and any constant not listed falls through to "none".
			fillString += " method=\"" + (method == FillMethod.ANY ? "any" : (method == FillMethod.LINEAR ? "linear" : (method == FillMethod.LINEAR_SIGMA ? "linear sigma" : (method == FillMethod.SIGMA ? "sigma" : "none")))) + "\"";
		}
		
		if(detectMouseClick)
		{
			fillString += " o:detectmouseclick=\"t\"";
		}
		
		if(title != null)
		{	
			fillString += " o:title=\"" + Util.escapeXml(title) + "\"";
		}
		
		if(opacity2 != null)
		{
			fillString += " o:opacity2=\"" + Util.escapeXml(opacity2) + "\"";
		}
		
		if(recolor)
		{
			fillString += " recolor=\"t\"";
		}
				
		if(rotate)
		{
			fillString += " rotate=\"t\"";
		}
		
		// When image bytes were present, this holds the id from the registration step at the top
		// of this method.
		if(imageRelationId != null)
		{			
			fillString += " r:id=\"" + Util.escapeXml(imageRelationId) + "\"";
		}
		
		if(relId != null)
		{			
			fillString += " r:relid=\"" + Util.escapeXml(relId) + "\"";
		}
		
		fillString += "/>";
		
		return fillString;
	}
}
