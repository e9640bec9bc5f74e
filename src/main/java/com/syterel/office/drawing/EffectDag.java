/*
 * Holds the nodes of an effect graph and writes them out as one a:effectDag element. The element
 * carries an optional container type and name as attributes. Its children are an optional
 * container, an optional effect reference and any number of individual effects. copy() makes a
 * deep copy of every effect that is set, and toString() writes each set value in a fixed order
 * inside the element.
 */
package com.syterel.office.drawing;

import com.syterel.office.Util;

public class EffectDag
{ 
	/**
	 * Written as the name attribute only when non-null, after passing through Util.escapeXml.
	 */
	private String name;
	/**
	 * The default NONE leaves out the type attribute; any other value is turned into attribute
	 * text by DrawingEnumUtil.toEffectContainerTypeValue.
	 */
	private EffectContainerType containerType = EffectContainerType.NONE;	
	private EffectContainer container;
	/**
	 * Written as a self-closing a:effect child whose ref attribute holds this value. It comes
	 * after the container and before every effect, and it is escaped like the name.
	 */
	private String reference;
	private AlphaBiLevelEffect alphaBiLevel;
	/**
	 * alphaCeiling, alphaFloor and grayscale carry no settings of their own. Each becomes an empty
	 * element when true and writes nothing when false.
	 */
	private boolean alphaCeiling;
	private boolean alphaFloor;
	private AlphaInverseEffect alphaInverse;
	private AlphaModulateEffect alphaModulate;
	private AlphaModulateFixedEffect alphaModulateFixed;
	private AlphaInsetOutsetEffect alphaInsetOutset;
	private AlphaReplaceEffect alphaReplace;
	private BiLevelEffect biLevel;
	private BlendEffect blend;
	private BlurEffect blur;
	private ColorChangeEffect colorChange;
	private SolidColorReplacement solidColorReplacement;
	private DuotoneEffect duotone;
	private FillEffect fill;
	private FillOverlayEffect fillOverlay;
	private GlowEffect glow;
	private boolean grayscale;
	private HslEffect hsl;
	private InnerShadowEffect innerShadow;
	private LuminanceEffect luminance;
	private OuterShadowEffect outerShadow;
	private PresetShadow presetShadow;
	private ReflectionEffect reflection;
	private RelativeOffsetEffect relativeOffset;
	private SoftEdgeEffect softEdge;
	private TintEffect tint;
	private TransformEffect transform;
	
	/**
	 * Returns copy(), so a clone is exactly as deep as copy(). This body never reaches
	 * Object.clone and never throws the declared exception.
	 */
	@Override
	public Object clone() throws CloneNotSupportedException
    {
        return copy();
    }
    
