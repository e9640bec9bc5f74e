/*
 * Holds run formatting values and serializes them as a w:rPr XML fragment. Each field starts at an
 * unset marker: FALSE for ExtendedBoolean, NONE for enums, null for objects, and -1 or
 * Integer.MIN_VALUE for numbers. toString() writes a child element only for a field that differs
 * from its marker, always in the same order. copy() builds a new instance, duplicates nested
 * objects through their own copy methods and assigns enums, numbers and strings directly. The
 * static isEmpty() checks a toString() result against the text produced when nothing is written,
 * so a caller such as Run can omit an empty w:rPr.
 */
package com.syterel.office.word;

import com.syterel.office.ExtendedBoolean;
import com.syterel.office.Util;
import com.syterel.office.word.fonts.RunFonts;

/** 
 * The RunProperties class represents the 'w:rPr' element.  This element contains all the typical 
   run level properties that can be associated with a set of run contents such as language, font 
   and font size.
 *
 */
public class RunProperties 
{
	/**
	 * Each ExtendedBoolean field follows one rule in toString(): FALSE writes nothing, TRUE writes
	 * the bare element such as <w:b/>, and any other value writes the element with w:val="0".
	 */
	private ExtendedBoolean bold;
	private Border border;
	private ExtendedBoolean caps;
	private ExtendedBoolean boldCs;
	private int fontSizeCs;
	private ExtendedBoolean italicCs;
	private RunContentColor color;
	private ExtendedBoolean doubleStrike;
	private EastAsianLayout eastAsianLayout;
	private ExtendedBoolean emboss;
	private EmphasisMarkType emphasisMark;
	/**
	 * kern, fontSize and fontSizeCs use -1 for unset; the output checks are ">= 0", so 0 is
	 * written.
	 */
	private int kern;
	private RunFonts fonts;
	private int fontSize;
	private ExtendedBoolean specVanish;
	private ExtendedBoolean vanish;
	private HighlightColor highlight;
	private ExtendedBoolean imprint;
	private ExtendedBoolean italic;
	private Language language;
	private ManualRunWidth manualWidth;
	private ExtendedBoolean oMath;
	private ExtendedBoolean noProof;
	private ExtendedBoolean outline;
	/**
	 * position and spacing use Integer.MIN_VALUE for unset because negative values are written
	 * too; a position of -4 gives <w:position w:val="-4"/>.
	 */
	private int position;
	private RunPropertiesRevision revision;
	private ExtendedBoolean rtl;
	private Shading shading;
	private ExtendedBoolean shadow;
	private ExtendedBoolean strike;
	private ExtendedBoolean smallCaps;
	private ExtendedBoolean snapToGrid;
	private int spacing;
	private String styleId;
	private ExtendedBoolean complexScript;
	/**
	 * The constructor leaves this at 0, and only values above 0 are written, so 0 also means
	 * unset.
	 */
	private int textScale;
	private Underline underline;
	private TextEffect textEffect;
	private VerticalAlignment verticalAlignment;
	private ExtendedBoolean webHidden;

	/**
	 * Initializes a new run properties.
	 */
	public RunProperties() 
	{
		bold = ExtendedBoolean.FALSE;
		boldCs = ExtendedBoolean.FALSE;
		italic = ExtendedBoolean.FALSE;
		italicCs = ExtendedBoolean.FALSE;
		caps = ExtendedBoolean.FALSE;
		complexScript = ExtendedBoolean.FALSE;
		doubleStrike = ExtendedBoolean.FALSE;
		strike = ExtendedBoolean.FALSE;
		vanish = ExtendedBoolean.FALSE;
		specVanish = ExtendedBoolean.FALSE;
		webHidden = ExtendedBoolean.FALSE;
		imprint = ExtendedBoolean.FALSE;
		noProof = ExtendedBoolean.FALSE;
		oMath = ExtendedBoolean.FALSE;
		outline = ExtendedBoolean.FALSE;
		position = Integer.MIN_VALUE;
		textEffect = TextEffect.NONE;
		emphasisMark = EmphasisMarkType.NONE;
		kern = -1;
		// fonts starts as a non-null object, and toString() further requires fonts.isEmpty() to be
		// false before it writes anything.
		fonts = new RunFonts();
		rtl = ExtendedBoolean.FALSE;
		shadow = ExtendedBoolean.FALSE;
		smallCaps = ExtendedBoolean.FALSE;
		snapToGrid = ExtendedBoolean.FALSE;
		spacing = Integer.MIN_VALUE;
		fontSize = -1;
		fontSizeCs = -1;
		verticalAlignment = VerticalAlignment.NONE;
		emboss = ExtendedBoolean.FALSE;
		highlight = HighlightColor.NONE;
	}


