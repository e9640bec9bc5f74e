/*
 * Converts enum constants from the word-processing model into short string tokens, with one static
 * method per enum type. Each method walks an if/else-if chain that compares its argument by
 * reference against the enum's constants and returns the literal of the first match. The final
 * else supplies a fallback, so a null argument, or any constant without its own branch, never
 * throws and yields that fallback instead. Most fallbacks are "none", but several are other
 * strings ("nil", "right", "left", "margin", "default", "notdefined"), and no method returns a
 * null reference. The methods share no state, so they can be called in any order.
 */
package com.syterel.office.word;

import com.syterel.office.word.customMarkup.CalendarType;
import com.syterel.office.word.customMarkup.DateMappingType;
import com.syterel.office.word.customMarkup.LockingType;
import com.syterel.office.word.drawing.HorizontalRelativePositioning;
import com.syterel.office.word.drawing.RelativeHorizontalAlignment;
import com.syterel.office.word.drawing.RelativeVerticalAlignment;
import com.syterel.office.word.drawing.VerticalRelativePositioning;
import com.syterel.office.word.drawing.WrapText;
import com.syterel.office.word.fields.ComplexFieldCharacterType;
import com.syterel.office.word.fields.InfoTextType;
import com.syterel.office.word.fields.TextBoxFormFieldType;
import com.syterel.office.word.fonts.FontFamily;
import com.syterel.office.word.fonts.FontTypeHint;
import com.syterel.office.word.fonts.Pitch;
import com.syterel.office.word.fonts.ThemeFont;
import com.syterel.office.word.footnoteEndnote.EndnotePositioningLocation;
import com.syterel.office.word.footnoteEndnote.FootnoteEndnoteType;
import com.syterel.office.word.footnoteEndnote.FootnotePositioningLocation;
import com.syterel.office.word.footnoteEndnote.RestartNumber;
import com.syterel.office.word.headerFooter.HeaderFooterType;
import com.syterel.office.word.mailMerge.MailMergeDocumentType;
import com.syterel.office.word.mailMerge.MailMergeSourceType;
import com.syterel.office.word.mailMerge.MergeFieldMappingType;
import com.syterel.office.word.math.BinaryOperatorBreak;
import com.syterel.office.word.math.BinarySubtractionBreak;
import com.syterel.office.word.math.DelimiterShape;
import com.syterel.office.word.math.FractionType;
import com.syterel.office.word.math.HorizontalJustification;
import com.syterel.office.word.math.Justification;
import com.syterel.office.word.math.LimitLocation;
import com.syterel.office.word.math.MathStyle;
import com.syterel.office.word.math.Script;
import com.syterel.office.word.math.SpacingRule;
import com.syterel.office.word.math.TopBottomAlignment;
import com.syterel.office.word.math.VerticalJustification;
import com.syterel.office.word.numbering.MultiLevelType;
import com.syterel.office.word.sections.ChapterSeparatorType;
import com.syterel.office.word.sections.DocumentGridType;
import com.syterel.office.word.sections.LineNumberRestart;
import com.syterel.office.word.sections.PageBorderDisplayType;
import com.syterel.office.word.sections.PageBorderOffset;
import com.syterel.office.word.sections.PageBorderZOrder;
import com.syterel.office.word.sections.PageOrientation;
import com.syterel.office.word.sections.SectionType;
import com.syterel.office.word.styles.StyleType;
import com.syterel.office.word.tables.MergeCellType;
import com.syterel.office.word.tables.TableLayout;
import com.syterel.office.word.tables.TableOverlap;
import com.syterel.office.word.tables.TableStyleConditionalFormattingType;
import com.syterel.office.word.tables.TableWidthUnit;
import com.syterel.office.word.tables.VerticalMergeRevisionType;

/**
 * Holds only static mapping methods and declares no fields at all, so concurrent calls share
 * nothing and a call never depends on an earlier one.
 */
public class WordEnumUtil {
	
	/**
	 * Private, so the class cannot be instantiated from outside; every member is reached through
	 * the class name.
	 */
	private WordEnumUtil() {
		
	}

	/**
	 * Maps the five listed alignments to lowercase words; for example, CENTER fails the BOTTOM
	 * test, matches the second test and returns "center". A null argument fails every == test
	 * without throwing, because comparing a null reference with == is legal, and ends at "none".
	 */
	public static String toRelativeVerticalAlignmentValue(RelativeVerticalAlignment type) {
		if (type == RelativeVerticalAlignment.BOTTOM) {
			return "bottom";
		} else if (type == RelativeVerticalAlignment.CENTER) {
			return "center";
		} else if (type == RelativeVerticalAlignment.INSIDE) {
			return "inside";
		} else if (type == RelativeVerticalAlignment.OUTSIDE) {
			return "outside";
		} else if (type == RelativeVerticalAlignment.TOP) {
			return "top";
		} else {
			return "none";
		}
	}

	/**
	 * Horizontal counterpart of the method above. It shares "center", "inside" and "outside" with
	 * it but uses "left" and "right" where the vertical one uses "top" and "bottom". Null and
	 * unlisted constants give "none".
	 */
	public static String toRelativeHorizontalAlignmentValue(RelativeHorizontalAlignment type) {
		if (type == RelativeHorizontalAlignment.CENTER) {
			return "center";
		} else if (type == RelativeHorizontalAlignment.INSIDE) {
			return "inside";
		} else if (type == RelativeHorizontalAlignment.LEFT) {
			return "left";
		} else if (type == RelativeHorizontalAlignment.OUTSIDE) {
			return "outside";
		} else if (type == RelativeHorizontalAlignment.RIGHT) {
			return "right";
		} else {
			return "none";
		}
	}

	/**
	 * Tokens are not always the lowercased constant name: PAGE_MARGIN becomes "margin" and
	 * PAGE_EDGE becomes "page". A renamed constant therefore needs its literal checked here.
	 * Tracing INSIDE_MARGIN: the BOTTOM_MARGIN test fails, the next test matches and
	 * "insideMargin" is returned.
	 */
	public static String toVerticalRelativePositioningValue(VerticalRelativePositioning type) {
		if (type == VerticalRelativePositioning.BOTTOM_MARGIN) {
			return "bottomMargin";
		} else if (type == VerticalRelativePositioning.INSIDE_MARGIN) {
			return "insideMargin";
		} else if (type == VerticalRelativePositioning.LINE) {
			return "line";
		} else if (type == VerticalRelativePositioning.PAGE_MARGIN) {
			return "margin";
		} else if (type == VerticalRelativePositioning.OUTSIDE_MARGIN) {
			return "outsideMargin";
		} else if (type == VerticalRelativePositioning.PAGE_EDGE) {
			return "page";
		} else if (type == VerticalRelativePositioning.PARAGRAPH) {
			return "paragraph";
		} else if (type == VerticalRelativePositioning.TOP_MARGIN) {
			return "topMargin";
		} else {
			return "none";
		}
	}

	/**
	 * Shares "insideMargin", "outsideMargin", "margin" and "page" with the vertical mapping,
	 * including the same PAGE_MARGIN to "margin" and PAGE_EDGE to "page" renaming. It adds
	 * "character", "column", "leftMargin" and "rightMargin". Unmatched input and null give "none".
	 */
	public static String toHorizontalRelativePositioningValue(HorizontalRelativePositioning type) {
		if (type == HorizontalRelativePositioning.CHARACTER) {
			return "character";
		} else if (type == HorizontalRelativePositioning.COLUMN) {
			return "column";
		} else if (type == HorizontalRelativePositioning.INSIDE_MARGIN) {
			return "insideMargin";
		} else if (type == HorizontalRelativePositioning.LEFT_MARGIN) {
			return "leftMargin";
		} else if (type == HorizontalRelativePositioning.PAGE_MARGIN) {
			return "margin";
		} else if (type == HorizontalRelativePositioning.OUTSIDE_MARGIN) {
			return "outsideMargin";
		} else if (type == HorizontalRelativePositioning.PAGE_EDGE) {
			return "page";
		} else if (type == HorizontalRelativePositioning.RIGHT_MARGIN) {
			return "rightMargin";
		} else {
			return "none";
		}
	}

	/**
	 * Unlike most methods here, the fallback is a real wrap value. Anything other than the first
	 * three constants, null included, yields "right", so the output cannot tell an explicit
	 * right-side wrap from a missing value. LARGEST_SIDE_ONLY shortens to "largest".
	 */
	public static String toWrapTextValue(WrapText type) {
		if (type == WrapText.BOTH_SIDES) {
			return "bothSides";
		} else if (type == WrapText.LARGEST_SIDE_ONLY) {
			return "largest";
		} else if (type == WrapText.LEFT_SIDE_ONLY) {
			return "left";
		} else {
			return "right";
		}
	}

	/**
	 * LIST_TAB maps to "numTab" rather than a name-derived token. LEFT is tested last, but because
	 * enum constants are distinct singletons, moving any branch changes no result. Kashida
	 * variants keep their weight as a prefix, e.g. HIGH_KASHIDA gives "highKashida".
	 */
	public static String toHorizontalAlignmentTypeValue(HorizontalAlignmentType type) {
		if (type == HorizontalAlignmentType.BOTH) {
			return "both";
		} else if (type == HorizontalAlignmentType.CENTER) {
			return "center";
		} else if (type == HorizontalAlignmentType.DISTRIBUTE) {
			return "distribute";
		} else if (type == HorizontalAlignmentType.HIGH_KASHIDA) {
			return "highKashida";
		} else if (type == HorizontalAlignmentType.LOW_KASHIDA) {
			return "lowKashida";
		} else if (type == HorizontalAlignmentType.MEDIUM_KASHIDA) {
			return "mediumKashida";
		} else if (type == HorizontalAlignmentType.LIST_TAB) {
			return "numTab";
		} else if (type == HorizontalAlignmentType.RIGHT) {
			return "right";
		} else if (type == HorizontalAlignmentType.THAI_DISTRIBUTE) {
			return "thaiDistribute";
		} else if (type == HorizontalAlignmentType.LEFT) {
			return "left";
		} else {
			return "none";
		}
	}

	/**
	 * Percent constants map to "pct" followed by the number, e.g. PERCENT_12 gives "pct12".
	 * PERCENT_5 is checked after PERCENT_45, which is harmless because each test is an exact
	 * identity match, not a prefix or range check. Unmatched input and null return "nil", not
	 * "none".
	 */
	public static String toShadingPatternValue(ShadingPattern pattern) {
		if (pattern == ShadingPattern.CLEAR) {
			return "clear";
		} else if (pattern == ShadingPattern.DIAGONAL_CROSS) {
			return "diagCross";
		} else if (pattern == ShadingPattern.DIAGONAL_STRIPE) {
			return "diagStripe";
		} else if (pattern == ShadingPattern.HORIZONTAL_CROSS) {
			return "horzCross";
		} else if (pattern == ShadingPattern.HORIZONTAL_STRIPE) {
			return "horzStripe";
		} else if (pattern == ShadingPattern.PERCENT_10) {
			return "pct10";
		} else if (pattern == ShadingPattern.PERCENT_12) {
			return "pct12";
		} else if (pattern == ShadingPattern.PERCENT_15) {
			return "pct15";
		} else if (pattern == ShadingPattern.PERCENT_20) {
			return "pct20";
		} else if (pattern == ShadingPattern.PERCENT_25) {
			return "pct25";
		} else if (pattern == ShadingPattern.PERCENT_30) {
			return "pct30";
		} else if (pattern == ShadingPattern.PERCENT_35) {
			return "pct35";
		} else if (pattern == ShadingPattern.PERCENT_37) {
			return "pct37";
		} else if (pattern == ShadingPattern.PERCENT_40) {
			return "pct40";
		} else if (pattern == ShadingPattern.PERCENT_45) {
			return "pct45";
		} else if (pattern == ShadingPattern.PERCENT_5) {
			return "pct5";
		} else if (pattern == ShadingPattern.PERCENT_50) {
			return "pct50";
		} else if (pattern == ShadingPattern.PERCENT_55) {
			return "pct55";
		} else if (pattern == ShadingPattern.PERCENT_60) {
			return "pct60";
		} else if (pattern == ShadingPattern.PERCENT_62) {
			return "pct62";
		} else if (pattern == ShadingPattern.PERCENT_65) {
			return "pct65";
		} else if (pattern == ShadingPattern.PERCENT_70) {
			return "pct70";
		} else if (pattern == ShadingPattern.PERCENT_75) {
			return "pct75";
		} else if (pattern == ShadingPattern.PERCENT_80) {
			return "pct80";
		} else if (pattern == ShadingPattern.PERCENT_85) {
			return "pct85";
		} else if (pattern == ShadingPattern.PERCENT_87) {
			return "pct87";
		} else if (pattern == ShadingPattern.PERCENT_90) {
			return "pct90";
		} else if (pattern == ShadingPattern.PERCENT_95) {
			return "pct95";
		} else if (pattern == ShadingPattern.REVERSE_DIAGONAL_STRIPE) {
			// Shortened forms recur through the chain: DIAGONAL becomes "Diag", HORIZONTAL "Horz"
			// and VERTICAL "Vert", as in THIN_REVERSE_DIAGONAL_STRIPE giving
			// "thinReverseDiagStripe".
			return "reverseDiagStripe";
		} else if (pattern == ShadingPattern.SOLID) {
			return "solid";
		} else if (pattern == ShadingPattern.THIN_DIAGONAL_CROSS) {
			return "thinDiagCross";
		} else if (pattern == ShadingPattern.THIN_DIAGONAL_STRIPE) {
			return "thinDiagStripe";
		} else if (pattern == ShadingPattern.THIN_HORIZONTAL_CROSS) {
			return "thinHorzCross";
		} else if (pattern == ShadingPattern.THIN_HORIZONTAL_STRIPE) {
			return "thinHorzStripe";
		} else if (pattern == ShadingPattern.THIN_REVERSE_DIAGONAL_STRIPE) {
			return "thinReverseDiagStripe";
		} else if (pattern == ShadingPattern.THIN_VERTICAL_STRIPE) {
			return "thinVertStripe";
		} else if (pattern == ShadingPattern.VERTICAL_STRIPE) {
			return "vertStripe";
		} else {
			return "nil";
		}
	}

