/*
 * Holds the character formatting of the end-of-paragraph mark and writes it as an a:endParaRPr
 * element. Scalar settings become attributes, each written only when it differs from its default
 * or sentinel. Object settings (outline, fills, effects, highlight, underline stroke and fill, and
 * fonts) become children in a fixed order. copy() makes a deep copy of all of them, and
 * isEmptyMarkup lets a caller tell whether toString() produced nothing beyond the bare element.
 */
package com.syterel.office.drawing;

import com.syterel.office.Util;

public class EndParagraphTextRunProperties
{
	private boolean kumimoji;
	private String language;
	private String altLanguage;
	private boolean bold;
	private boolean italic;
	private TextUnderlineType underline = TextUnderlineType.NONE;
	private TextStrikeType strike = TextStrikeType.NONE;
	/**
	 * Size in points. It is written only when it lies from 1 to 4000, as hundredths truncated to
	 * an int: 10.5 gives sz="1050" and 12.345 gives sz="1234". The default 0, like any value below
	 * 1, writes nothing.
	 */
	private double size;
	/**
	 * -1 means unset. Any value of 0 or more is written as kern, so 0 gives kern="0".
	 */
	private int kerning = -1;
	private TextCapsType caps = TextCapsType.NONE;
	/**
	 * Integer.MIN_VALUE means unset for spacing and for baseline below. Every other value,
	 * negatives included, is written, so spacing -50 gives spc="-50".
	 */
	private int spacing = Integer.MIN_VALUE;
	private boolean normalizeHeight;
	private int baseline = Integer.MIN_VALUE;
	private boolean noProof;
	/**
	 * dirty and smartTagClean default to true and are written only when false, as dirty="0" and
	 * smtClean="0". Clearing either one therefore adds an attribute.
	 */
	private boolean dirty = true;
	private boolean error;
	private boolean smartTagClean = true;
	/**
	 * -1 means unset. Any value of 0 or more is written as smtId.
	 */
	private int smartTagId = -1;
	private String bookmark;
	private Outline outline;
	private NoFill noFill;
	private SolidFill solidFill;
	private GradientFill gradientFill;
	private PictureFill pictureFill;
	private PatternFill patternFill;
	private GroupFill groupFill;
	private EffectList effectList;
	private EffectDag effectDag;
	private HighlightColor highlight;
	/**
	 * When true, this writes an empty a:uLnTx child just before the underline stroke. useFillText
	 * does the same with a:uFillTx just before the underline fill.
	 */
	private boolean useLineText;
	private UnderlineStroke underlineStroke;
	private boolean useFillText;
	private UnderlineFill underlineFill;
	private LatinFont latinFont;
	private EastAsianFont eastAsianFont;
	private ComplexScriptFont complexScriptFont;
	private SymbolFont symbolFont;
	
	@Override
	public Object clone() throws CloneNotSupportedException
    {
        return copy();
    }
    
    /**
     * Every non-null child object is duplicated through its own copy(), so nothing is shared with
     * the original. Null children stay null. Primitives, enums and strings are assigned directly.
     */
    public EndParagraphTextRunProperties copy()
    {
    	EndParagraphTextRunProperties copy = new EndParagraphTextRunProperties();
         
        if (pictureFill != null)
        {
        	copy.pictureFill = pictureFill.copy();	
        }
        
        if (complexScriptFont != null)
        {
        	copy.complexScriptFont = complexScriptFont.copy();	
        }
        
        if (eastAsianFont != null)
        {
        	copy.eastAsianFont = eastAsianFont.copy();	
        }
        
        if (effectDag != null)
        {
        	copy.effectDag = effectDag.copy();	
        }
        
        if (effectList != null)
        {
        	copy.effectList = effectList.copy();	
        }
        
        if (gradientFill != null)
        {
        	copy.gradientFill = gradientFill.copy();	
        }
        
        if (groupFill != null)
        {
        	copy.groupFill = groupFill.copy();	
        }
        
        if (highlight != null)
        {
        	copy.highlight = highlight.copy();	
        }
       
        if (latinFont != null)
        {
        	copy.latinFont = latinFont.copy();	
        }
 
        if (outline != null)
        {
        	copy.outline = outline.copy();	
        }
        
        if (noFill != null)
        {
        	copy.noFill = noFill.copy();	
        }
        
        if (patternFill != null)
        {
        	copy.patternFill = patternFill.copy();	
        }
        
        if (solidFill != null)
        {
        	copy.solidFill = solidFill.copy();	
        }
        
        if (symbolFont != null)
        {
        	copy.symbolFont = symbolFont.copy();	
        }
        
        if (underlineFill != null)
        {
        	copy.underlineFill = underlineFill.copy();	
        }
        
        copy.useFillText = useFillText;

        if (underlineStroke != null)
        {
        	copy.underlineStroke = underlineStroke.copy();	
        }
        
        copy.useLineText = useLineText;
        copy.altLanguage = altLanguage;
        copy.bold = bold;
        copy.baseline = baseline;
        copy.bookmark = bookmark;
        copy.caps = caps;
        copy.dirty = dirty;
        copy.error = error;
        copy.italic = italic;
        copy.kerning = kerning;
        copy.kumimoji = kumimoji;
        copy.language = language;
        copy.noProof = noProof;
        copy.normalizeHeight = normalizeHeight;
        copy.smartTagClean = smartTagClean;
        copy.smartTagId = smartTagId;
        copy.spacing = spacing;
        copy.strike = strike;
        copy.size = size;
        copy.underline = underline;
        
    	return copy;
    }
        
