/*
 * Converts constants of the enums in this package into the strings written into XML attributes,
 * with one public static method per enum type. Each method runs a chain of identity tests and
 * returns from the first that matches, so the methods share no state and can be called in any
 * order. Every branch tests a different constant, so reordering branches changes only how many
 * comparisons run, not the result. Because the strings are literals, reordering an enum's
 * constants does not change the output either. A constant added to one of these enums gets no
 * token of its own until a branch is added here.
 */
package com.syterel.office.drawing;

/**
 * Maps each DrawingML enum constant to its attribute token from the ECMA-376 schema. Tokens are
 * spelled out literally and often differ from the constant name, for example LineCap.ROUND gives
 * "rnd" and CompoundLineType.DOUBLE gives "dbl". Every comparison uses ==, so a null argument
 * never throws. NONE, null and any unlisted constant fall through to "none".
 */
public class DrawingEnumUtil {

	/**
	 * All members are static. The private constructor stops instances being created.
	 */
	private DrawingEnumUtil() {

	}

	/**
	 * Has a branch for each of the twelve BevelPresetType constants other than NONE, so only NONE
	 * and null reach the fallback. Each token is the constant name in camel case with a lower-case
	 * start: SOFT_ROUND gives "softRound" and ART_DECO gives "artDeco".
	 */
	public static String toBevelPresetTypeValue(BevelPresetType value) {
		if (value == BevelPresetType.RELAXED_INSET) { return "relaxedInset"; }
		if (value == BevelPresetType.CIRCLE) { return "circle"; }
		if (value == BevelPresetType.SLOPE) { return "slope"; }
		if (value == BevelPresetType.CROSS) { return "cross"; }
		if (value == BevelPresetType.ANGLE) { return "angle"; }
		if (value == BevelPresetType.SOFT_ROUND) { return "softRound"; }
		if (value == BevelPresetType.CONVEX) { return "convex"; }
		if (value == BevelPresetType.COOL_SLANT) { return "coolSlant"; }
		if (value == BevelPresetType.DIVOT) { return "divot"; }
		if (value == BevelPresetType.RIBLET) { return "riblet"; }
		if (value == BevelPresetType.HARD_EDGE) { return "hardEdge"; }
		if (value == BevelPresetType.ART_DECO) { return "artDeco"; }
		return "none";
	}

	/**
	 * Every BlackWhiteMode constant except NONE has a branch. Most tokens are the camel-cased
	 * name, but COLOR shortens to "clr", LIGHT_GRAY to "ltGray" and INVERSE_GRAY to "invGray".
	 * GRAY_WHITE, BLACK_GRAY and BLACK_WHITE keep whole words, for example "blackWhite".
	 */
	public static String toBlackWhiteModeValue(BlackWhiteMode value) {
		if (value == BlackWhiteMode.COLOR) { return "clr"; }
		if (value == BlackWhiteMode.AUTO) { return "auto"; }
		if (value == BlackWhiteMode.GRAY) { return "gray"; }
		if (value == BlackWhiteMode.LIGHT_GRAY) { return "ltGray"; }
		if (value == BlackWhiteMode.INVERSE_GRAY) { return "invGray"; }
		if (value == BlackWhiteMode.GRAY_WHITE) { return "grayWhite"; }
		if (value == BlackWhiteMode.BLACK_GRAY) { return "blackGray"; }
		if (value == BlackWhiteMode.BLACK_WHITE) { return "blackWhite"; }
		if (value == BlackWhiteMode.BLACK) { return "black"; }
		if (value == BlackWhiteMode.WHITE) { return "white"; }
		if (value == BlackWhiteMode.HIDDEN) { return "hidden"; }
		return "none";
	}

	/**
	 * All five BlendMode constants other than NONE are mapped. OVERLAY and MULTIPLY are cut to
	 * four letters, "over" and "mult", while SCREEN, DARKEN and LIGHTEN are written in full in
	 * lower case.
	 */
	public static String toBlendModeValue(BlendMode value) {
		if (value == BlendMode.OVERLAY) { return "over"; }
		if (value == BlendMode.MULTIPLY) { return "mult"; }
		if (value == BlendMode.SCREEN) { return "screen"; }
		if (value == BlendMode.DARKEN) { return "darken"; }
		if (value == BlendMode.LIGHTEN) { return "lighten"; }
		return "none";
	}

	/**
	 * All four BlipCompressionType constants other than NONE are mapped. HIGH_QUALITY_PRINT
	 * becomes the single lower-case word "hqprint" with no camel-case capital, so no general rule
	 * on the constant name would produce it.
	 */
	public static String toBlipCompressionTypeValue(BlipCompressionType value) {
		if (value == BlipCompressionType.EMAIL) { return "email"; }
		if (value == BlipCompressionType.SCREEN) { return "screen"; }
		if (value == BlipCompressionType.PRINT) { return "print"; }
		if (value == BlipCompressionType.HIGH_QUALITY_PRINT) { return "hqprint"; }
		return "none";
	}

	/**
	 * All five CompoundLineType constants other than NONE are mapped. SINGLE and TRIPLE use the
	 * short forms "sng" and "tri". The mixed widths are camel-cased in the constant's own word
	 * order, so THICK_THIN gives "thickThin" and THIN_THICK gives "thinThick".
	 */
	public static String toCompoundLineTypeValue(CompoundLineType value) {
		if (value == CompoundLineType.SINGLE) { return "sng"; }
		if (value == CompoundLineType.DOUBLE) { return "dbl"; }
		if (value == CompoundLineType.THICK_THIN) { return "thickThin"; }
		if (value == CompoundLineType.THIN_THICK) { return "thinThick"; }
		if (value == CompoundLineType.TRIPLE) { return "tri"; }
		return "none";
	}

	/**
	 * Only two constants are tested: SIBLING gives the shortened "sib" and TREE gives "tree". Any
	 * other argument returns the fallback.
	 */
	public static String toEffectContainerTypeValue(EffectContainerType value) {
		if (value == EffectContainerType.SIBLING) { return "sib"; }
		if (value == EffectContainerType.TREE) { return "tree"; }
		return "none";
	}

	/**
	 * MAJOR and MINOR map to their lower-case names. Anything else, null included, returns the
	 * fallback string rather than a font collection name.
	 */
	public static String toFontCollectionIndexValue(FontCollectionIndex value) {
		if (value == FontCollectionIndex.MAJOR) { return "major"; }
		if (value == FontCollectionIndex.MINOR) { return "minor"; }
		return "none";
	}

	/**
	 * The eight branches build one- or two-letter tokens from the first letter of each compass
	 * word: TOP_LEFT gives "tl" and BOTTOM gives "b". toRectangleAlignmentValue returns the same
	 * letters and also has a CENTER branch, but this method tests no centre constant.
	 */
	public static String toLightRigDirectionValue(LightRigDirection value) {
		if (value == LightRigDirection.TOP_LEFT) { return "tl"; }
		if (value == LightRigDirection.TOP) { return "t"; }
		if (value == LightRigDirection.TOP_RIGHT) { return "tr"; }
		if (value == LightRigDirection.LEFT) { return "l"; }
		if (value == LightRigDirection.RIGHT) { return "r"; }
		if (value == LightRigDirection.BOTTOM_LEFT) { return "bl"; }
		if (value == LightRigDirection.BOTTOM) { return "b"; }
		if (value == LightRigDirection.BOTTOM_RIGHT) { return "br"; }
		return "none";
	}

	/**
	 * Has twenty-seven branches. The twelve legacy rigs follow one pattern: "legacy", then Flat,
	 * Normal or Harsh, then a digit from 1 to 4, so LEGACY_HARSH_3 gives "legacyHarsh3".
	 * THREE_POINT and TWO_POINT shorten the second word to "Pt", giving "threePt" and "twoPt". The
	 * remaining rigs are single lower-case words, except BRIGHT_ROOM, which gives "brightRoom".
	 */
	public static String toLightRigTypeValue(LightRigType value) {
		if (value == LightRigType.LEGACY_FLAT_1) { return "legacyFlat1"; }
		if (value == LightRigType.LEGACY_FLAT_2) { return "legacyFlat2"; }
		if (value == LightRigType.LEGACY_FLAT_3) { return "legacyFlat3"; }
		if (value == LightRigType.LEGACY_FLAT_4) { return "legacyFlat4"; }
		if (value == LightRigType.LEGACY_NORMAL_1) { return "legacyNormal1"; }
		if (value == LightRigType.LEGACY_NORMAL_2) { return "legacyNormal2"; }
		if (value == LightRigType.LEGACY_NORMAL_3) { return "legacyNormal3"; }
		if (value == LightRigType.LEGACY_NORMAL_4) { return "legacyNormal4"; }
		if (value == LightRigType.LEGACY_HARSH_1) { return "legacyHarsh1"; }
		if (value == LightRigType.LEGACY_HARSH_2) { return "legacyHarsh2"; }
		if (value == LightRigType.LEGACY_HARSH_3) { return "legacyHarsh3"; }
		if (value == LightRigType.LEGACY_HARSH_4) { return "legacyHarsh4"; }
		if (value == LightRigType.THREE_POINT) { return "threePt"; }
		if (value == LightRigType.BALANCED) { return "balanced"; }
		if (value == LightRigType.SOFT) { return "soft"; }
		if (value == LightRigType.HARSH) { return "harsh"; }
		if (value == LightRigType.FLOOD) { return "flood"; }
		if (value == LightRigType.CONTRASTING) { return "contrasting"; }
		if (value == LightRigType.MORNING) { return "morning"; }
		if (value == LightRigType.SUNRISE) { return "sunrise"; }
		if (value == LightRigType.SUNSET) { return "sunset"; }
		if (value == LightRigType.CHILLY) { return "chilly"; }
		if (value == LightRigType.FREEZING) { return "freezing"; }
		if (value == LightRigType.FLAT) { return "flat"; }
		if (value == LightRigType.TWO_POINT) { return "twoPt"; }
		if (value == LightRigType.GLOW) { return "glow"; }
		if (value == LightRigType.BRIGHT_ROOM) { return "brightRoom"; }
		return "none";
	}

	/**
	 * SQUARE shortens to "sq", while FLAT is written in full as "flat".
	 */
	public static String toLineCapValue(LineCap value) {
		if (value == LineCap.ROUND) { return "rnd"; }
		if (value == LineCap.SQUARE) { return "sq"; }
		if (value == LineCap.FLAT) { return "flat"; }
		return "none";
	}

	/**
	 * SMALL, MEDIUM and LARGE give "sm", "med" and "lg". toLineEndWidthValue returns the same
	 * three tokens, so a line end's length and width attributes share one vocabulary even though
	 * the two enums are separate types.
	 */
	public static String toLineEndLengthValue(LineEndLength value) {
		if (value == LineEndLength.SMALL) { return "sm"; }
		if (value == LineEndLength.MEDIUM) { return "med"; }
		if (value == LineEndLength.LARGE) { return "lg"; }
		return "none";
	}

	/**
	 * The five line-end shapes map to their lower-case names without abbreviation, for example
	 * STEALTH gives "stealth" and OVAL gives "oval".
	 */
	public static String toLineEndTypeValue(LineEndType value) {
		if (value == LineEndType.TRIANGLE) { return "triangle"; }
		if (value == LineEndType.STEALTH) { return "stealth"; }
		if (value == LineEndType.DIAMOND) { return "diamond"; }
		if (value == LineEndType.OVAL) { return "oval"; }
		if (value == LineEndType.ARROW) { return "arrow"; }
		return "none";
	}