	@Override
	public Object clone() throws CloneNotSupportedException
	{
		return copy();
	}
	
	
	/**
	 * Nested objects (border, color, eastAsianLayout, fonts, language, manualWidth, shading and
	 * revision) are copied through their own copy methods when non-null; a null stays null on the
	 * copy.
	 */
	public RunProperties copy()
	{
		RunProperties runProperties = new RunProperties();
		runProperties.bold = bold;
		
		if (border != null)
		{
			runProperties.border = border.copy();
		}
		
		runProperties.caps = caps;
		runProperties.boldCs = boldCs;
		runProperties.fontSizeCs = fontSizeCs;
		runProperties.italicCs = italicCs;
		
		if (color != null)
		{
			runProperties.color = color.copy();
		}
		
		runProperties.doubleStrike = doubleStrike;
		
		if (eastAsianLayout != null)
		{
			runProperties.eastAsianLayout = eastAsianLayout.copy();
		}
		
		runProperties.emboss = emboss;
		runProperties.emphasisMark = emphasisMark;
		runProperties.kern = kern;
		
		if (fonts != null)
		{
			runProperties.fonts = fonts.copy();
		}
		
		runProperties.fontSize = fontSize;
		runProperties.specVanish = specVanish;
		runProperties.vanish = vanish;
		runProperties.highlight = highlight;
		runProperties.imprint = imprint;
		runProperties.italic = italic;
		
		if (language != null)
		{
			runProperties.language = language.copy();
		}
		
		if (manualWidth != null)
		{
			runProperties.manualWidth = manualWidth.copy();
		}
		
		runProperties.oMath = oMath;
		runProperties.noProof = noProof;
		runProperties.outline = outline;
		runProperties.position = position;
		
		if (revision != null)
		{
			// copyRunPropertiesRevision() keeps the concrete type, where copy() would return a
			// TrackChange that does not fit this field.
			runProperties.revision = revision.copyRunPropertiesRevision();
		}
		
		runProperties.rtl = rtl;
		
		if (shading != null)
		{
			runProperties.shading = shading.copy();
		}
		
		runProperties.shadow = shadow;
		runProperties.strike = strike;
		runProperties.smallCaps = smallCaps;
		runProperties.snapToGrid = snapToGrid;
		runProperties.spacing = spacing;
		runProperties.styleId = styleId;
		runProperties.textEffect = textEffect;
		runProperties.textScale = textScale;
		runProperties.underline = underline;
		runProperties.complexScript = complexScript;
		runProperties.verticalAlignment = verticalAlignment;
		runProperties.webHidden = webHidden;
        
        return runProperties;
	}