	/**
	 * Each token pairs the initials of two reading directions, e.g. BOTTOM_TOP_LEFT_RIGHT gives
	 * "btLr". A trailing "V" marks the _ROTATED variants, so TOP_BOTTOM_RIGHT_LEFT_ROTATED gives
	 * "tbRlV" while the unrotated constant gives "tbRl".
	 */
	public static String toTextDirectionValue(TextDirection direction) {
		if (direction == TextDirection.BOTTOM_TOP_LEFT_RIGHT) {
			return "btLr";
		} else if (direction == TextDirection.LEFT_RIGHT_TOP_BOTTOM) {
			return "lrTb";
		} else if (direction == TextDirection.LEFT_RIGHT_TOP_BOTTOM_ROTATED) {
			return "lrTbV";
		} else if (direction == TextDirection.TOP_BOTTOM_LEFT_RIGHT_ROTATED) {
			return "tbLrV";
		} else if (direction == TextDirection.TOP_BOTTOM_RIGHT_LEFT) {
			return "tbRl";
		} else if (direction == TextDirection.TOP_BOTTOM_RIGHT_LEFT_ROTATED) {
			return "tbRlV";
		} else {
			return "none";
		}
	}

	/**
	 * Produces the same five tokens as toRelativeHorizontalAlignmentValue, but from a different
	 * enum type. Two separate code paths can therefore emit identical strings, and a change to one
	 * mapping does not carry over to the other.
	 */
	public static String toHorizontalAlignmentLocationValue(HorizontalAlignmentLocation location) {
		if (location == HorizontalAlignmentLocation.CENTER) {
			return "center";
		} else if (location == HorizontalAlignmentLocation.INSIDE) {
			return "inside";
		} else if (location == HorizontalAlignmentLocation.LEFT) {
			return "left";
		} else if (location == HorizontalAlignmentLocation.OUTSIDE) {
			return "outside";
		} else if (location == HorizontalAlignmentLocation.RIGHT) {
			return "right";
		} else {
			return "none";
		}
	}

	/**
	 * Matches toRelativeVerticalAlignmentValue's words plus "inline", which that method has no
	 * branch for. Null and unlisted constants give "none".
	 */
	public static String toVerticalAlignmentLocationValue(VerticalAlignmentLocation location) {
		if (location == VerticalAlignmentLocation.BOTTOM) {
			return "bottom";
		} else if (location == VerticalAlignmentLocation.CENTER) {
			return "center";
		} else if (location == VerticalAlignmentLocation.INLINE) {
			return "inline";
		} else if (location == VerticalAlignmentLocation.INSIDE) {
			return "inside";
		} else if (location == VerticalAlignmentLocation.OUTSIDE) {
			return "outside";
		} else if (location == VerticalAlignmentLocation.TOP) {
			return "top";
		} else {
			return "none";
		}
	}

	/**
	 * NOT_BESIDE becomes "notBeside" and the other constants become their lowercase names. Null
	 * and any unlisted constant both produce "none", so the output alone cannot tell them apart.
	 */
	public static String toFrameWrapValue(FrameWrap wrap) {
		if (wrap == FrameWrap.AROUND) {
			return "around";
		} else if (wrap == FrameWrap.AUTO) {
			return "auto";
		} else if (wrap == FrameWrap.NOT_BESIDE) {
			return "notBeside";
		} else if (wrap == FrameWrap.THROUGH) {
			return "through";
		} else if (wrap == FrameWrap.TIGHT) {
			return "tight";
		} else {
			return "none";
		}
	}

	/**
	 * EMAIL yields "eMail" with a capital M, unlike MailMergeDocumentType.EMAIL further down,
	 * which yields "email". The fallback here is "notSpecified" rather than "none".
	 */
	public static String toDocumentTypeValue(DocumentType type) {
		if (type == DocumentType.EMAIL) {
			return "eMail";
		} else if (type == DocumentType.LETTER) {
			return "letter";
		} else {
			return "notSpecified";
		}
	}

	/**
	 * Both tokens are abbreviations: SUBSCRIPT_SUPERSCRIPT gives "subSup" and UNDER_OVER gives
	 * "undOvr". Anything else gives "none".
	 */
	public static String toLimitLocationValue(LimitLocation location) {
		if (location == LimitLocation.SUBSCRIPT_SUPERSCRIPT) {
			return "subSup";
		} else if (location == LimitLocation.UNDER_OVER) {
			return "undOvr";
		} else {
			return "none";
		}
	}

	/**
	 * Returns pairs of operator symbols rather than words: MINUS_MINUS gives "--", MINUS_PLUS
	 * gives "-+" and PLUS_MINUS gives "+-". The fallback "none" is the only alphabetic result.
	 */
	public static String toBinarySubtractionBreakValue(BinarySubtractionBreak bsb) {
		if (bsb == BinarySubtractionBreak.MINUS_MINUS) {
			return "--";
		} else if (bsb == BinarySubtractionBreak.MINUS_PLUS) {
			return "-+";
		} else if (bsb == BinarySubtractionBreak.PLUS_MINUS) {
			return "+-";
		} else {
			return "none";
		}
	}

	/**
	 * Each constant becomes its lowercase name, e.g. REPEAT gives "repeat". Null gives "none".
	 */
	public static String toBinaryOperatorBreakValue(BinaryOperatorBreak bob) {
		if (bob == BinaryOperatorBreak.AFTER) {
			return "after";
		} else if (bob == BinaryOperatorBreak.BEFORE) {
			return "before";
		} else if (bob == BinaryOperatorBreak.REPEAT) {
			return "repeat";
		} else {
			return "none";
		}
	}

	/**
	 * NO_USERS maps to the literal "none", so this method's fallback is "notdefined" instead. A
	 * null group therefore yields "notdefined", and an explicit no-users setting stays
	 * distinguishable from an unset one. ALL_USERS is renamed to "everyone", and the _GROUP
	 * constants drop that suffix, e.g. OWNERS_GROUP gives "owners".
	 */
	public static String toRangePermisionEditingGroupValue(RangePermisionEditingGroup group) {
		if (group == RangePermisionEditingGroup.ADMINISTRATORS_GROUP) {
			return "administrators";
		} else if (group == RangePermisionEditingGroup.CONTRIBUTORS_GROUP) {
			return "contributors";
		} else if (group == RangePermisionEditingGroup.CURRENT_GROUP) {
			return "current";
		} else if (group == RangePermisionEditingGroup.EDITORS_GROUP) {
			return "editors";
		} else if (group == RangePermisionEditingGroup.ALL_USERS) {
			return "everyone";
		} else if (group == RangePermisionEditingGroup.NO_USERS) {
			return "none";
		} else if (group == RangePermisionEditingGroup.OWNERS_GROUP) {
			return "owners";
		} else {
			return "notdefined";
		}
	}

	/**
	 * EM_DASH and EN_DASH become "emDash" and "enDash". Every output equals the one
	 * toChapterSeparatorTypeValue returns for the same-named constant of its enum, so the two must
	 * be edited together to stay consistent.
	 */
	public static String toChapterSeparatorValue(ChapterSeparator separator) {
		if (separator == ChapterSeparator.COLON) {
			return "colon";
		} else if (separator == ChapterSeparator.EM_DASH) {
			return "emDash";
		} else if (separator == ChapterSeparator.EN_DASH) {
			return "enDash";
		} else if (separator == ChapterSeparator.HYPHEN) {
			return "hyphen";
		} else if (separator == ChapterSeparator.PERIOD) {
			return "period";
		} else {
			return "none";
		}
	}

	/**
	 * Four positional words plus the "none" fallback for null or unlisted input.
	 */
	public static String toCaptionPositionValue(CaptionPosition position) {
		if (position == CaptionPosition.ABOVE) {
			return "above";
		} else if (position == CaptionPosition.BELOW) {
			return "below";
		} else if (position == CaptionPosition.LEFT) {
			return "left";
		} else if (position == CaptionPosition.RIGHT) {
			return "right";
		} else {
			return "none";
		}
	}

	/**
	 * DRAFT is the one renamed constant: it maps to "normal", not "draft". MASTER_PAGES becomes
	 * "masterPages", and the others are lowercase names.
	 */
	public static String toDocumentViewValue(DocumentView view) {
		if (view == DocumentView.PRINT) {
			return "print";
		} else if (view == DocumentView.OUTLINE) {
			return "outline";
		} else if (view == DocumentView.MASTER_PAGES) {
			return "masterPages";
		} else if (view == DocumentView.DRAFT) {
			return "normal";
		} else if (view == DocumentView.WEB) {
			return "web";
		} else {
			return "none";
		}
	}

	/**
	 * MINIMUM maps to "atLeast", not "minimum". The three outputs match toHeightRuleValue for the
	 * same-named constants.
	 */
	public static String toLineSpacingRuleValue(LineSpacingRule rule) {
		if (rule == LineSpacingRule.AUTO) {
			return "auto";
		} else if (rule == LineSpacingRule.MINIMUM) {
			return "atLeast";
		} else if (rule == LineSpacingRule.EXACT) {
			return "exact";
		} else {
			return "none";
		}
	}

	/**
	 * Each style kind becomes its lowercase name, e.g. TABLE gives "table". Null gives "none".
	 */
	public static String toStyleTypeValue(StyleType type) {
		if (type == StyleType.CHARACTER) {
			return "character";
		} else if (type == StyleType.NUMBERING) {
			return "numbering";
		} else if (type == StyleType.PARAGRAPH) {
			return "paragraph";
		} else if (type == StyleType.TABLE) {
			return "table";
		} else {
			return "none";
		}
	}

	/**
	 * Mirrors toLineSpacingRuleValue: AUTO gives "auto", MINIMUM gives "atLeast" and EXACT gives
	 * "exact", with "none" for anything else.
	 */
	public static String toHeightRuleValue(HeightRule rule) {
		if (rule == HeightRule.AUTO) {
			return "auto";
		} else if (rule == HeightRule.MINIMUM) {
			return "atLeast";
		} else if (rule == HeightRule.EXACT) {
			return "exact";
		} else {
			return "none";
		}
	}

	/**
	 * CENTER_GROUP becomes the camel-case "centerGroup". The remaining constants lowercase
	 * directly.
	 */
	public static String toJustificationValue(Justification justification) {
		if (justification == Justification.CENTER) {
			return "center";
		} else if (justification == Justification.CENTER_GROUP) {
			return "centerGroup";
		} else if (justification == Justification.LEFT) {
			return "left";
		} else if (justification == Justification.RIGHT) {
			return "right";
		} else {
			return "none";
		}
	}

	/**
	 * NEW_PAGE gives "newPage" and NEW_SECTION gives "newSection". Null falls to "none".
	 */
	public static String toLineNumberRestartValue(LineNumberRestart lineNumberRestart) {
		if (lineNumberRestart == LineNumberRestart.CONTINUOUS) {
			return "continuous";
		} else if (lineNumberRestart == LineNumberRestart.NEW_PAGE) {
			return "newPage";
		} else if (lineNumberRestart == LineNumberRestart.NEW_SECTION) {
			return "newSection";
		} else {
			return "none";
		}
	}

	/**
	 * Three anchor bases become lowercase words, with "none" otherwise.
	 */
	public static String toAnchorLocationValue(AnchorLocation anchorLocation) {
		if (anchorLocation == AnchorLocation.MARGIN) {
			return "margin";
		} else if (anchorLocation == AnchorLocation.PAGE) {
			return "page";
		} else if (anchorLocation == AnchorLocation.TEXT) {
			return "text";
		} else {
			return "none";
		}
	}

	/**
	 * Only two constants have branches. Anything else, including null, gives "none".
	 */
	public static String toDropCapValue(DropCap dropCap) {
		if (dropCap == DropCap.DROP) {
			return "drop";
		} else if (dropCap == DropCap.MARGIN) {
			return "margin";
		} else {
			return "none";
		}
	}