	/**
	 * Matches toLineEndLengthValue branch for branch. The parameter type keeps LineEndLength
	 * constants out at compile time, even though the constant names and tokens coincide.
	 */
	public static String toLineEndWidthValue(LineEndWidth value) {
		if (value == LineEndWidth.SMALL) { return "sm"; }
		if (value == LineEndWidth.MEDIUM) { return "med"; }
		if (value == LineEndWidth.LARGE) { return "lg"; }
		return "none";
	}

	/**
	 * SHAPE and CIRCLE are written in full, while RECTANGLE shortens to "rect", the same token
	 * toShapeTypeValue gives for its RECTANGLE.
	 */
	public static String toPathShadeTypeValue(PathShadeType value) {
		if (value == PathShadeType.SHAPE) { return "shape"; }
		if (value == PathShadeType.CIRCLE) { return "circle"; }
		if (value == PathShadeType.RECTANGLE) { return "rect"; }
		return "none";
	}

	/**
	 * Has fifty-four branches. The percentage fills are "pct" followed by the number, so
	 * PERCENT_75 gives "pct75". Words are shortened the same way throughout: HORIZONTAL to "Horz",
	 * VERTICAL to "Vert", DOWN to "Dn" and DIAGONAL to "Diag". The prefixes LIGHT, DARK, NARROW
	 * and WIDE become "lt", "dk", "nar" and "wd", so WIDE_UP_DIAGONAL gives "wdUpDiag".
	 */
	public static String toPatternFillTypeValue(PatternFillType value) {
		if (value == PatternFillType.PERCENT_5) { return "pct5"; }
		if (value == PatternFillType.PERCENT_10) { return "pct10"; }
		if (value == PatternFillType.PERCENT_20) { return "pct20"; }
		if (value == PatternFillType.PERCENT_25) { return "pct25"; }
		if (value == PatternFillType.PERCENT_30) { return "pct30"; }
		if (value == PatternFillType.PERCENT_40) { return "pct40"; }
		if (value == PatternFillType.PERCENT_50) { return "pct50"; }
		if (value == PatternFillType.PERCENT_60) { return "pct60"; }
		if (value == PatternFillType.PERCENT_70) { return "pct70"; }
		if (value == PatternFillType.PERCENT_75) { return "pct75"; }
		if (value == PatternFillType.PERCENT_80) { return "pct80"; }
		if (value == PatternFillType.PERCENT_90) { return "pct90"; }
		// From here on, tokens are built from shortened words rather than numbers. HORIZONTAL on
		// its own gives "horz" in lower case because it is the first word of the token.
		if (value == PatternFillType.HORIZONTAL) { return "horz"; }
		if (value == PatternFillType.VERTICAL) { return "vert"; }
		if (value == PatternFillType.LIGHT_HORIZONTAL) { return "ltHorz"; }
		if (value == PatternFillType.LIGHT_VERTICAL) { return "ltVert"; }
		if (value == PatternFillType.DARK_HORIZONTAL) { return "dkHorz"; }
		if (value == PatternFillType.DARK_VERTICAL) { return "dkVert"; }
		if (value == PatternFillType.NARROW_HORIZONTAL) { return "narHorz"; }
		if (value == PatternFillType.NARROW_VERTICAL) { return "narVert"; }
		if (value == PatternFillType.DASH_HORIZONTAL) { return "dashHorz"; }
		if (value == PatternFillType.DASH_VERTICAL) { return "dashVert"; }
		if (value == PatternFillType.CROSS) { return "cross"; }
		if (value == PatternFillType.DOWN_DIAGONAL) { return "dnDiag"; }
		if (value == PatternFillType.UP_DIAGONAL) { return "upDiag"; }
		if (value == PatternFillType.LIGHT_DOWN_DIAGONAL) { return "ltDnDiag"; }
		if (value == PatternFillType.LIGHT_UP_DIAGONAL) { return "ltUpDiag"; }
		if (value == PatternFillType.DARK_DOWN_DIAGONAL) { return "dkDnDiag"; }
		if (value == PatternFillType.DARK_UP_DIAGONAL) { return "dkUpDiag"; }
		if (value == PatternFillType.WIDE_DOWN_DIAGONAL) { return "wdDnDiag"; }
		if (value == PatternFillType.WIDE_UP_DIAGONAL) { return "wdUpDiag"; }
		if (value == PatternFillType.DASH_DOWN_DIAGONAL) { return "dashDnDiag"; }
		if (value == PatternFillType.DASH_UP_DIAGONAL) { return "dashUpDiag"; }
		if (value == PatternFillType.DIAGONAL_CROSS) { return "diagCross"; }
		// SMALL and LARGE become "sm" and "lg", as in the line-end methods, so SMALL_CHECK gives
		// "smCheck" and LARGE_GRID gives "lgGrid".
		if (value == PatternFillType.SMALL_CHECK) { return "smCheck"; }
		if (value == PatternFillType.LARGE_CHECK) { return "lgCheck"; }
		if (value == PatternFillType.SMALL_GRID) { return "smGrid"; }
		if (value == PatternFillType.LARGE_GRID) { return "lgGrid"; }
		if (value == PatternFillType.DOT_GRID) { return "dotGrid"; }
		if (value == PatternFillType.SMALL_CONFETTI) { return "smConfetti"; }
		if (value == PatternFillType.LARGE_CONFETTI) { return "lgConfetti"; }
		if (value == PatternFillType.HORIZONTAL_BRICK) { return "horzBrick"; }
		if (value == PatternFillType.DIAGONAL_BRICK) { return "diagBrick"; }
		// DIAMOND shortens to "Dmnd" in these three fills, whereas toLineEndTypeValue writes
		// DIAMOND in full as "diamond".
		if (value == PatternFillType.SOLID_DIAMOND) { return "solidDmnd"; }
		if (value == PatternFillType.OPEN_DIAMOND) { return "openDmnd"; }
		if (value == PatternFillType.DOT_DIAMOND) { return "dotDmnd"; }
		if (value == PatternFillType.PLAID) { return "plaid"; }
		if (value == PatternFillType.SPHERE) { return "sphere"; }
		if (value == PatternFillType.WEAVE) { return "weave"; }
		if (value == PatternFillType.DIVOT) { return "divot"; }
		if (value == PatternFillType.SHINGLE) { return "shingle"; }
		if (value == PatternFillType.WAVE) { return "wave"; }
		if (value == PatternFillType.TRELLIS) { return "trellis"; }
		if (value == PatternFillType.ZIG_ZAG) { return "zigZag"; }
		return "none";
	}

	/**
	 * CENTER gives "ctr", the same centre token used by the rectangle and text alignment methods,
	 * and INSET gives "in".
	 */
	public static String toPenAlignmentTypeValue(PenAlignmentType value) {
		if (value == PenAlignmentType.CENTER) { return "ctr"; }
		if (value == PenAlignmentType.INSET) { return "in"; }
		return "none";
	}

