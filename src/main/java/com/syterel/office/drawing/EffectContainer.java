/*
 * Describes a container of image effects that may hold another container of the same type. It is
 * written as an a:cont element with optional type and name attributes, followed by whichever
 * effects are set. copy deep-copies every non-null effect and the nested container by recursing
 * through copy. The flags, name, reference and type are assigned directly. toString recurses the
 * same way, so a chain of containers becomes nested a:cont elements. Effects are always emitted in
 * a fixed order, regardless of the order they were set in.
 */
package com.syterel.office.drawing;

import com.syterel.office.Util;

public class EffectContainer {

	private AlphaBiLevelEffect alphaBiLevel;
	/**
	 * alphaCeiling, alphaFloor and grayscale carry no settings, so they are booleans written as
	 * empty elements when true.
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
	/**
	 * A nested container of this same type; both copy and toString recurse into it, one level per
	 * link in the chain.
	 */
	private EffectContainer container;
	/**
	 * NONE leaves out the type attribute; any other value is turned into text by DrawingEnumUtil.
	 */
	private EffectContainerType containerType = EffectContainerType.NONE;
	private DuotoneEffect duotone;
	/**
	 * Written as the ref attribute of an a:effect element rather than as an effect object.
	 */
	private String effectRef;
	private FillEffect fill;
	private FillOverlayEffect fillOverlay;
	private GlowEffect glow;
	private boolean grayscale;
	private HslEffect hsl;
	private InnerShadowEffect innerShadow;
	private LuminanceEffect luminance;
	private String name;
	private OuterShadowEffect outerShadow;
	private PresetShadow presetShadow;
	private ReflectionEffect reflection;
	private RelativeOffsetEffect relativeOffset;
	private SoftEdgeEffect softEdge;
	private TintEffect tint;
	private TransformEffect transform;
	
	public Object clone() throws CloneNotSupportedException 
	{ 
	    return this.copy();
	}
	
	public EffectContainer copy()
	{
		EffectContainer copy = new EffectContainer();
		
		if (this.alphaBiLevel != null) {
			copy.alphaBiLevel = this.alphaBiLevel.copy();
		}
		
		copy.alphaCeiling = this.alphaCeiling;
		copy.alphaFloor = this.alphaFloor;
		
		if (this.alphaInverse != null) {
			copy.alphaInverse = this.alphaInverse.copy();
		}
		
		if (this.alphaModulate != null) {
			copy.alphaModulate = this.alphaModulate.copy();
		}
		
		if (this.alphaModulateFixed != null) {
			copy.alphaModulateFixed = this.alphaModulateFixed.copy();
		}
		
		if (this.alphaInsetOutset != null) {
			copy.alphaInsetOutset = this.alphaInsetOutset.copy();
		}
		
		if (this.alphaReplace != null) {
			copy.alphaReplace = this.alphaReplace.copy();
		}
		
		if (this.biLevel != null) {
			copy.biLevel = this.biLevel.copy();
		}
		
		if (this.blend != null) {
			copy.blend = this.blend.copy();
		}
		
		if (this.blur != null) {
			copy.blur = this.blur.copy();
		}
		
		if (this.colorChange != null) {
			copy.colorChange = this.colorChange.copy();
		}
		
		if (this.solidColorReplacement != null) {
			copy.solidColorReplacement = this.solidColorReplacement.copy();
		}
		
		if (this.container != null) {
			copy.container = this.container.copy();
		}
		
		if (this.duotone != null) {
			copy.duotone = this.duotone.copy();
		}
				
		copy.effectRef = this.effectRef;
		
		if (this.fill != null) {
			copy.fill = this.fill.copy();
		}
		
		if (this.fillOverlay != null) {
			copy.fillOverlay = this.fillOverlay.copy();
		}
		
		if (this.glow != null) {
			copy.glow = this.glow.copy();
		}
		
		copy.grayscale = this.grayscale;
		
		if (this.hsl != null) {
			copy.hsl = this.hsl.copy();
		}
		
		if (this.innerShadow != null) {
			copy.innerShadow = this.innerShadow.copy();
		}
		
		if (this.luminance != null) {
			copy.luminance = this.luminance.copy();
		}
				
		if (this.outerShadow != null) {
			copy.outerShadow = this.outerShadow.copy();
		}
		
		if (this.presetShadow != null) {
			copy.presetShadow = this.presetShadow.copy();
		}
		
		if (this.reflection != null) {
			copy.reflection = this.reflection.copy();
		}
		
		if (this.relativeOffset != null) {
			copy.relativeOffset = this.relativeOffset.copy();
		}
		
		if (this.softEdge != null) {
			copy.softEdge = this.softEdge.copy();
		}
		
		if (this.tint != null) {
			copy.tint = this.tint.copy();
		}
		
		if (this.transform != null) {
			copy.transform = this.transform.copy();
		}
		
		// name and effectRef are immutable strings, so sharing them between original and copy is
		// enough.
		copy.name = this.name;
		copy.containerType = this.containerType;
		
		return copy;
	}