	/**
	 * Sixteen colours map by camel-casing the constant name, e.g. DARK_YELLOW gives "darkYellow"
	 * and LIGHT_GRAY gives "lightGray". There is no branch that returns a colour for null; it
	 * gives "none".
	 */
	public static String toHighlightColorValue(HighlightColor highlightColor) {
		if (highlightColor == HighlightColor.BLACK) {
			return "black";
		} else if (highlightColor == HighlightColor.BLUE) {
			return "blue";
		} else if (highlightColor == HighlightColor.CYAN) {
			return "cyan";
		} else if (highlightColor == HighlightColor.DARK_BLUE) {
			return "darkBlue";
		} else if (highlightColor == HighlightColor.DARK_CYAN) {
			return "darkCyan";
		} else if (highlightColor == HighlightColor.DARK_GRAY) {
			return "darkGray";
		} else if (highlightColor == HighlightColor.DARK_GREEN) {
			return "darkGreen";
		} else if (highlightColor == HighlightColor.DARK_MAGENTA) {
			return "darkMagenta";
		} else if (highlightColor == HighlightColor.DARK_RED) {
			return "darkRed";
		} else if (highlightColor == HighlightColor.DARK_YELLOW) {
			return "darkYellow";
		} else if (highlightColor == HighlightColor.GREEN) {
			return "green";
		} else if (highlightColor == HighlightColor.LIGHT_GRAY) {
			return "lightGray";
		} else if (highlightColor == HighlightColor.MAGENTA) {
			return "magenta";
		} else if (highlightColor == HighlightColor.RED) {
			return "red";
		} else if (highlightColor == HighlightColor.WHITE) {
			return "white";
		} else if (highlightColor == HighlightColor.YELLOW) {
			return "yellow";
		} else {
			return "none";
		}
	}

	/**
	 * COMPLEX_SCRIPT constants use the suffix "Bidi" and HIGH_ANSI ones use "HAnsi". For example,
	 * MINOR_COMPLEX_SCRIPT gives "minorBidi" and MAJOR_HIGH_ANSI gives "majorHAnsi", while
	 * EAST_ASIA keeps its name as "EastAsia".
	 */
	public static String toThemeFontValue(ThemeFont font) {
		if (font == ThemeFont.MAJOR_ASCII) {
			return "majorAscii";
		} else if (font == ThemeFont.MAJOR_COMPLEX_SCRIPT) {
			return "majorBidi";
		} else if (font == ThemeFont.MAJOR_EAST_ASIA) {
			return "majorEastAsia";
		} else if (font == ThemeFont.MAJOR_HIGH_ANSI) {
			return "majorHAnsi";
		} else if (font == ThemeFont.MINOR_ASCII) {
			return "minorAscii";
		} else if (font == ThemeFont.MINOR_COMPLEX_SCRIPT) {
			return "minorBidi";
		} else if (font == ThemeFont.MINOR_EAST_ASIA) {
			return "minorEastAsia";
		} else if (font == ThemeFont.MINOR_HIGH_ANSI) {
			return "minorHAnsi";
		} else {
			return "none";
		}
	}

	/**
	 * LINEAR is shortened to "lin" and SKEWED to "skw", while BAR and NO_BAR keep their names as
	 * "bar" and "noBar".
	 */
	public static String toFractionTypeValue(FractionType type) {
		if (type == FractionType.BAR) {
			return "bar";
		} else if (type == FractionType.LINEAR) {
			return "lin";
		} else if (type == FractionType.NO_BAR) {
			return "noBar";
		} else if (type == FractionType.SKEWED) {
			return "skw";
		} else {
			return "none";
		}
	}

	/**
	 * Two tokens contain hyphens, "double-struck" and "sans-serif", unlike the camel-case style
	 * used elsewhere in this class. The rest are lowercase names.
	 */
	public static String toScriptValue(Script script) {
		if (script == Script.DOUBLE_STRUCK) {
			return "double-struck";
		} else if (script == Script.FRAKTUR) {
			return "fraktur";
		} else if (script == Script.MONOSPACE) {
			return "monospace";
		} else if (script == Script.ROMAN) {
			return "roman";
		} else if (script == Script.SANS_SERIF) {
			return "sans-serif";
		} else if (script == Script.SCRIPT) {
			return "script";
		} else {
			return "none";
		}
	}

	/**
	 * Returns digit codes, not spacing amounts: ONE gives "0", ONE_AND_HALF gives "1", TWO gives
	 * "2", EXACTLY gives "3" and MULTIPLE gives "4". The fallback "none" is not numeric, so any
	 * integer parsing of the result has to handle it separately.
	 */
	public static String toSpacingRuleValue(SpacingRule spacingRule) {
		if (spacingRule == SpacingRule.ONE) {
			return "0";
		} else if (spacingRule == SpacingRule.ONE_AND_HALF) {
			return "1";
		} else if (spacingRule == SpacingRule.TWO) {
			return "2";
		} else if (spacingRule == SpacingRule.EXACTLY) {
			return "3";
		} else if (spacingRule == SpacingRule.MULTIPLE) {
			return "4";
		} else {
			return "none";
		}
	}

	/**
	 * Three lowercase words plus the "none" fallback.
	 */
	public static String toHorizontalJustificationValue(HorizontalJustification justification) {
		if (justification == HorizontalJustification.LEFT) {
			return "left";
		} else if (justification == HorizontalJustification.CENTER) {
			return "center";
		} else if (justification == HorizontalJustification.RIGHT) {
			return "right";
		} else {
			return "none";
		}
	}

	/**
	 * BOTTOM is abbreviated to "bot" while TOP and CENTER stay full words. This is the same "bot"
	 * that toTopBottomAlignmentValue returns.
	 */
	public static String toVerticalJustificationValue(VerticalJustification justification) {
		if (justification == VerticalJustification.TOP) {
			return "top";
		} else if (justification == VerticalJustification.CENTER) {
			return "center";
		} else if (justification == VerticalJustification.BOTTOM) {
			return "bot";
		} else {
			return "none";
		}
	}

	/**
	 * Two shapes, CENTERED and MATCH, plus the "none" fallback.
	 */
	public static String toDelimiterShapeValue(DelimiterShape delimiterShape) {
		if (delimiterShape == DelimiterShape.CENTERED) {
			return "centered";
		} else if (delimiterShape == DelimiterShape.MATCH) {
			return "match";
		} else {
			return "none";
		}
	}

	/**
	 * HIGH_ANSI maps to "default" and COMPLEX_SCRIPT to "cs"; only EAST_ASIA keeps a name-derived
	 * token. Null gives "none".
	 */
	public static String toFontTypeHintValue(FontTypeHint fontTypeHint) {
		if (fontTypeHint == FontTypeHint.COMPLEX_SCRIPT) {
			return "cs";
		} else if (fontTypeHint == FontTypeHint.EAST_ASIA) {
			return "eastAsia";
		} else if (fontTypeHint == FontTypeHint.HIGH_ANSI) {
			return "default";
		} else {
			return "none";
		}
	}

	/**
	 * UNDER_DOT becomes "underDot" and the others are lowercase names. Null gives "none".
	 */
	public static String toEmphasisMarkTypeValue(EmphasisMarkType emphasisMarkType) {
		if (emphasisMarkType == EmphasisMarkType.DOT) {
			return "dot";
		} else if (emphasisMarkType == EmphasisMarkType.COMMA) {
			return "comma";
		} else if (emphasisMarkType == EmphasisMarkType.CIRCLE) {
			return "circle";
		} else if (emphasisMarkType == EmphasisMarkType.UNDER_DOT) {
			return "underDot";
		} else {
			return "none";
		}
	}

	/**
	 * LITERAL_TEXT maps to "text", dropping the "literal" part, and AUTO_TEXT maps to "autoText".
	 */
	public static String toInfoTextTypeValue(InfoTextType infoTextType) {
		if (infoTextType == InfoTextType.AUTO_TEXT) {
			return "autoText";
		} else if (infoTextType == InfoTextType.LITERAL_TEXT) {
			return "text";
		} else {
			return "none";
		}
	}

	/**
	 * CHARACTER maps to "snapToChars" and LINE to the plural "lines". LINE_AND_CHARACTER becomes
	 * "linesAndChars". Null gives "none".
	 */
	public static String toDocumentGridTypeValue(DocumentGridType documentGridType) {
		if (documentGridType == DocumentGridType.DEFAULT) {
			return "default";
		} else if (documentGridType == DocumentGridType.LINE) {
			return "lines";
		} else if (documentGridType == DocumentGridType.LINE_AND_CHARACTER) {
			return "linesAndChars";
		} else if (documentGridType == DocumentGridType.CHARACTER) {
			return "snapToChars";
		} else {
			return "none";
		}
	}

	/**
	 * Several tokens differ from the names: BLACK_DASHED_LINE gives "antsBlack", MARCHING_RED_ANTS
	 * gives "antsRed" and SPARKLING_LIGHTS gives "sparkle". BLINKING_BACKGROUND becomes
	 * "blinkBackground".
	 */
	public static String toTextEffectValue(TextEffect textEffect) {
		if (textEffect == TextEffect.BLACK_DASHED_LINE) {
			return "antsBlack";
		} else if (textEffect == TextEffect.LIGHTS) {
			return "lights";
		} else if (textEffect == TextEffect.BLINKING_BACKGROUND) {
			return "blinkBackground";
		} else if (textEffect == TextEffect.MARCHING_RED_ANTS) {
			return "antsRed";
		} else if (textEffect == TextEffect.SHIMMER) {
			return "shimmer";
		} else if (textEffect == TextEffect.SPARKLING_LIGHTS) {
			return "sparkle";
		} else {
			return "none";
		}
	}

	/**
	 * Four bracket shapes become lowercase words. Null gives "none".
	 */
	public static String toCombineBracketsValue(CombineBrackets combineBrackets) {
		if (combineBrackets == CombineBrackets.ANGLE) {
			return "angle";
		} else if (combineBrackets == CombineBrackets.CURLY) {
			return "curly";
		} else if (combineBrackets == CombineBrackets.ROUND) {
			return "round";
		} else if (combineBrackets == CombineBrackets.SQUARE) {
			return "square";
		} else {
			return "none";
		}
	}

	/**
	 * EACH_SECTION is abbreviated to "eachSect" while EACH_PAGE stays "eachPage". This differs
	 * from toLineNumberRestartValue, whose section restart is "newSection".
	 */
	public static String toRestartNumberValue(RestartNumber restartNumber) {
		if (restartNumber == RestartNumber.CONTINUOUS) {
			return "continuous";
		} else if (restartNumber == RestartNumber.EACH_PAGE) {
			return "eachPage";
		} else if (restartNumber == RestartNumber.EACH_SECTION) {
			return "eachSect";
		} else {
			return "none";
		}
	}

	/**
	 * Only LINES has a branch. Every other value, null included, returns "none".
	 */
	public static String toTextCombinationTypeValue(TextCombinationType textCombinationType) {
		if (textCombinationType == TextCombinationType.LINES) {
			return "lines";
		} else {
			return "none";
		}
	}

	/**
	 * Camel-cases the three zoom modes, e.g. BEST_FIT gives "bestFit". Null gives "none".
	 */
	public static String toZoomTypeValue(ZoomType zoomType) {
		if (zoomType == ZoomType.BEST_FIT) {
			return "bestFit";
		} else if (zoomType == ZoomType.FULL_PAGE) {
			return "fullPage";
		} else if (zoomType == ZoomType.TEXT_FIT) {
			return "textFit";
		} else {
			return "none";
		}
	}

	/**
	 * READ_ONLY and TRACKED_CHANGES become "readOnly" and "trackedChanges". Null gives "none".
	 */
	public static String toDocumentProtectionTypeValue(DocumentProtectionType documentProtectionType) {
		if (documentProtectionType == DocumentProtectionType.COMMENTS) {
			return "comments";
		} else if (documentProtectionType == DocumentProtectionType.FORMS) {
			return "forms";
		} else if (documentProtectionType == DocumentProtectionType.READ_ONLY) {
			return "readOnly";
		} else if (documentProtectionType == DocumentProtectionType.TRACKED_CHANGES) {
			return "trackedChanges";
		} else {
			return "none";
		}
	}

	/**
	 * AES maps to "rsaAES" and ANY maps to "rsaFull", so neither token is derived from its
	 * constant's name.
	 */
	public static String toCryptographicProviderTypeValue(CryptographicProviderType cryptographicProviderType) {
		if (cryptographicProviderType == CryptographicProviderType.AES) {
			return "rsaAES";
		} else if (cryptographicProviderType == CryptographicProviderType.ANY) {
			return "rsaFull";
		} else {
			return "none";
		}
	}

	/**
	 * Only ANY has a branch, and it returns "typeAny"; anything else gives "none".
	 */
	public static String toCryptographicAlgorithmTypeValue(CryptographicAlgorithmType cryptographicAlgorithmType) {
		if (cryptographicAlgorithmType == CryptographicAlgorithmType.ANY) {
			return "typeAny";
		} else {
			return "none";
		}
	}

	/**
	 * Only HASHING has a branch, and it returns the shorter "hash"; anything else gives "none".
	 */
	public static String toCryptographicAlgorithmClassValue(CryptographicAlgorithmClass cryptographicAlgorithmClass) {
		if (cryptographicAlgorithmClass == CryptographicAlgorithmClass.HASHING) {
			return "hash";
		} else {
			return "none";
		}
	}