	/**
	 * Has sixty-two branches, each giving the constant name in camel case with a lower-case first
	 * word. The underscore before a digit disappears, so ISOMETRIC_OFF_AXIS_2_TOP gives
	 * "isometricOffAxis2Top". A constant near the end, such as PERSPECTIVE_RELAXED_MODERATELY, is
	 * matched only after every earlier comparison has failed.
	 */
	public static String toPresetCameraTypeValue(PresetCameraType value) {
		// The eighteen legacy cameras come first: nine oblique ones, then nine perspective ones.
		// Each set ends in the same nine positions, from TopLeft through Front to BottomRight.
		if (value == PresetCameraType.LEGACY_OBLIQUE_TOP_LEFT) { return "legacyObliqueTopLeft"; }
		if (value == PresetCameraType.LEGACY_OBLIQUE_TOP) { return "legacyObliqueTop"; }
		if (value == PresetCameraType.LEGACY_OBLIQUE_TOP_RIGHT) { return "legacyObliqueTopRight"; }
		if (value == PresetCameraType.LEGACY_OBLIQUE_LEFT) { return "legacyObliqueLeft"; }
		if (value == PresetCameraType.LEGACY_OBLIQUE_FRONT) { return "legacyObliqueFront"; }
		if (value == PresetCameraType.LEGACY_OBLIQUE_RIGHT) { return "legacyObliqueRight"; }
		if (value == PresetCameraType.LEGACY_OBLIQUE_BOTTOM_LEFT) { return "legacyObliqueBottomLeft"; }
		if (value == PresetCameraType.LEGACY_OBLIQUE_BOTTOM) { return "legacyObliqueBottom"; }
		if (value == PresetCameraType.LEGACY_OBLIQUE_BOTTOM_RIGHT) { return "legacyObliqueBottomRight"; }
		if (value == PresetCameraType.LEGACY_PERSPECTIVE_TOP_LEFT) { return "legacyPerspectiveTopLeft"; }
		if (value == PresetCameraType.LEGACY_PERSPECTIVE_TOP) { return "legacyPerspectiveTop"; }
		if (value == PresetCameraType.LEGACY_PERSPECTIVE_TOP_RIGHT) { return "legacyPerspectiveTopRight"; }
		if (value == PresetCameraType.LEGACY_PERSPECTIVE_LEFT) { return "legacyPerspectiveLeft"; }
		if (value == PresetCameraType.LEGACY_PERSPECTIVE_FRONT) { return "legacyPerspectiveFront"; }
		if (value == PresetCameraType.LEGACY_PERSPECTIVE_RIGHT) { return "legacyPerspectiveRight"; }
		if (value == PresetCameraType.LEGACY_PERSPECTIVE_BOTTOM_LEFT) { return "legacyPerspectiveBottomLeft"; }
		if (value == PresetCameraType.LEGACY_PERSPECTIVE_BOTTOM) { return "legacyPerspectiveBottom"; }
		if (value == PresetCameraType.LEGACY_PERSPECTIVE_BOTTOM_RIGHT) { return "legacyPerspectiveBottomRight"; }
		if (value == PresetCameraType.ORTHOGRAPHIC_FRONT) { return "orthographicFront"; }
		// These are the twenty isometric cameras: eight named by face and direction, then twelve
		// off-axis ones numbered 1 to 4. Numbers 1 and 2 end in Top, and 3 and 4 end in Bottom.
		if (value == PresetCameraType.ISOMETRIC_TOP_UP) { return "isometricTopUp"; }
		if (value == PresetCameraType.ISOMETRIC_TOP_DOWN) { return "isometricTopDown"; }
		if (value == PresetCameraType.ISOMETRIC_BOTTOM_UP) { return "isometricBottomUp"; }
		if (value == PresetCameraType.ISOMETRIC_BOTTOM_DOWN) { return "isometricBottomDown"; }
		if (value == PresetCameraType.ISOMETRIC_LEFT_UP) { return "isometricLeftUp"; }
		if (value == PresetCameraType.ISOMETRIC_LEFT_DOWN) { return "isometricLeftDown"; }
		if (value == PresetCameraType.ISOMETRIC_RIGHT_UP) { return "isometricRightUp"; }
		if (value == PresetCameraType.ISOMETRIC_RIGHT_DOWN) { return "isometricRightDown"; }
		if (value == PresetCameraType.ISOMETRIC_OFF_AXIS_1_LEFT) { return "isometricOffAxis1Left"; }
		if (value == PresetCameraType.ISOMETRIC_OFF_AXIS_1_RIGHT) { return "isometricOffAxis1Right"; }
		if (value == PresetCameraType.ISOMETRIC_OFF_AXIS_1_TOP) { return "isometricOffAxis1Top"; }
		if (value == PresetCameraType.ISOMETRIC_OFF_AXIS_2_LEFT) { return "isometricOffAxis2Left"; }
		if (value == PresetCameraType.ISOMETRIC_OFF_AXIS_2_RIGHT) { return "isometricOffAxis2Right"; }
		if (value == PresetCameraType.ISOMETRIC_OFF_AXIS_2_TOP) { return "isometricOffAxis2Top"; }
		if (value == PresetCameraType.ISOMETRIC_OFF_AXIS_3_LEFT) { return "isometricOffAxis3Left"; }
		if (value == PresetCameraType.ISOMETRIC_OFF_AXIS_3_RIGHT) { return "isometricOffAxis3Right"; }
		if (value == PresetCameraType.ISOMETRIC_OFF_AXIS_3_BOTTOM) { return "isometricOffAxis3Bottom"; }
		if (value == PresetCameraType.ISOMETRIC_OFF_AXIS_4_LEFT) { return "isometricOffAxis4Left"; }
		if (value == PresetCameraType.ISOMETRIC_OFF_AXIS_4_RIGHT) { return "isometricOffAxis4Right"; }
		if (value == PresetCameraType.ISOMETRIC_OFF_AXIS_4_BOTTOM) { return "isometricOffAxis4Bottom"; }
		// These are the non-legacy oblique cameras, with eight positions around the centre,
		// followed by the perspective presets.
		if (value == PresetCameraType.OBLIQUE_TOP_LEFT) { return "obliqueTopLeft"; }
		if (value == PresetCameraType.OBLIQUE_TOP) { return "obliqueTop"; }
		if (value == PresetCameraType.OBLIQUE_TOP_RIGHT) { return "obliqueTopRight"; }
		if (value == PresetCameraType.OBLIQUE_LEFT) { return "obliqueLeft"; }
		if (value == PresetCameraType.OBLIQUE_RIGHT) { return "obliqueRight"; }
		if (value == PresetCameraType.OBLIQUE_BOTTOM_LEFT) { return "obliqueBottomLeft"; }
		if (value == PresetCameraType.OBLIQUE_BOTTOM) { return "obliqueBottom"; }
		if (value == PresetCameraType.OBLIQUE_BOTTOM_RIGHT) { return "obliqueBottomRight"; }
		if (value == PresetCameraType.PERSPECTIVE_FRONT) { return "perspectiveFront"; }
		if (value == PresetCameraType.PERSPECTIVE_LEFT) { return "perspectiveLeft"; }
		if (value == PresetCameraType.PERSPECTIVE_RIGHT) { return "perspectiveRight"; }
		if (value == PresetCameraType.PERSPECTIVE_ABOVE) { return "perspectiveAbove"; }
		if (value == PresetCameraType.PERSPECTIVE_BELOW) { return "perspectiveBelow"; }
		if (value == PresetCameraType.PERSPECTIVE_ABOVE_LEFT_FACING) { return "perspectiveAboveLeftFacing"; }
		if (value == PresetCameraType.PERSPECTIVE_ABOVE_RIGHT_FACING) { return "perspectiveAboveRightFacing"; }
		if (value == PresetCameraType.PERSPECTIVE_CONTRASTING_LEFT_FACING) { return "perspectiveContrastingLeftFacing"; }
		if (value == PresetCameraType.PERSPECTIVE_CONTRASTING_RIGHT_FACING) { return "perspectiveContrastingRightFacing"; }
		if (value == PresetCameraType.PERSPECTIVE_HEROIC_LEFT_FACING) { return "perspectiveHeroicLeftFacing"; }
		if (value == PresetCameraType.PERSPECTIVE_HEROIC_RIGHT_FACING) { return "perspectiveHeroicRightFacing"; }
		if (value == PresetCameraType.PERSPECTIVE_HEROIC_EXTREME_LEFT_FACING) { return "perspectiveHeroicExtremeLeftFacing"; }
		if (value == PresetCameraType.PERSPECTIVE_HEROIC_EXTREME_RIGHT_FACING) { return "perspectiveHeroicExtremeRightFacing"; }
		if (value == PresetCameraType.PERSPECTIVE_RELAXED) { return "perspectiveRelaxed"; }
		if (value == PresetCameraType.PERSPECTIVE_RELAXED_MODERATELY) { return "perspectiveRelaxedModerately"; }
		return "none";
	}

	/**
	 * Has one hundred and forty branches. Most tokens are the camel-cased constant name, so
	 * BLANCHED_ALMOND gives "blanchedAlmond", and a name with no underscore, such as FIREBRICK,
	 * stays one lower-case word. Only the prefixes DARK, LIGHT and MEDIUM are shortened; others
	 * such as DEEP, DIM and PALE are kept whole, giving "deepPink", "dimGray" and "paleGreen".
	 */
	public static String toPresetColorValue(PresetColorValue value) {
		if (value == PresetColorValue.ALICE_BLUE) { return "aliceBlue"; }
		if (value == PresetColorValue.ANTIQUE_WHITE) { return "antiqueWhite"; }
		if (value == PresetColorValue.AQUA) { return "aqua"; }
		if (value == PresetColorValue.AQUAMARINE) { return "aquamarine"; }
		if (value == PresetColorValue.AZURE) { return "azure"; }
		if (value == PresetColorValue.BEIGE) { return "beige"; }
		if (value == PresetColorValue.BISQUE) { return "bisque"; }
		if (value == PresetColorValue.BLACK) { return "black"; }
		if (value == PresetColorValue.BLANCHED_ALMOND) { return "blanchedAlmond"; }
		if (value == PresetColorValue.BLUE) { return "blue"; }
		if (value == PresetColorValue.BLUE_VIOLET) { return "blueViolet"; }
		if (value == PresetColorValue.BROWN) { return "brown"; }
		if (value == PresetColorValue.BURLY_WOOD) { return "burlyWood"; }
		if (value == PresetColorValue.CADET_BLUE) { return "cadetBlue"; }
		if (value == PresetColorValue.CHARTREUSE) { return "chartreuse"; }
		if (value == PresetColorValue.CHOCOLATE) { return "chocolate"; }
		if (value == PresetColorValue.CORAL) { return "coral"; }
		if (value == PresetColorValue.CORNFLOWER_BLUE) { return "cornflowerBlue"; }
		if (value == PresetColorValue.CORNSILK) { return "cornsilk"; }
		if (value == PresetColorValue.CRIMSON) { return "crimson"; }
		if (value == PresetColorValue.CYAN) { return "cyan"; }
		// From here DARK becomes "dk", so DARK_GOLDENROD gives "dkGoldenrod", with goldenrod kept
		// as one word.
		if (value == PresetColorValue.DARK_BLUE) { return "dkBlue"; }
		if (value == PresetColorValue.DARK_CYAN) { return "dkCyan"; }
		if (value == PresetColorValue.DARK_GOLDENROD) { return "dkGoldenrod"; }
		if (value == PresetColorValue.DARK_GRAY) { return "dkGray"; }
		if (value == PresetColorValue.DARK_GREEN) { return "dkGreen"; }
		if (value == PresetColorValue.DARK_KHAKI) { return "dkKhaki"; }
		if (value == PresetColorValue.DARK_MAGENTA) { return "dkMagenta"; }
		if (value == PresetColorValue.DARK_OLIVE_GREEN) { return "dkOliveGreen"; }
		if (value == PresetColorValue.DARK_ORANGE) { return "dkOrange"; }
		if (value == PresetColorValue.DARK_ORCHID) { return "dkOrchid"; }
		if (value == PresetColorValue.DARK_RED) { return "dkRed"; }
		if (value == PresetColorValue.DARK_SALMON) { return "dkSalmon"; }
		if (value == PresetColorValue.DARK_SEA_GREEN) { return "dkSeaGreen"; }
		if (value == PresetColorValue.DARK_SLATE_BLUE) { return "dkSlateBlue"; }
		if (value == PresetColorValue.DARK_SLATE_GRAY) { return "dkSlateGray"; }
		if (value == PresetColorValue.DARK_TURQUOISE) { return "dkTurquoise"; }
		if (value == PresetColorValue.DARK_VIOLET) { return "dkViolet"; }
		if (value == PresetColorValue.DEEP_PINK) { return "deepPink"; }
		if (value == PresetColorValue.DEEP_SKY_BLUE) { return "deepSkyBlue"; }
		if (value == PresetColorValue.DIM_GRAY) { return "dimGray"; }
		if (value == PresetColorValue.DODGER_BLUE) { return "dodgerBlue"; }
		if (value == PresetColorValue.FIREBRICK) { return "firebrick"; }
		if (value == PresetColorValue.FLORAL_WHITE) { return "floralWhite"; }
		if (value == PresetColorValue.FOREST_GREEN) { return "forestGreen"; }
		if (value == PresetColorValue.FUCHSIA) { return "fuchsia"; }
		if (value == PresetColorValue.GAINSBORO) { return "gainsboro"; }
		if (value == PresetColorValue.GHOST_WHITE) { return "ghostWhite"; }
		if (value == PresetColorValue.GOLD) { return "gold"; }
		if (value == PresetColorValue.GOLDENROD) { return "goldenrod"; }
		if (value == PresetColorValue.GRAY) { return "gray"; }
		if (value == PresetColorValue.GREEN) { return "green"; }
		if (value == PresetColorValue.GREEN_YELLOW) { return "greenYellow"; }
		if (value == PresetColorValue.HONEYDEW) { return "honeydew"; }
		if (value == PresetColorValue.HOT_PINK) { return "hotPink"; }
		if (value == PresetColorValue.INDIAN_RED) { return "indianRed"; }
		if (value == PresetColorValue.INDIGO) { return "indigo"; }
		if (value == PresetColorValue.IVORY) { return "ivory"; }
		if (value == PresetColorValue.KHAKI) { return "khaki"; }
		if (value == PresetColorValue.LAVENDER) { return "lavender"; }
		if (value == PresetColorValue.LAVENDER_BLUSH) { return "lavenderBlush"; }
		if (value == PresetColorValue.LAWN_GREEN) { return "lawnGreen"; }
		if (value == PresetColorValue.LEMON_CHIFFON) { return "lemonChiffon"; }
		// From here LIGHT becomes "lt", so LIGHT_GOLDENROD_YELLOW gives "ltGoldenrodYellow".
		if (value == PresetColorValue.LIGHT_BLUE) { return "ltBlue"; }
		if (value == PresetColorValue.LIGHT_CORAL) { return "ltCoral"; }
		if (value == PresetColorValue.LIGHT_CYAN) { return "ltCyan"; }
		if (value == PresetColorValue.LIGHT_GOLDENROD_YELLOW) { return "ltGoldenrodYellow"; }
		if (value == PresetColorValue.LIGHT_GRAY) { return "ltGray"; }
		if (value == PresetColorValue.LIGHT_GREEN) { return "ltGreen"; }
		if (value == PresetColorValue.LIGHT_PINK) { return "ltPink"; }
		if (value == PresetColorValue.LIGHT_SALMON) { return "ltSalmon"; }
		if (value == PresetColorValue.LIGHT_SEA_GREEN) { return "ltSeaGreen"; }
		if (value == PresetColorValue.LIGHT_SKY_BLUE) { return "ltSkyBlue"; }
		if (value == PresetColorValue.LIGHT_SLATE_GRAY) { return "ltSlateGray"; }
		if (value == PresetColorValue.LIGHT_STEEL_BLUE) { return "ltSteelBlue"; }
		if (value == PresetColorValue.LIGHT_YELLOW) { return "ltYellow"; }
		if (value == PresetColorValue.LIME) { return "lime"; }
		if (value == PresetColorValue.LIME_GREEN) { return "limeGreen"; }
		if (value == PresetColorValue.LINEN) { return "linen"; }
		if (value == PresetColorValue.MAGENTA) { return "magenta"; }
		if (value == PresetColorValue.MAROON) { return "maroon"; }
		// From here MEDIUM becomes "med", so MEDIUM_VIOLET_RED gives "medVioletRed".
		if (value == PresetColorValue.MEDIUM_AQUAMARINE) { return "medAquamarine"; }
		if (value == PresetColorValue.MEDIUM_BLUE) { return "medBlue"; }
		if (value == PresetColorValue.MEDIUM_ORCHID) { return "medOrchid"; }
		if (value == PresetColorValue.MEDIUM_PURPLE) { return "medPurple"; }
		if (value == PresetColorValue.MEDIUM_SEA_GREEN) { return "medSeaGreen"; }
		if (value == PresetColorValue.MEDIUM_SLATE_BLUE) { return "medSlateBlue"; }
		if (value == PresetColorValue.MEDIUM_SPRING_GREEN) { return "medSpringGreen"; }
		if (value == PresetColorValue.MEDIUM_TURQUOISE) { return "medTurquoise"; }
		if (value == PresetColorValue.MEDIUM_VIOLET_RED) { return "medVioletRed"; }
		if (value == PresetColorValue.MIDNIGHT_BLUE) { return "midnightBlue"; }
		if (value == PresetColorValue.MINT_CREAM) { return "mintCream"; }
		if (value == PresetColorValue.MISTY_ROSE) { return "mistyRose"; }
		if (value == PresetColorValue.MOCCASIN) { return "moccasin"; }
		if (value == PresetColorValue.NAVAJO_WHITE) { return "navajoWhite"; }
		if (value == PresetColorValue.NAVY) { return "navy"; }
		if (value == PresetColorValue.OLD_LACE) { return "oldLace"; }
		if (value == PresetColorValue.OLIVE) { return "olive"; }
		if (value == PresetColorValue.OLIVE_DRAB) { return "oliveDrab"; }
		if (value == PresetColorValue.ORANGE) { return "orange"; }
		if (value == PresetColorValue.ORANGE_RED) { return "orangeRed"; }
		if (value == PresetColorValue.ORCHID) { return "orchid"; }
		if (value == PresetColorValue.PALE_GOLDENROD) { return "paleGoldenrod"; }
		if (value == PresetColorValue.PALE_GREEN) { return "paleGreen"; }
		if (value == PresetColorValue.PALE_TURQUOISE) { return "paleTurquoise"; }
		if (value == PresetColorValue.PALE_VIOLET_RED) { return "paleVioletRed"; }
		if (value == PresetColorValue.PAPAYA_WHIP) { return "papayaWhip"; }
		if (value == PresetColorValue.PEACH_PUFF) { return "peachPuff"; }
		if (value == PresetColorValue.PERU) { return "peru"; }
		if (value == PresetColorValue.PINK) { return "pink"; }
		if (value == PresetColorValue.PLUM) { return "plum"; }
		if (value == PresetColorValue.POWDER_BLUE) { return "powderBlue"; }
		if (value == PresetColorValue.PURPLE) { return "purple"; }
		if (value == PresetColorValue.RED) { return "red"; }
		if (value == PresetColorValue.ROSY_BROWN) { return "rosyBrown"; }
		if (value == PresetColorValue.ROYAL_BLUE) { return "royalBlue"; }
		if (value == PresetColorValue.SADDLE_BROWN) { return "saddleBrown"; }
		if (value == PresetColorValue.SALMON) { return "salmon"; }
		if (value == PresetColorValue.SANDY_BROWN) { return "sandyBrown"; }
		if (value == PresetColorValue.SEA_GREEN) { return "seaGreen"; }
		if (value == PresetColorValue.SEA_SHELL) { return "seaShell"; }
		if (value == PresetColorValue.SIENNA) { return "sienna"; }
		if (value == PresetColorValue.SILVER) { return "silver"; }
		if (value == PresetColorValue.SKY_BLUE) { return "skyBlue"; }
		if (value == PresetColorValue.SLATE_BLUE) { return "slateBlue"; }
		if (value == PresetColorValue.SLATE_GRAY) { return "slateGray"; }
		if (value == PresetColorValue.SNOW) { return "snow"; }
		if (value == PresetColorValue.SPRING_GREEN) { return "springGreen"; }
		if (value == PresetColorValue.STEEL_BLUE) { return "steelBlue"; }
		if (value == PresetColorValue.TAN) { return "tan"; }
		if (value == PresetColorValue.TEAL) { return "teal"; }
		if (value == PresetColorValue.THISTLE) { return "thistle"; }
		if (value == PresetColorValue.TOMATO) { return "tomato"; }
		if (value == PresetColorValue.TURQUOISE) { return "turquoise"; }
		if (value == PresetColorValue.VIOLET) { return "violet"; }
		if (value == PresetColorValue.WHEAT) { return "wheat"; }
		if (value == PresetColorValue.WHITE) { return "white"; }
		if (value == PresetColorValue.WHITE_SMOKE) { return "whiteSmoke"; }
		if (value == PresetColorValue.YELLOW) { return "yellow"; }
		if (value == PresetColorValue.YELLOW_GREEN) { return "yellowGreen"; }
		return "none";
	}

