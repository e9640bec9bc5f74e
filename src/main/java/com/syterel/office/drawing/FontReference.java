/*
 * Models an a:fontRef element made of an optional font-collection index attribute and an optional
 * color child. copy() gives an independent copy and toString() writes the markup.
 */
package com.syterel.office.drawing;

public class FontReference
{ 
	private ColorChoice color;
	/**
	 * The default NONE leaves out idx. Any other value is written through
	 * DrawingEnumUtil.toFontCollectionIndexValue.
	 */
	private FontCollectionIndex index = FontCollectionIndex.NONE;
	
	@Override
	public Object clone() throws CloneNotSupportedException
    {
        return copy();
    }
    
    /**
     * The color is deep-copied when present. The enum index is shared, since enum constants are
     * singletons.
     */
    public FontReference copy()
    {
    	FontReference copy = new FontReference();
        
        if (color != null)
        {
        	copy.color = color.copy();	
        }
        
        copy.index = index;
    	return copy;
    }
    
	@Override
	public String toString()
	{	
		String xml = "";
		
		if (index != FontCollectionIndex.NONE)
		{
			xml += " idx=\"" + DrawingEnumUtil.toFontCollectionIndexValue(index) + "\"";
		}

		xml = "<a:fontRef" + xml + ">";
	
		if (color != null)
		{
			xml += color.toString();
		}

		xml += "</a:fontRef>";

		return xml;
	}
}
