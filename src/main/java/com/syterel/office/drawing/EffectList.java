/*
 * Collects up to eight optional effects and writes them as an a:effectLst element. copy()
 * deep-copies each effect that is set. toString() writes each set effect between fixed opening and
 * closing tags in this order: blur, fill overlay, glow, inner shadow, outer shadow, preset shadow,
 * reflection, soft edge.
 */
package com.syterel.office.drawing;

public class EffectList
{
	private BlurEffect blur;
	private FillOverlayEffect fillOverlay;
	private GlowEffect glow;
	private InnerShadowEffect innerShadow;
	private OuterShadowEffect outerShadow;
	private PresetShadow presetShadow;
	private ReflectionEffect reflection;
	private SoftEdgeEffect softEdge;
	
	/**
	 * Returns copy(), so cloning gives the same deep copy and never throws.
	 */
	@Override
	public Object clone() throws CloneNotSupportedException
    {
        return copy();
    }
    
    /**
     * Effects left null stay null. Every other effect is duplicated through its own copy(), so
     * changing the copy leaves this list untouched.
     */
    public EffectList copy()
    {
    	EffectList copy = new EffectList();
        
        if (blur != null)
        {
        	copy.blur = blur.copy();	
        }
        
        if (fillOverlay != null)
        {
        	copy.fillOverlay = fillOverlay.copy();	
        }
        
        if (glow != null)
        {
        	copy.glow = glow.copy();	
        }
        
        if (innerShadow != null)
        {
        	copy.innerShadow = innerShadow.copy();	
        }
        
        if (outerShadow != null)
        {
        	copy.outerShadow = outerShadow.copy();	
        }
        
        if (presetShadow != null)
        {
        	copy.presetShadow = presetShadow.copy();	
        }
        
        if (reflection != null)
        {
        	copy.reflection = reflection.copy();	
        }
        
        if (softEdge != null)
        {
        	copy.softEdge = softEdge.copy();	
        }
        
    	return copy;
    }
    
    @Override
    public String toString()
    {
		// The element has no attributes. When no effect is set the result is just
		// <a:effectLst></a:effectLst>.
		String xml = "<a:effectLst>";
		
		if (blur != null)
		{
			xml += blur.toString();
		}
		
		if (fillOverlay != null)
		{
			xml += fillOverlay.toString();
		}
		
		if (glow != null)
		{
			xml += glow.toString();
		}
		
		if (innerShadow != null)
		{
			xml += innerShadow.toString();
		}
		
		if (outerShadow != null)
		{
			xml += outerShadow.toString();
		}
		
		if (presetShadow != null)
		{
			xml += presetShadow.toString();
		}
		
		if (reflection != null)
		{
			xml += reflection.toString();
		}
		
		if (softEdge != null)
		{
			xml += softEdge.toString();
		}
		
		xml += "</a:effectLst>";
		
		return xml;
    }
}
