/*
 * Holds a run's font choices: four slots that can each hold a font name or a ThemeFont, plus a
 * type hint. It renders them as one w:rFonts element. copy duplicates each field, which is enough
 * because all of them are strings or enum values. isEmpty lets callers detect the all-default
 * state, since toString would still produce <w:rFonts/>.
 */
package com.syterel.office.word.fonts;

import com.syterel.office.Util;
import com.syterel.office.word.WordEnumUtil;

public class RunFonts 
{
    private String ascii;
    private String hAnsi;
    private String eastAsia;
    private String cs;

    /**
     * NONE means unset, and a theme slot at NONE writes no attribute. Theme and name are checked
     * separately, so both can be emitted for the same slot.
     */
    private ThemeFont asciiTheme = ThemeFont.NONE;
    private ThemeFont eastAsiaTheme = ThemeFont.NONE;
    private ThemeFont hAnsiTheme = ThemeFont.NONE;
    private ThemeFont csTheme = ThemeFont.NONE;

    private FontTypeHint hint = FontTypeHint.NONE;
    
    @Override
    public Object clone() throws CloneNotSupportedException 
    {        
        return copy();
    }
    
    public RunFonts copy() 
    {
        RunFonts runFonts = new RunFonts();
        
        runFonts.ascii = ascii;
        runFonts.asciiTheme = asciiTheme;
        runFonts.cs = cs;
        runFonts.csTheme = csTheme;
        runFonts.eastAsia = eastAsia;
        runFonts.eastAsiaTheme = eastAsiaTheme;
        runFonts.hint = hint; 
        runFonts.hAnsi = hAnsi;
        runFonts.hAnsiTheme = hAnsiTheme;
        
        return runFonts;
    }

    @Override
    public String toString()
    {
        // Attributes appear in a fixed order. Strings are XML-escaped, while enum values go
        // through WordEnumUtil.
        String result = "<w:rFonts";

        if (ascii != null)
        {
            result += " w:ascii=\"" + Util.escapeXml(ascii) + "\"";
        }

        if (asciiTheme != ThemeFont.NONE)
        {
            result += " w:asciiTheme=\"" + WordEnumUtil.toThemeFontValue(asciiTheme) + "\"";
        }

        if (cs != null)
        {
            result += " w:cs=\"" + Util.escapeXml(cs) + "\"";
        }

        if (csTheme != ThemeFont.NONE)
        {
            result += " w:cstheme=\"" + WordEnumUtil.toThemeFontValue(csTheme) + "\"";
        }

        if (eastAsia != null)
        {
            result += " w:eastAsia=\"" + Util.escapeXml(eastAsia) + "\"";
        }

        if (eastAsiaTheme != ThemeFont.NONE)
        {
            result += " w:eastAsiaTheme=\"" + WordEnumUtil.toThemeFontValue(eastAsiaTheme) + "\"";
        }

        if (hAnsi != null)
        {
            result += " w:hAnsi=\"" + Util.escapeXml(hAnsi) + "\"";
        }

        if (hAnsiTheme != ThemeFont.NONE)
        {
            result += " w:hAnsiTheme=\"" + WordEnumUtil.toThemeFontValue(hAnsiTheme) + "\"";
        }

        if (hint != FontTypeHint.NONE)
        {
            result += " w:hint=\"" + WordEnumUtil.toFontTypeHintValue(hint) + "\"";
        }

        result += "/>";

        return result;
    }

    public boolean isEmpty()
    {
        // Returns true only when all four names are null and all five enum fields are NONE. Any
        // single set field gives false.
        if(ascii == null && cs == null && eastAsia == null && hAnsi == null && 
           asciiTheme == ThemeFont.NONE && csTheme == ThemeFont.NONE && eastAsiaTheme == ThemeFont.NONE && hAnsiTheme == ThemeFont.NONE &&
           hint == FontTypeHint.NONE)
        {
            return true;
        }

        return false;
    }
}