	@Override
	public String toString() 
	{

		String s = "<w:rPr>";
		
		if(styleId != null)
		{
			// This assignment replaces s instead of appending to it, which only works because s
			// still holds just the opening tag at this point; moving the step later would discard
			// earlier elements.
			s = "<w:rPr><w:rStyle w:val=\"" + Util.escapeXml(styleId) + "\"/>";
		}

		if (fonts != null && !fonts.isEmpty()) 
		{
			s += fonts.toString();
		}

		if (bold != ExtendedBoolean.FALSE) 
		{
			if (bold == ExtendedBoolean.TRUE) 
			{
				s += "<w:b/>";
			}
			else
			{
				s += "<w:b w:val=\"0\"/>";
			}
		}

		if (boldCs != ExtendedBoolean.FALSE) 
		{
			if (boldCs == ExtendedBoolean.TRUE) 
			{
				s += "<w:bCs/>";
			}
			else
			{
				s += "<w:bCs w:val=\"0\"/>";
			}
		}

		if (italic != ExtendedBoolean.FALSE) 
		{
			if (italic == ExtendedBoolean.TRUE) 
			{
				s += "<w:i/>";
			}
			else
			{
				s += "<w:i w:val=\"0\"/>";
			}
		}

		if (italicCs != ExtendedBoolean.FALSE) 
		{
			if (italicCs == ExtendedBoolean.TRUE) 
			{
				s += "<w:iCs/>";
			}
			else
			{
				s += "<w:iCs w:val=\"0\"/>";
			}
		}

		if (caps != ExtendedBoolean.FALSE) 
		{
			if (caps == ExtendedBoolean.TRUE) 
			{
				s += "<w:caps/>";
			}
			else
			{
				s += "<w:caps w:val=\"0\"/>";
			}
		}

		if (smallCaps != ExtendedBoolean.FALSE) 
		{
			if (smallCaps == ExtendedBoolean.TRUE) 
			{
				s += "<w:smallCaps/>";
			}
			else
			{
				s += "<w:smallCaps w:val=\"0\"/>";
			}
		}

		if (strike != ExtendedBoolean.FALSE) 
		{
			if (strike == ExtendedBoolean.TRUE) 
			{
				s += "<w:strike/>";
			}
			else
			{
				s += "<w:strike w:val=\"0\"/>";
			}
		}

		if (doubleStrike != ExtendedBoolean.FALSE) 
		{
			if (doubleStrike == ExtendedBoolean.TRUE) 
			{
				s += "<w:dstrike/>";
			}
			else
			{
				s += "<w:dstrike w:val=\"0\"/>";
			}
		}

		if (outline != ExtendedBoolean.FALSE) 
		{
			if (outline == ExtendedBoolean.TRUE) 
			{
				s += "<w:outline/>";
			}
			else
			{
				s += "<w:outline w:val=\"0\"/>";
			}
		}
		
		if (shadow != ExtendedBoolean.FALSE) 
		{
			if (shadow == ExtendedBoolean.TRUE) 
			{
				s += "<w:shadow/>";
			}
			else
			{
				s += "<w:shadow w:val=\"0\"/>";
			}
		}

		if (emboss != ExtendedBoolean.FALSE) 
		{
			if (emboss == ExtendedBoolean.TRUE) 
			{
				s += "<w:emboss/>";
			}
			else
			{
				s += "<w:emboss w:val=\"0\"/>";
			}
		}

		if (imprint != ExtendedBoolean.FALSE) 
		{
			if (imprint == ExtendedBoolean.TRUE) 
			{
				s += "<w:imprint/>";
			}
			else
			{
				s += "<w:imprint w:val=\"0\"/>";
			}
		}

		if (noProof != ExtendedBoolean.FALSE) 
		{
			if (noProof == ExtendedBoolean.TRUE) 
			{
				s += "<w:noProof/>";
			}
			else
			{
				s += "<w:noProof w:val=\"0\"/>";
			}
		}

		if (snapToGrid != ExtendedBoolean.FALSE) 
		{
			if (snapToGrid == ExtendedBoolean.TRUE) 
			{
				s += "<w:snapToGrid/>";
			}
			else
			{
				s += "<w:snapToGrid w:val=\"0\"/>";
			}
		}

		if (vanish != ExtendedBoolean.FALSE) 
		{
			if (vanish == ExtendedBoolean.TRUE) 
			{
				s += "<w:vanish/>";
			}
			else
			{
				s += "<w:vanish w:val=\"0\"/>";
			}
		}

		if (webHidden != ExtendedBoolean.FALSE) 
		{
			if (webHidden == ExtendedBoolean.TRUE) 
			{
				s += "<w:webHidden/>";
			}
			else
			{
				s += "<w:webHidden w:val=\"0\"/>";
			}
		}

		if (color != null) 
		{
			s += color.toString();
		}

		// Any spacing above Integer.MIN_VALUE is written, including 0 and negative values.
		if (spacing > Integer.MIN_VALUE) 
		{
			s += "<w:spacing w:val=\"" + spacing + "\"/>";
		}

		// This writes the w:w element, and only when textScale is positive.
		if (textScale > 0) 
		{
			s += "<w:w w:val=\"" + textScale + "\"/>";
		}

		if (kern >= 0) 
		{
			s += "<w:kern w:val=\"" + kern + "\"/>";
		}

		if (position > Integer.MIN_VALUE) 
		{
			s += "<w:position w:val=\"" + position + "\"/>";
		}

		if (fontSize >= 0) 
		{
			s += "<w:sz w:val=\"" + fontSize + "\"/>";
		}

		if (fontSizeCs >= 0) 
		{
			s += "<w:szCs w:val=\"" + fontSizeCs + "\"/>";
		}

		if (highlight != HighlightColor.NONE) 
		{
			// WordEnumUtil converts the enum to its attribute text; NONE never reaches this call
			// because of the check above.
			s += "<w:highlight w:val=\""
					+ WordEnumUtil.toHighlightColorValue(highlight) + "\"/>";
		}

		// underline, border, shading and manualWidth supply their complete child elements through
		// their own toString() methods.
		if (underline != null) 
		{
			s += underline.toString();
		}

		if (textEffect != TextEffect.NONE) 
		{
			s += "<w:effect w:val=\""
					+ WordEnumUtil.toTextEffectValue(textEffect) + "\"/>";
		}

		if (border != null) 
		{
			s += border.toString();
		}

		if (shading != null) 
		{
			s += shading.toString();
		}

		if (manualWidth != null) 
		{
			s += manualWidth.toString();
		}

		if (verticalAlignment != VerticalAlignment.NONE) 
		{
			s += "<w:vertAlign w:val=\""
					+ WordEnumUtil.toVerticalAlignmentValue(verticalAlignment)
					+ "\"/>";
		}

		if (rtl != ExtendedBoolean.FALSE) 
		{
			if (rtl == ExtendedBoolean.TRUE) 
			{
				s += "<w:rtl/>";
			}
			else
			{
				s += "<w:rtl w:val=\"0\"/>";
			}
		}

		if (complexScript != ExtendedBoolean.FALSE) 
		{
			if (complexScript == ExtendedBoolean.TRUE) 
			{
				s += "<w:cs/>";
			}
			else
			{
				s += "<w:cs w:val=\"0\"/>";
			}
		}

		if (emphasisMark != EmphasisMarkType.NONE) 
		{
			s += "<w:em w:val=\""
					+ WordEnumUtil.toEmphasisMarkTypeValue(emphasisMark)
					+ "\"/>";
		}

		if (language != null) 
		{
			s += language.toString();
		}

		if (eastAsianLayout != null) 
		{
			s += eastAsianLayout.toString();
		}

		if (specVanish != ExtendedBoolean.FALSE) 
		{
			if (specVanish == ExtendedBoolean.TRUE) 
			{
				s += "<w:specVanish/>";
			}
			else
			{
				s += "<w:specVanish w:val=\"0\"/>";
			}
		}

		if (oMath != ExtendedBoolean.FALSE) 
		{
			if (oMath == ExtendedBoolean.TRUE) 
			{
				s += "<w:oMath/>";
			}
			else
			{
				s += "<w:oMath w:val=\"0\"/>";
			}
		}

		// The revision element is written last, just before the closing tag.
		if (revision != null) 
		{
			s += revision.toString();
		}

		s += "</w:rPr>";

		return s;
	}


	/**
	 * This is a plain string comparison: it returns true only for the exact text toString()
	 * produces when no child element is added. A null argument throws NullPointerException because
	 * equals is called on it.
	 */
	public static boolean isEmpty(String s)
	{
		if (s.equals("<w:rPr></w:rPr>"))
		{
			return true;
		}

		return false;
	}
}