	/**
	 * Gathers the attributes first and places them in the opening tag, then adds the children. A
	 * freshly built instance writes no attribute or child, so its result is exactly the string
	 * that isEmptyMarkup tests for.
	 */
	@Override
	public String toString()
	{	
		String xml = "";
		
		if (kumimoji)
		{
			xml += " kumimoji=\"1\"";
		}
		
		if (language != null)
		{
			xml += " lang=\"" + Util.escapeXml(language) + "\"";
		}
		
		if (altLanguage != null)
		{
			xml += " altLang=\"" + Util.escapeXml(altLanguage) + "\"";
		}
		
		// The 1 to 4000 range check also keeps the unset 0 out of the markup.
		if (size >= 1 && size <= 4000)
        {
			xml += " sz=\"" + (int)(100 * size) + "\"";
        }
		
		if (bold)
		{
			xml += " b=\"1\"";
		}
		
		if (italic)
		{
			xml += " i=\"1\"";
		}
		
		if (underline != TextUnderlineType.NONE)
		{
			xml += " u=\"" + DrawingEnumUtil.toTextUnderlineTypeValue(underline) + "\"";
		}
		
		if (strike != TextStrikeType.NONE)
		{
			xml += " strike=\"" + DrawingEnumUtil.toTextStrikeTypeValue(strike) + "\"";
		}
		
		if (kerning >= 0)
		{
			xml += " kern=\"" + kerning + "\"";
		}
		
		if (caps != TextCapsType.NONE)
		{
			xml += " cap=\"" + DrawingEnumUtil.toTextCapsTypeValue(caps) + "\"";
		}
		
		if (spacing > Integer.MIN_VALUE)
		{
			xml += " spc=\"" + spacing + "\"";
		}
		
		if (normalizeHeight)
		{
			xml += " normalizeH=\"1\"";
		}
		
		if (baseline > Integer.MIN_VALUE)
		{
			xml += " baseline=\"" + baseline + "\"";
		}
		
		if (noProof)
		{
			xml += " noProof=\"1\"";
		}
		
		// The sense is inverted because true is the default, so only the non-default value needs
		// writing.
		if (!dirty)
		{
			xml += " dirty=\"0\"";
		}
		
		if (error)
		{
			xml += " err=\"1\"";
		}
		
		if (!smartTagClean)
		{
			xml += " smtClean=\"0\"";
		}
		
		if (smartTagId >= 0)
		{
			xml += " smtId=\"" + smartTagId + "\"";
		}
		
		if (bookmark != null)
		{
			xml += " bmk=\"" + Util.escapeXml(bookmark) + "\"";
		}

		xml = "<a:endParaRPr" + xml + ">";
		
		// Children are written in a fixed sequence: outline, fills, effect list, effect DAG,
		// highlight, underline settings, then the fonts. The sequence does not depend on the order
		// the values were set in. Every non-null fill is written.
		if (outline != null)
		{
			xml += outline.toString();
		}
		
		if (noFill != null)
		{
			xml += noFill.toString();
		}
		
		if (solidFill != null)
		{
			xml += solidFill.toString();
		}
		
		if (gradientFill != null)
		{
			xml += gradientFill.toString();
		}
		
		if (pictureFill != null)
		{
			xml += pictureFill.toString();
		}
		
		if (patternFill != null)
		{
			xml += patternFill.toString();
		}
		
		if (groupFill != null)
		{
			xml += groupFill.toString();
		}
		
		if (effectList != null)
		{
			xml += effectList.toString();
		}
		
		if (effectDag != null)
		{
			xml += effectDag.toString();
		}
		
		if (highlight != null)
		{
			xml += highlight.toString();
		}
		
		if (useLineText)
		{
			xml += "<a:uLnTx/>";
		}
		
		if (underlineStroke != null)
		{
			xml += underlineStroke.toString();
		}
		
		if (useFillText)
		{
			xml += "<a:uFillTx/>";
		}
		
		if (underlineFill != null)
		{
			xml += underlineFill.toString();
		}
		
		if (latinFont != null)
		{
			xml += latinFont.toString();
		}
		
		if (eastAsianFont != null)
		{
			xml += eastAsianFont.toString();
		}
		
		if (complexScriptFont != null)
		{
			xml += complexScriptFont.toString();
		}
		
		if (symbolFont != null)
		{
			xml += symbolFont.toString();
		}

		xml += "</a:endParaRPr>";

		return xml;
	}
	
	/**
	 * Compares the whole string exactly, so any attribute, child or extra whitespace gives false.
	 * A null markup throws NullPointerException from the equals call.
	 */
	static boolean isEmptyMarkup(String markup)
    {
    	if (markup.equals("<a:endParaRPr></a:endParaRPr>")){
    		return true;
    	}
    	
    	return false;
    }
}
