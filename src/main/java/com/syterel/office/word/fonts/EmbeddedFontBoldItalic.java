/*
 * Produces the w:embedBoldItalic element of a font entry and deep-copies it. toString emits
 * fontKey, r:id and w:val only when they are set. For the value, TRUE is written as on, FALSE
 * omits the attribute, and any other value writes 0. Rendering with non-empty font data also
 * registers the font file with SharedObjects.
 */
package com.syterel.office.word.fonts;

import com.syterel.office.ExtendedBoolean;
import com.syterel.office.RelationshipItem;
import com.syterel.office.SharedObjects;
import com.syterel.office.Util;

/**
* Specifies the font to be used for bold and italic characters in this font family.
*/
public class EmbeddedFontBoldItalic extends EmbeddedFont
{
	@Override
    public EmbeddedFont copy() 
    {        
        return copyBoldItalic();
	}
	
	@Override
    public Object clone() throws CloneNotSupportedException 
    {        
        return copyBoldItalic();
    }
    
    /**
     * Both copy() and clone() end here and return the concrete type. fontData gets a fresh array,
     * so later edits to one object's bytes leave the other untouched.
     */
    public EmbeddedFontBoldItalic copyBoldItalic() 
    {
        EmbeddedFontBoldItalic embeddedFontBoldItalic = new EmbeddedFontBoldItalic();
        
        embeddedFontBoldItalic.fontKey = fontKey;
        embeddedFontBoldItalic.relationshipId = relationshipId;
        embeddedFontBoldItalic.value = value;
        
    	if (fontData != null)
    	{
    		embeddedFontBoldItalic.fontData = new byte[fontData.length];
    			
    		System.arraycopy(fontData, 0, embeddedFontBoldItalic.fontData, 0, fontData.length);
    	}
    	
    	embeddedFontBoldItalic.fileName = fileName;
        
        return embeddedFontBoldItalic;
	}
	
	@Override
	public String toString()
	{
		// Null or empty data skips registration. Any relationshipId already set, for example one
		// copied from another instance, is then written as it is.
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
		
	    String outer = "<w:embedBoldItalic" + attributes + "/>";
	    
	    return outer;
	}
}