	/**
	 * Maps eleven dash presets. LARGE becomes "lg" and SYSTEM becomes "sys", so
	 * SYSTEM_DASH_DOT_DOT gives "sysDashDotDot" and LARGE_DASH_DOT gives "lgDashDot". SOLID, DOT
	 * and DASH are written in full.
	 */
	public static String toPresetLineDashValue(PresetLineDash value) {
		if (value == PresetLineDash.SOLID) { return "solid"; }
		if (value == PresetLineDash.DOT) { return "dot"; }
		if (value == PresetLineDash.DASH) { return "dash"; }
		if (value == PresetLineDash.LARGE_DASH) { return "lgDash"; }
		if (value == PresetLineDash.DASH_DOT) { return "dashDot"; }
		if (value == PresetLineDash.LARGE_DASH_DOT) { return "lgDashDot"; }
		if (value == PresetLineDash.LARGE_DASH_DOT_DOT) { return "lgDashDotDot"; }
		if (value == PresetLineDash.SYSTEM_DASH) { return "sysDash"; }
		if (value == PresetLineDash.SYSTEM_DOT) { return "sysDot"; }
		if (value == PresetLineDash.SYSTEM_DASH_DOT) { return "sysDashDot"; }
		if (value == PresetLineDash.SYSTEM_DASH_DOT_DOT) { return "sysDashDotDot"; }
		return "none";
	}

	/**
	 * Maps fifteen materials, four of which carry the "legacy" prefix. DARK_EDGE shortens to
	 * "dkEdge". SOFT_METAL gives "softmetal", all in lower case, whereas SOFT_EDGE gives the
	 * camel-cased "softEdge".
	 */
	public static String toPresetMaterialTypeValue(PresetMaterialType value) {
		if (value == PresetMaterialType.LEGACY_MATTE) { return "legacyMatte"; }
		if (value == PresetMaterialType.LEGACY_PLASTIC) { return "legacyPlastic"; }
		if (value == PresetMaterialType.LEGACY_METAL) { return "legacyMetal"; }
		if (value == PresetMaterialType.LEGACY_WIREFRAME) { return "legacyWireframe"; }
		if (value == PresetMaterialType.MATTE) { return "matte"; }
		if (value == PresetMaterialType.PLASTIC) { return "plastic"; }
		if (value == PresetMaterialType.METAL) { return "metal"; }
		if (value == PresetMaterialType.WARM_MATTE) { return "warmMatte"; }
		if (value == PresetMaterialType.TRANSLUCENT_POWDER) { return "translucentPowder"; }
		if (value == PresetMaterialType.POWDER) { return "powder"; }
		if (value == PresetMaterialType.DARK_EDGE) { return "dkEdge"; }
		if (value == PresetMaterialType.SOFT_EDGE) { return "softEdge"; }
		if (value == PresetMaterialType.CLEAR) { return "clear"; }
		if (value == PresetMaterialType.FLAT) { return "flat"; }
		if (value == PresetMaterialType.SOFT_METAL) { return "softmetal"; }
		return "none";
	}

	/**
	 * All twenty presets follow one rule: SHADOW_n gives "shdw" followed by n in decimal, for n
	 * from 1 to 20, so SHADOW_12 gives "shdw12". The digits come from the literals, not from the
	 * constant's ordinal.
	 */
	public static String toPresetShadowValue(PresetShadowValue value) {
		if (value == PresetShadowValue.SHADOW_1) { return "shdw1"; }
		if (value == PresetShadowValue.SHADOW_2) { return "shdw2"; }
		if (value == PresetShadowValue.SHADOW_3) { return "shdw3"; }
		if (value == PresetShadowValue.SHADOW_4) { return "shdw4"; }
		if (value == PresetShadowValue.SHADOW_5) { return "shdw5"; }
		if (value == PresetShadowValue.SHADOW_6) { return "shdw6"; }
		if (value == PresetShadowValue.SHADOW_7) { return "shdw7"; }
		if (value == PresetShadowValue.SHADOW_8) { return "shdw8"; }
		if (value == PresetShadowValue.SHADOW_9) { return "shdw9"; }
		if (value == PresetShadowValue.SHADOW_10) { return "shdw10"; }
		if (value == PresetShadowValue.SHADOW_11) { return "shdw11"; }
		if (value == PresetShadowValue.SHADOW_12) { return "shdw12"; }
		if (value == PresetShadowValue.SHADOW_13) { return "shdw13"; }
		if (value == PresetShadowValue.SHADOW_14) { return "shdw14"; }
		if (value == PresetShadowValue.SHADOW_15) { return "shdw15"; }
		if (value == PresetShadowValue.SHADOW_16) { return "shdw16"; }
		if (value == PresetShadowValue.SHADOW_17) { return "shdw17"; }
		if (value == PresetShadowValue.SHADOW_18) { return "shdw18"; }
		if (value == PresetShadowValue.SHADOW_19) { return "shdw19"; }
		if (value == PresetShadowValue.SHADOW_20) { return "shdw20"; }
		return "none";
	}

