/*
 * Holds default text-run formatting and writes it as an a:defRPr element. Scalar settings become
 * attributes, and fills, effects, underline settings and fonts become child elements in a fixed
 * order. Each attribute has its own unset marker: Integer.MIN_VALUE for baseline and spacing, -1
 * for kerning and smartTagId, NONE for the enums, and false for most flags. copy deep-copies every
 * non-null child object and copies the scalars and enums by value. isEmpty lets callers recognise
 * the output when nothing is set.
 */
package com.syterel.office.drawing;

import com.syterel.office.Util;

public class DefaultTextRunProperties {

	private String altLanguage;
	private boolean bold;
	private int baseline = Integer.MIN_VALUE;
	private String bookmark;
	private TextCapsType caps = TextCapsType.NONE;
	/**
	 * dirty and smartTagClean start as true and are written only when false, as dirty="0" and
	 * smtClean="0".
	 */
	private boolean dirty = true;
	private boolean error;
	/**
	 * Kept unscaled; toString multiplies it by 100. The default 0.0 lies outside the written
	 * range, so an untouched size is left out.
	 */
	private double fontSize;
	private boolean italic;
	private int kerning = -1;
	private boolean kumimoji;
	private String language;
	private boolean noProof;
	private boolean normalizeHeight;
	private boolean smartTagClean = true;
	private int smartTagId = -1;
	private int spacing = Integer.MIN_VALUE;
	private TextStrikeType strike = TextStrikeType.NONE;
	private TextUnderlineType underline = TextUnderlineType.NONE;
	private ComplexScriptFont complexScriptFont;
	private EastAsianFont eastAsianFont;
	private EffectDag effectDag;
	private EffectList effectList;
	private GradientFill gradientFill;
	private GroupFill groupFill;
	private HighlightColor highlightColor;
	private LatinFont latinFont;
	private Outline outline;
	private NoFill noFill;
	private PatternFill patternFill;
	private PictureFill pictureFill;
	private SolidFill solidFill;
	private SymbolFont symbolFont;
	/**
	 * fillText and lineText are plain flags, written as empty a:uFillTx and a:uLnTx elements,
	 * separate from the underlineFill and underlineStroke objects.
	 */
	private boolean fillText;
	private UnderlineFill underlineFill;
	private boolean lineText;
	private UnderlineStroke underlineStroke;
	
	public Object clone() throws CloneNotSupportedException 
	{ 
	    return this.copy();
	}
	
	public DefaultTextRunProperties copy()
	{
		DefaultTextRunProperties copy = new DefaultTextRunProperties();
		
		if (this.pictureFill != null) {
			copy.pictureFill = this.pictureFill.copy();
		}
		
		if (this.complexScriptFont != null) {
			copy.complexScriptFont = this.complexScriptFont.copy();
		}
		
		if (this.eastAsianFont != null) {
			copy.eastAsianFont = this.eastAsianFont.copy();
		}
		
		if (this.effectDag != null) {
			copy.effectDag = this.effectDag.copy();
		}
		
		if (this.effectList != null) {
			copy.effectList = this.effectList.copy();
		}
		
		if (this.gradientFill != null) {
			copy.gradientFill = this.gradientFill.copy();
		}
		
		if (this.groupFill != null) {
			copy.groupFill = this.groupFill.copy();
		}
		
		if (this.highlightColor != null) {
			copy.highlightColor = this.highlightColor.copy();
		}
		
		if (this.latinFont != null) {
			copy.latinFont = this.latinFont.copy();
		}
		
		if (this.outline != null) {
			copy.outline = this.outline.copy();
		}
		
		if (this.noFill != null) {
			copy.noFill = this.noFill.copy();
		}
		
		if (this.patternFill != null) {
			copy.patternFill = this.patternFill.copy();
		}
		
		if (this.solidFill != null) {
			copy.solidFill = this.solidFill.copy();
		}
		
		if (this.symbolFont != null) {
			copy.symbolFont = this.symbolFont.copy();
		}
		
		if (this.underlineFill != null) {
			copy.underlineFill = this.underlineFill.copy();
		}
		
		copy.fillText = this.fillText;
		
		if (this.underlineStroke != null) {
			copy.underlineStroke = this.underlineStroke.copy();
		}
		
		copy.lineText = this.lineText;
		copy.altLanguage = this.altLanguage;
		copy.bold = this.bold;
		copy.baseline = this.baseline;
		copy.bookmark = this.bookmark;
		copy.caps = this.caps;
		copy.dirty = this.dirty;
		copy.error = this.error;
		copy.italic = this.italic;
		copy.kerning = this.kerning;
		copy.kumimoji = this.kumimoji;
		copy.language = this.language;
		copy.noProof = this.noProof;
		copy.normalizeHeight = this.normalizeHeight;
		copy.smartTagClean = this.smartTagClean;
		copy.smartTagId = this.smartTagId;
		copy.spacing = this.spacing;
		copy.strike = this.strike;
		copy.fontSize = this.fontSize;
		copy.underline = this.underline;
		
		return copy;
	}
	
