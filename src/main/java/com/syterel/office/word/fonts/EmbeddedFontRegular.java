/*
 * Builds the w:embedRegular element for a font entry and creates deep copies. The attribute string
 * grows only from fields that are set. With no key, no id and value FALSE, the output is the bare
 * <w:embedRegular/>. Font data, when present, is registered under fonts/<fileName> before the id
 * is read.
 */
package com.syterel.office.word.fonts;

import com.syterel.office.ExtendedBoolean;
import com.syterel.office.RelationshipItem;
import com.syterel.office.SharedObjects;
import com.syterel.office.Util;

/**
* Specifies the font to be used for regular characters in this font family.
*/
public class EmbeddedFontRegular extends EmbeddedFont
{
	@Override
    public EmbeddedFont copy() 
    {        
        return copyRegular();
	}
	
	@Override
    public Object clone() throws CloneNotSupportedException 
    {        
        return copyRegular();
    }
    
    public EmbeddedFontRegular copyRegular() 
    {
        // The new instance starts from the defaults and then receives every field. Only the byte
        // array is duplicated; the other fields are shared references.
        EmbeddedFontRegular embeddedFontRegular = new EmbeddedFontRegular();
        
        embeddedFontRegular.fontKey = fontKey;
        embeddedFontRegular.relationshipId = relationshipId;
        embeddedFontRegular.value = value;
        
    	if (fontData != null)
    	{
    		embeddedFontRegular.fontData = new byte[fontData.length];
    			
    		System.arraycopy(fontData, 0, embeddedFontRegular.fontData, 0, fontData.length);
    	}
    	
    	embeddedFontRegular.fileName = fileName;
        
        return embeddedFontRegular;
	}
	
	@Override
	public String toString()
	{
		if(fontData != null && fontData.length > 0)
		{
			String path = "fonts/" + fileName;
			
			SharedObjects sharedObjects = SharedObjects.getInstance();
			
			RelationshipItem rel = new RelationshipItem("http://schemas.openxmlformats.org/officeDocument/2006/relationships/font", path);
			// The id derives from the array object's identity hash, not its bytes, so a copy with
			// equal bytes proposes a different id.
			rel.setId("rId" + fontData.hashCode());
			
			relationshipId = sharedObjects.addRelationship(rel, fontData);
		}
		
		String attributes = "";
		
		if(fontKey != null)
	    {
	        attributes += " w:fontKey=\"" + Util.escapeXml(fontKey)+ "\"";
	    }
		
		if(relationshipId != null)
	    {
	        attributes += " r:id=\"" + Util.escapeXml(relationshipId) + "\"";
	    }			
	    	
	    // FALSE adds nothing, TRUE adds w:val="on", and every other ExtendedBoolean value adds
	    // w:val="0".
	    if (value != ExtendedBoolean.FALSE)
	    {
	    	if (value == ExtendedBoolean.TRUE)
	        {
	        	attributes += " w:val=\"on\"";
	        }            
	        else
	        {
	        	attributes += " w:val=\"0\"";
	        }
	    }
		
	    String outer = "<w:embedRegular" + attributes + "/>";
	    
	    return outer;
	}
}
