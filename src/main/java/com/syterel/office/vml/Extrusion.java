/*
 * Holds 3D extrusion settings for a VML shape and serializes them as a self-closing o:extrusion
 * element. Settings count as unset while they are null, false, NONE or -1, and toString writes
 * only the set ones, in a fixed order, escaping string values with Util.escapeXml. copy duplicates
 * each value into a new instance, and clone and the three copyAs methods all return that result,
 * so the object can be copied as a shape, group or VML element.
 */
package com.syterel.office.vml;

import com.syterel.office.Util;

public class Extrusion implements IShapeElement, IVmlElement
{
	private boolean autoRotationCenter;
	private String backDepth;
	private String brightness;
	private String color;
	private ColorMode colorMode = ColorMode.NONE;
	private String diffusity;
	private String edge;
	/**
	 * on is written as on="t" only when true; the other boolean fields follow the same rule and
	 * are never written as "f".
	 */
	private boolean on;
	private ExtensionHandlingBehavior extensionHandling = ExtensionHandlingBehavior.NONE;
	private String facet;
	private String foreDepth;
	private boolean lightFace;
	private String lightLevel;
	private String lightLevel2;
	private boolean lightHarsh;
	private boolean lightHarsh2;
	private String lightPosition;
	private String lightPosition2;
	private boolean lockRotationCenter;
	private boolean metal;
	private String orientation;
	/**
	 * orientationAngle, shininess and skewAngle use -1 as not set; toString writes them when above
	 * -1 through Double.toString, so 45 becomes "45.0".
	 */
	private double orientationAngle = -1;
	private ExtrusionPlane plane = ExtrusionPlane.NONE;
	private ExtrusionRenderingType renderingType = ExtrusionRenderingType.NONE;
	private String rotationAngle;
	private String rotationCenter;
	private double shininess = -1;
	private String skewAmount;
	private double skewAngle = -1;
	private String specularity;
	private ExtrusionType extrusionType = ExtrusionType.NONE;
	private String viewpoint;
	private String viewpointOrigin;

	@Override
	public IShapeElement copyAsShapeElement()
	{
		return copy();
	}

	/**
	 * Returning an Extrusion as an IGroupElement compiles only because one of the implemented
	 * interfaces extends IGroupElement.
	 */
	@Override
	public IGroupElement copyAsGroupElement()
	{
		return copy();
	}

	/**
	 * Never throws CloneNotSupportedException; it returns a fresh copy instead of using
	 * Object.clone.
	 */
	@Override
	public Object clone() throws CloneNotSupportedException
	{
		return copy();
	}
	
	@Override
	public IVmlElement copyAsVmlElement()
	{
		return copy();
	}
	
	/**
	 * All fields are strings, primitives or enum constants, so copying the references gives an
	 * object that shares no changeable state with this one.
	 */
	public Extrusion copy()
	{
		Extrusion copy = new Extrusion();
		
		copy.autoRotationCenter = autoRotationCenter;
		copy.backDepth = backDepth;
		copy.brightness = brightness;
		copy.color = color;
		copy.colorMode = colorMode;
		copy.diffusity = diffusity;
		copy.on = on;
		copy.edge = edge;
		copy.extensionHandling = extensionHandling;
		copy.facet = facet;
		copy.foreDepth = foreDepth;
		copy.lightFace = lightFace;
		copy.lockRotationCenter = lockRotationCenter;
		copy.metal = metal;
		copy.orientation = orientation;
		copy.orientationAngle = orientationAngle;
		copy.plane = plane;
		copy.lightHarsh = lightHarsh;
		copy.lightPosition = lightPosition;
		copy.lightLevel = lightLevel;
		copy.renderingType = renderingType;
		copy.rotationAngle = rotationAngle;
		copy.rotationCenter = rotationCenter;
		copy.lightHarsh2 = lightHarsh2;
		copy.lightLevel2 = lightLevel2;
		copy.lightPosition2 = lightPosition2;
		copy.shininess = shininess;
		copy.skewAmount = skewAmount;
		copy.skewAngle = skewAngle;
		copy.specularity = specularity;
		copy.extrusionType = extrusionType;
		copy.viewpoint = viewpoint;
		copy.viewpointOrigin = viewpointOrigin;

		return copy;
	}

