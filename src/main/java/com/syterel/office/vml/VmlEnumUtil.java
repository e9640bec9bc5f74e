/*
 * Converts VML enum constants into the attribute strings written into markup, with one static
 * method per enum type. Each method compares its argument against the constants with == in a chain
 * of if statements and returns on the first match. Every method ends with "none" as a fallback,
 * which covers null arguments and any constant without a branch. The class is final and
 * package-private and has only static members, so other classes in the vml package call its
 * methods statically.
 */
package com.syterel.office.vml;

/**
 * Shared VML enum-to-attribute-string conversions. Package-private.
 */
final class VmlEnumUtil
{
	/**
	 * Several constants map to strings that differ from their names: INSET gives "HTMLInset",
	 * STROKED_DASH_DOT gives "dashDotStroked" and THICK_THIN_LARGE_GAP gives "thickThinLarge". To
	 * change the output, edit the returned string here, not the constant name.
	 */
	static String borderTypeName(BorderType value)
	{
		if (value == BorderType.DASH) { return "dash"; }
		if (value == BorderType.DASH_DOT_DOT) { return "dashDotDot"; }
		if (value == BorderType.STROKED_DASH_DOT) { return "dashDotStroked"; }
		if (value == BorderType.SMALL_DASH) { return "dashedSmall"; }
		if (value == BorderType.DOT) { return "dot"; }
		if (value == BorderType.DOT_DASH) { return "dotDash"; }
		if (value == BorderType.DOUBLE_LINE) { return "double"; }
		if (value == BorderType.DOUBLE_WAVE) { return "doubleWave"; }
		if (value == BorderType.HAIRLINE) { return "hairline"; }
		if (value == BorderType.INSET) { return "HTMLInset"; }
		if (value == BorderType.OUTSET) { return "HTMLOutset"; }
		if (value == BorderType.SINGLE_LINE) { return "single"; }
		if (value == BorderType.THICK_LINE) { return "thick"; }
		if (value == BorderType.THIN_THICK_THIN) { return "thickBetweenThin"; }
		if (value == BorderType.LARGE_THIN_THICK_THIN) { return "thickBetweenThinLarge"; }
		if (value == BorderType.SMALL_THIN_THICK_THIN) { return "thickBetweenThinSmall"; }
		if (value == BorderType.THICK_THIN) { return "thickThin"; }
		if (value == BorderType.THICK_THIN_LARGE_GAP) { return "thickThinLarge"; }
		if (value == BorderType.SMALL_THICK_THIN) { return "thickThinSmall"; }
		if (value == BorderType.THIN_THICK) { return "thinThick"; }
		if (value == BorderType.THIN_THICK_LARGE_GAP) { return "thinThickLarge"; }
		if (value == BorderType.THIN_THICK_SMALL_GAP) { return "thinThickSmall"; }
		if (value == BorderType.THREE_D_EMBOSSED) { return "threeDEmboss"; }
		if (value == BorderType.THREE_D_ENGRAVED) { return "threeDEngrave"; }
		if (value == BorderType.TRIPLE_LINE) { return "triple"; }
		if (value == BorderType.WAVE) { return "wave"; }
		// This line is reached for null and for any constant without a branch above. Because the
		// comparisons use ==, a null argument matches nothing and throws nothing.
		return "none";
	}

	/**
	 * The outputs here do not follow the constant names: RENDERABLE writes "backwardCompatible",
	 * EDITABLE writes "edit" and NOT_RENDERABLE writes "view".
	 */
	static String extensionHandlingBehaviorName(ExtensionHandlingBehavior value)
	{
		if (value == ExtensionHandlingBehavior.RENDERABLE) { return "backwardCompatible"; }
		if (value == ExtensionHandlingBehavior.EDITABLE) { return "edit"; }
		if (value == ExtensionHandlingBehavior.NOT_RENDERABLE) { return "view"; }
		return "none";
	}

	/**
	 * Twelve constants are mapped. DO_NOT_SHOW writes "undrawn" and INVERSE_GRAYSCALE writes
	 * "inverseGray", so the strings cannot be derived from the constant names.
	 */
	static String blackWhiteModeName(BlackWhiteMode value)
	{
		if (value == BlackWhiteMode.AUTO) { return "auto"; }
		if (value == BlackWhiteMode.BLACK) { return "black"; }
		if (value == BlackWhiteMode.BLACK_TEXT_AND_LINES) { return "blackTextAndLines"; }
		if (value == BlackWhiteMode.COLOR) { return "color"; }
		if (value == BlackWhiteMode.GRAY_OUTLINE) { return "grayOutline"; }
		if (value == BlackWhiteMode.GRAY_SCALE) { return "grayScale"; }
		if (value == BlackWhiteMode.HIDE) { return "hide"; }
		if (value == BlackWhiteMode.HIGH_CONTRAST) { return "highContrast"; }
		if (value == BlackWhiteMode.INVERSE_GRAYSCALE) { return "inverseGray"; }
		if (value == BlackWhiteMode.LIGHT_GRAYSCALE) { return "lightGrayscale"; }
		if (value == BlackWhiteMode.DO_NOT_SHOW) { return "undrawn"; }
		if (value == BlackWhiteMode.WHITE) { return "white"; }
		return "none";
	}

