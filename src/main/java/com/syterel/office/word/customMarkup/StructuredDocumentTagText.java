package com.syterel.office.word.customMarkup;

import com.syterel.office.ExtendedBoolean;

/**
 * A StructuredDocumentTagText object represents the presence of the plain text
 * content control and whether it allows multiple lines.
 */
public class StructuredDocumentTagText {

    private ExtendedBoolean multiLine;

    public StructuredDocumentTagText() {
        // Under the FALSE default, toString() writes a w:text element without a multiLine
        // attribute.
        multiLine = ExtendedBoolean.FALSE;
    }

    /**
     * Creates a deep copy of a StructuredDocumentTagText object.
     * 
     * @return The newly created copy of this StructuredDocumentTagText.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        return copy();
    }

    /**
     * Creates a deep copy of a StructuredDocumentTagText object.
     * 
     * @return The newly created copy of this StructuredDocumentTagText.
     */
    public StructuredDocumentTagText copy() {
        StructuredDocumentTagText copy = new StructuredDocumentTagText();
        copy.multiLine = multiLine;
        return copy;
    }

    @Override
    public String toString() {
        String data = "";

        // FALSE writes a plain w:text element and TRUE writes multiLine="1". Any other value
        // writes multiLine="0".
        if (multiLine == ExtendedBoolean.FALSE) {
            data += ("<w:text/>");
        }
        if (multiLine != ExtendedBoolean.FALSE) {    		 
        	 if (multiLine == ExtendedBoolean.TRUE) {
        		 data += ("<w:text w:multiLine=\"1\"/>");
        	 }
        	 else {
        		 data += ("<w:text w:multiLine=\"0\"/>");
        	 }
         } 

        return data;
    }

}