	/**
	 * Covers the nine points of a three-by-three grid. Each token is the first letter of each
	 * word, with "ctr" for the middle, so TOP_RIGHT gives "tr". LEFT and RIGHT give "l" and "r",
	 * the same letters toTextAlignmentTypeValue uses.
	 */
	public static String toRectangleAlignmentValue(RectangleAlignment value) {
		if (value == RectangleAlignment.TOP_LEFT) { return "tl"; }
		if (value == RectangleAlignment.TOP) { return "t"; }
		if (value == RectangleAlignment.TOP_RIGHT) { return "tr"; }
		if (value == RectangleAlignment.LEFT) { return "l"; }
		if (value == RectangleAlignment.CENTER) { return "ctr"; }
		if (value == RectangleAlignment.RIGHT) { return "r"; }
		if (value == RectangleAlignment.BOTTOM_LEFT) { return "bl"; }
		if (value == RectangleAlignment.BOTTOM) { return "b"; }
		if (value == RectangleAlignment.BOTTOM_RIGHT) { return "br"; }
		return "none";
	}

	/**
	 * Has seventeen branches. BACKGROUND_1, TEXT_1, BACKGROUND_2 and TEXT_2 give "bg1", "tx1",
	 * "bg2" and "tx2". DARK_1, LIGHT_1, DARK_2 and LIGHT_2, further down, give "dk1", "lt1", "dk2"
	 * and "lt2", so each of these constants produces its own token. The accent and hyperlink
	 * tokens match toThemeColorReferenceValue token for token.
	 */
	public static String toSchemeColorValue(SchemeColorValue value) {
		if (value == SchemeColorValue.BACKGROUND_1) { return "bg1"; }
		if (value == SchemeColorValue.TEXT_1) { return "tx1"; }
		if (value == SchemeColorValue.BACKGROUND_2) { return "bg2"; }
		if (value == SchemeColorValue.TEXT_2) { return "tx2"; }
		if (value == SchemeColorValue.ACCENT_1) { return "accent1"; }
		if (value == SchemeColorValue.ACCENT_2) { return "accent2"; }
		if (value == SchemeColorValue.ACCENT_3) { return "accent3"; }
		if (value == SchemeColorValue.ACCENT_4) { return "accent4"; }
		if (value == SchemeColorValue.ACCENT_5) { return "accent5"; }
		if (value == SchemeColorValue.ACCENT_6) { return "accent6"; }
		if (value == SchemeColorValue.HYPERLINK) { return "hlink"; }
		if (value == SchemeColorValue.FOLLOWED_HYPERLINK) { return "folHlink"; }
		// PLACEHOLDER_COLOR gives "phClr", a token that toThemeColorReferenceValue never returns.
		if (value == SchemeColorValue.PLACEHOLDER_COLOR) { return "phClr"; }
		if (value == SchemeColorValue.DARK_1) { return "dk1"; }
		if (value == SchemeColorValue.LIGHT_1) { return "lt1"; }
		if (value == SchemeColorValue.DARK_2) { return "dk2"; }
		if (value == SchemeColorValue.LIGHT_2) { return "lt2"; }
		return "none";
	}