	/**
	 * Only AUTO and CUSTOM produce their own strings; everything else, including null, gives
	 * "none".
	 */
	static String insetModeName(InsetMode value)
	{
		if (value == InsetMode.AUTO) { return "auto"; }
		if (value == InsetMode.CUSTOM) { return "custom"; }
		return "none";
	}

	static String horizontalAlignmentName(HorizontalAlignmentType value)
	{
		if (value == HorizontalAlignmentType.CENTER) { return "center"; }
		if (value == HorizontalAlignmentType.LEFT) { return "left"; }
		if (value == HorizontalAlignmentType.RIGHT) { return "right"; }
		return "none";
	}

	static String connectorTypeName(ConnectorType value)
	{
		if (value == ConnectorType.CURVED) { return "curved"; }
		if (value == ConnectorType.ELBOW) { return "elbow"; }
		if (value == ConnectorType.STRAIGHT) { return "straight"; }
		return "none";
	}

	static String imageAspectName(ImageAspect value)
	{
		if (value == ImageAspect.AT_LEAST) { return "atLeast"; }
		if (value == ImageAspect.AT_MOST) { return "atMost"; }
		if (value == ImageAspect.IGNORE_ASPECT_RATIO) { return "ignore"; }
		return "none";
	}

	/**
	 * The arrow length and arrow width helpers both return "medium" for their MEDIUM constants,
	 * but they take different enum types, so one cannot be passed in place of the other.
	 */
	static String strokeArrowLengthName(StrokeArrowLength value)
	{
		if (value == StrokeArrowLength.LONG) { return "long"; }
		if (value == StrokeArrowLength.MEDIUM) { return "medium"; }
		if (value == StrokeArrowLength.SHORT) { return "short"; }
		return "none";
	}

	static String strokeArrowTypeName(StrokeArrowType value)
	{
		if (value == StrokeArrowType.BLOCK) { return "block"; }
		if (value == StrokeArrowType.CLASSIC) { return "classic"; }
		if (value == StrokeArrowType.DIAMOND) { return "diamond"; }
		if (value == StrokeArrowType.OPEN) { return "open"; }
		if (value == StrokeArrowType.OVAL) { return "oval"; }
		return "none";
	}

	/**
	 * Some strings, such as "thickThin" and "thinThick", are the same as outputs of
	 * borderTypeName, but the two methods are independent and must be edited separately.
	 */
	static String strokeLineStyleName(StrokeLineStyle value)
	{
		if (value == StrokeLineStyle.SINGLE) { return "single"; }
		if (value == StrokeLineStyle.THICK_BETWEEN_THIN) { return "thickBetweenThin"; }
		if (value == StrokeLineStyle.THICK_THIN) { return "thickThin"; }
		if (value == StrokeLineStyle.THIN_THICK) { return "thinThick"; }
		if (value == StrokeLineStyle.THIN_THIN) { return "thinThin"; }
		return "none";
	}

	static String strokeJoinStyleName(StrokeJoinStyle value)
	{
		if (value == StrokeJoinStyle.BEVEL) { return "bevel"; }
		if (value == StrokeJoinStyle.MITER) { return "miter"; }
		if (value == StrokeJoinStyle.ROUND) { return "round"; }
		return "none";
	}

	static String strokeEndCapTypeName(StrokeEndCapType value)
	{
		if (value == StrokeEndCapType.FLAT) { return "flat"; }
		if (value == StrokeEndCapType.ROUND) { return "round"; }
		if (value == StrokeEndCapType.SQUARE) { return "square"; }
		return "none";
	}

	static String strokeArrowWidthName(StrokeArrowWidth value)
	{
		if (value == StrokeArrowWidth.MEDIUM) { return "medium"; }
		if (value == StrokeArrowWidth.NARROW) { return "narrow"; }
		if (value == StrokeArrowWidth.WIDE) { return "wide"; }
		return "none";
	}

	/**
	 * Image fills map to strings unrelated to their constant names: STRETCH_IMAGE writes "frame",
	 * IMAGE_PATTERN writes "pattern" and TILED_IMAGE writes "tile". CENTERED_RADIAL_GRADIENT
	 * writes "gradientCenter".
	 */
	static String fillTypeName(FillType value)
	{
		if (value == FillType.BACKGROUND) { return "background"; }
		if (value == FillType.STRETCH_IMAGE) { return "frame"; }
		if (value == FillType.LINEAR_GRADIENT) { return "gradient"; }
		if (value == FillType.CENTERED_RADIAL_GRADIENT) { return "gradientCenter"; }
		if (value == FillType.RADIAL_GRADIENT) { return "gradientRadial"; }
		if (value == FillType.UNSCALED_GRADIENT) { return "gradientUnscaled"; }
		if (value == FillType.IMAGE_PATTERN) { return "pattern"; }
		if (value == FillType.SOLID) { return "solid"; }
		if (value == FillType.TILED_IMAGE) { return "tile"; }
		return "none";
	}
}
