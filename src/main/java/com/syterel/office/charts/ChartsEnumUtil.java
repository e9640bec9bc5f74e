/*
 * Static helpers that turn each chart enum value into the attribute text written into chart XML,
 * such as the dLblPos value that DataLabel.toString emits. Each helper checks the value against
 * its constants by identity in an if/else chain and returns a fixed string. Any value not listed
 * falls through to a default, and so does null, because comparing null with == is simply false and
 * never throws. Every helper except the paper-size one defaults to "none"; the paper-size helper
 * defaults to "1". The helpers are package-private, so only classes in this package can call them.
 */
package com.syterel.office.charts;

public class ChartsEnumUtil {
	/**
	 * The private constructor stops anyone creating an instance, since every helper is static.
	 */
	private ChartsEnumUtil() {
	}

	/**
	 * DEFAULT maps to its own string "default", which is kept apart from the "none" returned for
	 * an unlisted or null value.
	 */
	static String toPrintedPageOrientationString(PrintedPageOrientation value) {
		if (value == PrintedPageOrientation.DEFAULT) {
			return "default";
		} else if (value == PrintedPageOrientation.LANDSCAPE) {
			return "landscape";
		} else if (value == PrintedPageOrientation.PORTRAIT) {
			return "portrait";
		} else {
			return "none";
		}
	}

	/**
	 * GAP, SPAN and ZERO map to their lowercase names. Any other value, or null, gives "none".
	 */
	static String toDisplayBlanksAsString(DisplayBlanksAs value) {
		if (value == DisplayBlanksAs.GAP) {
			return "gap";
		} else if (value == DisplayBlanksAs.SPAN) {
			return "span";
		} else if (value == DisplayBlanksAs.ZERO) {
			return "zero";
		} else {
			return "none";
		}
	}

	/**
	 * Only DAYS, MONTHS and YEARS are checked here; any other constant, or null, is written as
	 * "none".
	 */
	static String toTimeUnitString(TimeUnit value) {
		if (value == TimeUnit.DAYS) {
			return "days";
		} else if (value == TimeUnit.MONTHS) {
			return "months";
		} else if (value == TimeUnit.YEARS) {
			return "years";
		} else {
			return "none";
		}
	}

	/**
	 * The written forms are shorter than the constant names: INSIDE becomes "in" and OUTSIDE
	 * becomes "out", while CROSS stays "cross".
	 */
	static String toTickMarkString(TickMark value) {
		if (value == TickMark.CROSS) {
			return "cross";
		} else if (value == TickMark.INSIDE) {
			return "in";
		} else if (value == TickMark.OUTSIDE) {
			return "out";
		} else {
			return "none";
		}
	}

	/**
	 * Each unit is written in camel case with the underscores removed; for example,
	 * HUNDRED_MILLIONS becomes "hundredMillions" and TEN_THOUSANDS becomes "tenThousands".
	 */
	static String toBuiltInUnitString(BuiltInUnit value) {
		if (value == BuiltInUnit.BILLIONS) {
			return "billions";
		} else if (value == BuiltInUnit.HUNDRED_MILLIONS) {
			return "hundredMillions";
		} else if (value == BuiltInUnit.HUNDREDS) {
			return "hundreds";
		} else if (value == BuiltInUnit.HUNDRED_THOUSANDS) {
			return "hundredThousands";
		} else if (value == BuiltInUnit.MILLIONS) {
			return "millions";
		} else if (value == BuiltInUnit.TEN_MILLIONS) {
			return "tenMillions";
		} else if (value == BuiltInUnit.TEN_THOUSANDS) {
			return "tenThousands";
		} else if (value == BuiltInUnit.THOUSANDS) {
			return "thousands";
		} else if (value == BuiltInUnit.TRILLIONS) {
			return "trillions";
		} else {
			return "none";
		}
	}