	/**
	 * Maps one hundred and eighty-seven preset geometries. Without an import, ShapeType here
	 * resolves to the drawing package's enum, not the chart enum of the same name. Tokens are
	 * camel case, with RIGHT_TRIANGLE shortened to "rtTriangle" and RECTANGLE to "rect". Numbered
	 * constants drop the underscore, so STAR_24 gives "star24".
	 */
	public static String toShapeTypeValue(ShapeType value) {
		if (value == ShapeType.LINE) { return "line"; }
		if (value == ShapeType.LINE_INV) { return "lineInv"; }
		if (value == ShapeType.TRIANGLE) { return "triangle"; }
		if (value == ShapeType.RIGHT_TRIANGLE) { return "rtTriangle"; }
		if (value == ShapeType.RECTANGLE) { return "rect"; }
		if (value == ShapeType.DIAMOND) { return "diamond"; }
		if (value == ShapeType.PARALLELOGRAM) { return "parallelogram"; }
		if (value == ShapeType.TRAPEZOID) { return "trapezoid"; }
		if (value == ShapeType.NON_ISOSCELES_TRAPEZOID) { return "nonIsoscelesTrapezoid"; }
		if (value == ShapeType.PENTAGON) { return "pentagon"; }
		if (value == ShapeType.HEXAGON) { return "hexagon"; }
		if (value == ShapeType.HEPTAGON) { return "heptagon"; }
		if (value == ShapeType.OCTAGON) { return "octagon"; }
		if (value == ShapeType.DECAGON) { return "decagon"; }
		if (value == ShapeType.DODECAGON) { return "dodecagon"; }
		if (value == ShapeType.STAR_4) { return "star4"; }
		if (value == ShapeType.STAR_5) { return "star5"; }
		if (value == ShapeType.STAR_6) { return "star6"; }
		if (value == ShapeType.STAR_7) { return "star7"; }
		if (value == ShapeType.STAR_8) { return "star8"; }
		if (value == ShapeType.STAR_10) { return "star10"; }
		if (value == ShapeType.STAR_12) { return "star12"; }
		if (value == ShapeType.STAR_16) { return "star16"; }
		if (value == ShapeType.STAR_24) { return "star24"; }
		if (value == ShapeType.STAR_32) { return "star32"; }
		// RECTANGLE shortens to "Rect" and DIAGONAL to "Diag" inside compound names too, so
		// ROUND_2_DIAGONAL_RECTANGLE gives "round2DiagRect".
		if (value == ShapeType.ROUND_RECTANGLE) { return "roundRect"; }
		if (value == ShapeType.ROUND_1_RECTANGLE) { return "round1Rect"; }
		if (value == ShapeType.ROUND_2_SAME_RECTANGLE) { return "round2SameRect"; }
		if (value == ShapeType.ROUND_2_DIAGONAL_RECTANGLE) { return "round2DiagRect"; }
		if (value == ShapeType.SNIP_ROUND_RECTANGLE) { return "snipRoundRect"; }
		if (value == ShapeType.SNIP_1_RECTANGLE) { return "snip1Rect"; }
		if (value == ShapeType.SNIP_2_SAME_RECTANGLE) { return "snip2SameRect"; }
		if (value == ShapeType.SNIP_2_DIAGONAL_RECTANGLE) { return "snip2DiagRect"; }
		if (value == ShapeType.PLAQUE) { return "plaque"; }
		if (value == ShapeType.ELLIPSE) { return "ellipse"; }
		if (value == ShapeType.TEARDROP) { return "teardrop"; }
		if (value == ShapeType.HOME_PLATE) { return "homePlate"; }
		if (value == ShapeType.CHEVRON) { return "chevron"; }
		if (value == ShapeType.PIE_WEDGE) { return "pieWedge"; }
		if (value == ShapeType.PIE) { return "pie"; }
		if (value == ShapeType.BLOCK_ARC) { return "blockArc"; }
		if (value == ShapeType.DONUT) { return "donut"; }
		if (value == ShapeType.NO_SMOKING) { return "noSmoking"; }
		if (value == ShapeType.RIGHT_ARROW) { return "rightArrow"; }
		if (value == ShapeType.LEFT_ARROW) { return "leftArrow"; }
		if (value == ShapeType.UP_ARROW) { return "upArrow"; }
		if (value == ShapeType.DOWN_ARROW) { return "downArrow"; }
		if (value == ShapeType.STRIPED_RIGHT_ARROW) { return "stripedRightArrow"; }
		if (value == ShapeType.NOTCHED_RIGHT_ARROW) { return "notchedRightArrow"; }
		if (value == ShapeType.BENT_UP_ARROW) { return "bentUpArrow"; }
		if (value == ShapeType.LEFT_RIGHT_ARROW) { return "leftRightArrow"; }
		if (value == ShapeType.UP_DOWN_ARROW) { return "upDownArrow"; }
		if (value == ShapeType.LEFT_UP_ARROW) { return "leftUpArrow"; }
		if (value == ShapeType.LEFT_RIGHT_UP_ARROW) { return "leftRightUpArrow"; }
		if (value == ShapeType.QUAD_ARROW) { return "quadArrow"; }
		if (value == ShapeType.LEFT_ARROW_CALLOUT) { return "leftArrowCallout"; }
		if (value == ShapeType.RIGHT_ARROW_CALLOUT) { return "rightArrowCallout"; }
		if (value == ShapeType.UP_ARROW_CALLOUT) { return "upArrowCallout"; }
		if (value == ShapeType.DOWN_ARROW_CALLOUT) { return "downArrowCallout"; }
		if (value == ShapeType.LEFT_RIGHT_ARROW_CALLOUT) { return "leftRightArrowCallout"; }
		if (value == ShapeType.UP_DOWN_ARROW_CALLOUT) { return "upDownArrowCallout"; }
		if (value == ShapeType.QUAD_ARROW_CALLOUT) { return "quadArrowCallout"; }
		if (value == ShapeType.BENT_ARROW) { return "bentArrow"; }
		if (value == ShapeType.UTURN_ARROW) { return "uturnArrow"; }
		if (value == ShapeType.CIRCULAR_ARROW) { return "circularArrow"; }
		if (value == ShapeType.LEFT_CIRCULAR_ARROW) { return "leftCircularArrow"; }
		if (value == ShapeType.LEFT_RIGHT_CIRCULAR_ARROW) { return "leftRightCircularArrow"; }
		if (value == ShapeType.CURVED_RIGHT_ARROW) { return "curvedRightArrow"; }
		if (value == ShapeType.CURVED_LEFT_ARROW) { return "curvedLeftArrow"; }
		if (value == ShapeType.CURVED_UP_ARROW) { return "curvedUpArrow"; }
		if (value == ShapeType.CURVED_DOWN_ARROW) { return "curvedDownArrow"; }
		if (value == ShapeType.SWOOSH_ARROW) { return "swooshArrow"; }
		if (value == ShapeType.CUBE) { return "cube"; }
		if (value == ShapeType.CAN) { return "can"; }
		if (value == ShapeType.LIGHTNING_BOLT) { return "lightningBolt"; }
		if (value == ShapeType.HEART) { return "heart"; }
		if (value == ShapeType.SUN) { return "sun"; }
		if (value == ShapeType.MOON) { return "moon"; }
		if (value == ShapeType.SMILEY_FACE) { return "smileyFace"; }
		if (value == ShapeType.IRREGULAR_SEAL_1) { return "irregularSeal1"; }
		if (value == ShapeType.IRREGULAR_SEAL_2) { return "irregularSeal2"; }
		if (value == ShapeType.FOLDED_CORNER) { return "foldedCorner"; }
		if (value == ShapeType.BEVEL) { return "bevel"; }
		if (value == ShapeType.FRAME) { return "frame"; }
		if (value == ShapeType.HALF_FRAME) { return "halfFrame"; }
		if (value == ShapeType.CORNER) { return "corner"; }
		if (value == ShapeType.DIAGONAL_STRIPE) { return "diagStripe"; }
		if (value == ShapeType.CHORD) { return "chord"; }
		if (value == ShapeType.ARC) { return "arc"; }
		if (value == ShapeType.LEFT_BRACKET) { return "leftBracket"; }
		if (value == ShapeType.RIGHT_BRACKET) { return "rightBracket"; }
		if (value == ShapeType.LEFT_BRACE) { return "leftBrace"; }
		if (value == ShapeType.RIGHT_BRACE) { return "rightBrace"; }
		if (value == ShapeType.BRACKET_PAIR) { return "bracketPair"; }
		if (value == ShapeType.BRACE_PAIR) { return "bracePair"; }
		// Connector tokens keep their digit at the end, so BENT_CONNECTOR_3 gives
		// "bentConnector3".
		if (value == ShapeType.STRAIGHT_CONNECTOR_1) { return "straightConnector1"; }
		if (value == ShapeType.BENT_CONNECTOR_2) { return "bentConnector2"; }
		if (value == ShapeType.BENT_CONNECTOR_3) { return "bentConnector3"; }
		if (value == ShapeType.BENT_CONNECTOR_4) { return "bentConnector4"; }
		if (value == ShapeType.BENT_CONNECTOR_5) { return "bentConnector5"; }
		if (value == ShapeType.CURVED_CONNECTOR_2) { return "curvedConnector2"; }
		if (value == ShapeType.CURVED_CONNECTOR_3) { return "curvedConnector3"; }
		if (value == ShapeType.CURVED_CONNECTOR_4) { return "curvedConnector4"; }
		if (value == ShapeType.CURVED_CONNECTOR_5) { return "curvedConnector5"; }
		if (value == ShapeType.CALLOUT_1) { return "callout1"; }
		if (value == ShapeType.CALLOUT_2) { return "callout2"; }
		if (value == ShapeType.CALLOUT_3) { return "callout3"; }
		if (value == ShapeType.ACCENT_CALLOUT_1) { return "accentCallout1"; }
		if (value == ShapeType.ACCENT_CALLOUT_2) { return "accentCallout2"; }
		if (value == ShapeType.ACCENT_CALLOUT_3) { return "accentCallout3"; }
		if (value == ShapeType.BORDER_CALLOUT_1) { return "borderCallout1"; }
		if (value == ShapeType.BORDER_CALLOUT_2) { return "borderCallout2"; }
		if (value == ShapeType.BORDER_CALLOUT_3) { return "borderCallout3"; }
		if (value == ShapeType.ACCENT_BORDER_CALLOUT_1) { return "accentBorderCallout1"; }
		if (value == ShapeType.ACCENT_BORDER_CALLOUT_2) { return "accentBorderCallout2"; }
		if (value == ShapeType.ACCENT_BORDER_CALLOUT_3) { return "accentBorderCallout3"; }
		if (value == ShapeType.WEDGE_RECTANGLE_CALLOUT) { return "wedgeRectCallout"; }
		if (value == ShapeType.WEDGE_ROUND_RECTANGLE_CALLOUT) { return "wedgeRoundRectCallout"; }
		if (value == ShapeType.WEDGE_ELLIPSE_CALLOUT) { return "wedgeEllipseCallout"; }
		if (value == ShapeType.CLOUD_CALLOUT) { return "cloudCallout"; }
		if (value == ShapeType.CLOUD) { return "cloud"; }
		if (value == ShapeType.RIBBON) { return "ribbon"; }
		if (value == ShapeType.RIBBON_2) { return "ribbon2"; }
		if (value == ShapeType.ELLIPSE_RIBBON) { return "ellipseRibbon"; }
		if (value == ShapeType.ELLIPSE_RIBBON_2) { return "ellipseRibbon2"; }
		if (value == ShapeType.LEFT_RIGHT_RIBBON) { return "leftRightRibbon"; }
		if (value == ShapeType.VERTICAL_SCROLL) { return "verticalScroll"; }
		if (value == ShapeType.HORIZONTAL_SCROLL) { return "horizontalScroll"; }
		// WAVE gives "wave" here, and toPatternFillTypeValue returns the same string for its own
		// WAVE, so the token alone does not show which enum it came from.
		if (value == ShapeType.WAVE) { return "wave"; }
		if (value == ShapeType.DOUBLE_WAVE) { return "doubleWave"; }
		if (value == ShapeType.PLUS) { return "plus"; }
		// Every flow chart token begins with "flowChart". Single-word parts stay lower case after
		// their capital, so MULTIDOCUMENT gives "flowChartMultidocument" and OFFPAGE_CONNECTOR
		// gives "flowChartOffpageConnector".
		if (value == ShapeType.FLOW_CHART_PROCESS) { return "flowChartProcess"; }
		if (value == ShapeType.FLOW_CHART_DECISION) { return "flowChartDecision"; }
		if (value == ShapeType.FLOW_CHART_INPUT_OUTPUT) { return "flowChartInputOutput"; }
		if (value == ShapeType.FLOW_CHART_PREDEFINED_PROCESS) { return "flowChartPredefinedProcess"; }
		if (value == ShapeType.FLOW_CHART_INTERNAL_STORAGE) { return "flowChartInternalStorage"; }
		if (value == ShapeType.FLOW_CHART_DOCUMENT) { return "flowChartDocument"; }
		if (value == ShapeType.FLOW_CHART_MULTIDOCUMENT) { return "flowChartMultidocument"; }
		if (value == ShapeType.FLOW_CHART_TERMINATOR) { return "flowChartTerminator"; }
		if (value == ShapeType.FLOW_CHART_PREPARATION) { return "flowChartPreparation"; }
		if (value == ShapeType.FLOW_CHART_MANUAL_INPUT) { return "flowChartManualInput"; }
		if (value == ShapeType.FLOW_CHART_MANUAL_OPERATION) { return "flowChartManualOperation"; }
		if (value == ShapeType.FLOW_CHART_CONNECTOR) { return "flowChartConnector"; }
		if (value == ShapeType.FLOW_CHART_PUNCHED_CARD) { return "flowChartPunchedCard"; }
		if (value == ShapeType.FLOW_CHART_PUNCHED_TAPE) { return "flowChartPunchedTape"; }
		if (value == ShapeType.FLOW_CHART_SUMMING_JUNCTION) { return "flowChartSummingJunction"; }
		if (value == ShapeType.FLOW_CHART_OR) { return "flowChartOr"; }
		if (value == ShapeType.FLOW_CHART_COLLATE) { return "flowChartCollate"; }
		if (value == ShapeType.FLOW_CHART_SORT) { return "flowChartSort"; }
		if (value == ShapeType.FLOW_CHART_EXTRACT) { return "flowChartExtract"; }
		if (value == ShapeType.FLOW_CHART_MERGE) { return "flowChartMerge"; }
		if (value == ShapeType.FLOW_CHART_OFFLINE_STORAGE) { return "flowChartOfflineStorage"; }
		if (value == ShapeType.FLOW_CHART_ONLINE_STORAGE) { return "flowChartOnlineStorage"; }
		if (value == ShapeType.FLOW_CHART_MAGNETIC_TAPE) { return "flowChartMagneticTape"; }
		if (value == ShapeType.FLOW_CHART_MAGNETIC_DISK) { return "flowChartMagneticDisk"; }
		if (value == ShapeType.FLOW_CHART_MAGNETIC_DRUM) { return "flowChartMagneticDrum"; }
		if (value == ShapeType.FLOW_CHART_DISPLAY) { return "flowChartDisplay"; }
		if (value == ShapeType.FLOW_CHART_DELAY) { return "flowChartDelay"; }
		if (value == ShapeType.FLOW_CHART_ALTERNATE_PROCESS) { return "flowChartAlternateProcess"; }
		if (value == ShapeType.FLOW_CHART_OFFPAGE_CONNECTOR) { return "flowChartOffpageConnector"; }
		// Every action button token begins with "actionButton", so FORWARD_NEXT gives
		// "actionButtonForwardNext".
		if (value == ShapeType.ACTION_BUTTON_BLANK) { return "actionButtonBlank"; }
		if (value == ShapeType.ACTION_BUTTON_HOME) { return "actionButtonHome"; }
		if (value == ShapeType.ACTION_BUTTON_HELP) { return "actionButtonHelp"; }
		if (value == ShapeType.ACTION_BUTTON_INFORMATION) { return "actionButtonInformation"; }
		if (value == ShapeType.ACTION_BUTTON_FORWARD_NEXT) { return "actionButtonForwardNext"; }
		if (value == ShapeType.ACTION_BUTTON_BACK_PREVIOUS) { return "actionButtonBackPrevious"; }
		if (value == ShapeType.ACTION_BUTTON_END) { return "actionButtonEnd"; }
		if (value == ShapeType.ACTION_BUTTON_BEGINNING) { return "actionButtonBeginning"; }
		if (value == ShapeType.ACTION_BUTTON_RETURN) { return "actionButtonReturn"; }
		if (value == ShapeType.ACTION_BUTTON_DOCUMENT) { return "actionButtonDocument"; }
		if (value == ShapeType.ACTION_BUTTON_SOUND) { return "actionButtonSound"; }
		if (value == ShapeType.ACTION_BUTTON_MOVIE) { return "actionButtonMovie"; }
		if (value == ShapeType.GEAR_6) { return "gear6"; }
		if (value == ShapeType.GEAR_9) { return "gear9"; }
		if (value == ShapeType.FUNNEL) { return "funnel"; }
		if (value == ShapeType.MATH_PLUS) { return "mathPlus"; }
		if (value == ShapeType.MATH_MINUS) { return "mathMinus"; }
		if (value == ShapeType.MATH_MULTIPLY) { return "mathMultiply"; }
		if (value == ShapeType.MATH_DIVIDE) { return "mathDivide"; }
		if (value == ShapeType.MATH_EQUAL) { return "mathEqual"; }
		if (value == ShapeType.MATH_NOT_EQUAL) { return "mathNotEqual"; }
		if (value == ShapeType.CORNER_TABS) { return "cornerTabs"; }
		if (value == ShapeType.SQUARE_TABS) { return "squareTabs"; }
		if (value == ShapeType.PLAQUE_TABS) { return "plaqueTabs"; }
		// The chain ends with three "chart" tokens. A constant with no branch is compared against
		// all 187 before the fallback is returned.
		if (value == ShapeType.CHART_X) { return "chartX"; }
		if (value == ShapeType.CHART_STAR) { return "chartStar"; }
		if (value == ShapeType.CHART_PLUS) { return "chartPlus"; }
		return "none";
	}

	/**
	 * Maps thirty system colours. BUTTON becomes "btn", giving "btnFace". BACKGROUND stays
	 * "background" on its own but becomes "Bk" after INFO, giving "infoBk".
	 */
	public static String toSystemColorValue(SystemColorValue value) {
		if (value == SystemColorValue.SCROLL_BAR) { return "scrollBar"; }
		if (value == SystemColorValue.BACKGROUND) { return "background"; }
		if (value == SystemColorValue.ACTIVE_CAPTION) { return "activeCaption"; }
		if (value == SystemColorValue.INACTIVE_CAPTION) { return "inactiveCaption"; }
		if (value == SystemColorValue.MENU) { return "menu"; }
		if (value == SystemColorValue.WINDOW) { return "window"; }
		if (value == SystemColorValue.WINDOW_FRAME) { return "windowFrame"; }
		if (value == SystemColorValue.MENU_TEXT) { return "menuText"; }
		if (value == SystemColorValue.WINDOW_TEXT) { return "windowText"; }
		if (value == SystemColorValue.CAPTION_TEXT) { return "captionText"; }
		if (value == SystemColorValue.ACTIVE_BORDER) { return "activeBorder"; }
		if (value == SystemColorValue.INACTIVE_BORDER) { return "inactiveBorder"; }
		if (value == SystemColorValue.APP_WORKSPACE) { return "appWorkspace"; }
		if (value == SystemColorValue.HIGHLIGHT) { return "highlight"; }
		if (value == SystemColorValue.HIGHLIGHT_TEXT) { return "highlightText"; }
		if (value == SystemColorValue.BUTTON_FACE) { return "btnFace"; }
		if (value == SystemColorValue.BUTTON_SHADOW) { return "btnShadow"; }
		if (value == SystemColorValue.GRAY_TEXT) { return "grayText"; }
		if (value == SystemColorValue.BUTTON_TEXT) { return "btnText"; }
		if (value == SystemColorValue.INACTIVE_CAPTION_TEXT) { return "inactiveCaptionText"; }
		if (value == SystemColorValue.BUTTON_HIGHLIGHT) { return "btnHighlight"; }
		// Only these two branches produce tokens that start with a digit. The constants spell it
		// as THREE_D because a Java identifier cannot begin with 3, while the tokens "3dDkShadow"
		// and "3dLight" use the digit.
		if (value == SystemColorValue.THREE_D_DARK_SHADOW) { return "3dDkShadow"; }
		if (value == SystemColorValue.THREE_D_LIGHT) { return "3dLight"; }
		if (value == SystemColorValue.INFO_TEXT) { return "infoText"; }
		if (value == SystemColorValue.INFO_BACKGROUND) { return "infoBk"; }
		if (value == SystemColorValue.HOT_LIGHT) { return "hotLight"; }
		if (value == SystemColorValue.GRADIENT_ACTIVE_CAPTION) { return "gradientActiveCaption"; }
		if (value == SystemColorValue.GRADIENT_INACTIVE_CAPTION) { return "gradientInactiveCaption"; }
		if (value == SystemColorValue.MENU_HIGHLIGHT) { return "menuHighlight"; }
		if (value == SystemColorValue.MENU_BAR) { return "menuBar"; }
		return "none";
	}

