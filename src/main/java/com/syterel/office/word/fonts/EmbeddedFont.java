/*
 * Holds the state shared by the embedded-font variants: font bytes, file name, key, relationship
 * id and a tri-state flag. clone delegates to each subclass's copy.
 */
package com.syterel.office.word.fonts;

import com.syterel.office.ExtendedBoolean;

public abstract class EmbeddedFont
{
	protected byte[] fontData;

	protected String fileName;
    protected String fontKey;
    protected String relationshipId;

    protected ExtendedBoolean value = ExtendedBoolean.FALSE;

    @Override
    public Object clone() throws CloneNotSupportedException 
    {        
        return copy();
    }
    
    public abstract EmbeddedFont copy();
}