	/**
	 * Compound styles are written in camel case, so LINE_MARKER gives "lineMarker" and
	 * SMOOTH_MARKER gives "smoothMarker".
	 */
	static String toScatterStyleString(ScatterStyle value) {
		if (value == ScatterStyle.LINE) {
			return "line";
		} else if (value == ScatterStyle.LINE_MARKER) {
			return "lineMarker";
		} else if (value == ScatterStyle.MARKER) {
			return "marker";
		} else if (value == ScatterStyle.SMOOTH) {
			return "smooth";
		} else if (value == ScatterStyle.SMOOTH_MARKER) {
			return "smoothMarker";
		} else {
			return "none";
		}
	}

	/**
	 * FILLED, MARKER and STANDARD map to their lowercase names. Anything else, null included,
	 * gives "none".
	 */
	static String toRadarStyleString(RadarStyle value) {
		if (value == RadarStyle.FILLED) {
			return "filled";
		} else if (value == RadarStyle.MARKER) {
			return "marker";
		} else if (value == RadarStyle.STANDARD) {
			return "standard";
		} else {
			return "none";
		}
	}

	/**
	 * Ten marker shapes are listed and each is written as its lowercase name; for example, X
	 * becomes "x". A null or unlisted style gives "none", which is a valid marker value in its own
	 * right.
	 */
	static String toMarkerStyleString(MarkerStyle value) {
		if (value == MarkerStyle.CIRCLE) {
			return "circle";
		} else if (value == MarkerStyle.DASH) {
			return "dash";
		} else if (value == MarkerStyle.DIAMOND) {
			return "diamond";
		} else if (value == MarkerStyle.DOT) {
			return "dot";
		} else if (value == MarkerStyle.PICTURE) {
			return "picture";
		} else if (value == MarkerStyle.PLUS) {
			return "plus";
		} else if (value == MarkerStyle.SQUARE) {
			return "square";
		} else if (value == MarkerStyle.STAR) {
			return "star";
		} else if (value == MarkerStyle.TRIANGLE) {
			return "triangle";
		} else if (value == MarkerStyle.X) {
			return "x";
		} else {
			return "none";
		}
	}

	/**
	 * The "to max" variants are written in camel case, so CONE_TO_MAX gives "coneToMax" and
	 * PYRAMID_TO_MAX gives "pyramidToMax".
	 */
	static String toShapeTypeString(ShapeType value) {
		if (value == ShapeType.BOX) {
			return "box";
		} else if (value == ShapeType.CONE) {
			return "cone";
		} else if (value == ShapeType.CONE_TO_MAX) {
			return "coneToMax";
		} else if (value == ShapeType.CYLINDER) {
			return "cylinder";
		} else if (value == ShapeType.PYRAMID) {
			return "pyramid";
		} else if (value == ShapeType.PYRAMID_TO_MAX) {
			return "pyramidToMax";
		} else {
			return "none";
		}
	}

	/**
	 * Three constants are written in short form: CUSTOM as "cust", POSITION as "pos" and VALUE as
	 * "val". AUTO and PERCENT are written in full.
	 */
	static String toSplitTypeString(SplitType value) {
		if (value == SplitType.AUTO) {
			return "auto";
		} else if (value == SplitType.CUSTOM) {
			return "cust";
		} else if (value == SplitType.PERCENT) {
			return "percent";
		} else if (value == SplitType.POSITION) {
			return "pos";
		} else if (value == SplitType.VALUE) {
			return "val";
		} else {
			return "none";
		}
	}

	/**
	 * BOTH, MINUS and PLUS map to their lowercase names, and an unset or null type gives "none".
	 */
	static String toErrorBarTypeString(ErrorBarType value) {
		if (value == ErrorBarType.BOTH) {
			return "both";
		} else if (value == ErrorBarType.MINUS) {
			return "minus";
		} else if (value == ErrorBarType.PLUS) {
			return "plus";
		} else {
			return "none";
		}
	}