	public String toString() {
		String xml = "";
		
		if (kumimoji) {
			xml += " kumimoji=\"1\"";
		}
		
		if (language != null) {
			xml += " lang=\"" + Util.escapeXml(language) + "\"";
		}
		
		if(altLanguage != null) {
			xml += " altLang=\"" + Util.escapeXml(altLanguage) + "\"";
		}
		
		// Checks the range, then scales: 10.5 becomes 1050.0 and is cast to 1050. The int cast
		// drops any fraction left after scaling. Sizes below 1 or above 4000 are omitted rather
		// than clamped.
		if (fontSize >= 1.0 && fontSize <= 4000.0) {
			xml += " sz=\"" + (int)(fontSize * 100.0) + "\"";
		}

		if (bold) {
			xml += " b=\"1\"";
		}

		if (italic) {
			xml += " i=\"1\"";
		}

		if (underline != TextUnderlineType.NONE) {
			xml += " u=\"" + DrawingEnumUtil.toTextUnderlineTypeValue(underline) + "\"";
		}

		if (strike != TextStrikeType.NONE) {
			xml += " strike=\"" + DrawingEnumUtil.toTextStrikeTypeValue(strike) + "\"";
		}

		if (kerning >= 0) {
			xml += " kern=\"" + kerning + "\"";
		}

		if (caps != TextCapsType.NONE) {
			xml += " cap=\"" + DrawingEnumUtil.toTextCapsTypeValue(caps) + "\"";
		}
		
		// Because the unset marker is Integer.MIN_VALUE, negative spacing is still written, e.g.
		// -50 gives spc="-50".
		if (spacing > Integer.MIN_VALUE) {
			xml += " spc=\"" + spacing + "\"";
		}

		if (normalizeHeight) {
			xml += " normalizeH=\"1\"";
		}
		
		// Uses the same marker as spacing, so a negative baseline such as -25000 is written as
		// baseline="-25000".
		if (baseline > Integer.MIN_VALUE) {
			xml += " baseline=\"" + baseline + "\"";
		}

		if (noProof) {
			xml += " noProof=\"1\"";
		}

		if (!dirty) {
			xml += " dirty=\"0\"";
		}

		if (error) {
			xml += " err=\"1\"";
		}

		if (!smartTagClean) {
			xml += " smtClean=\"0\"";
		}

		if (smartTagId >= 0) {
			xml += " smtId=\"" + smartTagId + "\"";
		}
		
		if (bookmark != null) {
			xml += " bmk=\"" + Util.escapeXml(bookmark) + "\"";
		}
		
		// All attributes are in place, so the opening tag is closed here. The children follow in
		// the order of the appends below, whatever order they were set in.
		xml = "<a:defRPr" + xml + ">";
		
		if (outline != null) {
			xml += outline.toString();
		}
		
		if (noFill != null) {
			xml += noFill.toString();
		}
		
		if (solidFill != null) {
			xml += solidFill.toString();
		}
		
		if (gradientFill != null) {
			xml += gradientFill.toString();
		}
		
		if (pictureFill != null) {
			xml += pictureFill.toString();
		}
		
		if (patternFill != null) {
			xml += patternFill.toString();
		}
		
		if (groupFill != null) {
			xml += groupFill.toString();
		}
		
		if (effectList != null) {
			xml += effectList.toString();
		}
		
		if (effectDag != null) {
			xml += effectDag.toString();
		}
		
		if (highlightColor != null) {
			xml += highlightColor.toString();
		}
		
		// Each flag element comes before its object counterpart: uLnTx before underlineStroke, and
		// uFillTx before underlineFill.
		if (lineText) {
			xml += "<a:uLnTx/>";
		}
		
		if (underlineStroke != null) {
			xml += underlineStroke.toString();
		}
		
		if (fillText) {
			xml += "<a:uFillTx/>";
		}
		
		if (underlineFill != null) {
			xml += underlineFill.toString();
		}
		
		if (latinFont != null) {
			xml += latinFont.toString();
		}
		
		if (eastAsianFont != null) {
			xml += eastAsianFont.toString();
		}
		
		if (complexScriptFont != null) {
			xml += complexScriptFont.toString();
		}
		
		if (symbolFont != null) {
			xml += symbolFont.toString();
		}
		
		xml += "</a:defRPr>";
		
		return xml;
	}

	/**
	 * Returns true only for the exact text toString gives when no attribute and no child is set.
	 * Any attribute, even dirty="0", makes it false. A null argument throws NullPointerException,
	 * since equals is called on it.
	 */
	static boolean isEmpty(String value) {
		if (value.equals("<a:defRPr></a:defRPr>")) {
			return true;
		}

		return false;
	}

}