	/**
	 * Maps seven alignments. LEFT, CENTER and RIGHT give "l", "ctr" and "r", and JUSTIFIED and
	 * DISTRIBUTED give "just" and "dist". The variants build on those stems, as in "justLow" and
	 * "thaiDist".
	 */
	public static String toTextAlignmentTypeValue(TextAlignmentType value) {
		if (value == TextAlignmentType.LEFT) { return "l"; }
		if (value == TextAlignmentType.CENTER) { return "ctr"; }
		if (value == TextAlignmentType.RIGHT) { return "r"; }
		if (value == TextAlignmentType.JUSTIFIED) { return "just"; }
		if (value == TextAlignmentType.JUSTIFIED_LOW) { return "justLow"; }
		if (value == TextAlignmentType.DISTRIBUTED) { return "dist"; }
		if (value == TextAlignmentType.THAI_DISTRIBUTED) { return "thaiDist"; }
		return "none";
	}

	/**
	 * TOP and BOTTOM give "t" and "b", and CENTER gives "ctr". JUSTIFIED and DISTRIBUTED reuse the
	 * "just" and "dist" stems from toTextAlignmentTypeValue.
	 */
	public static String toTextAnchoringTypeValue(TextAnchoringType value) {
		if (value == TextAnchoringType.TOP) { return "t"; }
		if (value == TextAnchoringType.CENTER) { return "ctr"; }
		if (value == TextAnchoringType.BOTTOM) { return "b"; }
		if (value == TextAnchoringType.JUSTIFIED) { return "just"; }
		if (value == TextAnchoringType.DISTRIBUTED) { return "dist"; }
		return "none";
	}

	/**
	 * Maps forty-one numbering schemes. A token joins the style, then the case ("Lc" or "Uc"),
	 * then the punctuation, where PAREN_BOTH gives "ParenBoth", PAREN_R gives "ParenR" and PERIOD
	 * gives "Period". So ROMAN_UC_PAREN_R gives "romanUcParenR" and ALPHA_LC_PERIOD gives
	 * "alphaLcPeriod".
	 */
	public static String toTextAutoNumberSchemeValue(TextAutoNumberScheme value) {
		if (value == TextAutoNumberScheme.ALPHA_LC_PAREN_BOTH) { return "alphaLcParenBoth"; }
		if (value == TextAutoNumberScheme.ALPHA_UC_PAREN_BOTH) { return "alphaUcParenBoth"; }
		if (value == TextAutoNumberScheme.ALPHA_LC_PAREN_R) { return "alphaLcParenR"; }
		if (value == TextAutoNumberScheme.ALPHA_UC_PAREN_R) { return "alphaUcParenR"; }
		if (value == TextAutoNumberScheme.ALPHA_LC_PERIOD) { return "alphaLcPeriod"; }
		if (value == TextAutoNumberScheme.ALPHA_UC_PERIOD) { return "alphaUcPeriod"; }
		if (value == TextAutoNumberScheme.ARABIC_PAREN_BOTH) { return "arabicParenBoth"; }
		if (value == TextAutoNumberScheme.ARABIC_PAREN_R) { return "arabicParenR"; }
		if (value == TextAutoNumberScheme.ARABIC_PERIOD) { return "arabicPeriod"; }
		if (value == TextAutoNumberScheme.ARABIC_PLAIN) { return "arabicPlain"; }
		if (value == TextAutoNumberScheme.ROMAN_LC_PAREN_BOTH) { return "romanLcParenBoth"; }
		if (value == TextAutoNumberScheme.ROMAN_UC_PAREN_BOTH) { return "romanUcParenBoth"; }
		if (value == TextAutoNumberScheme.ROMAN_LC_PAREN_R) { return "romanLcParenR"; }
		if (value == TextAutoNumberScheme.ROMAN_UC_PAREN_R) { return "romanUcParenR"; }
		if (value == TextAutoNumberScheme.ROMAN_LC_PERIOD) { return "romanLcPeriod"; }
		if (value == TextAutoNumberScheme.ROMAN_UC_PERIOD) { return "romanUcPeriod"; }
		// In the circled-number schemes DB stays "Db" and WINGDINGS becomes "Wd", giving
		// "circleNumWdBlackPlain".
		if (value == TextAutoNumberScheme.CIRCLE_NUM_DB_PLAIN) { return "circleNumDbPlain"; }
		if (value == TextAutoNumberScheme.CIRCLE_NUM_WINGDINGS_BLACK_PLAIN) { return "circleNumWdBlackPlain"; }
		if (value == TextAutoNumberScheme.CIRCLE_NUM_WINGDINGS_WHITE_PLAIN) { return "circleNumWdWhitePlain"; }
		if (value == TextAutoNumberScheme.ARABIC_DB_PERIOD) { return "arabicDbPeriod"; }
		if (value == TextAutoNumberScheme.ARABIC_DB_PLAIN) { return "arabicDbPlain"; }
		// The EA_1 schemes all begin with "ea1", followed by the camel-cased remaining words, so
		// EA_1_JPN_KOR_PERIOD gives "ea1JpnKorPeriod".
		if (value == TextAutoNumberScheme.EA_1_CHS_PERIOD) { return "ea1ChsPeriod"; }
		if (value == TextAutoNumberScheme.EA_1_CHS_PLAIN) { return "ea1ChsPlain"; }
		if (value == TextAutoNumberScheme.EA_1_CHT_PERIOD) { return "ea1ChtPeriod"; }
		if (value == TextAutoNumberScheme.EA_1_CHT_PLAIN) { return "ea1ChtPlain"; }
		if (value == TextAutoNumberScheme.EA_1_JPN_CHS_DB_PERIOD) { return "ea1JpnChsDbPeriod"; }
		if (value == TextAutoNumberScheme.EA_1_JPN_KOR_PLAIN) { return "ea1JpnKorPlain"; }
		if (value == TextAutoNumberScheme.EA_1_JPN_KOR_PERIOD) { return "ea1JpnKorPeriod"; }
		// The minus schemes put the digit before "Minus", so ARABIC_2_MINUS gives "arabic2Minus"
		// and HEBREW_2_MINUS gives "hebrew2Minus".
		if (value == TextAutoNumberScheme.ARABIC_1_MINUS) { return "arabic1Minus"; }
		if (value == TextAutoNumberScheme.ARABIC_2_MINUS) { return "arabic2Minus"; }
		if (value == TextAutoNumberScheme.HEBREW_2_MINUS) { return "hebrew2Minus"; }
		if (value == TextAutoNumberScheme.THAI_ALPHA_PERIOD) { return "thaiAlphaPeriod"; }
		if (value == TextAutoNumberScheme.THAI_ALPHA_PAREN_R) { return "thaiAlphaParenR"; }
		if (value == TextAutoNumberScheme.THAI_ALPHA_PAREN_BOTH) { return "thaiAlphaParenBoth"; }
		if (value == TextAutoNumberScheme.THAI_NUM_PERIOD) { return "thaiNumPeriod"; }
		if (value == TextAutoNumberScheme.THAI_NUM_PAREN_R) { return "thaiNumParenR"; }
		if (value == TextAutoNumberScheme.THAI_NUM_PAREN_BOTH) { return "thaiNumParenBoth"; }
		if (value == TextAutoNumberScheme.HINDI_ALPHA_PERIOD) { return "hindiAlphaPeriod"; }
		if (value == TextAutoNumberScheme.HINDI_NUM_PERIOD) { return "hindiNumPeriod"; }
		if (value == TextAutoNumberScheme.HINDI_NUM_PAREN_R) { return "hindiNumParenR"; }
		if (value == TextAutoNumberScheme.HINDI_ALPHA_1_PERIOD) { return "hindiAlpha1Period"; }
		return "none";
	}

	/**
	 * SMALL and ALL map to their lower-case names. Every other value, null included, returns the
	 * fallback.
	 */
	public static String toTextCapsTypeValue(TextCapsType value) {
		if (value == TextCapsType.SMALL) { return "small"; }
		if (value == TextCapsType.ALL) { return "all"; }
		return "none";
	}

	/**
	 * AUTO stays "auto", TOP and BOTTOM give "t" and "b", CENTER gives "ctr", and BASELINE
	 * shortens to "base".
	 */
	public static String toTextFontAlignmentTypeValue(TextFontAlignmentType value) {
		if (value == TextFontAlignmentType.AUTO) { return "auto"; }
		if (value == TextFontAlignmentType.TOP) { return "t"; }
		if (value == TextFontAlignmentType.CENTER) { return "ctr"; }
		if (value == TextFontAlignmentType.BASELINE) { return "base"; }
		if (value == TextFontAlignmentType.BOTTOM) { return "b"; }
		return "none";
	}

	/**
	 * Both modes map to their lower-case names. These are the same "overflow" and "clip" tokens
	 * that toTextVerticalOverflowTypeValue returns, and that method also has "ellipsis".
	 */
	public static String toTextHorizontalOverflowTypeValue(TextHorizontalOverflowType value) {
		if (value == TextHorizontalOverflowType.OVERFLOW) { return "overflow"; }
		if (value == TextHorizontalOverflowType.CLIP) { return "clip"; }
		return "none";
	}

	/**
	 * LEVEL_0 through LEVEL_8 give the digit strings "0" to "8", taken from literals rather than
	 * computed, so constant order has no effect. Integer.parseInt on the result succeeds only for
	 * these nine levels; null or an unlisted constant yields the non-numeric fallback.
	 */
	public static String toTextIndentLevelTypeValue(TextIndentLevelType value) {
		if (value == TextIndentLevelType.LEVEL_0) { return "0"; }
		if (value == TextIndentLevelType.LEVEL_1) { return "1"; }
		if (value == TextIndentLevelType.LEVEL_2) { return "2"; }
		if (value == TextIndentLevelType.LEVEL_3) { return "3"; }
		if (value == TextIndentLevelType.LEVEL_4) { return "4"; }
		if (value == TextIndentLevelType.LEVEL_5) { return "5"; }
		if (value == TextIndentLevelType.LEVEL_6) { return "6"; }
		if (value == TextIndentLevelType.LEVEL_7) { return "7"; }
		if (value == TextIndentLevelType.LEVEL_8) { return "8"; }
		return "none";
	}