	/**
	 * Accent constants become "accent1" to "accent6", and DARK_ and LIGHT_ constants become
	 * "dark1", "light2" and so on. Null gives "none".
	 */
	public static String toThemeColorReferenceValue(ThemeColorReference themeColorReference) {
		if (themeColorReference == ThemeColorReference.ACCENT_1) {
			return "accent1";
		} else if (themeColorReference == ThemeColorReference.ACCENT_2) {
			return "accent2";
		} else if (themeColorReference == ThemeColorReference.ACCENT_3) {
			return "accent3";
		} else if (themeColorReference == ThemeColorReference.ACCENT_4) {
			return "accent4";
		} else if (themeColorReference == ThemeColorReference.ACCENT_5) {
			return "accent5";
		} else if (themeColorReference == ThemeColorReference.ACCENT_6) {
			return "accent6";
		} else if (themeColorReference == ThemeColorReference.DARK_1) {
			return "dark1";
		} else if (themeColorReference == ThemeColorReference.DARK_2) {
			return "dark2";
		} else if (themeColorReference == ThemeColorReference.FOLLOWED_HYPERLINK) {
			return "followedHyperlink";
		} else if (themeColorReference == ThemeColorReference.HYPERLINK) {
			return "hyperlink";
		} else if (themeColorReference == ThemeColorReference.LIGHT_1) {
			return "light1";
		} else if (themeColorReference == ThemeColorReference.LIGHT_2) {
			return "light2";
		} else {
			return "none";
		}
	}

	/**
	 * Returns the same tokens as toThemeColorReferenceValue for the constants both enums share,
	 * and adds "background1", "background2", "text1" and "text2". The two mappings are separate,
	 * so a new colour must be added to each.
	 */
	public static String toThemeColorValue(ThemeColor themeColor) {
		if (themeColor == ThemeColor.ACCENT_1) {
			return "accent1";
		} else if (themeColor == ThemeColor.ACCENT_2) {
			return "accent2";
		} else if (themeColor == ThemeColor.ACCENT_3) {
			return "accent3";
		} else if (themeColor == ThemeColor.ACCENT_4) {
			return "accent4";
		} else if (themeColor == ThemeColor.ACCENT_5) {
			return "accent5";
		} else if (themeColor == ThemeColor.ACCENT_6) {
			return "accent6";
		} else if (themeColor == ThemeColor.BACKGROUND_1) {
			return "background1";
		} else if (themeColor == ThemeColor.BACKGROUND_2) {
			return "background2";
		} else if (themeColor == ThemeColor.DARK_1) {
			return "dark1";
		} else if (themeColor == ThemeColor.DARK_2) {
			return "dark2";
		} else if (themeColor == ThemeColor.FOLLOWED_HYPERLINK) {
			return "followedHyperlink";
		} else if (themeColor == ThemeColor.HYPERLINK) {
			return "hyperlink";
		} else if (themeColor == ThemeColor.LIGHT_1) {
			return "light1";
		} else if (themeColor == ThemeColor.LIGHT_2) {
			return "light2";
		} else if (themeColor == ThemeColor.TEXT_1) {
			return "text1";
		} else if (themeColor == ThemeColor.TEXT_2) {
			return "text2";
		} else {
			return "none";
		}
	}

	/**
	 * Three clear modes plus "none" for null or unlisted input.
	 */
	public static String toBreakClearValue(BreakClear breakClear) {
		if (breakClear == BreakClear.ALL) {
			return "all";
		} else if (breakClear == BreakClear.LEFT) {
			return "left";
		} else if (breakClear == BreakClear.RIGHT) {
			return "right";
		} else {
			return "none";
		}
	}

	/**
	 * LINE maps to "textWrapping", not "line"; COLUMN and PAGE are lowercase names.
	 */
	public static String toBreakTypeValue(BreakType breakType) {
		if (breakType == BreakType.COLUMN) {
			return "column";
		} else if (breakType == BreakType.PAGE) {
			return "page";
		} else if (breakType == BreakType.LINE) {
			return "textWrapping";
		} else {
			return "none";
		}
	}

	/**
	 * END_OF_DOCUMENT gives "docEnd" and END_OF_SECTION gives "sectEnd", the same tokens
	 * toFootnotePositioningLocationValue returns for its constants of those names.
	 */
	public static String toEndnotePositioningLocationValue(EndnotePositioningLocation location) {
		if (location == EndnotePositioningLocation.END_OF_DOCUMENT) {
			return "docEnd";
		} else if (location == EndnotePositioningLocation.END_OF_SECTION) {
			return "sectEnd";
		} else {
			return "none";
		}
	}

	/**
	 * NOT_MAPPED returns the four-character string "null", not a Java null reference. A null
	 * argument still returns "none", so the two cases stay distinguishable.
	 */
	public static String toMergeFieldMappingTypeValue(MergeFieldMappingType type) {
		if (type == MergeFieldMappingType.DB_COLUMN) {
			return "dbColumn";
		} else if (type == MergeFieldMappingType.NOT_MAPPED) {
			return "null";
		} else {
			return "none";
		}
	}

	/**
	 * Singular constant names become plural tokens in three cases: ENVELOPE gives "envelopes",
	 * FORM_LETTER gives "formLetters" and MAILING_LABEL gives "mailingLabels".
	 */
	public static String toMailMergeDocumentTypeValue(MailMergeDocumentType type) {
		if (type == MailMergeDocumentType.CATALOG) {
			return "catalog";
		} else if (type == MailMergeDocumentType.EMAIL) {
			return "email";
		} else if (type == MailMergeDocumentType.ENVELOPE) {
			return "envelopes";
		} else if (type == MailMergeDocumentType.FAX) {
			return "fax";
		} else if (type == MailMergeDocumentType.FORM_LETTER) {
			return "formLetters";
		} else if (type == MailMergeDocumentType.MAILING_LABEL) {
			return "mailingLabels";
		} else {
			return "none";
		}
	}

	/**
	 * Structured-document-tag constants use the prefix "sdt": STRUCTURED_DOCUMENT_TAG_AND_CONTENT
	 * gives "sdtContentLocked" and STRUCTURED_DOCUMENT_TAG gives "sdtLocked". CONTENT gives
	 * "contentLocked".
	 */
	public static String toLockingTypeValue(LockingType type) {
		if (type == LockingType.CONTENT) {
			return "contentLocked";
		} else if (type == LockingType.STRUCTURED_DOCUMENT_TAG_AND_CONTENT) {
			return "sdtContentLocked";
		} else if (type == LockingType.STRUCTURED_DOCUMENT_TAG) {
			return "sdtLocked";
		} else if (type == LockingType.UNLOCKED) {
			return "unlocked";
		} else {
			return "none";
		}
	}

	/**
	 * TRANSLITERATED is shortened to "Xlit", e.g. GREGORIAN_TRANSLITERATED_FRENCH gives
	 * "gregorianXlitFrench". The era constants drop their suffix: JAPANESE_EMPEROR_ERA gives
	 * "japan" and KOREAN_TANGUN_ERA gives "korea".
	 */
	public static String toCalendarTypeValue(CalendarType type) {
		if (type == CalendarType.GREGORIAN) {
			return "gregorian";
		} else if (type == CalendarType.GREGORIAN_TRANSLITERATED_ENGLISH) {
			return "gregorianXlitEnglish";
		} else if (type == CalendarType.GREGORIAN_TRANSLITERATED_FRENCH) {
			return "gregorianXlitFrench";
		} else if (type == CalendarType.HEBREW) {
			return "hebrew";
		} else if (type == CalendarType.HIJRI) {
			return "hijri";
		} else if (type == CalendarType.JAPANESE_EMPEROR_ERA) {
			return "japan";
		} else if (type == CalendarType.KOREAN_TANGUN_ERA) {
			return "korea";
		} else if (type == CalendarType.SAKA_ERA) {
			return "saka";
		} else if (type == CalendarType.TAIWAN) {
			return "taiwan";
		} else if (type == CalendarType.THAI) {
			return "thai";
		} else {
			return "none";
		}
	}

	/**
	 * Three lowercase pitch words plus "none".
	 */
	public static String toPitchValue(Pitch pitch) {
		if (pitch == Pitch.DEFAULT) {
			return "default";
		} else if (pitch == Pitch.FIXED) {
			return "fixed";
		} else if (pitch == Pitch.VARIABLE) {
			return "variable";
		} else {
			return "none";
		}
	}

	/**
	 * Only CENTER and RIGHT are tested. Every other value, null included, returns "left", so an
	 * absent alignment serializes the same as an explicit left one.
	 */
	public static String toAbsolutePositionTabAlignmentValue(AbsolutePositionTabAlignment alignment) {
		if (alignment == AbsolutePositionTabAlignment.CENTER) {
			return "center";
		} else if (alignment == AbsolutePositionTabAlignment.RIGHT) {
			return "right";
		} else {
			return "left";
		}
	}

	/**
	 * CENTERED_DOT maps to "middleDot". The four branches return the same tokens as the first four
	 * of toTabLeaderCharacterValue.
	 */
	public static String toAbsolutePositionTabLeaderValue(AbsolutePositionTabLeader leader) {
		if (leader == AbsolutePositionTabLeader.DOT) {
			return "dot";
		} else if (leader == AbsolutePositionTabLeader.HYPHEN) {
			return "hyphen";
		} else if (leader == AbsolutePositionTabLeader.UNDERSCORE) {
			return "underscore";
		} else if (leader == AbsolutePositionTabLeader.CENTERED_DOT) {
			return "middleDot";
		} else {
			return "none";
		}
	}

	/**
	 * Only INDENT is tested, so every other value, including null, yields "margin"; this method
	 * never returns "none".
	 */
	public static String toAbsolutePositionTabPositioningBaseValue(AbsolutePositionTabPositioningBase base) {
		if (base == AbsolutePositionTabPositioningBase.INDENT) {
			return "indent";
		} else {
			return "margin";
		}
	}

	/**
	 * Repeats the absolute-tab leader tokens and adds HEAVY, which gives "heavy". CENTERED_DOT
	 * again becomes "middleDot".
	 */
	public static String toTabLeaderCharacterValue(TabLeaderCharacter leader) {
		if (leader == TabLeaderCharacter.DOT) {
			return "dot";
		} else if (leader == TabLeaderCharacter.HYPHEN) {
			return "hyphen";
		} else if (leader == TabLeaderCharacter.UNDERSCORE) {
			return "underscore";
		} else if (leader == TabLeaderCharacter.CENTERED_DOT) {
			return "middleDot";
		} else if (leader == TabLeaderCharacter.HEAVY) {
			return "heavy";
		} else {
			return "none";
		}
	}

	/**
	 * LIST maps to "num", matching the "num" prefix of HorizontalAlignmentType.LIST_TAB's
	 * "numTab". The other constants are lowercase names.
	 */
	public static String toTabTypeValue(TabType type) {
		if (type == TabType.BAR) {
			return "bar";
		} else if (type == TabType.CENTER) {
			return "center";
		} else if (type == TabType.CLEAR) {
			return "clear";
		} else if (type == TabType.DECIMAL) {
			return "decimal";
		} else if (type == TabType.LIST) {
			return "num";
		} else if (type == TabType.RIGHT) {
			return "right";
		} else if (type == TabType.LEFT) {
			return "left";
		} else {
			return "none";
		}
	}

	/**
	 * AGGREGATE maps to "master" and LEGACY_DOCUMENT_FORMAT to "legacy". The two alternate formats
	 * become "document1" and "document2", and TEXT_FILE becomes "text".
	 */
	public static String toMailMergeSourceTypeValue(MailMergeSourceType type) {
		if (type == MailMergeSourceType.ADDRESS_BOOK) {
			return "addressBook";
		} else if (type == MailMergeSourceType.DATABASE) {
			return "database";
		} else if (type == MailMergeSourceType.ALTERNATE_DOCUMENT_FORMAT_1) {
			return "document1";
		} else if (type == MailMergeSourceType.ALTERNATE_DOCUMENT_FORMAT_2) {
			return "document2";
		} else if (type == MailMergeSourceType.EMAIL) {
			return "email";
		} else if (type == MailMergeSourceType.LEGACY_DOCUMENT_FORMAT) {
			return "legacy";
		} else if (type == MailMergeSourceType.AGGREGATE) {
			return "master";
		} else if (type == MailMergeSourceType.NATIVE) {
			return "native";
		} else if (type == MailMergeSourceType.TEXT_FILE) {
			return "text";
		} else {
			return "none";
		}
	}

