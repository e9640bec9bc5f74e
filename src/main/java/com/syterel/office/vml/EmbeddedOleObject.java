/*
 * Models an OLE object reference written as an o:OLEObject element with optional LinkType,
 * LockedField and FieldCodes children. copy and clone give an independent instance and duplicate
 * the embedded byte array. When embedded bytes are present, toString also registers them with the
 * SharedObjects singleton as an oleObject relationship, stores the returned id and writes it as
 * r:id.
 */
package com.syterel.office.vml;

import com.syterel.office.RelationshipItem;
import com.syterel.office.SharedObjects;
import com.syterel.office.Util;

public class EmbeddedOleObject implements IVmlElement
{
	private OleType oleType = OleType.NONE;
	private String progId;
	private String shapeId;
	private OleDrawAspect drawAspect = OleDrawAspect.NONE;
	private String objectId;
	private String relationshipId;
	private OleUpdateMode updateMode = OleUpdateMode.NONE;
	
	private OleLinkType linkType = OleLinkType.NONE;
	private boolean lockedField;
	private String fieldCodes;
	private byte[] embeddedData;
	private String fileName;
	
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
	 * The byte array is copied into a new array so the two objects never share embedded bytes; a
	 * null array stays null.
	 */
	public EmbeddedOleObject copy()
	{		
		EmbeddedOleObject copy = new EmbeddedOleObject();
		
		copy.progId = progId;
		
		if (embeddedData != null)
		{
			copy.embeddedData = new byte[embeddedData.length];
			System.arraycopy(embeddedData, 0, copy.embeddedData, 0, embeddedData.length);
		}
		
		copy.drawAspect = drawAspect;
		copy.fieldCodes = fieldCodes;
		copy.fileName = fileName;
		copy.lockedField = lockedField;
		copy.linkType = linkType;
		copy.objectId = objectId;
		copy.relationshipId = relationshipId;
		copy.shapeId = shapeId;
		copy.oleType = oleType;
		copy.updateMode = updateMode;
		
		 return copy;
	}

	@Override
	public String toString()
	{
		// Runs on every toString call with non-empty data, so each call registers a relationship
		// again and replaces relationshipId with the id returned by addRelationship; an empty
		// array skips registration and keeps any stored id.
		if (embeddedData != null && embeddedData.length > 0)
		{			
			String partName = "embeddings/" + fileName;
				
			partName = Util.normalizePath(partName);
						
			SharedObjects sharedObjects = SharedObjects.getInstance();

			RelationshipItem image = new RelationshipItem("http://schemas.openxmlformats.org/officeDocument/2006/relationships/oleObject", partName);
			// The proposed id uses the array's hashCode, which for arrays is identity-based, so
			// two arrays holding equal bytes propose different ids.
			image.setId("rId" + embeddedData.hashCode());
	
			relationshipId = sharedObjects.addRelationship(image, embeddedData);
		}
		
		String oleObjectStart = "<o:OLEObject";
				
		if (oleType != OleType.NONE)
		{
			// Any OleType other than the two named constants falls back to the text "none"; the
			// same fallback applies to the other enum attributes and LinkType below.
			oleObjectStart += " Type=\"" + (oleType == OleType.EMBEDDED_OBJECT ? "Embed" : (oleType == OleType.LINKED_OBJECT ? "Link" : "none")) + "\"";
		}
		
		if (progId != null)
		{
			oleObjectStart += " ProgID=\"" + Util.escapeXml(progId) + "\"";
		}
				
		if (shapeId != null)
		{
			oleObjectStart += " ShapeID=\"" + Util.escapeXml(shapeId) + "\"";
		}
		
		if (drawAspect != OleDrawAspect.NONE)
		{
			oleObjectStart += " DrawAspect=\"" + (drawAspect == OleDrawAspect.CONTENT ? "Content" : (drawAspect == OleDrawAspect.ICON ? "Icon" : "none")) + "\"";
		}
		
		if (objectId != null)
		{
			oleObjectStart += " ObjectID=\"" + Util.escapeXml(objectId) + "\"";
		}
		
		if (relationshipId != null)
		{
			oleObjectStart += " r:id=\"" + Util.escapeXml(relationshipId) + "\"";
		}
		
		if (updateMode != OleUpdateMode.NONE)
		{
			oleObjectStart += " UpdateMode=\"" + (updateMode == OleUpdateMode.ALWAYS ? "Always" : (updateMode == OleUpdateMode.ON_CALL ? "OnCall" : "none")) + "\"";
		}
		
		oleObjectStart += ">";
		
		if (linkType != OleLinkType.NONE)
		{
			oleObjectStart += "<o:LinkType>" + (linkType == OleLinkType.BITMAP_IMAGE ? "Bitmap" : (linkType == OleLinkType.ENHANCED_METAFILE_IMAGE ? "EnhancedMetaFile" : (linkType == OleLinkType.OTHER_IMAGE ? "Picture" : "none"))) + "</o:LinkType>";
		}
		
		if (lockedField)
		{
			oleObjectStart += "<o:LockedField>t</o:LockedField>";
		}
		
		if (fieldCodes != null)
		{
			oleObjectStart += "<o:FieldCodes>" + Util.escapeXml(fieldCodes) + "</o:FieldCodes>";
		}
		
		oleObjectStart += "</o:OLEObject>";
		
		return oleObjectStart;
	}
}