	public String toString() {
		String xml = "";
		
		if (containerType != EffectContainerType.NONE) {
			xml += " type=\"" + DrawingEnumUtil.toEffectContainerTypeValue(containerType) + "\"";
		}
		
		if (name != null) {
			xml += " name=\"" + Util.escapeXml(name) + "\"";
		}
		
		// The attributes are complete; the nested container is written first, before the reference
		// and the individual effects.
		xml = "<a:cont" + xml + ">";
		
		if (container != null) {
			xml += container.toString();
		}
		
		if (effectRef != null) {
			// The reference is escaped, so quotes or ampersands in it cannot end the attribute
			// early.
			xml += "<a:effect ref=\"" + Util.escapeXml(effectRef) + "\" />";
		}
		
		if (alphaBiLevel != null) {
			xml += alphaBiLevel.toString();
		}

		if (alphaCeiling) {
			xml += "<a:alphaCeiling/>";
		}

		if (alphaFloor) {
			xml += "<a:alphaFloor/>";
		}
		
		if (alphaInverse != null) {
			xml += alphaInverse.toString();
		}

		if (alphaModulate != null) {
			xml += alphaModulate.toString();
		}

		if (alphaModulateFixed != null) {
			xml += alphaModulateFixed.toString();
		}

		if (alphaInsetOutset != null) {
			xml += alphaInsetOutset.toString();
		}

		if (alphaReplace != null) {
			xml += alphaReplace.toString();
		}
		
		if (biLevel != null) {
			xml += biLevel.toString();
		}

		if (blend != null) {
			xml += blend.toString();
		}

		if (blur != null) {
			xml += blur.toString();
		}

		if (colorChange != null) {
			xml += colorChange.toString();
		}

		if (solidColorReplacement != null) {
			xml += solidColorReplacement.toString();
		}

		if (duotone != null) {
			xml += duotone.toString();
		}
		
		if (fill != null) {
			xml += fill.toString();
		}

		if (fillOverlay != null) {
			xml += fillOverlay.toString();
		}
		
		if (glow != null) {
			xml += glow.toString();
		}

		// Grayscale sits between glow and hsl in the output order, as the other flags sit among
		// the objects.
		if (grayscale) {
			xml += "<a:grayscl/>";
		}

		if (hsl != null) {
			xml += hsl.toString();
		}
		
		if (innerShadow != null) {
			xml += innerShadow.toString();
		}

		if (luminance != null) {
			xml += luminance.toString();
		}
		
		if (outerShadow != null) {
			xml += outerShadow.toString();
		}

		if (presetShadow != null) {
			xml += presetShadow.toString();
		}
		
		if (reflection != null) {
			xml += reflection.toString();
		}

		if (relativeOffset != null) {
			xml += relativeOffset.toString();
		}
		
		if (softEdge != null) {
			xml += softEdge.toString();
		}
		
		if (tint != null) {
			xml += tint.toString();
		}

		if (transform != null) {
			xml += transform.toString();
		}
		
		// With nothing set and type NONE, the output is <a:cont></a:cont>; nothing here removes an
		// empty container.
		xml += "</a:cont>";

		return xml;
	}

}
