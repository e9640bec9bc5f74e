/*
 * Holds the tiling parameters for a fill and writes them as a self-closing a:tile element. The
 * offsets are Unit objects written through toXmlValue, the scales use -1 for unset and the enums
 * use NONE, and only set values become attributes. copy gives the new tile its own copies of the
 * offset Units and assigns everything else.
 */
package com.syterel.office.drawing;

import com.syterel.office.Unit;

public class Tile
{
	private RectangleAlignment alignment;
	private TileFlipMode flipMode;
	private Unit translateX;
	private int scaleX;
	private Unit translateY;
	private int scaleY;
	
	public Tile() 
	{
		alignment = RectangleAlignment.NONE;
		flipMode = TileFlipMode.NONE;
        // -1 marks a scale as unset; toString writes sx and sy only when they are zero or more, so
        // a zero scale is still written.
        scaleX = -1;
        scaleY = -1;
	}
	
	@Override
	public Object clone() throws CloneNotSupportedException
	{
		return copy();
	}
	
    public Tile copy()
	{
    	Tile copy = new Tile();
    	copy.alignment = alignment;
    	copy.flipMode = flipMode;
    	
    	// A null offset stays null in the copy, and a non-null one gets its own Unit copy.
    	if(translateX != null)
    	{
    		copy.translateX = translateX.copy();    		
    	}
    	
    	copy.scaleX = scaleX;
    	
    	if(translateY != null)
    	{
    		copy.translateY = translateY.copy();    		
    	}
    	
    	copy.scaleY = scaleY;
    	
    	return copy;
	}

	@Override
	public String toString()
	{
		String attributes = "";
		
		if (translateX != null) 
		{
            attributes += " tx=\"" + translateX.toXmlValue() + "\"";
        }

        if (translateY != null) 
        {
            attributes += " ty=\"" + translateY.toXmlValue() + "\"";
        }

        if (scaleX >= 0) 
        {
            attributes += " sx=\"" + scaleX + "\"";
        }

        if (scaleY >= 0) 
        {
            attributes += " sy=\"" + scaleY + "\"";
        }

        if (flipMode != TileFlipMode.NONE) 
        {
            attributes += " flip=\"" + DrawingEnumUtil.toTileFlipModeValue(flipMode) + "\"";
        }

        // Attributes are written in the order tx, ty, sx, sy, flip and algn.
        String xml = "<a:tile" + attributes;
        
        if (alignment != RectangleAlignment.NONE) {
            xml += " algn=\"" + DrawingEnumUtil.toRectangleAlignmentValue(alignment) + "\"";
        }

        // With nothing set, the output is just "<a:tile/>".
        xml += "/>";

        return xml;
	}
}