	/**
	 * A linear chain of 190 identity tests. SINGLE_LINE and NIL are checked first and return after
	 * one or two comparisons, while ZIG_ZAG_STITCH is reached only at the 190th. The NIL constant
	 * gives "nil" but null gives "none", so the two stay distinct.
	 */
	public static String toStandardBorderStyleValue(StandardBorderStyle style) {
		if (style == StandardBorderStyle.SINGLE_LINE) {
			return "single";
		} else if (style == StandardBorderStyle.NIL) {
			return "nil";
		} else if (style == StandardBorderStyle.APPLE) {
			return "apples";
		} else if (style == StandardBorderStyle.ARCHED_SCALLOPS) {
			return "archedScallops";
		} else if (style == StandardBorderStyle.BABY_PACIFIER) {
			return "babyPacifier";
		} else if (style == StandardBorderStyle.BABY_RATTLE) {
			return "babyRattle";
		} else if (style == StandardBorderStyle.BALLOONS_3_COLORS) {
			return "balloons3Colors";
		} else if (style == StandardBorderStyle.BALLOONS_HOT_AIR) {
			return "balloonsHotAir";
		} else if (style == StandardBorderStyle.BASIC_BLACK_DASH) {
			return "basicBlackDashes";
		} else if (style == StandardBorderStyle.BASIC_BLACK_DOT) {
			return "basicBlackDots";
		} else if (style == StandardBorderStyle.BASIC_BLACK_SQUARE) {
			return "basicBlackSquares";
		} else if (style == StandardBorderStyle.BASIC_THIN_LINE) {
			return "basicThinLines";
		} else if (style == StandardBorderStyle.BASIC_WHITE_DASH) {
			return "basicWhiteDashes";
		} else if (style == StandardBorderStyle.BASIC_WHITE_DOT) {
			return "basicWhiteDots";
		} else if (style == StandardBorderStyle.BASIC_WHITE_SQUARE) {
			return "basicWhiteSquares";
		} else if (style == StandardBorderStyle.BASIC_WIDE_INLINE) {
			return "basicWideInline";
		} else if (style == StandardBorderStyle.BASIC_WIDE_MIDLINE) {
			return "basicWideMidline";
		} else if (style == StandardBorderStyle.BASIC_WIDE_OUTLINE) {
			return "basicWideOutline";
		} else if (style == StandardBorderStyle.BAT) {
			return "bats";
		} else if (style == StandardBorderStyle.BIRD) {
			return "birds";
		} else if (style == StandardBorderStyle.BIRDS_FLYING) {
			return "birdsFlight";
		} else if (style == StandardBorderStyle.CABIN) {
			return "cabins";
		} else if (style == StandardBorderStyle.CAKE) {
			return "cakeSlice";
		} else if (style == StandardBorderStyle.CANDY_CORN) {
			return "candyCorn";
		} else if (style == StandardBorderStyle.KNOTWORK) {
			return "celticKnotwork";
		} else if (style == StandardBorderStyle.CERTIFICATE_BANNER) {
			return "certificateBanner";
		} else if (style == StandardBorderStyle.CHAIN_LINK) {
			return "chainLink";
		} else if (style == StandardBorderStyle.CHAMPAGNE_BOTTLE) {
			return "champagneBottle";
		} else if (style == StandardBorderStyle.BLACK_AND_WHITE_BAR) {
			return "checkedBarBlack";
		} else if (style == StandardBorderStyle.CHECKED_BAR_COLOR) {
			return "checkedBarColor";
		} else if (style == StandardBorderStyle.CHECKERBOARD) {
			return "checkered";
		} else if (style == StandardBorderStyle.CHRISTMAS_TREE) {
			return "christmasTree";
		} else if (style == StandardBorderStyle.CIRCLES_AND_LINES) {
			return "circlesLines";
		} else if (style == StandardBorderStyle.CIRCLES_AND_RECTANGLES) {
			return "circlesRectangles";
		} else if (style == StandardBorderStyle.CLASSICAL_WAVE) {
			return "classicalWave";
		} else if (style == StandardBorderStyle.CLOCK) {
			return "clocks";
		} else if (style == StandardBorderStyle.COMPASS) {
			return "compass";
		} else if (style == StandardBorderStyle.CONFETTI) {
			return "confetti";
		} else if (style == StandardBorderStyle.CONFETTI_GRAYS) {
			return "confettiGrays";
		} else if (style == StandardBorderStyle.CONFETTI_OUTLINE) {
			return "confettiOutline";
		} else if (style == StandardBorderStyle.CONFETTI_STREAMERS) {
			return "confettiStreamers";
		} else if (style == StandardBorderStyle.CONFETTI_WHITE) {
			return "confettiWhite";
		} else if (style == StandardBorderStyle.CORNER_TRIANGLE) {
			return "cornerTriangles";
		} else if (style == StandardBorderStyle.COUPON_CUTOUT_DASHES) {
			return "couponCutoutDashes";
		} else if (style == StandardBorderStyle.COUPON_CUTOUT_DOTS) {
			return "couponCutoutDots";
		} else if (style == StandardBorderStyle.MAZE) {
			return "crazyMaze";
		} else if (style == StandardBorderStyle.BUTTERFLY) {
			return "creaturesButterfly";
		} else if (style == StandardBorderStyle.FISH) {
			return "creaturesFish";
		} else if (style == StandardBorderStyle.INSECTS) {
			return "creaturesInsects";
		} else if (style == StandardBorderStyle.LADYBUG) {
			return "creaturesLadyBug";
		} else if (style == StandardBorderStyle.CROSS_STITCH) {
			return "crossStitch";
		} else if (style == StandardBorderStyle.CUPID) {
			return "cup";
		} else if (style == StandardBorderStyle.DASH_DOT_STROKES_LINE) {
			return "dashDotStroked";
		} else if (style == StandardBorderStyle.DASHED) {
			return "dashed";
		} else if (style == StandardBorderStyle.DASHED_LINE_SMALL_GAP) {
			return "dashSmallGap";
		} else if (style == StandardBorderStyle.ARCHWAY) {
			return "decoArch";
		} else if (style == StandardBorderStyle.ARCHWAY_COLOR) {
			return "decoArchColor";
		} else if (style == StandardBorderStyle.BLOCKS) {
			return "decoBlocks";
		} else if (style == StandardBorderStyle.DIAMOND_GRAY) {
			return "diamondsGray";
		} else if (style == StandardBorderStyle.DOT_DASH_LINE) {
			return "dotDash";
		} else if (style == StandardBorderStyle.DOT_DOT_DASH_LINE) {
			return "dotDotDash";
		} else if (style == StandardBorderStyle.DOTTED_LINE) {
			return "dotted";
		} else if (style == StandardBorderStyle.DOUBLE_LINE) {
			return "double";
		} else if (style == StandardBorderStyle.DOUBLE_D) {
			return "doubleD";
		} else if (style == StandardBorderStyle.DIAMOND) {
			return "doubleDiamonds";
		} else if (style == StandardBorderStyle.DOUBLE_WAVE) {
			return "doubleWave";
		} else if (style == StandardBorderStyle.EARTH_1) {
			return "earth1";
		} else if (style == StandardBorderStyle.EARTH_2) {
			return "earth2";
		} else if (style == StandardBorderStyle.SHADOWED_SQUARE_1) {
			return "eclipsingSquares1";
		} else if (style == StandardBorderStyle.SHADOWED_SQUARE_2) {
			return "eclipsingSquares2";
		} else if (style == StandardBorderStyle.PAINTED_EGG) {
			return "eggsBlack";
		} else if (style == StandardBorderStyle.FANS) {
			return "fans";
		} else if (style == StandardBorderStyle.FILM_REEL) {
			return "film";
		} else if (style == StandardBorderStyle.FIRECRACKER) {
			return "firecrackers";
		} else if (style == StandardBorderStyle.FLOWERS) {
			return "flowersBlockPrint";
		} else if (style == StandardBorderStyle.FLOWERS_DAISIES) {
			return "flowersDaisies";
		} else if (style == StandardBorderStyle.FLOWERS_MODERN_1) {
			return "flowersModern1";
		} else if (style == StandardBorderStyle.FLOWERS_MODERN_2) {
			return "flowersModern2";
		} else if (style == StandardBorderStyle.FLOWERS_PANSY) {
			return "flowersPansy";
		} else if (style == StandardBorderStyle.FLOWERS_RED_ROSE) {
			return "flowersRedRose";
		} else if (style == StandardBorderStyle.FLOWERS_ROSES) {
			return "flowersRoses";
		} else if (style == StandardBorderStyle.FLOWERS_IN_TEACUP) {
			return "flowersTeacup";
		} else if (style == StandardBorderStyle.FLOWERS_TINY) {
			return "flowersTiny";
		} else if (style == StandardBorderStyle.GEMS) {
			return "gems";
		} else if (style == StandardBorderStyle.GINGERBREAD_MAN) {
			return "gingerbreadMan";
		} else if (style == StandardBorderStyle.TRIANGLE_GRADIENT) {
			return "gradient";
		} else if (style == StandardBorderStyle.HANDMADE_1) {
			return "handmade1";
		} else if (style == StandardBorderStyle.HANDMADE_2) {
			return "handmade2";
		} else if (style == StandardBorderStyle.HEART_SHAPED_BALLOON) {
			return "heartBalloon";
		} else if (style == StandardBorderStyle.HEART_GRAY) {
			return "heartGray";
		} else if (style == StandardBorderStyle.HEARTS) {
			return "hearts";
		} else if (style == StandardBorderStyle.PATTERN) {
			return "heebieJeebies";
		} else if (style == StandardBorderStyle.HOLLY) {
			return "holly";
		} else if (style == StandardBorderStyle.HOUSE) {
			return "houseFunky";
		} else if (style == StandardBorderStyle.HYPNOTIC) {
			return "hypnotic";
		} else if (style == StandardBorderStyle.ICE_CREAM_CONES) {
			return "iceCreamCones";
		} else if (style == StandardBorderStyle.INSET) {
			return "inset";
		} else if (style == StandardBorderStyle.LIGHT_BULB) {
			return "lightBulb";
		} else if (style == StandardBorderStyle.LIGHTNING_1) {
			return "lightning1";
		} else if (style == StandardBorderStyle.LIGHTNING_2) {
			return "lightning2";
		} else if (style == StandardBorderStyle.MAPLE_LEAF) {
			return "mapleLeaf";
		} else if (style == StandardBorderStyle.MAPLE_MUFFINS) {
			return "mapleMuffins";
		} else if (style == StandardBorderStyle.MAP_PINS) {
			return "mapPins";
		} else if (style == StandardBorderStyle.MARQUEE) {
			return "marquee";
		} else if (style == StandardBorderStyle.MARQUEE_TOOTHED) {
			return "marqueeToothed";
		} else if (style == StandardBorderStyle.MOON) {
			return "moons";
		} else if (style == StandardBorderStyle.MOSAIC) {
			return "mosaic";
		} else if (style == StandardBorderStyle.MUSICAL_NOTE) {
			return "musicNotes";
		} else if (style == StandardBorderStyle.PATTERNED) {
			return "northwest";
		} else if (style == StandardBorderStyle.OUTSET) {
			return "outset";
		} else if (style == StandardBorderStyle.OVAL) {
			return "ovals";
		} else if (style == StandardBorderStyle.PACKAGES) {
			return "packages";
		} else if (style == StandardBorderStyle.PALMS_BLACK) {
			return "palmsBlack";
		} else if (style == StandardBorderStyle.PALMS_COLOR) {
			return "palmsColor";
		} else if (style == StandardBorderStyle.PAPER_CLIPS) {
			return "paperClips";
		} else if (style == StandardBorderStyle.PAPYRUS) {
			return "papyrus";
		} else if (style == StandardBorderStyle.PARTY_FAVOR) {
			return "partyFavor";
		} else if (style == StandardBorderStyle.PARTY_GLASS) {
			return "partyGlass";
		} else if (style == StandardBorderStyle.PENCILS) {
			return "pencils";
		} else if (style == StandardBorderStyle.PEOPLE) {
			return "people";
		} else if (style == StandardBorderStyle.PEOPLE_HATS) {
			return "peopleHats";
		} else if (style == StandardBorderStyle.PEOPLE_WAVING) {
			return "peopleWaving";
		} else if (style == StandardBorderStyle.POINSETTIA) {
			return "poinsettias";
		} else if (style == StandardBorderStyle.POSTAGE_STAMP) {
			return "postageStamp";
		} else if (style == StandardBorderStyle.PUMPKIN) {
			return "pumpkin1";
		} else if (style == StandardBorderStyle.PUSH_PIN_NOTE_1) {
			return "pushPinNote1";
		} else if (style == StandardBorderStyle.PUSH_PIN_NOTE_2) {
			return "pushPinNote2";
		} else if (style == StandardBorderStyle.PYRAMID) {
			return "pyramids";
		} else if (style == StandardBorderStyle.PYRAMIN_ABOVE) {
			return "pyramidsAbove";
		} else if (style == StandardBorderStyle.QUADRANTS) {
			return "quadrants";
		} else if (style == StandardBorderStyle.RINGS) {
			return "rings";
		} else if (style == StandardBorderStyle.SAFARI) {
			return "safari";
		} else if (style == StandardBorderStyle.SAW_TOOTH) {
			return "sawtooth";
		} else if (style == StandardBorderStyle.SAW_TOOTH_GRAY) {
			return "sawtoothGray";
		} else if (style == StandardBorderStyle.SCARED_CAT) {
			return "scaredCat";
		} else if (style == StandardBorderStyle.UMBRELLA) {
			return "seattle";
		} else if (style == StandardBorderStyle.SHADOWED_SQUARES) {
			return "shadowedSquares";
		} else if (style == StandardBorderStyle.SHARK_TOOTH) {
			return "sharksTeeth";
		} else if (style == StandardBorderStyle.BIRD_TRACKS) {
			return "shorebirdTracks";
		} else if (style == StandardBorderStyle.ROCKET) {
			return "skyrocket";
		} else if (style == StandardBorderStyle.SNOWFLAKE_FANCY) {
			return "snowflakeFancy";
		} else if (style == StandardBorderStyle.SNOWFLAKE) {
			return "snowflakes";
		} else if (style == StandardBorderStyle.SOMBRERO) {
			return "sombrero";
		} else if (style == StandardBorderStyle.SOUTHWEST) {
			return "southwest";
		} else if (style == StandardBorderStyle.STARS) {
			return "stars";
		} else if (style == StandardBorderStyle.STARS_3D) {
			return "stars3d";
		} else if (style == StandardBorderStyle.STARS_BLACK) {
			return "starsBlack";
		} else if (style == StandardBorderStyle.STARS_SHADOWED) {
			return "starsShadowed";
		} else if (style == StandardBorderStyle.STARS_ON_TOP) {
			return "starsTop";
		} else if (style == StandardBorderStyle.SUN) {
			return "sun";
		} else if (style == StandardBorderStyle.WHIRLIGIG) {
			return "swirligig";
		} else if (style == StandardBorderStyle.THICK) {
			return "thick";
		} else if (style == StandardBorderStyle.THICK_THIN_LARGE_GAP) {
			return "thickThinLargeGap";
		} else if (style == StandardBorderStyle.THICK_THIN_MEDIUM_GAP) {
			return "thickThinMediumGap";
		} else if (style == StandardBorderStyle.THICK_THIN_SMALL_GAP) {
			return "thickThinSmallGap";
		} else if (style == StandardBorderStyle.THIN_THICK_LARGE_GAP) {
			return "thinThickLargeGap";
		} else if (style == StandardBorderStyle.THIN_THICK_MEDIUM_GAP) {
			return "thinThickMediumGap";
		} else if (style == StandardBorderStyle.THIN_THICK_SMALL_GAP) {
			return "thinThickSmallGap";
		} else if (style == StandardBorderStyle.THIN_THICK_THIN_LARGE_GAP) {
			return "thinThickThinLargeGap";
		} else if (style == StandardBorderStyle.THIN_THICK_THIN_MEDIUM_GAP) {
			return "thinThickThinMediumGap";
		} else if (style == StandardBorderStyle.THIN_THICK_THIN_SMALL_GAP) {
			return "thinThickThinSmallGap";
		} else if (style == StandardBorderStyle.THREE_D_EMBOSS) {
			return "threeDEmboss";
		} else if (style == StandardBorderStyle.THREE_D_ENGRAVE) {
			return "threeDEngrave";
		} else if (style == StandardBorderStyle.TORN_PAPER) {
			return "tornPaper";
		} else if (style == StandardBorderStyle.TORN_PAPER_BLACK) {
			return "tornPaperBlack";
		} else if (style == StandardBorderStyle.TREE) {
			return "trees";
		} else if (style == StandardBorderStyle.TRIANGLE_PARTY) {
			return "triangleParty";
		} else if (style == StandardBorderStyle.TRIANGLES) {
			return "triangles";
		} else if (style == StandardBorderStyle.TRIBAL_1) {
			return "tribal1";
		} else if (style == StandardBorderStyle.TRIBAL_2) {
			return "tribal2";
		} else if (style == StandardBorderStyle.TRIBAL_3) {
			return "tribal3";
		} else if (style == StandardBorderStyle.TRIBAL_4) {
			return "tribal4";
		} else if (style == StandardBorderStyle.TRIBAL_5) {
			return "tribal5";
		} else if (style == StandardBorderStyle.TRIBAL_6) {
			return "tribal6";
		} else if (style == StandardBorderStyle.TRIPLE) {
			return "triple";
		} else if (style == StandardBorderStyle.TWISTED_LINES_1) {
			return "twistedLines1";
		} else if (style == StandardBorderStyle.TWISTED_LINES_2) {
			return "twistedLines2";
		} else if (style == StandardBorderStyle.VINE) {
			return "vine";
		} else if (style == StandardBorderStyle.WAVE) {
			return "wave";
		} else if (style == StandardBorderStyle.WAVE_LINE) {
			return "waveline";
		} else if (style == StandardBorderStyle.WEAVING_ANGLES) {
			return "weavingAngles";
		} else if (style == StandardBorderStyle.WEAVING_BRAID) {
			return "weavingBraid";
		} else if (style == StandardBorderStyle.WEAVING_RIBBON) {
			return "weavingRibbon";
		} else if (style == StandardBorderStyle.WEAVING_STRIPS) {
			return "weavingStrips";
		} else if (style == StandardBorderStyle.WHITE_FLOWERS) {
			return "whiteFlowers";
		} else if (style == StandardBorderStyle.WOODWORK) {
			return "woodwork";
		} else if (style == StandardBorderStyle.X_ILLUSIONS) {
			return "xIllusions";
		} else if (style == StandardBorderStyle.ZANY_TRIANGLES) {
			return "zanyTriangles";
		} else if (style == StandardBorderStyle.ZIG_ZAG) {
			return "zigZag";
		} else if (style == StandardBorderStyle.ZIG_ZAG_STITCH) {
			return "zigZagStitch";
		} else {
			return "none";
		}
	}

