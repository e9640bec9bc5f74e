/*
 * Holds character formatting for a DrawingML text run and writes it as an a:rPr element. Each
 * scalar has its own unset marker (-1, Integer.MIN_VALUE, NONE, null, or a default boolean), and
 * toString writes only values that differ from it. Nested fills, effects, underline parts and
 * fonts follow the attributes as children in a fixed order. copy gives the new object its own
 * copies of the nested objects and clone delegates to it; isEmptyElement lets TextRun leave out an
 * rPr with nothing set.
 */
package com.syterel.office.drawing;

import com.syterel.office.Util;

public class TextRunProperties {
    /**
     * -1 means unset; toString writes kern only for values of zero or more.
     */
    private int kerning = -1;
    private boolean kumimoji;
    private boolean noProof;
    private boolean normalizeHeight;
    private boolean underlineFillText;
    private boolean underlineLineText;
    /**
     * Integer.MIN_VALUE means unset for baseline and spacing, and any greater value, negatives
     * included, is written.
     */
    private int baseline = Integer.MIN_VALUE;
    private TextCapsType caps = TextCapsType.NONE;
    /**
     * dirty and smartTagClean both default to true, and toString writes each only when it is
     * false, as dirty="0" and smtClean="0".
     */
    private boolean dirty = true;
    private boolean error;
    private boolean smartTagClean = true;
    /**
     * -1 means no smart tag id; only values of zero or more are written.
     */
    private int smartTagId = -1;
    private int spacing = Integer.MIN_VALUE;
    private TextStrikeType strike = TextStrikeType.NONE;
    /**
     * Held in points and 0 by default, which lies outside the 1 to 4000 range toString accepts, so
     * no sz is written until a size is set.
     */
    private double fontSize;
    private TextUnderlineType underline = TextUnderlineType.NONE;
    private String language;
    private String alternateLanguage;

    private PictureFill pictureFill;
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
    private SolidFill solidFill;
    private SymbolFont symbolFont;
    private UnderlineFill underlineFill;
    private UnderlineStroke underlineStroke;
    private boolean italic;
    private boolean bold;
    private String bookmark;

    @Override
    public Object clone() throws CloneNotSupportedException {
   	 return copy();
   }
	
   /**
    * Each non-null nested object is copied, while scalars, enums and Strings are assigned
    * directly, so the copy shares no nested object with the source.
    */
   public TextRunProperties copy() 
   {
       TextRunProperties copy = new TextRunProperties();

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

       if (highlightColor != null)
       {
           copy.highlightColor = highlightColor.copy();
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

       copy.underlineFillText = underlineFillText;

       if (underlineStroke != null)
       {
           copy.underlineStroke = underlineStroke.copy();
       }

       copy.underlineLineText = underlineLineText;
       copy.alternateLanguage = alternateLanguage;
       copy.bold = bold;
       copy.baseline = baseline;
       copy.bookmark = bookmark;
       copy.caps = caps;
       copy.dirty = dirty;
       copy.error = error;
       copy.italic = italic;
       copy.smartTagClean = smartTagClean;
       copy.smartTagId = smartTagId;
       copy.spacing = spacing;
       copy.strike = strike;
       copy.fontSize = fontSize;
       copy.underline = underline;
       copy.kerning = kerning;
       copy.kumimoji = kumimoji;
       copy.language = language;
       copy.noProof = noProof;
       copy.normalizeHeight = normalizeHeight;

       return copy;
   }

   @Override
   public String toString()
   {
       String attributes = "";

       if (kumimoji)
       {
           attributes += " kumimoji=\"1\"";
       }

       if (language != null)
       {
           // Language, alternate language and bookmark strings are escaped with Util.escapeXml
           // because they are written inside attribute quotes.
           attributes += " lang=\"" + Util.escapeXml(language) + "\"";
       }

       if (alternateLanguage != null)
       {
           attributes += " altLang=\"" + Util.escapeXml(alternateLanguage) + "\"";
       }

       // Sizes outside 1 to 4000 points are left out. In range, the size is multiplied by 100 and
       // truncated, so 10.5 points gives sz="1050" and 12.345 gives sz="1234".
       if (fontSize >= 1 && fontSize <= 4000)
       {
           attributes += " sz=\"" + (int)(fontSize * 100) + "\"";
       }

       if (bold)
       {
           attributes += " b=\"1\"";
       }

       if (italic)
       {
           attributes += " i=\"1\"";
       }

       if (underline != TextUnderlineType.NONE)
       {
           attributes += " u=\"" + DrawingEnumUtil.toTextUnderlineTypeValue(underline) + "\"";
       }

       if (strike != TextStrikeType.NONE)
       {
           attributes += " strike=\"" + DrawingEnumUtil.toTextStrikeTypeValue(strike) + "\"";
       }

       if (kerning >= 0)
       {
           attributes += " kern=\"" + kerning + "\"";
       }

       if (caps != TextCapsType.NONE)
       {
           attributes += " cap=\"" + DrawingEnumUtil.toTextCapsTypeValue(caps) + "\"";
       }

       if (spacing > Integer.MIN_VALUE)
       {
           attributes += " spc=\"" + spacing + "\"";
       }

       if (normalizeHeight)
       {
           attributes += " normalizeH=\"1\"";
       }

       if (baseline > Integer.MIN_VALUE)
       {
           attributes += " baseline=\"" + baseline + "\"";
       }

       if (noProof)
       {
           attributes += " noProof=\"1\"";
       }

       // These two flags are inverted: only the non-default false value produces an attribute.
       if (!dirty)
       {
           attributes += " dirty=\"0\"";
       }

       if (error)
       {
           attributes += " err=\"1\"";
       }

       if (!smartTagClean)
       {
           attributes += " smtClean=\"0\"";
       }

       if (smartTagId >= 0)
       {
           attributes += " smtId=\"" + smartTagId + "\"";
       }

       if (bookmark != null)
       {
           attributes += " bmk=\"" + Util.escapeXml(bookmark) + "\"";
       }

       // The start tag is closed before the children are added, so separate open and close tags
       // are written even when nothing is set.
       String xml = "<a:rPr" + attributes + ">";

       // Children are appended as outline, the fills, the effects, highlight, the underline line
       // parts, the underline fill parts, and then the Latin, East Asian, complex script and
       // symbol fonts.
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

       if (highlightColor != null)
       {
           xml += highlightColor.toString();
       }

       // uLnTx and uFillTx are empty flag elements driven by booleans, each written just before
       // its underline stroke or underline fill counterpart.
       if (underlineLineText)
       {
           xml += "<a:uLnTx/>";
       }

       if (underlineStroke != null)
       {
           xml += underlineStroke.toString();
       }

       if (underlineFillText)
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

       xml += "</a:rPr>";

       return xml;
   }

   /**
    * Matches only the exact string toString produces with nothing set. It is package-private, and
    * TextRun uses it to leave out an empty rPr.
    */
   static boolean isEmptyElement(String xml)
   {
       if (xml.equals("<a:rPr></a:rPr>"))
       {
           return true;
       }

       return false;
   }
}
