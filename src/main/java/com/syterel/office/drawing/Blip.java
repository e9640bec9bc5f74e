/*
 * Holds an image's bytes, file name and compression state, plus a set of optional image effects,
 * and writes them as an a:blip element. copy builds an independent duplicate, giving the copy its
 * own byte array and a copy of each effect that is set. toString first registers the image bytes
 * with the process-wide SharedObjects instance to get the r:embed value. It then appends the
 * attributes and each set effect in a fixed order. isEmpty recognises the output produced when
 * nothing is set.
 */
package com.syterel.office.drawing;

import com.syterel.office.RelationshipItem;
import com.syterel.office.SharedObjects;
import com.syterel.office.Util;

/**
 * This class specifies the existence of an image (binary large image or picture) and contains the reference to the image data
 */
public class Blip {

	/**
	 * Each flag, when true, writes an empty child element (alphaCeiling, alphaFloor, grayscl) with
	 * no attributes.
	 */
	private boolean alphaCeiling;
	private boolean alphaFloor;
	private boolean grayscale;

	private AlphaBiLevelEffect alphaBiLevelEffect;
	private AlphaInverseEffect alphaInverseEffect;
	private AlphaModulateEffect alphaModulateEffect;
	private AlphaModulateFixedEffect alphaModulateFixedEffect;
	private AlphaReplaceEffect alphaReplaceEffect;
	private BiLevelEffect biLevelEffect;
	private BlurEffect blurEffect;
	private ColorChangeEffect colorChangeEffect;
	private SolidColorReplacement solidColorReplacement;
	private DuotoneEffect duotoneEffect;
	private FillOverlayEffect fillOverlayEffect;
	private HslEffect hslEffect;
	private LuminanceEffect luminanceEffect;
	private TintEffect tintEffect;

	private byte[] imageData;
	private String fileName;
	
	/**
	 * NONE means no cstate attribute is written.
	 */
	private BlipCompressionType compression = BlipCompressionType.NONE;

	@Override
	public Object clone() throws CloneNotSupportedException {
		return copy();
	}

	public Blip copy() {
		Blip copy = new Blip();

		if (alphaBiLevelEffect != null) {
			copy.alphaBiLevelEffect = alphaBiLevelEffect.copy();
		}

		copy.alphaCeiling = alphaCeiling;
		copy.alphaFloor = alphaFloor;

		if (alphaInverseEffect != null) {
			copy.alphaInverseEffect = alphaInverseEffect.copy();
		}

		if (alphaModulateEffect != null) {
			copy.alphaModulateEffect = alphaModulateEffect.copy();
		}

		if (alphaModulateFixedEffect != null) {
			copy.alphaModulateFixedEffect = alphaModulateFixedEffect.copy();
		}

		if (alphaReplaceEffect != null) {
			copy.alphaReplaceEffect = alphaReplaceEffect.copy();
		}

		if (biLevelEffect != null) {
			copy.biLevelEffect = biLevelEffect.copy();
		}

		if (blurEffect != null) {
			copy.blurEffect = blurEffect.copy();
		}

		if (colorChangeEffect != null) {
			copy.colorChangeEffect = colorChangeEffect.copy();
		}

		if (solidColorReplacement != null) {
			copy.solidColorReplacement = solidColorReplacement.copy();
		}

		if (duotoneEffect != null) {
			copy.duotoneEffect = duotoneEffect.copy();
		}

		if (fillOverlayEffect != null) {
			copy.fillOverlayEffect = fillOverlayEffect.copy();
		}

		copy.grayscale = grayscale;

		if (hslEffect != null) {
			copy.hslEffect = hslEffect.copy();
		}

		if (luminanceEffect != null) {
			copy.luminanceEffect = luminanceEffect.copy();
		}

		if (tintEffect != null) {
			copy.tintEffect = tintEffect.copy();
		}

		// A fresh array, so later changes to either object's bytes do not reach the other.
		if (imageData != null) {
			copy.imageData = new byte[imageData.length];
			System.arraycopy(imageData, 0, copy.imageData, 0, imageData.length);
		}

		copy.compression = compression;
		copy.fileName = fileName;

		return copy;
	}

	public String toString() {
		StringBuilder builder = new StringBuilder();

		// Stays null when there are no image bytes, including an empty array, so no r:embed
		// attribute is written.
		String imageUri = null;

		// Every toString call with image data calls sharedObjects.addRelationship again, so
		// serializing is not free of side effects.
		if (imageData != null && imageData.length > 0) {
			String mediaUrl = Util.normalizePath("media/" + fileName);

			SharedObjects sharedObjects = SharedObjects.getInstance();
			RelationshipItem item = new RelationshipItem("http://schemas.openxmlformats.org/officeDocument/2006/relationships/image", mediaUrl);
			// The id comes from the array's identity hash, since Java arrays do not override
			// hashCode; a copied Blip therefore gets a different id from its source even with
			// equal bytes.
			item.setId("rId" + imageData.hashCode());
			imageUri = sharedObjects.addRelationship(item, imageData);
		}

		String postfix = "";

		// cstate comes before r:embed in the attribute list.
		if (compression != BlipCompressionType.NONE) {
			postfix += " cstate=\"" + DrawingEnumUtil.toBlipCompressionTypeValue(compression) + "\"";
		}

		if (imageUri != null) {
			postfix += " r:embed=\"" + Util.escapeXml(imageUri) + "\"";
		}

		builder.append("<a:blip" + postfix + ">");

		// Effects are written in a fixed order that differs from the copy order: duotone comes
		// last, after tint, and the three boolean flags sit between the effect objects.
		if (alphaBiLevelEffect != null) {
			builder.append(alphaBiLevelEffect.toString());
		}

		if (alphaCeiling) {
			builder.append("<a:alphaCeiling/>");
		}

		if (alphaFloor) {
			builder.append("<a:alphaFloor/>");
		}

		if (alphaInverseEffect != null) {
			builder.append(alphaInverseEffect.toString());
		}

		if (alphaModulateEffect != null) {
			builder.append(alphaModulateEffect.toString());
		}

		if (alphaModulateFixedEffect != null) {
			builder.append(alphaModulateFixedEffect.toString());
		}

		if (alphaReplaceEffect != null) {
			builder.append(alphaReplaceEffect.toString());
		}

		if (biLevelEffect != null) {
			builder.append(biLevelEffect.toString());
		}

		if (blurEffect != null) {
			builder.append(blurEffect.toString());
		}

		if (colorChangeEffect != null) {
			builder.append(colorChangeEffect.toString());
		}

		if (solidColorReplacement != null) {
			builder.append(solidColorReplacement.toString());
		}

		if (fillOverlayEffect != null) {
			builder.append(fillOverlayEffect.toString());
		}

		if (grayscale) {
			builder.append("<a:grayscl/>");
		}

		if (hslEffect != null) {
			builder.append(hslEffect.toString());
		}

		if (luminanceEffect != null) {
			builder.append(luminanceEffect.toString());
		}

		if (tintEffect != null) {
			builder.append(tintEffect.toString());
		}

		if (duotoneEffect != null) {
			builder.append(duotoneEffect.toString());
		}

		builder.append("</a:blip>");

		return builder.toString();
	}

	/**
	 * Matches only the exact output of toString when no image data, compression or effect is set;
	 * any attribute or child makes it false, and a null text throws NullPointerException.
	 */
	public static boolean isEmpty(String text) {
		if (text.equals("<a:blip></a:blip>")) {
			return true;
		}

		return false;
	}
}