	/**
	 * THICK_ variants take a "Heavy" suffix, e.g. THICK_DASH_DOT_DOT gives "dashDotDotHeavy".
	 * DASHED gives "dash", but THICK_DASHED gives "dashedHeavy". DASH_DOT reverses the word order
	 * to "dotDash", and NON_SPACE_CHARACTERS_ONLY maps to "words".
	 */
	public static String toUnderlinePatternValue(UnderlinePattern pattern) {
		if (pattern == UnderlinePattern.DASHED) {
			return "dash";
		} else if (pattern == UnderlinePattern.THICK_DASH_DOT_DOT) {
			return "dashDotDotHeavy";
		} else if (pattern == UnderlinePattern.THICK_DASH_DOT) {
			return "dashDotHeavy";
		} else if (pattern == UnderlinePattern.THICK_DASHED) {
			return "dashedHeavy";
		} else if (pattern == UnderlinePattern.LONG_DASHED) {
			return "dashLong";
		} else if (pattern == UnderlinePattern.THICK_LONG_DASHED) {
			return "dashLongHeavy";
		} else if (pattern == UnderlinePattern.DASH_DOT) {
			return "dotDash";
		} else if (pattern == UnderlinePattern.DASH_DOT_DOT) {
			return "dotDotDash";
		} else if (pattern == UnderlinePattern.DOTTED) {
			return "dotted";
		} else if (pattern == UnderlinePattern.THICK_DOTTED) {
			return "dottedHeavy";
		} else if (pattern == UnderlinePattern.DOUBLE) {
			return "double";
		} else if (pattern == UnderlinePattern.SINGLE) {
			return "single";
		} else if (pattern == UnderlinePattern.THICK) {
			return "thick";
		} else if (pattern == UnderlinePattern.WAVE) {
			return "wave";
		} else if (pattern == UnderlinePattern.DOUBLE_WAVE) {
			return "wavyDouble";
		} else if (pattern == UnderlinePattern.HEAVY_WAVE) {
			return "wavyHeavy";
		} else if (pattern == UnderlinePattern.NON_SPACE_CHARACTERS_ONLY) {
			return "words";
		} else {
			return "none";
		}
	}

	/**
	 * BASELINE, SUPERSCRIPT and SUBSCRIPT become their lowercase names. Null gives "none".
	 */
	public static String toVerticalAlignmentValue(VerticalAlignment alignment) {
		if (alignment == VerticalAlignment.BASELINE) {
			return "baseline";
		} else if (alignment == VerticalAlignment.SUPERSCRIPT) {
			return "superscript";
		} else if (alignment == VerticalAlignment.SUBSCRIPT) {
			return "subscript";
		} else {
			return "none";
		}
	}

	/**
	 * Camel-cases the three compression modes, e.g. COMPRESS_PUNCTUATION_AND_JAPANESE_KANA gives
	 * "compressPunctuationAndJapaneseKana".
	 */
	public static String toCharacterSpacingValue(CharacterSpacing spacing) {
		if (spacing == CharacterSpacing.DO_NOT_COMPRESS) {
			return "doNotCompress";
		} else if (spacing == CharacterSpacing.COMPRESS_PUNCTUATION) {
			return "compressPunctuation";
		} else if (spacing == CharacterSpacing.COMPRESS_PUNCTUATION_AND_JAPANESE_KANA) {
			return "compressPunctuationAndJapaneseKana";
		} else {
			return "none";
		}
	}

	/**
	 * Four line-selection modes become camel case, e.g. FIRST_AND_LAST_LINE gives
	 * "firstAndLastLine". Null gives "none".
	 */
	public static String toTextboxTightWrapValue(TextboxTightWrap wrap) {
		if (wrap == TextboxTightWrap.ALL_LINES) {
			return "allLines";
		} else if (wrap == TextboxTightWrap.FIRST_AND_LAST_LINE) {
			return "firstAndLastLine";
		} else if (wrap == TextboxTightWrap.FIRST_LINE_ONLY) {
			return "firstLineOnly";
		} else if (wrap == TextboxTightWrap.LAST_LINE_ONLY) {
			return "lastLineOnly";
		} else {
			return "none";
		}
	}

	/**
	 * Six family words, AUTO included, map to lowercase names. Null gives "none".
	 */
	public static String toFontFamilyValue(FontFamily family) {
		if (family == FontFamily.AUTO) {
			return "auto";
		} else if (family == FontFamily.DECORATIVE) {
			return "decorative";
		} else if (family == FontFamily.MODERN) {
			return "modern";
		} else if (family == FontFamily.ROMAN) {
			return "roman";
		} else if (family == FontFamily.SCRIPT) {
			return "script";
		} else if (family == FontFamily.SWISS) {
			return "swiss";
		} else {
			return "none";
		}
	}

	/**
	 * AUTO and BASELINE are included alongside the three positional words. Null gives "none".
	 */
	public static String toVerticalTextAlignmentValue(VerticalTextAlignment alignment) {
		if (alignment == VerticalTextAlignment.AUTO) {
			return "auto";
		} else if (alignment == VerticalTextAlignment.BASELINE) {
			return "baseline";
		} else if (alignment == VerticalTextAlignment.BOTTOM) {
			return "bottom";
		} else if (alignment == VerticalTextAlignment.CENTER) {
			return "center";
		} else if (alignment == VerticalTextAlignment.TOP) {
			return "top";
		} else {
			return "none";
		}
	}

	/**
	 * PERCENT gives "pct" and POINT gives "dxa". Unmatched input and null give "nil", not "none".
	 */
	public static String toTableWidthUnitValue(TableWidthUnit unit) {
		if (unit == TableWidthUnit.AUTO) {
			return "auto";
		} else if (unit == TableWidthUnit.PERCENT) {
			return "pct";
		} else if (unit == TableWidthUnit.POINT) {
			return "dxa";
		} else {
			return "nil";
		}
	}

	/**
	 * PREVIOUS is shortened to "prev" while NEXT stays "next".
	 */
	public static String toDisplacedByCustomXmlValue(DisplacedByCustomXml xml) {
		if (xml == DisplacedByCustomXml.NEXT) {
			return "next";
		} else if (xml == DisplacedByCustomXml.PREVIOUS) {
			return "prev";
		} else {
			return "none";
		}
	}

	/**
	 * BENEATH_TEXT gives "beneathText" and PAGE_BOTTOM gives "pageBottom". The document and
	 * section ends share "docEnd" and "sectEnd" with the endnote mapping.
	 */
	public static String toFootnotePositioningLocationValue(FootnotePositioningLocation location) {
		if (location == FootnotePositioningLocation.BENEATH_TEXT) {
			return "beneathText";
		} else if (location == FootnotePositioningLocation.END_OF_DOCUMENT) {
			return "docEnd";
		} else if (location == FootnotePositioningLocation.PAGE_BOTTOM) {
			return "pageBottom";
		} else if (location == FootnotePositioningLocation.END_OF_SECTION) {
			return "sectEnd";
		} else {
			return "none";
		}
	}

	/**
	 * Start and end markers come in pairs: GRAMMATICAL_ERROR_START gives "gramStart" and
	 * SPELLING_ERROR_END gives "spellEnd".
	 */
	public static String toProofingErrorTypeValue(ProofingErrorType type) {
		if (type == ProofingErrorType.GRAMMATICAL_ERROR_END) {
			return "gramEnd";
		} else if (type == ProofingErrorType.GRAMMATICAL_ERROR_START) {
			return "gramStart";
		} else if (type == ProofingErrorType.SPELLING_ERROR_END) {
			return "spellEnd";
		} else if (type == ProofingErrorType.SPELLING_ERROR_START) {
			return "spellStart";
		} else {
			return "none";
		}
	}

