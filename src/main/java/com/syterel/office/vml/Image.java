/*
 * Holds the attributes of one VML imagedata element plus up to three optional image payloads, and
 * turns them into a single self-closing v:imagedata tag. The clone-style methods all return
 * copy(), which gives the new object its own byte arrays. Only toString reads the payloads. It
 * registers each non-empty array with the SharedObjects instance as an image relationship under
 * media/, then writes the returned id as an attribute. Rendering therefore also feeds that shared
 * relationship list.
 */
package com.syterel.office.vml;

import com.syterel.office.IPicture;
import com.syterel.office.RelationshipItem;
import com.syterel.office.SharedObjects;
import com.syterel.office.Util;

public class Image implements IPicture, IShapeElement, IVmlElement
{
	
	/**
	 * Each payload pairs raw bytes with a file name. The name builds the media/ path and is only
	 * read when its bytes are non-empty.
	 */
	private byte[] pictData;
	private String pictName;
	
	private byte[] relData;
	private String relName;
	
	private byte[] pictStyleData;
	private String pictStyleName;
	
	private String source; //src
	
	
	/**
	 * The fields from here on map onto the attribute named in their trailing comment. A null
	 * string or a false boolean keeps its attribute out of the output.
	 */
	private String altHref; //o:althref
	private boolean bilevel; //bilevel
	private String recolorTarget; //recolortarget
	private String cropBottom; //cropbottom
	private String blackLevel; //blacklevel
	private String chromaKey; //chromakey
	private boolean detectMouseClick; //o:detectmouseclick
	private String oleId; //o:oleid
	private String embossColor; //embosscolor
	private String gain; //gain
	private String gamma; //gamma
	private boolean grayscale; //grayscale
	private String href; //o:href
	private String pictureId; //id
	private String movie; //o:movie
	private String title; //o:title
	private String cropTop; //croptop
	private String cropLeft; //cropleft
	private String cropRight; //cropright
	
	/**
	 * All fields start null or false, so a fresh Image renders as a bare <v:imagedata/>.
	 */
	public Image()
	{
		
	}
	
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
	
	/**
	 * Builds the result through copy() rather than Object.clone, so no CloneNotSupportedException
	 * is raised here.
	 */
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
     * Strings and booleans are assigned directly. The three byte arrays are duplicated with
     * System.arraycopy, so a copy and its source never share a payload array. A null array stays
     * null in the copy, and an empty one becomes a new empty array.
     */
    public Image copy()
    {
        Image image = new Image();
        image.pictStyleName = pictStyleName;
        image.altHref = altHref;
        image.bilevel = bilevel;
        image.recolorTarget = recolorTarget;
        image.cropBottom = cropBottom;
        image.blackLevel = blackLevel;
        image.chromaKey = chromaKey;
        image.detectMouseClick = detectMouseClick;
        image.oleId = oleId;
        image.embossColor = embossColor;
        image.gamma = gamma;
        image.grayscale = grayscale;
        image.href = href;
        image.pictureId = pictureId;

        if (pictData != null)
        {
            image.pictData = new byte[pictData.length];
            System.arraycopy(pictData, 0, image.pictData, 0, pictData.length);
        }

        if (relData != null)
        {
            image.relData = new byte[relData.length];
            System.arraycopy(relData, 0, image.relData, 0, relData.length);
        }
        
        if (pictStyleData != null)
        {
            image.pictStyleData = new byte[pictStyleData.length];
            System.arraycopy(pictStyleData, 0, image.pictStyleData, 0, pictStyleData.length);
        }
        
        image.pictName = pictName;
        image.relName = relName;

        image.gain = gain;
        image.cropLeft = cropLeft;
        image.movie = movie;

        image.cropRight = cropRight;
        image.source = source;
        image.title = title;
        image.cropTop = cropTop;

        return image;
    }
    