	/**
	 * Only the two axes X and Y are recognised; anything else is written as "none".
	 */
	static String toErrorBarDirectionString(ErrorBarDirection value) {
		if (value == ErrorBarDirection.X) {
			return "x";
		} else if (value == ErrorBarDirection.Y) {
			return "y";
		} else {
			return "none";
		}
	}

	/**
	 * BAR and PIE map to "bar" and "pie". Because the chain compares by identity, the order of the
	 * checks does not affect the result.
	 */
	static String toOfPieTypeString(OfPieType value) {
		if (value == OfPieType.BAR) {
			return "bar";
		} else if (value == OfPieType.PIE) {
			return "pie";
		} else {
			return "none";
		}
	}

	/**
	 * CUSTOM gives "cust", the same string as SplitType.CUSTOM. The other constants are written as
	 * "fixedVal", "percentage", "stdDev" and "stdErr", so the output does not follow the constant
	 * names.
	 */
	static String toErrorValueTypeString(ErrorValueType value) {
		if (value == ErrorValueType.CUSTOM) {
			return "cust";
		} else if (value == ErrorValueType.FIXED) {
			return "fixedVal";
		} else if (value == ErrorValueType.PERCENTAGE) {
			return "percentage";
		} else if (value == ErrorValueType.STANDARD_DEVIATION) {
			return "stdDev";
		} else if (value == ErrorValueType.STANDARD_ERROR) {
			return "stdErr";
		} else {
			return "none";
		}
	}

	/**
	 * Several types are written in short form: EXPONENTIAL as "exp", LOGARITHMIC as "log",
	 * MOVING_AVERAGE as "movingAvg" and POLYNOMIAL as "poly". LINEAR and POWER are written in
	 * full.
	 */
	static String toTrendlineTypeString(TrendlineType value) {
		if (value == TrendlineType.EXPONENTIAL) {
			return "exp";
		} else if (value == TrendlineType.LINEAR) {
			return "linear";
		} else if (value == TrendlineType.LOGARITHMIC) {
			return "log";
		} else if (value == TrendlineType.MOVING_AVERAGE) {
			return "movingAvg";
		} else if (value == TrendlineType.POLYNOMIAL) {
			return "poly";
		} else if (value == TrendlineType.POWER) {
			return "power";
		} else {
			return "none";
		}
	}

	/**
	 * AREA is written in full, but WIDTH becomes the single letter "w".
	 */
	static String toSizeRepresentsString(SizeRepresents value) {
		if (value == SizeRepresents.AREA) {
			return "area";
		} else if (value == SizeRepresents.WIDTH) {
			return "w";
		} else {
			return "none";
		}
	}

	/**
	 * STACK_SCALE is written as "stackScale"; STACK and STRETCH are written as their lowercase
	 * names.
	 */
	static String toPictureFormatString(PictureFormat value) {
		if (value == PictureFormat.STACK) {
			return "stack";
		} else if (value == PictureFormat.STACK_SCALE) {
			return "stackScale";
		} else if (value == PictureFormat.STRETCH) {
			return "stretch";
		} else {
			return "none";
		}
	}

	/**
	 * COLUMN is written as "col", while BAR stays "bar".
	 */
	static String toBarDirectionString(BarDirection value) {
		if (value == BarDirection.BAR) {
			return "bar";
		} else if (value == BarDirection.COLUMN) {
			return "col";
		} else {
			return "none";
		}
	}

	/**
	 * Grouping has three values, whereas BarGrouping below adds "clustered". Both write
	 * PERCENT_STACKED as "percentStacked".
	 */
	static String toGroupingString(Grouping value) {
		if (value == Grouping.PERCENT_STACKED) {
			return "percentStacked";
		} else if (value == Grouping.STACKED) {
			return "stacked";
		} else if (value == Grouping.STANDARD) {
			return "standard";
		} else {
			return "none";
		}
	}

