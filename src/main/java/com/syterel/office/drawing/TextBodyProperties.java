/*
 * Collects the layout settings of a text body (insets, columns, rotation, overflow, wrapping,
 * anchoring, autofit, text warp and 3D settings) and serializes them as an a:bodyPr element.
 * Scalar settings become attributes, while the preset warp, autofit markers, scene and shape 3D
 * and flat-text depth become child elements in a fixed order. copy replaces every non-null nested
 * object, each Unit included, with its own copy, and clone delegates to copy. Unset values are
 * marked by null, NONE, false, -1 for the column count and Integer.MIN_VALUE for rotation, and all
 * of these are omitted from the output.
 */
package com.syterel.office.drawing;

import com.syterel.office.Unit;

public class TextBodyProperties
{
	private boolean anchorCenter;
	private TextAnchoringType anchoring = TextAnchoringType.NONE;
	private Unit bottomInset;
	private boolean compatLineSpacing;
	// -1 marks an unset column count
	private int columnCount = -1;
	private Unit columnSpacing;
	private boolean spcFirstLastPara;
	// Integer.MIN_VALUE marks an unset rotation
	private int rotation = Integer.MIN_VALUE;
	private boolean forceAntialias;
	private boolean fromWordArt;
	private TextHorizontalOverflowType horizontalOverflow = TextHorizontalOverflowType.NONE;
	private boolean upright;
	private Unit leftInset;
	/**
	 * The three autofit choices are separate fields, and toString writes each one that is set, in
	 * the order normal, no and shape autofit.
	 */
	private NormalAutoFit normalAutoFit;
	private boolean noAutofit;
	private boolean spAutoFit;
	private Unit rightInset;
	private boolean rightToLeftColumns;
	private Unit topInset;
	private VerticalTextType verticalText = VerticalTextType.NONE;
	private TextVerticalOverflowType verticalOverflow = TextVerticalOverflowType.NONE;
	private TextWrappingType wrapping = TextWrappingType.NONE;
	private PresetTextWarp presetTextWarp;
	private Scene3D scene3D;
	private Shape3D shape3D;
	private Unit flatTextZ;

	public Object clone() throws CloneNotSupportedException
	{
		return copy();
	}

	public TextBodyProperties copy()
	{
		TextBodyProperties copy = new TextBodyProperties();
		// Nested objects are copied only when present, so a null field stays null in the copy;
		// enums, booleans and ints are assigned directly.
		if (flatTextZ != null)
		{
			copy.flatTextZ = flatTextZ.copy();
		}

		copy.noAutofit = noAutofit;

		if (normalAutoFit != null)
		{
			copy.normalAutoFit = normalAutoFit.copy();
		}

		if (presetTextWarp != null)
		{
			copy.presetTextWarp = presetTextWarp.copy();
		}

		if (scene3D != null)
		{
			copy.scene3D = scene3D.copy();
		}

		if (shape3D != null)
		{
			copy.shape3D = shape3D.copy();
		}

		copy.spAutoFit = spAutoFit;
		copy.anchoring = anchoring;
		copy.anchorCenter = anchorCenter;

		if (bottomInset != null)
		{
			copy.bottomInset = bottomInset.copy();
		}

		copy.compatLineSpacing = compatLineSpacing;
		copy.forceAntialias = forceAntialias;
		copy.fromWordArt = fromWordArt;
		copy.horizontalOverflow = horizontalOverflow;

		if (leftInset != null)
		{
			copy.leftInset = leftInset.copy();
		}

		copy.columnCount = columnCount;

		if (rightInset != null)
		{
			copy.rightInset = rightInset.copy();
		}

		copy.rotation = rotation;
		copy.rightToLeftColumns = rightToLeftColumns;

		if (columnSpacing != null)
		{
			copy.columnSpacing = columnSpacing.copy();
		}

		copy.spcFirstLastPara = spcFirstLastPara;

		if (topInset != null)
		{
			copy.topInset = topInset.copy();
		}

		copy.upright = upright;
		copy.verticalText = verticalText;
		copy.verticalOverflow = verticalOverflow;
		copy.wrapping = wrapping;

		return copy;
	}