	/**
	 * Maps forty-one text shape constants, each token beginning with "text", for example
	 * TEXT_TRIANGLE_INVERTED gives "textTriangleInverted". Numbered constants drop the underscore,
	 * so TEXT_WAVE_1 gives "textWave1" and TEXT_DOUBLE_WAVE_1 gives "textDoubleWave1".
	 */
	public static String toTextShapeTypeValue(TextShapeType value) {
		if (value == TextShapeType.TEXT_NO_SHAPE) { return "textNoShape"; }
		if (value == TextShapeType.TEXT_PLAIN) { return "textPlain"; }
		if (value == TextShapeType.TEXT_STOP) { return "textStop"; }
		if (value == TextShapeType.TEXT_TRIANGLE) { return "textTriangle"; }
		if (value == TextShapeType.TEXT_TRIANGLE_INVERTED) { return "textTriangleInverted"; }
		if (value == TextShapeType.TEXT_CHEVRON) { return "textChevron"; }
		if (value == TextShapeType.TEXT_CHEVRON_INVERTED) { return "textChevronInverted"; }
		if (value == TextShapeType.TEXT_RING_INSIDE) { return "textRingInside"; }
		if (value == TextShapeType.TEXT_RING_OUTSIDE) { return "textRingOutside"; }
		if (value == TextShapeType.TEXT_ARCH_UP) { return "textArchUp"; }
		if (value == TextShapeType.TEXT_ARCH_DOWN) { return "textArchDown"; }
		if (value == TextShapeType.TEXT_CIRCLE) { return "textCircle"; }
		if (value == TextShapeType.TEXT_BUTTON) { return "textButton"; }
		if (value == TextShapeType.TEXT_ARCH_UP_POUR) { return "textArchUpPour"; }
		if (value == TextShapeType.TEXT_ARCH_DOWN_POUR) { return "textArchDownPour"; }
		if (value == TextShapeType.TEXT_CIRCLE_POUR) { return "textCirclePour"; }
		if (value == TextShapeType.TEXT_BUTTON_POUR) { return "textButtonPour"; }
		if (value == TextShapeType.TEXT_CURVE_UP) { return "textCurveUp"; }
		if (value == TextShapeType.TEXT_CURVE_DOWN) { return "textCurveDown"; }
		if (value == TextShapeType.TEXT_CAN_UP) { return "textCanUp"; }
		if (value == TextShapeType.TEXT_CAN_DOWN) { return "textCanDown"; }
		if (value == TextShapeType.TEXT_WAVE_1) { return "textWave1"; }
		if (value == TextShapeType.TEXT_WAVE_2) { return "textWave2"; }
		if (value == TextShapeType.TEXT_DOUBLE_WAVE_1) { return "textDoubleWave1"; }
		if (value == TextShapeType.TEXT_WAVE_4) { return "textWave4"; }
		if (value == TextShapeType.TEXT_INFLATE) { return "textInflate"; }
		if (value == TextShapeType.TEXT_DEFLATE) { return "textDeflate"; }
		if (value == TextShapeType.TEXT_INFLATE_BOTTOM) { return "textInflateBottom"; }
		if (value == TextShapeType.TEXT_DEFLATE_BOTTOM) { return "textDeflateBottom"; }
		if (value == TextShapeType.TEXT_INFLATE_TOP) { return "textInflateTop"; }
		if (value == TextShapeType.TEXT_DEFLATE_TOP) { return "textDeflateTop"; }
		if (value == TextShapeType.TEXT_DEFLATE_INFLATE) { return "textDeflateInflate"; }
		if (value == TextShapeType.TEXT_DEFLATE_INFLATE_DEFLATE) { return "textDeflateInflateDeflate"; }
		if (value == TextShapeType.TEXT_FADE_RIGHT) { return "textFadeRight"; }
		if (value == TextShapeType.TEXT_FADE_LEFT) { return "textFadeLeft"; }
		if (value == TextShapeType.TEXT_FADE_UP) { return "textFadeUp"; }
		if (value == TextShapeType.TEXT_FADE_DOWN) { return "textFadeDown"; }
		if (value == TextShapeType.TEXT_SLANT_UP) { return "textSlantUp"; }
		if (value == TextShapeType.TEXT_SLANT_DOWN) { return "textSlantDown"; }
		if (value == TextShapeType.TEXT_CASCADE_UP) { return "textCascadeUp"; }
		if (value == TextShapeType.TEXT_CASCADE_DOWN) { return "textCascadeDown"; }
		return "none";
	}

	/**
	 * NO_STRIKE has its own token, "noStrike", which differs from the fallback, so passing null
	 * gives a different string from passing NO_STRIKE. SINGLE_STRIKE and DOUBLE_STRIKE shorten
	 * their first word, giving "sngStrike" and "dblStrike".
	 */
	public static String toTextStrikeTypeValue(TextStrikeType value) {
		if (value == TextStrikeType.NO_STRIKE) { return "noStrike"; }
		if (value == TextStrikeType.SINGLE_STRIKE) { return "sngStrike"; }
		if (value == TextStrikeType.DOUBLE_STRIKE) { return "dblStrike"; }
		return "none";
	}

	/**
	 * Tab stops use the alignment letters "l", "ctr" and "r", plus "dec" for DECIMAL.
	 */
	public static String toTextTabAlignmentTypeValue(TextTabAlignmentType value) {
		if (value == TextTabAlignmentType.LEFT) { return "l"; }
		if (value == TextTabAlignmentType.CENTER) { return "ctr"; }
		if (value == TextTabAlignmentType.RIGHT) { return "r"; }
		if (value == TextTabAlignmentType.DECIMAL) { return "dec"; }
		return "none";
	}

	/**
	 * Maps seventeen underline styles. SINGLE and DOUBLE give "sng" and "dbl", and the rest are
	 * camel-cased with HEAVY added as "Heavy", so DOT_DOT_DASH_HEAVY gives "dotDotDashHeavy".
	 * WAVY_DOUBLE is the only one that shortens a second word, giving "wavyDbl".
	 */
	public static String toTextUnderlineTypeValue(TextUnderlineType value) {
		if (value == TextUnderlineType.WORDS) { return "words"; }
		if (value == TextUnderlineType.SINGLE) { return "sng"; }
		if (value == TextUnderlineType.DOUBLE) { return "dbl"; }
		if (value == TextUnderlineType.HEAVY) { return "heavy"; }
		if (value == TextUnderlineType.DOTTED) { return "dotted"; }
		if (value == TextUnderlineType.DOTTED_HEAVY) { return "dottedHeavy"; }
		if (value == TextUnderlineType.DASH) { return "dash"; }
		if (value == TextUnderlineType.DASH_HEAVY) { return "dashHeavy"; }
		if (value == TextUnderlineType.DASH_LONG) { return "dashLong"; }
		if (value == TextUnderlineType.DASH_LONG_HEAVY) { return "dashLongHeavy"; }
		if (value == TextUnderlineType.DOT_DASH) { return "dotDash"; }
		if (value == TextUnderlineType.DOT_DASH_HEAVY) { return "dotDashHeavy"; }
		if (value == TextUnderlineType.DOT_DOT_DASH) { return "dotDotDash"; }
		if (value == TextUnderlineType.DOT_DOT_DASH_HEAVY) { return "dotDotDashHeavy"; }
		if (value == TextUnderlineType.WAVY) { return "wavy"; }
		if (value == TextUnderlineType.WAVY_HEAVY) { return "wavyHeavy"; }
		if (value == TextUnderlineType.WAVY_DOUBLE) { return "wavyDbl"; }
		return "none";
	}

	/**
	 * OVERFLOW, ELLIPSIS and CLIP map to their lower-case names.
	 */
	public static String toTextVerticalOverflowTypeValue(TextVerticalOverflowType value) {
		if (value == TextVerticalOverflowType.OVERFLOW) { return "overflow"; }
		if (value == TextVerticalOverflowType.ELLIPSIS) { return "ellipsis"; }
		if (value == TextVerticalOverflowType.CLIP) { return "clip"; }
		return "none";
	}

	/**
	 * SQUARE is the only constant with a branch and gives "square". Every other value, null
	 * included, returns the fallback.
	 */
	public static String toTextWrappingTypeValue(TextWrappingType value) {
		if (value == TextWrappingType.SQUARE) { return "square"; }
		return "none";
	}

	/**
	 * Maps twelve theme colour slots to the same tokens toSchemeColorValue uses, without the "bg",
	 * "tx" and "phClr" forms. DARK_1 gives "dk1" and FOLLOWED_HYPERLINK gives "folHlink".
	 */
	public static String toThemeColorReferenceValue(ThemeColorReference value) {
		if (value == ThemeColorReference.DARK_1) { return "dk1"; }
		if (value == ThemeColorReference.LIGHT_1) { return "lt1"; }
		if (value == ThemeColorReference.DARK_2) { return "dk2"; }
		if (value == ThemeColorReference.LIGHT_2) { return "lt2"; }
		if (value == ThemeColorReference.ACCENT_1) { return "accent1"; }
		if (value == ThemeColorReference.ACCENT_2) { return "accent2"; }
		if (value == ThemeColorReference.ACCENT_3) { return "accent3"; }
		if (value == ThemeColorReference.ACCENT_4) { return "accent4"; }
		if (value == ThemeColorReference.ACCENT_5) { return "accent5"; }
		if (value == ThemeColorReference.ACCENT_6) { return "accent6"; }
		if (value == ThemeColorReference.HYPERLINK) { return "hlink"; }
		if (value == ThemeColorReference.FOLLOWED_HYPERLINK) { return "folHlink"; }
		return "none";
	}

	/**
	 * X, Y and XY give "x", "y" and "xy", the constant names in lower case.
	 */
	public static String toTileFlipModeValue(TileFlipMode value) {
		if (value == TileFlipMode.X) { return "x"; }
		if (value == TileFlipMode.Y) { return "y"; }
		if (value == TileFlipMode.XY) { return "xy"; }
		return "none";
	}

	/**
	 * Maps seven text directions. HORIZONTAL and VERTICAL shorten to "horz" and "vert", and the
	 * variants build on "Vert": VERTICAL_270 gives "vert270", EAST_ASIAN_VERTICAL gives "eaVert"
	 * and WORD_ART_VERTICAL_RTL gives "wordArtVertRtl".
	 */
	public static String toVerticalTextTypeValue(VerticalTextType value) {
		if (value == VerticalTextType.HORIZONTAL) { return "horz"; }
		if (value == VerticalTextType.VERTICAL) { return "vert"; }
		if (value == VerticalTextType.VERTICAL_270) { return "vert270"; }
		if (value == VerticalTextType.WORD_ART_VERTICAL) { return "wordArtVert"; }
		if (value == VerticalTextType.EAST_ASIAN_VERTICAL) { return "eaVert"; }
		if (value == VerticalTextType.MONGOLIAN_VERTICAL) { return "mongolianVert"; }
		if (value == VerticalTextType.WORD_ART_VERTICAL_RTL) { return "wordArtVertRtl"; }
		return "none";
	}
}
