/*
 * Represents an a:fillOverlay effect made of up to six kinds of fill plus a blend mode. The fills
 * are copied deeply by copy() and written as children by toString(), with the blend mode as the
 * only attribute.
 */
package com.syterel.office.drawing;

public class FillOverlayEffect
{
	private PictureFill pictureFill;
	private GradientFill gradientFill;
	private GroupFill groupFill;
	private NoFill noFill;
	private PatternFill patternFill;
	private SolidFill solidFill;
	/**
	 * When left at NONE, the blend attribute is omitted. Any other mode is written through
	 * DrawingEnumUtil.toBlendModeValue.
	 */
	private BlendMode blendMode = BlendMode.NONE;

	@Override
	public Object clone() throws CloneNotSupportedException
	{
	    return copy();
	}
	
	/**
	 * Each set fill is duplicated through its own copy(), null fills stay null, and the blend enum
	 * is assigned directly.
	 */
	public FillOverlayEffect copy()
	{
		FillOverlayEffect copy = new FillOverlayEffect();
	    
	    if (pictureFill != null)
	    {
	    	copy.pictureFill = pictureFill.copy();	
	    }
	    
	    if (gradientFill != null)
	    {
	    	copy.gradientFill = gradientFill.copy();	
	    }
	    
	    if (groupFill != null)
	    {
	    	copy.groupFill = groupFill.copy();	
	    }
	    
	    if (noFill != null)
	    {
	    	copy.noFill = noFill.copy();	
	    }
	    
	    if (patternFill != null)
	    {
	    	copy.patternFill = patternFill.copy();	
	    }
	    
	    if (solidFill != null)
	    {
	    	copy.solidFill = solidFill.copy();	
	    }
	    
	    copy.blendMode = blendMode;
	    
		return copy;
	}
	
	@Override
	public String toString()
	{
		String xml = "";
	    
		if (blendMode != BlendMode.NONE)
		{
			xml += " blend=\"" + DrawingEnumUtil.toBlendModeValue(blendMode) + "\"";
		}

		xml = "<a:fillOverlay" + xml + ">";
		
		// The child order is fixed as no, solid, gradient, picture, pattern, group, whatever order
		// the fills were set in.
		if (noFill != null)
		{
			xml += noFill.toString();
		}
		
		if (solidFill != null)
		{
			xml += solidFill.toString();
		}
		
		if (gradientFill != null)
		{
			xml += gradientFill.toString();
		}
		
		if (pictureFill != null)
		{
			xml += pictureFill.toString();
		}
		
		if (patternFill != null)
		{
			xml += patternFill.toString();
		}
		
		if (groupFill != null)
		{
			xml += groupFill.toString();
		}
		
		xml += "</a:fillOverlay>";
		
		return xml;
	}
}