	@Override
	public String toString()
	{
		String childStr = "";

		// Any rotation above the marker is written, including zero and negative values; for
		// example rotation 0 yields rot="0".
		if (rotation > Integer.MIN_VALUE)
		{
			childStr += " rot=\"" + rotation + "\"";
		}

		// Boolean flags are written only as "1" when true; false produces no attribute at all.
		if (spcFirstLastPara)
		{
			childStr += " spcFirstLastPara=\"1\"";
		}

		if (verticalOverflow != TextVerticalOverflowType.NONE)
		{
			childStr += " vertOverflow=\"" + DrawingEnumUtil.toTextVerticalOverflowTypeValue(verticalOverflow) + "\"";
		}

		if (horizontalOverflow != TextHorizontalOverflowType.NONE)
		{
			childStr += " horzOverflow=\"" + DrawingEnumUtil.toTextHorizontalOverflowTypeValue(horizontalOverflow) + "\"";
		}

		if (verticalText != VerticalTextType.NONE)
		{
			childStr += " vert=\"" + DrawingEnumUtil.toVerticalTextTypeValue(verticalText) + "\"";
		}

		if (wrapping != TextWrappingType.NONE)
		{
			childStr += " wrap=\"" + DrawingEnumUtil.toTextWrappingTypeValue(wrapping) + "\"";
		}

		if (leftInset != null)
		{
			childStr += " lIns=\"" + leftInset.toXmlValue() + "\"";
		}

		if (topInset != null)
		{
			childStr += " tIns=\"" + topInset.toXmlValue() + "\"";
		}

		if (rightInset != null)
		{
			childStr += " rIns=\"" + rightInset.toXmlValue() + "\"";
		}

		if (bottomInset != null)
		{
			childStr += " bIns=\"" + bottomInset.toXmlValue() + "\"";
		}

		// A column count of 0 is still written as numCol="0"; only negative values, such as the
		// default -1, are skipped.
		if (columnCount >= 0)
		{
			childStr += " numCol=\"" + columnCount + "\"";
		}

		if (columnSpacing != null)
		{
			childStr += " spcCol=\"" + columnSpacing.toXmlValue() + "\"";
		}

		if (rightToLeftColumns)
		{
			childStr += " rtlCol=\"1\"";
		}

		if (fromWordArt)
		{
			childStr += " fromWordArt=\"1\"";
		}

		if (anchoring != TextAnchoringType.NONE)
		{
			childStr += " anchor=\"" + DrawingEnumUtil.toTextAnchoringTypeValue(anchoring) + "\"";
		}

		if (anchorCenter)
		{
			childStr += " anchorCtr=\"1\"";
		}

		if (forceAntialias)
		{
			childStr += " forceAA=\"1\"";
		}

		if (upright)
		{
			childStr += " upright=\"1\"";
		}

		String result = "<a:bodyPr";

		// compatLnSpc is appended after all the other attributes, so it is the last attribute
		// whenever it is set.
		if (compatLineSpacing)
		{
			result += childStr + " compatLnSpc=\"1\"";
		}
		else
		{
			result += childStr;
		}

		// bodyPr is never self-closing: an instance with nothing set yields <a:bodyPr></a:bodyPr>.
		result += ">";

		// Child elements follow a fixed order: preset warp, normal autofit, no autofit, shape
		// autofit, scene 3D, shape 3D, then flat text.
		if (presetTextWarp != null)
		{
			result += presetTextWarp.toString();
		}

		if (normalAutoFit != null)
		{
			result += normalAutoFit.toString();
		}

		if (noAutofit)
		{
			result += "<a:noAutofit/>";
		}

		if (spAutoFit)
		{
			result += "<a:spAutoFit/>";
		}

		if (scene3D != null)
		{
			result += scene3D.toString();
		}

		if (shape3D != null)
		{
			result += shape3D.toString();
		}

		if (flatTextZ != null)
		{
			// flatTextZ has no element class of its own here and is written inline as an a:flatTx
			// element whose z attribute is the Unit's XML value.
			result += "<a:flatTx z=\"" + flatTextZ.toXmlValue() + "\"/>";
		}

		result += "</a:bodyPr>";

		return result;
	}
}