	/**
	 * CONTINUATION_NOTICE_SEPARATOR drops "Separator" and gives "continuationNotice", while
	 * CONTINUATION_SEPARATOR keeps it as "continuationSeparator".
	 */
	public static String toFootnoteEndnoteTypeValue(FootnoteEndnoteType type) {
		if (type == FootnoteEndnoteType.CONTINUATION_NOTICE_SEPARATOR) {
			return "continuationNotice";
		} else if (type == FootnoteEndnoteType.CONTINUATION_SEPARATOR) {
			return "continuationSeparator";
		} else if (type == FootnoteEndnoteType.NORMAL) {
			return "normal";
		} else if (type == FootnoteEndnoteType.SEPARATOR) {
			return "separator";
		} else {
			return "none";
		}
	}

	/**
	 * HYBRID_MULTI_LEVEL gives "hybridMultilevel" and MULTI_LEVEL gives "multilevel", each with a
	 * lowercase "l". SINGLE_LEVEL keeps the capital as "singleLevel".
	 */
	public static String toMultiLevelTypeValue(MultiLevelType type) {
		if (type == MultiLevelType.HYBRID_MULTI_LEVEL) {
			return "hybridMultilevel";
		} else if (type == MultiLevelType.MULTI_LEVEL) {
			return "multilevel";
		} else if (type == MultiLevelType.SINGLE_LEVEL) {
			return "singleLevel";
		} else {
			return "none";
		}
	}

	/**
	 * START maps to "begin" and SEPARATOR to "separate"; only END keeps its name.
	 */
	public static String toComplexFieldCharacterTypeValue(ComplexFieldCharacterType type) {
		if (type == ComplexFieldCharacterType.START) {
			return "begin";
		} else if (type == ComplexFieldCharacterType.END) {
			return "end";
		} else if (type == ComplexFieldCharacterType.SEPARATOR) {
			return "separate";
		} else {
			return "none";
		}
	}

	/**
	 * DATE_TIME becomes "dateTime". Null gives "none".
	 */
	public static String toDateMappingTypeValue(DateMappingType type) {
		if (type == DateMappingType.DATE) {
			return "date";
		} else if (type == DateMappingType.DATE_TIME) {
			return "dateTime";
		} else if (type == DateMappingType.TEXT) {
			return "text";
		} else {
			return "none";
		}
	}

	/**
	 * CURRENT_DATE and CURRENT_TIME become "currentDate" and "currentTime". The rest are lowercase
	 * names.
	 */
	public static String toTextBoxFormFieldTypeValue(TextBoxFormFieldType type) {
		if (type == TextBoxFormFieldType.CALCULATED) {
			return "calculated";
		} else if (type == TextBoxFormFieldType.CURRENT_DATE) {
			return "currentDate";
		} else if (type == TextBoxFormFieldType.CURRENT_TIME) {
			return "currentTime";
		} else if (type == TextBoxFormFieldType.DATE) {
			return "date";
		} else if (type == TextBoxFormFieldType.NUMBER) {
			return "number";
		} else if (type == TextBoxFormFieldType.REGULAR) {
			return "regular";
		} else {
			return "none";
		}
	}

	/**
	 * BOTTOM is abbreviated to "bot", as in toVerticalJustificationValue, while TOP stays "top".
	 */
	public static String toTopBottomAlignmentValue(TopBottomAlignment alignment) {
		if (alignment == TopBottomAlignment.TOP) {
			return "top";
		} else if (alignment == TopBottomAlignment.BOTTOM) {
			return "bot";
		} else {
			return "none";
		}
	}

	/**
	 * Full words "continue" and "restart". Compare toVerticalMergeRevisionTypeValue, which returns
	 * the shortened "cont" and "rest".
	 */
	public static String toMergeCellTypeValue(MergeCellType type) {
		if (type == MergeCellType.CONTINUE) {
			return "continue";
		} else if (type == MergeCellType.RESTART) {
			return "restart";
		} else {
			return "none";
		}
	}

	/**
	 * AUTO_FIT becomes the all-lowercase "autofit", not "autoFit".
	 */
	public static String toTableLayoutValue(TableLayout layout) {
		if (layout == TableLayout.AUTO_FIT) {
			return "autofit";
		} else if (layout == TableLayout.FIXED) {
			return "fixed";
		} else {
			return "none";
		}
	}

	/**
	 * Two lowercase words plus the "none" fallback.
	 */
	public static String toTableOverlapValue(TableOverlap overlap) {
		if (overlap == TableOverlap.NEVER) {
			return "never";
		} else if (overlap == TableOverlap.OVERLAP) {
			return "overlap";
		} else {
			return "none";
		}
	}

	/**
	 * Only FIRST and EVEN are tested. Every other value, null included, returns "default", so this
	 * method never returns "none".
	 */
	public static String toHeaderFooterTypeValue(HeaderFooterType type) {
		if (type == HeaderFooterType.FIRST) {
			return "first";
		} else if (type == HeaderFooterType.EVEN) {
			return "even";
		} else {
			return "default";
		}
	}

	/**
	 * ALL maps to "any" and NO_GALLERY maps to "default". The other tokens abbreviate words, e.g.
	 * Pg for page, Txt for text, Tbls for tables and Hdrs/Ftrs for headers and footers. So
	 * CUSTOM_PAGE_NUMBER_AT_BOTTOM gives "custPgNumB".
	 */
	public static String toGlossaryDocumentGalleryTypeValue(GlossaryDocumentGalleryType type) {
		if (type == GlossaryDocumentGalleryType.ALL) {
			return "any";
		} else if (type == GlossaryDocumentGalleryType.AUTO_TEXT) {
			return "autoTxt";
		} else if (type == GlossaryDocumentGalleryType.BIBLIOGRAPHY) {
			return "bib";
		} else if (type == GlossaryDocumentGalleryType.COVER_PAGE) {
			return "coverPg";
		} else if (type == GlossaryDocumentGalleryType.CUSTOM_AUTO_TEXT) {
			return "custAutoTxt";
		} else if (type == GlossaryDocumentGalleryType.CUSTOM_BIBLIOGRAPHY) {
			return "custBib";
		} else if (type == GlossaryDocumentGalleryType.CUSTOM_COVER_PAGE) {
			return "custCoverPg";
		} else if (type == GlossaryDocumentGalleryType.CUSTOM_EQUATION) {
			return "custEq";
		} else if (type == GlossaryDocumentGalleryType.CUSTOM_FOOTER) {
			return "custFtrs";
		} else if (type == GlossaryDocumentGalleryType.CUSTOM_HEADER) {
			return "custHdrs";
		} else if (type == GlossaryDocumentGalleryType.CUSTOM_1) {
			return "custom1";
		} else if (type == GlossaryDocumentGalleryType.CUSTOM_2) {
			return "custom2";
		} else if (type == GlossaryDocumentGalleryType.CUSTOM_3) {
			return "custom3";
		} else if (type == GlossaryDocumentGalleryType.CUSTOM_4) {
			return "custom4";
		} else if (type == GlossaryDocumentGalleryType.CUSTOM_5) {
			return "custom5";
		} else if (type == GlossaryDocumentGalleryType.CUSTOM_PAGE_NUMBER) {
			return "custPgNum";
		} else if (type == GlossaryDocumentGalleryType.CUSTOM_PAGE_NUMBER_AT_BOTTOM) {
			return "custPgNumB";
		} else if (type == GlossaryDocumentGalleryType.CUSTOM_PAGE_NUMBER_AT_MARGINS) {
			return "custPgNumMargins";
		} else if (type == GlossaryDocumentGalleryType.CUSTOM_PAGE_NUMBER_AT_TOP) {
			return "custPgNumT";
		} else if (type == GlossaryDocumentGalleryType.CUSTOM_QUICK_PARTS) {
			return "custQuickParts";
		} else if (type == GlossaryDocumentGalleryType.CUSTOM_TABLE_OF_CONTENTS) {
			return "custTblOfContents";
		} else if (type == GlossaryDocumentGalleryType.CUSTOM_TABLE) {
			return "custTbls";
		} else if (type == GlossaryDocumentGalleryType.CUSTOM_TEXT_BOX) {
			return "custTxtBox";
		} else if (type == GlossaryDocumentGalleryType.CUSTOM_WATERMARK) {
			return "custWatermarks";
		} else if (type == GlossaryDocumentGalleryType.NO_GALLERY) {
			return "default";
		} else if (type == GlossaryDocumentGalleryType.DOCUMENT_PARTS) {
			return "docParts";
		} else if (type == GlossaryDocumentGalleryType.EQUATIONS) {
			return "eq";
		} else if (type == GlossaryDocumentGalleryType.FOOTERS) {
			return "ftrs";
		} else if (type == GlossaryDocumentGalleryType.HEADERS) {
			return "hdrs";
		} else if (type == GlossaryDocumentGalleryType.PAGE_NUMBERS) {
			return "pgNum";
		} else if (type == GlossaryDocumentGalleryType.PAGE_NUMBERS_AT_BOTTOM) {
			return "pgNumB";
		} else if (type == GlossaryDocumentGalleryType.PAGE_NUMBERS_AT_MARGINS) {
			return "pgNumMargins";
		} else if (type == GlossaryDocumentGalleryType.PAGE_NUMBERS_AT_TOP) {
			return "pgNumT";
		} else if (type == GlossaryDocumentGalleryType.STRUCTURED_DOCUMENT_TAG_PLACEHOLDER_TEXT) {
			return "placeholder";
		} else if (type == GlossaryDocumentGalleryType.TABLE_OF_CONTENTS) {
			return "tblOfContents";
		} else if (type == GlossaryDocumentGalleryType.TABLE) {
			return "tbls";
		} else if (type == GlossaryDocumentGalleryType.TEXT_BOX) {
			return "txtBox";
		} else if (type == GlossaryDocumentGalleryType.WATERMARK) {
			return "watermarks";
		} else {
			return "none";
		}
	}

	/**
	 * Two states, CLEAN and DIRTY, plus the "none" fallback.
	 */
	public static String toProofStateTypeValue(ProofStateType type) {
		if (type == ProofStateType.CLEAN) {
			return "clean";
		} else if (type == ProofStateType.DIRTY) {
			return "dirty";
		} else {
			return "none";
		}
	}

	/**
	 * VERTICALLY_MERGED_CELL returns "cont" and VERTICALLY_SPLIT_CELL returns "rest". These are
	 * shortened forms unrelated to the constant names.
	 */
	public static String toVerticalMergeRevisionTypeValue(VerticalMergeRevisionType type) {
		if (type == VerticalMergeRevisionType.VERTICALLY_MERGED_CELL) {
			return "cont";
		} else if (type == VerticalMergeRevisionType.VERTICALLY_SPLIT_CELL) {
			return "rest";
		} else {
			return "none";
		}
	}

	/**
	 * PARAGRAPH shortens to "p" and PAGE to "pg", while CONTENT stays "content".
	 */
	public static String toInsertionBehaviorValue(InsertionBehavior behavior) {
		if (behavior == InsertionBehavior.CONTENT) {
			return "content";
		} else if (behavior == InsertionBehavior.PARAGRAPH) {
			return "p";
		} else if (behavior == InsertionBehavior.PAGE) {
			return "pg";
		} else {
			return "none";
		}
	}

	/**
	 * Every token except "normal" is renamed: AUTO_CORRECT_ENTRY gives "speller",
	 * AUTO_TEXT_USER_INTERFACE_ENTRY gives "toolbar" and STRUCTURED_DOCUMENT_TAG_PLACEHOLDER_TEXT
	 * gives "bbPlcHdr".
	 */
	public static String toGlossaryDocumentEntryTypeValue(GlossaryDocumentEntryType type) {
		if (type == GlossaryDocumentEntryType.AUTOMATICALLY_REPLACE_NAME_WITH_CONTENT) {
			return "autoExp";
		} else if (type == GlossaryDocumentEntryType.STRUCTURED_DOCUMENT_TAG_PLACEHOLDER_TEXT) {
			return "bbPlcHdr";
		} else if (type == GlossaryDocumentEntryType.FORM_FIELD_HELP_TEXT) {
			return "formFld";
		} else if (type == GlossaryDocumentEntryType.NORMAL) {
			return "normal";
		} else if (type == GlossaryDocumentEntryType.AUTO_CORRECT_ENTRY) {
			return "speller";
		} else if (type == GlossaryDocumentEntryType.AUTO_TEXT_USER_INTERFACE_ENTRY) {
			return "toolbar";
		} else {
			return "none";
		}
	}

	/**
	 * Includes BOTH alongside TOP, CENTER and BOTTOM. Each becomes a lowercase word, with "none"
	 * otherwise.
	 */
	public static String toVerticalAlignmentTypeValue(VerticalAlignmentType type) {
		if (type == VerticalAlignmentType.BOTH) {
			return "both";
		} else if (type == VerticalAlignmentType.BOTTOM) {
			return "bottom";
		} else if (type == VerticalAlignmentType.CENTER) {
			return "center";
		} else if (type == VerticalAlignmentType.TOP) {
			return "top";
		} else {
			return "none";
		}
	}

	/**
	 * BACK and FRONT become lowercase words. Null gives "none".
	 */
	public static String toPageBorderZOrderValue(PageBorderZOrder order) {
		if (order == PageBorderZOrder.BACK) {
			return "back";
		} else if (order == PageBorderZOrder.FRONT) {
			return "front";
		} else {
			return "none";
		}
	}

