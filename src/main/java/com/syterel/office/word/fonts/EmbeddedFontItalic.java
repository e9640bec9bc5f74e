/*
 * Serializes italic embedded-font settings to a self-closing w:embedItalic tag. copy, clone and
 * copyItalic all return the same kind of deep copy. Rendering is not read-only: with font data
 * present it records a relationship in the shared singleton and overwrites relationshipId.
 */
package com.syterel.office.word.fonts;

import com.syterel.office.ExtendedBoolean;
import com.syterel.office.RelationshipItem;
import com.syterel.office.SharedObjects;
import com.syterel.office.Util;

/**
* Specifies the font to be used for italic characters in this font family. 
*/
public class EmbeddedFontItalic extends EmbeddedFont
{
	@Override
    public EmbeddedFont copy() 
    {        
        return copyItalic();
    }
	
	@Override
    public Object clone() throws CloneNotSupportedException 
    {        
        return copyItalic();
    }
    
    public EmbeddedFontItalic copyItalic() 
    {
    	EmbeddedFontItalic fontItalic = new EmbeddedFontItalic();
    	
    	fontItalic.fontKey = fontKey;
    	fontItalic.relationshipId = relationshipId;
    	fontItalic.value = value;
    	
    	if (fontData != null)
    	{
    		fontItalic.fontData = new byte[fontData.length];
    			
    		System.arraycopy(fontData, 0, fontItalic.fontData, 0, fontData.length);
    	}
    	
    	fontItalic.fileName = fileName;
    	       
        return fontItalic;
    }

	@Override
	public String toString()
	{
		// Each call with font data repeats the addRelationship call, so rendering the same object
		// twice asks SharedObjects to register it twice.
		if(fontData != null && fontData.length > 0)
		{
			String path = "fonts/" + fileName;
			
			SharedObjects sharedObjects = SharedObjects.getInstance();
			
			RelationshipItem rel = new RelationshipItem("http://schemas.openxmlformats.org/officeDocument/2006/relationships/font", path);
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
		
	    // Example: fontKey "{K}", value TRUE and an addRelationship result of rId5 yield
	    // <w:embedItalic w:fontKey="{K}" r:id="rId5" w:val="on"/>.
	    String outer = "<w:embedItalic" + attributes + "/>";
	    
	    return outer;
	}
}