	/**
	 * Like toGroupingString but with CLUSTERED added; null or an unlisted value still gives
	 * "none".
	 */
	static String toBarGroupingString(BarGrouping value) {
		if (value == BarGrouping.CLUSTERED) {
			return "clustered";
		} else if (value == BarGrouping.PERCENT_STACKED) {
			return "percentStacked";
		} else if (value == BarGrouping.STACKED) {
			return "stacked";
		} else if (value == BarGrouping.STANDARD) {
			return "standard";
		} else {
			return "none";
		}
	}

	/**
	 * Each side is written as a single letter: "b", "l", "r" or "t". These are the same letters
	 * that the legend and data-label helpers use for the matching sides.
	 */
	static String toAxisPositionString(AxisPosition position) {
		if (position == AxisPosition.BOTTOM) {
			return "b";
		} else if (position == AxisPosition.LEFT) {
			return "l";
		} else if (position == AxisPosition.RIGHT) {
			return "r";
		} else if (position == AxisPosition.TOP) {
			return "t";
		} else {
			return "none";
		}
	}

	/**
	 * NEXT_TO is written as "nextTo"; HIGH and LOW are written as their lowercase names.
	 */
	static String toTickLabelPositionString(TickLabelPosition position) {
		if (position == TickLabelPosition.HIGH) {
			return "high";
		} else if (position == TickLabelPosition.LOW) {
			return "low";
		} else if (position == TickLabelPosition.NEXT_TO) {
			return "nextTo";
		} else {
			return "none";
		}
	}

	/**
	 * ZERO is written as "autoZero", not "zero". MAXIMUM and MINIMUM are shortened to "max" and
	 * "min".
	 */
	static String toCrossesString(Crosses crosses) {
		if (crosses == Crosses.ZERO) {
			return "autoZero";
		} else if (crosses == Crosses.MAXIMUM) {
			return "max";
		} else if (crosses == Crosses.MINIMUM) {
			return "min";
		} else {
			return "none";
		}
	}

	/**
	 * CENTER is written as "ctr", the same as DataLabelPosition.CENTER, while LEFT and RIGHT
	 * become "l" and "r".
	 */
	static String toLabelAlignmentString(LabelAlignment alignment) {
		if (alignment == LabelAlignment.CENTER) {
			return "ctr";
		} else if (alignment == LabelAlignment.LEFT) {
			return "l";
		} else if (alignment == LabelAlignment.RIGHT) {
			return "r";
		} else {
			return "none";
		}
	}

	/**
	 * MAXIMUM_TO_MINIMUM gives "maxMin" and MINIMUM_TO_MAXIMUM gives "minMax".
	 */
	static String toOrientationString(Orientation value) {
		if (value == Orientation.MAXIMUM_TO_MINIMUM) {
			return "maxMin";
		} else if (value == Orientation.MINIMUM_TO_MAXIMUM) {
			return "minMax";
		} else {
			return "none";
		}
	}

	/**
	 * EDGE and FACTOR map to their lowercase names. Anything else gives "none".
	 */
	static String toLayoutModeString(LayoutMode mode) {
		if (mode == LayoutMode.EDGE) {
			return "edge";
		} else if (mode == LayoutMode.FACTOR) {
			return "factor";
		} else {
			return "none";
		}
	}

	/**
	 * INNER and OUTER map to their lowercase names. Anything else gives "none".
	 */
	static String toLayoutTargetString(LayoutTarget target) {
		if (target == LayoutTarget.INNER) {
			return "inner";
		} else if (target == LayoutTarget.OUTER) {
			return "outer";
		} else {
			return "none";
		}
	}

