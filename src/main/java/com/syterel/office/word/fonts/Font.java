/*
 * Models one w:font entry of a font table and renders it to XML. copy deep-copies the glyph
 * signature and each embedded font through their type-specific copy methods, while strings and
 * enum values are shared. toString writes the name attribute, then the optional child elements,
 * then the embedded fonts. Each embedded font may register a font relationship with SharedObjects
 * as it renders.
 */
package com.syterel.office.word.fonts;

import com.syterel.office.ExtendedBoolean;
import com.syterel.office.Util;
import com.syterel.office.word.WordEnumUtil;

public class Font 
{
    private String charset;
    private String altName;
    private String name;
    private String panose1;
    private EmbeddedFontBold embedBold;
    private EmbeddedFontBoldItalic embedBoldItalic;
    private EmbeddedFontItalic embedItalic;
    private EmbeddedFontRegular embedRegular;
    private Glyph glyph;

    /**
     * NONE marks the family as unset, so toString writes no w:family element. A pitch of NONE is
     * treated the same way.
     */
    private FontFamily family = FontFamily.NONE;

    /**
     * Tri-state flag: FALSE omits w:notTrueType, TRUE writes the bare element, and any other value
     * writes it with w:val="0".
     */
    private ExtendedBoolean notTrueType = ExtendedBoolean.FALSE;

    private Pitch pitch = Pitch.NONE;
    
    @Override
    public Object clone() throws CloneNotSupportedException 
    {        
        return copy();
    }

    public Font copy() 
    {
        Font font = new Font();
        
        font.altName = altName;
        font.charset = charset;
        
        // A null embedded font or glyph stays null in the copy rather than being created.
        if (embedBold != null)
        {
        	font.embedBold = embedBold.copyBold();
        }
        
        if (embedBoldItalic != null)
        {
        	font.embedBoldItalic = embedBoldItalic.copyBoldItalic();
        }
        
        if (embedItalic != null)
        {
        	font.embedItalic = embedItalic.copyItalic();
        }
        
        if (embedRegular != null)
        {
        	font.embedRegular = embedRegular.copyRegular();
        }
        
        font.family = family;
        
        if (glyph != null)
        {
        	font.glyph = glyph.copy();
        }

        font.name = name;
        font.notTrueType = notTrueType;
        font.panose1 = panose1;
        font.pitch = pitch;
        
        return font;
    }

    @Override
    public String toString()
    {        
        // Without a name the element still opens, as a plain <w:font>.
        String result = "<w:font";

        if (name != null)
        {
            result += " w:name=\"" + Util.escapeXml(name) + "\"";
        }

        result += ">";

        // Children follow the WordprocessingML font element sequence: altName, panose1, charset,
        // family, notTrueType, pitch, sig, then the four embeds. Moving a block breaks that order.
        if (altName != null)
        {
            result += "<w:altName w:val=\"" + Util.escapeXml(altName) + "\" />";
        }

        if (panose1 != null)
        {
            result += "<w:panose1 w:val=\"" + Util.escapeXml(panose1) + "\" />";
        }

        if (charset != null)
        {
            result += "<w:charset w:val=\"" + Util.escapeXml(charset) + "\" />";
        }

        if (family != FontFamily.NONE)
        {
            result += "<w:family w:val=\"" + WordEnumUtil.toFontFamilyValue(family) + "\" />";
        }

        if (notTrueType != ExtendedBoolean.FALSE)
        {
            if (notTrueType == ExtendedBoolean.TRUE)
            {
                result += "<w:notTrueType/>";
            }
            else
            {
                result += "<w:notTrueType w:val=\"0\"/>";
            }
        }

        if (pitch != Pitch.NONE)
        {
            result += "<w:pitch w:val=\"" + WordEnumUtil.toPitchValue(pitch) + "\" />";
        }

        if (glyph != null)
        {
            result += glyph.toString();
        }

        // Rendering the embeds may register their font data and reset their relationship ids, so
        // this toString has side effects.
        if (embedRegular != null)
        {
            result += embedRegular.toString();
        }

        if (embedBold != null)
        {
            result += embedBold.toString();
        }

        if (embedItalic != null)
        {
            result += embedItalic.toString();
        }

        if (embedBoldItalic != null)
        {
            result += embedBoldItalic.toString();
        }

        result += "</w:font>";

        return result;
    }
}
