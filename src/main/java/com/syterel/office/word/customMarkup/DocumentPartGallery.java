package com.syterel.office.word.customMarkup;

import com.syterel.office.ExtendedBoolean;
import com.syterel.office.Util;

/**
 * A DocumentPartGallery object represents the gallery and category which this
 * content control shall be associated with.
 */
public class DocumentPartGallery {

    private String category;
    private String gallery;
    private ExtendedBoolean unique;

    public DocumentPartGallery() {
        // The FALSE default means no docPartUnique element is written.
        unique = ExtendedBoolean.FALSE;
    }

    /**
     * Creates a deep copy of a DocumentPartGallery object.
     * 
     * @return The newly created copy of this DocumentPartGallery.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        return copy();
    }

    /**
     * Creates a deep copy of a DocumentPartGallery object.
     * 
     * @return The newly created copy of this DocumentPartGallery.
     */
    public DocumentPartGallery copy() {
        DocumentPartGallery copy = new DocumentPartGallery();
        copy.unique = unique;
        copy.category = category;
        copy.gallery = gallery;
        return copy;
    }

    @Override
    public String toString() {

    	// The list element is always written, even with nothing set, which gives
    	// "<w:docPartList></w:docPartList>".
    	String data = "<w:docPartList>";

    	 if (category != null) {
    		// This rebuilds the opening tag rather than appending to it, so the category always
    		// comes before the gallery.
    		data = "<w:docPartList><w:docPartCategory w:val=\"" + Util.escapeXml(category) + "\"/>";
         }
         
         if (gallery != null) {
            data += "<w:docPartGallery w:val=\"" + Util.escapeXml(gallery) + "\"/>";
         }
         
         // FALSE omits the element and TRUE writes the bare element. Any other value writes an
         // explicit w:val="0".
         if (unique != ExtendedBoolean.FALSE) {    		 
        	 if (unique == ExtendedBoolean.TRUE) {
        		 data += "<w:docPartUnique/>";
        	 }
        	 else {
        		 data += "<w:docPartUnique w:val=\"0\"/>";
        	 }
         } 

        data += "</w:docPartList>";

        return data;
    }

}