	@Override
	public String toString()
	{
		// Attributes come out in a fixed order unrelated to field order, starting with v:ext,
		// whose text comes from VmlEnumUtil.
		String extrusionStart = "<o:extrusion";
		
		if (extensionHandling != ExtensionHandlingBehavior.NONE)
		{
			extrusionStart += " v:ext=\"" + VmlEnumUtil.extensionHandlingBehaviorName(extensionHandling) + "\"";
		}
		
		if (on)
		{
			extrusionStart += " on=\"t\"";
		}

		if (extrusionType != ExtrusionType.NONE)
		{
			// Mapped inline: PARALLEL gives "parallel", PERSPECTIVE gives "perspective", and any
			// other non-NONE value the text "none".
			extrusionStart += " type=\"" + (extrusionType == ExtrusionType.PARALLEL ? "parallel" : (extrusionType == ExtrusionType.PERSPECTIVE ? "perspective" : "none")) + "\"";
		}
			
		if (renderingType != ExtrusionRenderingType.NONE)
		{
			// Same inline mapping: BOUNDING_CUBE, SOLID and WIRE_FRAME get camel-case names and
			// anything else "none"; plane and colormode below work the same way.
			extrusionStart += " render=\"" + (renderingType == ExtrusionRenderingType.BOUNDING_CUBE ? "boundingCube" : (renderingType == ExtrusionRenderingType.SOLID ? "solid" : (renderingType == ExtrusionRenderingType.WIRE_FRAME ? "wireFrame" : "none"))) + "\"";
		}
		
		if (viewpointOrigin != null)
		{
			extrusionStart += " viewpointorigin=\"" + Util.escapeXml(viewpointOrigin) + "\"";
		}
		
		if (viewpoint != null)
		{
			extrusionStart += " viewpoint=\"" + Util.escapeXml(viewpoint) + "\"";
		}
		
		if (plane != ExtrusionPlane.NONE)
		{
			extrusionStart += " plane=\"" + (plane == ExtrusionPlane.XY ? "XY" : (plane == ExtrusionPlane.YZ ? "YZ" : (plane == ExtrusionPlane.ZX ? "ZX" : "none"))) + "\"";
		}
			
		// Strict comparison: a skew angle of 0 is still written, as "0.0", while the default -1 is
		// left out.
		if (skewAngle > -1)
		{
			extrusionStart += " skewangle=\"" + Double.toString(skewAngle) + "\"";
		}
		
		if (skewAmount != null)
		{
			extrusionStart += " skewamt=\"" + Util.escapeXml(skewAmount) + "\"";
		}

		if (foreDepth != null)
		{
			extrusionStart += " foredepth=\"" + Util.escapeXml(foreDepth) + "\"";
		}
		
		if (backDepth != null)
		{
			extrusionStart += " backdepth=\"" + Util.escapeXml(backDepth) + "\"";
		}

		if (orientation != null)
		{
			extrusionStart += " orientation=\"" + Util.escapeXml(orientation) + "\"";
		}

		if (orientationAngle > -1)
		{
			extrusionStart += " orientationangle=\"" + Double.toString(orientationAngle) + "\"";
		}

		if (lockRotationCenter)
		{
			extrusionStart += " lockrotationcenter=\"t\"";
		}
	
		if (autoRotationCenter)
		{
			extrusionStart += " autorotationcenter=\"t\"";
		}
		
		if (rotationCenter != null)
		{
			extrusionStart += " rotationcenter=\"" + Util.escapeXml(rotationCenter) + "\"";
		}

		if (rotationAngle != null)
		{
			extrusionStart += " rotationangle=\"" + Util.escapeXml(rotationAngle) + "\"";
		}
		
		if (colorMode != ColorMode.NONE)
		{
			extrusionStart += " colormode=\"" + (colorMode == ColorMode.AUTO ? "auto" : (colorMode == ColorMode.CUSTOM ? "custom" : "none")) + "\"";
		}
		
		if (color != null)
		{
			extrusionStart += " color=\"" + Util.escapeXml(color) + "\"";
		}

		if (shininess > -1)
		{
			extrusionStart += " shininess=\"" + Double.toString(shininess) + "\"";
		}
			
		if (specularity != null)
		{
			extrusionStart += " specularity=\"" + Util.escapeXml(specularity) + "\"";
		}

		if (diffusity != null)
		{
			extrusionStart += " diffusity=\"" + Util.escapeXml(diffusity) + "\"";
		}

		if (metal)
		{
			extrusionStart += " metal=\"t\"";
		}
		
		if (edge != null)
		{
			extrusionStart += " edge=\"" + Util.escapeXml(edge) + "\"";
		}

		if (facet != null)
		{
			extrusionStart += " facet=\"" + Util.escapeXml(facet) + "\"";
		}

		if (lightFace)
		{
			extrusionStart += " lightface=\"t\"";
		}
		
		if (brightness != null)
		{
			extrusionStart += " brightness=\"" + Util.escapeXml(brightness) + "\"";
		}

		// The first light's position, level and harshness are written before the second light's
		// settings with the 2 suffix.
		if (lightPosition != null)
		{
			extrusionStart += " lightposition=\"" + Util.escapeXml(lightPosition) + "\"";
		}
			
		if (lightLevel != null)
		{
			extrusionStart += " lightlevel=\"" + Util.escapeXml(lightLevel) + "\"";
		}
			
		if (lightHarsh)
		{
			extrusionStart += " lightharsh=\"t\"";
		}
		
		if (lightPosition2 != null)
		{
			extrusionStart += " lightposition2=\"" + Util.escapeXml(lightPosition2) + "\"";
		}
		
		if (lightLevel2 != null)
		{
			extrusionStart += " lightlevel2=\"" + Util.escapeXml(lightLevel2) + "\"";
		}
		
		if (lightHarsh2)
		{
			extrusionStart += " lightharsh2=\"t\"";
		}

		// The element is always self-closing, since Extrusion holds no child elements.
		extrusionStart += "/>";

		return extrusionStart;
	}
}