    /**
     * Each non-null effect and the container are duplicated through their own copy(), so the
     * result shares no effect objects with this one. Null members stay null in the copy. Strings,
     * booleans and the enum are assigned directly, because they are immutable or primitive.
     */
    public EffectDag copy()
    {
    	EffectDag copy = new EffectDag();
        
        if (alphaBiLevel != null)
        {
        	copy.alphaBiLevel = alphaBiLevel.copy();	
        }
        
        copy.alphaCeiling = alphaCeiling;
        copy.alphaFloor = alphaFloor;
        
        if (alphaInverse != null)
        {
        	copy.alphaInverse = alphaInverse.copy();	
        }
        
        if (alphaModulate != null)
        {
        	copy.alphaModulate = alphaModulate.copy();	
        }
        
        if (alphaModulateFixed != null)
        {
        	copy.alphaModulateFixed = alphaModulateFixed.copy();	
        }
        
        if (alphaInsetOutset != null)
        {
        	copy.alphaInsetOutset = alphaInsetOutset.copy();	
        }
        
        if (alphaReplace != null)
        {
        	copy.alphaReplace = alphaReplace.copy();	
        }
        
        if (biLevel != null)
        {
        	copy.biLevel = biLevel.copy();	
        }
        
        if (blend != null)
        {
        	copy.blend = blend.copy();	
        }

        if (blur != null)
        {
        	copy.blur = blur.copy();	
        }
        
        if (colorChange != null)
        {
        	copy.colorChange = colorChange.copy();	
        }

        if (solidColorReplacement != null)
        {
        	copy.solidColorReplacement = solidColorReplacement.copy();	
        }
        
        if (container != null)
        {
        	copy.container = container.copy();	
        }

        if (duotone != null)
        {
        	copy.duotone = duotone.copy();	
        }
        
        copy.reference = reference;

        if (fill != null)
        {
        	copy.fill = fill.copy();	
        }
        
        if (fillOverlay != null)
        {
        	copy.fillOverlay = fillOverlay.copy();	
        }

        if (glow != null)
        {
        	copy.glow = glow.copy();	
        }
        
        copy.grayscale = grayscale;

        if (hsl != null)
        {
        	copy.hsl = hsl.copy();	
        }
        
        if (innerShadow != null)
        {
        	copy.innerShadow = innerShadow.copy();	
        }
        
        if (luminance != null)
        {
        	copy.luminance = luminance.copy();	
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
        
        if (relativeOffset != null)
        {
        	copy.relativeOffset = relativeOffset.copy();	
        }
        
        if (softEdge != null)
        {
        	copy.softEdge = softEdge.copy();	
        }
        
        if (tint != null)
        {
        	copy.tint = tint.copy();	
        }
        
        if (transform != null)
        {
        	copy.transform = transform.copy();	
        }
        
        copy.name = name;
        copy.containerType = containerType;
        
        return copy;
    }
    
    /**
     * Builds the attribute text first and only then wraps it in the opening tag, so type always
     * comes before name. With nothing set, the result is exactly <a:effectDag></a:effectDag>.
     */
    @Override
    public String toString()
    {
		String xml = "";
        
		if (containerType != EffectContainerType.NONE)
		{
			xml += " type=\"" + DrawingEnumUtil.toEffectContainerTypeValue(containerType) + "\"";
		}
		
		if (name != null)
		{
			xml += " name=\"" + Util.escapeXml(name) + "\"";
		}
		
		xml = "<a:effectDag" + xml + ">";
		
		// Children come out in a fixed sequence: container, reference, then the effects below from
		// alphaBiLevel to transform. This sequence does not depend on the order the values were
		// set in, and moving a block changes the XML that is produced.
		if (container != null)
		{
			xml += container.toString();
		}
		
		if (reference != null)
		{
			xml += "<a:effect ref=\"" + Util.escapeXml(reference) + "\" />";
		}
		
		if (alphaBiLevel != null)
		{
			xml += alphaBiLevel.toString();
		}
		
		if (alphaCeiling)
		{
			xml += "<a:alphaCeiling/>";
		}
		
		if (alphaFloor)
		{
			xml += "<a:alphaFloor/>";
		}
		
		if (alphaInverse != null)
		{
			xml += alphaInverse.toString();
		}
		
		if (alphaModulate != null)
		{
			xml += alphaModulate.toString();
		}
		
		if (alphaModulateFixed != null)
		{
			xml += alphaModulateFixed.toString();
		}
		
		if (alphaInsetOutset != null)
		{
			xml += alphaInsetOutset.toString();
		}
		
		if (alphaReplace != null)
		{
			xml += alphaReplace.toString();
		}
		
		if (biLevel != null)
		{
			xml += biLevel.toString();
		}
		
		if (blend != null)
		{
			xml += blend.toString();
		}
		
		if (blur != null)
		{
			xml += blur.toString();
		}
		
		if (colorChange != null)
		{
			xml += colorChange.toString();
		}
		
		if (solidColorReplacement != null)
		{
			xml += solidColorReplacement.toString();
		}
		
		if (duotone != null)
		{
			xml += duotone.toString();
		}
		
		if (fill != null)
		{
			xml += fill.toString();
		}
		
		if (fillOverlay != null)
		{
			xml += fillOverlay.toString();
		}
		
		if (glow != null)
		{
			xml += glow.toString();
		}
		
		if (grayscale)
		{
			xml += "<a:grayscl/>";
		}
		
		if (hsl != null)
		{
			xml += hsl.toString();
		}
		
		if (innerShadow != null)
		{
			xml += innerShadow.toString();
		}
		
		if (luminance != null)
		{
			xml += luminance.toString();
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
		
		if (relativeOffset != null)
		{
			xml += relativeOffset.toString();
		}
		
		if (softEdge != null)
		{
			xml += softEdge.toString();
		}
		
		if (tint != null)
		{
			xml += tint.toString();
		}
		
		if (transform != null)
		{
			xml += transform.toString();
		}
		
		// The closing tag is written even when no child was added, so the output is always an open
		// and close pair and never a self-closing tag.
		xml += "</a:effectDag>";
		
		return xml;
    }
}