    @Override
	public String toString()
	{
		String pictStyleId = null;
		String pictId = null;
		
		// A null or zero-length array registers nothing and leaves its attribute out.
		if(pictData != null && pictData.length > 0)
		{
			String pictPath = Util.normalizePath("media/" + pictName);
	        SharedObjects sharedItem = SharedObjects.getInstance();
	        
	        RelationshipItem relationship = new RelationshipItem("http://schemas.openxmlformats.org/officeDocument/2006/relationships/image", pictPath);
	        // Arrays do not override hashCode, so this suffix comes from the identity of this
	        // particular array. A copy made by copy() holds new arrays and so asks for different
	        // ids for the same bytes.
	        relationship.setId("rId" + pictData.hashCode());
	        
	        // The id returned by addRelationship is what gets written, not necessarily the one set
	        // above. This runs on every toString call, so repeated rendering hands the same data
	        // over again.
	        pictStyleId = sharedItem.addRelationship(relationship, pictData);
		}
		
        String relId = null;
		
		if(relData != null && relData.length > 0)
		{
			String relPath = Util.normalizePath("media/" + relName);
	        SharedObjects sharedItem = SharedObjects.getInstance();
	        
	        RelationshipItem relationship = new RelationshipItem("http://schemas.openxmlformats.org/officeDocument/2006/relationships/image", relPath);
	        relationship.setId("rId" + relData.hashCode());
	        
	        relId = sharedItem.addRelationship(relationship, relData);
		}
		
		if(pictStyleData != null && pictStyleData.length > 0)
		{
			String pictStylePath = Util.normalizePath("media/" + pictStyleName);
	        SharedObjects sharedItem = SharedObjects.getInstance();
	        
	        RelationshipItem relationship = new RelationshipItem("http://schemas.openxmlformats.org/officeDocument/2006/relationships/image", pictStylePath);
	        relationship.setId("rId" + pictStyleData.hashCode());
	        
	        pictId = sharedItem.addRelationship(relationship, pictStyleData);
		}
		
		// Attributes are appended in a fixed order, each with a leading space. String values pass
		// through Util.escapeXml, while flags only ever write the literal t.
		String attributesAndValues = "";
		
		if(altHref != null)
		{
			attributesAndValues += " o:althref=\"" + Util.escapeXml(altHref) + "\"";
		}
		
		if(bilevel == true)
		{
			attributesAndValues += " bilevel=\"t\"";
		}
		
		if(blackLevel != null)
		{
			attributesAndValues += " blacklevel=\"" + Util.escapeXml(blackLevel) + "\"";
		}
		
		if(chromaKey != null)
		{
			attributesAndValues += " chromakey=\"" + Util.escapeXml(chromaKey) + "\"";
		}
		
		if(cropBottom != null)
		{
			attributesAndValues += " cropbottom=\"" + Util.escapeXml(cropBottom) + "\"";
		}
		
		if(cropLeft != null)
		{
			attributesAndValues += " cropleft=\"" + Util.escapeXml(cropLeft) + "\"";
		}
		
		if(cropRight != null)
		{
			attributesAndValues += " cropright=\"" + Util.escapeXml(cropRight) + "\"";
		}
		
		if(cropTop != null)
		{
			attributesAndValues += " croptop=\"" + Util.escapeXml(cropTop) + "\"";
		}
		
		if(detectMouseClick == true)
		{
			attributesAndValues += " o:detectmouseclick=\"t\"";
		}
		
		if(embossColor != null)
		{
			attributesAndValues += " embosscolor=\"" + Util.escapeXml(embossColor) + "\"";
		}
		
		if(gain != null)
		{
			attributesAndValues += " gain=\"" + Util.escapeXml(gain) + "\"";
		}
		
		if(gamma != null)
		{
			attributesAndValues += " gamma=\"" + Util.escapeXml(gamma) + "\"";
		}
		
		if(grayscale == true)
		{
			attributesAndValues += " grayscale=\"t\"";
		}
		
		if(href != null)
		{
			attributesAndValues += " o:href=\"" + Util.escapeXml(href) + "\"";
		}
		
		if(pictureId != null)
		{
			attributesAndValues += " id=\"" + Util.escapeXml(pictureId) + "\"";
		}
		
		// The id registered for pictData is written as r:id. The one for pictStyleData goes into
		// r:pict below, and the one for relData into o:relid.
		if(pictStyleId != null)
		{
			attributesAndValues += " r:id=\"" + Util.escapeXml(pictStyleId) + "\"";
		}
		
		if(movie != null)
		{
			attributesAndValues += " o:movie=\"" + Util.escapeXml(movie) + "\"";
		}
		
		if(oleId != null)
		{
			attributesAndValues += " o:oleid=\"" + Util.escapeXml(oleId) + "\"";
		}
		
		if(pictId != null)
		{
			attributesAndValues += " r:pict=\"" + Util.escapeXml(pictId) + "\"";
		}
		
		if(recolorTarget != null)
		{
			attributesAndValues += " recolortarget=\"" + Util.escapeXml(recolorTarget) + "\"";
		}
		
		if(relId != null)
		{
			attributesAndValues += " o:relid=\"" + Util.escapeXml(relId) + "\"";
		}
		
		if(source != null)
		{
			attributesAndValues += " src=\"" + Util.escapeXml(source) + "\"";
		}
		
		if(title != null)
		{
			attributesAndValues += " o:title=\"" + Util.escapeXml(title) + "\"";
		}

		// For example, with only grayscale set and no payloads the result is <v:imagedata
		// grayscale="t"/>.
		return "<v:imagedata" + attributesAndValues + "/>";
	}	
	
}