	/**
	 * PAGE and TEXT become lowercase words. Null gives "none".
	 */
	public static String toPageBorderOffsetValue(PageBorderOffset offset) {
		if (offset == PageBorderOffset.PAGE) {
			return "page";
		} else if (offset == PageBorderOffset.TEXT) {
			return "text";
		} else {
			return "none";
		}
	}

	/**
	 * ALL_PAGES, FIRST_PAGE and NOT_FIRST_PAGE become camel case, e.g. "notFirstPage".
	 */
	public static String toPageBorderDisplayTypeValue(PageBorderDisplayType type) {
		if (type == PageBorderDisplayType.ALL_PAGES) {
			return "allPages";
		} else if (type == PageBorderDisplayType.FIRST_PAGE) {
			return "firstPage";
		} else if (type == PageBorderDisplayType.NOT_FIRST_PAGE) {
			return "notFirstPage";
		} else {
			return "none";
		}
	}

	/**
	 * Banding constants become numbered tokens: BANDED_ROW gives "band1Horz" and EVEN_ROW_STRIPE
	 * gives "band2Horz". Corner cells use compass initials, e.g. TOP_RIGHT_CELL gives "neCell" and
	 * BOTTOM_LEFT_CELL gives "swCell".
	 */
	public static String toTableStyleConditionalFormattingTypeValue(TableStyleConditionalFormattingType type) {
		if (type == TableStyleConditionalFormattingType.BANDED_ROW) {
			return "band1Horz";
		} else if (type == TableStyleConditionalFormattingType.BANDED_COLUMN) {
			return "band1Vert";
		} else if (type == TableStyleConditionalFormattingType.EVEN_ROW_STRIPE) {
			return "band2Horz";
		} else if (type == TableStyleConditionalFormattingType.EVEN_COLUMN_STRIPE) {
			return "band2Vert";
		} else if (type == TableStyleConditionalFormattingType.FIRST_COLUMN) {
			return "firstCol";
		} else if (type == TableStyleConditionalFormattingType.FIRST_ROW) {
			return "firstRow";
		} else if (type == TableStyleConditionalFormattingType.LAST_COLUMN) {
			return "lastCol";
		} else if (type == TableStyleConditionalFormattingType.LAST_ROW) {
			return "lastRow";
		} else if (type == TableStyleConditionalFormattingType.TOP_RIGHT_CELL) {
			return "neCell";
		} else if (type == TableStyleConditionalFormattingType.TOP_LEFT_CELL) {
			return "nwCell";
		} else if (type == TableStyleConditionalFormattingType.BOTTOM_RIGHT_CELL) {
			return "seCell";
		} else if (type == TableStyleConditionalFormattingType.BOTTOM_LEFT_CELL) {
			return "swCell";
		} else if (type == TableStyleConditionalFormattingType.WHOLE_TABLE) {
			return "wholeTable";
		} else {
			return "none";
		}
	}

	/**
	 * Returns one- or two-letter codes: BOLD gives "b", BOLD_ITALIC gives "bi", ITALIC gives "i"
	 * and PLAIN gives "p".
	 */
	public static String toMathStyleValue(MathStyle style) {
		if (style == MathStyle.BOLD) {
			return "b";
		} else if (style == MathStyle.BOLD_ITALIC) {
			return "bi";
		} else if (style == MathStyle.ITALIC) {
			return "i";
		} else if (style == MathStyle.PLAIN) {
			return "p";
		} else {
			return "none";
		}
	}

	/**
	 * Five section break kinds become camel case, e.g. NEXT_COLUMN gives "nextColumn". Null gives
	 * "none".
	 */
	public static String toSectionTypeValue(SectionType type) {
		if (type == SectionType.CONTINUOUS) {
			return "continuous";
		} else if (type == SectionType.EVEN_PAGE) {
			return "evenPage";
		} else if (type == SectionType.NEXT_COLUMN) {
			return "nextColumn";
		} else if (type == SectionType.NEXT_PAGE) {
			return "nextPage";
		} else if (type == SectionType.ODD_PAGE) {
			return "oddPage";
		} else {
			return "none";
		}
	}

	/**
	 * Each token is the constant name without its "SIZE_" prefix, e.g. SIZE_1024x768 gives
	 * "1024x768". The branches are not in numeric order, with 544x376 checked after 1920x1200, but
	 * identity matching makes that order irrelevant to the result.
	 */
	public static String toScreenSizeValue(ScreenSize size) {
		if (size == ScreenSize.SIZE_1024x768) {
			return "1024x768";
		} else if (size == ScreenSize.SIZE_1152x882) {
			return "1152x882";
		} else if (size == ScreenSize.SIZE_1152x900) {
			return "1152x900";
		} else if (size == ScreenSize.SIZE_1280x1024) {
			return "1280x1024";
		} else if (size == ScreenSize.SIZE_1600x1200) {
			return "1600x1200";
		} else if (size == ScreenSize.SIZE_1800x1440) {
			return "1800x1440";
		} else if (size == ScreenSize.SIZE_1920x1200) {
			return "1920x1200";
		} else if (size == ScreenSize.SIZE_544x376) {
			return "544x376";
		} else if (size == ScreenSize.SIZE_640x480) {
			return "640x480";
		} else if (size == ScreenSize.SIZE_720x512) {
			return "720x512";
		} else if (size == ScreenSize.SIZE_800x600) {
			return "800x600";
		} else {
			return "none";
		}
	}

	/**
	 * LANDSCAPE and PORTRAIT become lowercase words, with "none" otherwise.
	 */
	public static String toPageOrientationValue(PageOrientation orientation) {
		if (orientation == PageOrientation.LANDSCAPE) {
			return "landscape";
		} else if (orientation == PageOrientation.PORTRAIT) {
			return "portrait";
		} else {
			return "none";
		}
	}

	/**
	 * Returns exactly the strings toChapterSeparatorValue returns for the same-named constants,
	 * but for the ChapterSeparatorType enum from the sections package.
	 */
	public static String toChapterSeparatorTypeValue(ChapterSeparatorType type) {
		if (type == ChapterSeparatorType.COLON) {
			return "colon";
		} else if (type == ChapterSeparatorType.EM_DASH) {
			return "emDash";
		} else if (type == ChapterSeparatorType.EN_DASH) {
			return "enDash";
		} else if (type == ChapterSeparatorType.HYPHEN) {
			return "hyphen";
		} else if (type == ChapterSeparatorType.PERIOD) {
			return "period";
		} else {
			return "none";
		}
	}

	/**
	 * Most formats camel-case their names. The exceptions are HEBREW_NUMERALS giving "hebrew1" and
	 * HEBREW_ALPHABET giving "hebrew2", _ALTERNATE variants taking a "2" suffix (e.g.
	 * "koreanDigital2"), HEXADECIMAL giving "hex", DECIMAL_ENCLOSED_PARANTHESIS giving
	 * "decimalEnclosedParen" and HINDI_CONSANANTS giving "hindiConsonants".
	 */
	public static String toNumberingFormatValue(NumberingFormat format) {
		if (format == NumberingFormat.AIUEO) {
			return "aiueo";
		} else if (format == NumberingFormat.AIUEO_FULL_WIDTH) {
			return "aiueoFullWidth";
		} else if (format == NumberingFormat.ARABIC_ABJAD) {
			return "arabicAbjad";
		} else if (format == NumberingFormat.ARABIC_ALPHA) {
			return "arabicAlpha";
		} else if (format == NumberingFormat.BULLET) {
			return "bullet";
		} else if (format == NumberingFormat.CARDINAL_TEXT) {
			return "cardinalText";
		} else if (format == NumberingFormat.CHICAGO) {
			return "chicago";
		} else if (format == NumberingFormat.CHINESE_COUNTING) {
			return "chineseCounting";
		} else if (format == NumberingFormat.CHINESE_COUNTING_THOUSAND) {
			return "chineseCountingThousand";
		} else if (format == NumberingFormat.CHINESE_LEGAL_SIMPLIFIED) {
			return "chineseLegalSimplified";
		} else if (format == NumberingFormat.CHOSUNG) {
			return "chosung";
		} else if (format == NumberingFormat.DECIMAL) {
			return "decimal";
		} else if (format == NumberingFormat.DECIMAL_ENCLOSED_CIRCLE) {
			return "decimalEnclosedCircle";
		} else if (format == NumberingFormat.DECIMAL_ENCLOSED_CIRCLE_CHINESE) {
			return "decimalEnclosedCircleChinese";
		} else if (format == NumberingFormat.DECIMAL_ENCLOSED_FULLSTOP) {
			return "decimalEnclosedFullstop";
		} else if (format == NumberingFormat.DECIMAL_ENCLOSED_PARANTHESIS) {
			return "decimalEnclosedParen";
		} else if (format == NumberingFormat.DECIMAL_FULL_WIDTH) {
			return "decimalFullWidth";
		} else if (format == NumberingFormat.DECIMAL_FULL_WIDTH_ALTERNATE) {
			return "decimalFullWidth2";
		} else if (format == NumberingFormat.DECIMAL_HALF_WIDTH) {
			return "decimalHalfWidth";
		} else if (format == NumberingFormat.DECIMAL_ZERO) {
			return "decimalZero";
		} else if (format == NumberingFormat.GANADA) {
			return "ganada";
		} else if (format == NumberingFormat.HEBREW_NUMERALS) {
			return "hebrew1";
		} else if (format == NumberingFormat.HEBREW_ALPHABET) {
			return "hebrew2";
		} else if (format == NumberingFormat.HEXADECIMAL) {
			return "hex";
		} else if (format == NumberingFormat.HINDI_CONSANANTS) {
			return "hindiConsonants";
		} else if (format == NumberingFormat.HINDI_COUNTING) {
			return "hindiCounting";
		} else if (format == NumberingFormat.HINDI_NUMBERS) {
			return "hindiNumbers";
		} else if (format == NumberingFormat.HINDI_VOWELS) {
			return "hindiVowels";
		} else if (format == NumberingFormat.IDEOGRAPH_DIGITAL) {
			return "ideographDigital";
		} else if (format == NumberingFormat.IDEOGRAPH_ENCLOSED_CIRCLE) {
			return "ideographEnclosedCircle";
		} else if (format == NumberingFormat.IDEOGRAPH_LEGAL_TRADITIONAL) {
			return "ideographLegalTraditional";
		} else if (format == NumberingFormat.IDEOGRAPH_TRADITIONAL) {
			return "ideographTraditional";
		} else if (format == NumberingFormat.IDEOGRAPH_ZODIAC) {
			return "ideographZodiac";
		} else if (format == NumberingFormat.IDEOGRAPH_ZODIAC_TRADITIONAL) {
			return "ideographZodiacTraditional";
		} else if (format == NumberingFormat.IROHA) {
			return "iroha";
		} else if (format == NumberingFormat.IROHA_FULL_WIDTH) {
			return "irohaFullWidth";
		} else if (format == NumberingFormat.JAPANESE_COUNTING) {
			return "japaneseCounting";
		} else if (format == NumberingFormat.JAPANESE_DIGITAL_TEN_THOUSAND) {
			return "japaneseDigitalTenThousand";
		} else if (format == NumberingFormat.JAPANESE_LEGAL) {
			return "japaneseLegal";
		} else if (format == NumberingFormat.KOREAN_COUNTING) {
			return "koreanCounting";
		} else if (format == NumberingFormat.KOREAN_DIGITAL) {
			return "koreanDigital";
		} else if (format == NumberingFormat.KOREAN_DIGITAL_ALTERNATE) {
			return "koreanDigital2";
		} else if (format == NumberingFormat.KOREAN_LEGAL) {
			return "koreanLegal";
		} else if (format == NumberingFormat.LOWER_LETTER) {
			return "lowerLetter";
		} else if (format == NumberingFormat.LOWER_ROMAN) {
			return "lowerRoman";
		} else if (format == NumberingFormat.NUMBER_IN_DASH) {
			return "numberInDash";
		} else if (format == NumberingFormat.ORDINAL) {
			return "ordinal";
		} else if (format == NumberingFormat.ORDINAL_TEXT) {
			return "ordinalText";
		} else if (format == NumberingFormat.RUSSIAN_LOWER) {
			return "russianLower";
		} else if (format == NumberingFormat.RUSSIAN_UPPER) {
			return "russianUpper";
		} else if (format == NumberingFormat.TAIWANESE_COUNTING) {
			return "taiwaneseCounting";
		} else if (format == NumberingFormat.TAIWANESE_COUNTING_THOUSAND) {
			return "taiwaneseCountingThousand";
		} else if (format == NumberingFormat.TAIWANESE_DIGITAL) {
			return "taiwaneseDigital";
		} else if (format == NumberingFormat.THAI_COUNTING) {
			return "thaiCounting";
		} else if (format == NumberingFormat.THAI_LETTERS) {
			return "thaiLetters";
		} else if (format == NumberingFormat.THAI_NUMBERS) {
			return "thaiNumbers";
		} else if (format == NumberingFormat.UPPER_LETTER) {
			return "upperLetter";
		} else if (format == NumberingFormat.UPPER_ROMAN) {
			return "upperRoman";
		} else if (format == NumberingFormat.VIETNAMESE_COUNTING) {
			return "vietnameseCounting";
		} else {
			return "none";
		}
	}

}