	/**
	 * Nine positions are mapped. DataLabel.toString calls this only when the position is not NONE,
	 * so NONE never reaches the "none" fallback through that caller.
	 */
	static String toDataLabelPositionString(DataLabelPosition position) {
		if (position == DataLabelPosition.BOTTOM) {
			return "b";
		} else if (position == DataLabelPosition.BEST_FIT) {
			return "bestFit";
		} else if (position == DataLabelPosition.CENTER) {
			return "ctr";
		} else if (position == DataLabelPosition.INSIDE_BASE) {
			return "inBase";
		} else if (position == DataLabelPosition.INSIDE_END) {
			return "inEnd";
		} else if (position == DataLabelPosition.LEFT) {
			return "l";
		} else if (position == DataLabelPosition.OUTSIDE_END) {
			return "outEnd";
		} else if (position == DataLabelPosition.RIGHT) {
			return "r";
		} else if (position == DataLabelPosition.TOP) {
			return "t";
		} else {
			return "none";
		}
	}

	/**
	 * TOP_RIGHT is written as "tr"; the other four sides are single letters.
	 */
	static String toLegendPositionString(LegendPosition position) {
		if (position == LegendPosition.BOTTOM) {
			return "b";
		} else if (position == LegendPosition.LEFT) {
			return "l";
		} else if (position == LegendPosition.RIGHT) {
			return "r";
		} else if (position == LegendPosition.TOP) {
			return "t";
		} else if (position == LegendPosition.TOP_RIGHT) {
			return "tr";
		} else {
			return "none";
		}
	}

	/**
	 * MIDPOINT_OF_CATEGOTY is written as "midCat" and BETWEEN as "between".
	 */
	static String toCrossBetweenString(CrossBetween value) {
		if (value == CrossBetween.BETWEEN) {
			return "between";
		} else if (value == CrossBetween.MIDPOINT_OF_CATEGOTY) {
			return "midCat";
		} else {
			return "none";
		}
	}

