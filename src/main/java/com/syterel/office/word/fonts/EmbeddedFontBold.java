/*
 * Renders a w:embedBold element for a font entry and makes independent copies of it. When font
 * bytes are present, toString first registers a font relationship pointing at fonts/<fileName>
 * with the singleton SharedObjects. It then stores the id that call returns. Rendering therefore
 * has a side effect, and relationshipId is updated before the attributes are built.
 */
package com.syterel.office.word.fonts;

import com.syterel.office.ExtendedBoolean;
import com.syterel.office.RelationshipItem;
import com.syterel.office.SharedObjects;
import com.syterel.office.Util;

/**
* Specifies the font to be used for bold characters in this font family.
*/
public class EmbeddedFontBold extends EmbeddedFont
{	
	@Override
    public EmbeddedFont copy() 
    {        
        return copyBold();
    }
	
	@Override
    public Object clone() throws CloneNotSupportedException 
    {        
        return copyBold();
    }
    
    /**
     * Duplicates the byte array so the copy and the original never share font bytes. Strings and
     * the value are shared references, and a null fontData stays null.
     */
    public EmbeddedFontBold copyBold() 
    {
    	EmbeddedFontBold fontBold = new EmbeddedFontBold();

    	fontBold.fontKey = fontKey;
    	fontBold.relationshipId = relationshipId;
    	fontBold.value = value;
    	
    	if (fontData != null)
    	{
    		fontBold.fontData = new byte[fontData.length];
    			
    		System.arraycopy(fontData, 0, fontBold.fontData, 0, fontData.length);
    	}
    	
    	fontBold.fileName = fileName;
    	       
        return fontBold;
    }

	@Override
	public String toString()
	{
		if(fontData != null && fontData.length > 0)
		{
			String path = "fonts/" + fileName;
			
			SharedObjects sharedObjects = SharedObjects.getInstance();
			
			RelationshipItem rel = new RelationshipItem("http://schemas.openxmlformats.org/officeDocument/2006/relationships/font", path);
			// Arrays do not override hashCode, so this id depends on the array instance rather
			// than its contents. The id actually kept is whatever addRelationship returns.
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
		
	    String outer = "<w:embedBold" + attributes + "/>";
	    
	    return outer;
	}
}