	/**
	 * Each paper size maps to a numeric code held as a string. The codes are not assigned in the
	 * order of the checks; for example, LETTER_PAPER gives "1" but LEGAL_PAPER gives "5".
	 */
	static String toPaperSizeString(PaperSize value) {
		if (value == PaperSize.LETTER_PAPER) {
			return "1";
		} else if (value == PaperSize.LEGAL_PAPER) {
			return "5";
		} else if (value == PaperSize.STANDARD_PAPER_10x11) {
			return "45";
		} else if (value == PaperSize.STANDARD_PAPER_10x14) {
			return "16";
		} else if (value == PaperSize.STANDARD_PAPER_11x17) {
			return "17";
		} else if (value == PaperSize.STANDARD_PAPER_15x11) {
			return "46";
		} else if (value == PaperSize.STANDARD_PAPER_9x11) {
			return "44";
		} else if (value == PaperSize.SUPER_A_PAPER) {
			return "57";
		} else if (value == PaperSize.A2_PAPER) {
			return "66";
		} else if (value == PaperSize.A3_PAPER) {
			return "8";
		} else if (value == PaperSize.A3_EXTRA_PAPER) {
			return "63";
		} else if (value == PaperSize.A3_EXTRA_TRANSVERSE_PAPER) {
			return "68";
		} else if (value == PaperSize.A3_TRANSVERSE_PAPER) {
			return "67";
		} else if (value == PaperSize.A4_PAPER) {
			return "9";
		} else if (value == PaperSize.A4_EXTRA_PAPER) {
			return "53";
		} else if (value == PaperSize.A4_PLUS_PAPER) {
			return "60";
		} else if (value == PaperSize.A4_TRANSVERSE_PAPER) {
			return "55";
		} else if (value == PaperSize.A4_SMALL_PAPER) {
			return "10";
		} else if (value == PaperSize.A5_PAPER) {
			return "11";
		} else if (value == PaperSize.A5_EXTRA_PAPER) {
			return "64";
		} else if (value == PaperSize.A5_TRANSVERSE_PAPER) {
			return "61";
		} else if (value == PaperSize.SUPER_B_PAPER) {
			return "58";
		} else if (value == PaperSize.B4_PAPER) {
			return "12";
		} else if (value == PaperSize.B5_PAPER) {
			return "13";
		} else if (value == PaperSize.ISO_B5_EXTRA_PAPER) {
			return "65";
		} else if (value == PaperSize.JIS_B5_TRANSVERSE_PAPER) {
			return "62";
		} else if (value == PaperSize.C_PAPER) {
			return "24";
		} else if (value == PaperSize.D_PAPER) {
			return "25";
		} else if (value == PaperSize.POUND_10_ENVELOPE) {
			return "20";
		} else if (value == PaperSize.POUND_11_ENVELOPE) {
			return "21";
		} else if (value == PaperSize.POUND_12_ENVELOPE) {
			return "22";
		} else if (value == PaperSize.POUND_14_ENVELOPE) {
			return "23";
		} else if (value == PaperSize.POUND_9_ENVELOPE) {
			return "19";
		} else if (value == PaperSize.B4_ENVELOPE) {
			return "33";
		} else if (value == PaperSize.B5_ENVELOPE) {
			return "34";
		} else if (value == PaperSize.B6_ENVELOPE) {
			return "35";
		} else if (value == PaperSize.C3_ENVELOPE) {
			return "29";
		} else if (value == PaperSize.C4_ENVELOPE) {
			return "30";
		} else if (value == PaperSize.C5_ENVELOPE) {
			return "28";
		} else if (value == PaperSize.C6_ENVELOPE) {
			return "31";
		} else if (value == PaperSize.C65_ENVELOPE) {
			return "32";
		} else if (value == PaperSize.DL_ENVELOPE) {
			return "27";
		} else if (value == PaperSize.INVITE_ENVELOPE) {
			return "47";
		} else if (value == PaperSize.ITALY_ENVELOPE) {
			return "36";
		} else if (value == PaperSize.MONARCH_ENVELOPE) {
			return "37";
		} else if (value == PaperSize.ENVELOPE_634) {
			return "38";
		} else if (value == PaperSize.E_PAPER) {
			return "26";
		} else if (value == PaperSize.EXECUTIVE_PAPER) {
			return "7";
		} else if (value == PaperSize.GERAMN_LEGAL_FANFOLD) {
			return "41";
		} else if (value == PaperSize.GERMAN_STANDARD_FANFOLD) {
			return "40";
		} else if (value == PaperSize.US_STANDARD_FANFOLD) {
			return "39";
		} else if (value == PaperSize.FOLIO_PAPER) {
			return "14";
		} else if (value == PaperSize.ISO_B4) {
			return "42";
		} else if (value == PaperSize.JAPANESE_DOUBLE_POSTCARD) {
			return "43";
		} else if (value == PaperSize.LEDGER_PAPER) {
			return "4";
		} else if (value == PaperSize.LEGAL_EXTRA_PAPER) {
			return "51";
		} else if (value == PaperSize.LETTER_EXTRA_PAPER) {
			return "50";
		} else if (value == PaperSize.LETTER_EXTRA_TRANSVERSE_PAPER) {
			return "56";
		} else if (value == PaperSize.LETTER_PLUS_PAPER) {
			return "59";
		} else if (value == PaperSize.LETTER_TRANSVERSE_PAPER) {
			return "54";
		} else if (value == PaperSize.LETTER_SMALL_PAPER) {
			return "2";
		} else if (value == PaperSize.NOTE_PAPER) {
			return "18";
		} else if (value == PaperSize.QUATRO_PAPER) {
			return "15";
		} else if (value == PaperSize.STATEMENT_PAPER) {
			return "6";
		} else if (value == PaperSize.TABLOID_PAPER) {
			return "3";
		} else if (value == PaperSize.TABLOID_EXTRA_PAPER) {
			return "52";
		} else {
			// The fallback returns "1", the same code as LETTER_PAPER, so a null or unlisted size
			// cannot be told apart from LETTER_PAPER in the output.
			return "1";
		}
	}
}
