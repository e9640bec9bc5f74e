/*
 * Holds six optional signature strings of a font and renders them as one w:sig element. copy makes
 * a field-by-field copy that shares the strings.
 */
package com.syterel.office.word.fonts;

import com.syterel.office.Util;

public class Glyph 
{
    private String usb0;
    private String usb1;
    private String usb2;
    private String usb3;
    private String csb0;
    private String csb1;

    @Override
    public Object clone() throws CloneNotSupportedException 
    {        
        return copy();
    }
    
    public Glyph copy() 
    {
        Glyph glyph = new Glyph();
        
        glyph.csb0 = this.csb0;
        glyph.csb1 = this.csb1;
        glyph.usb0 = this.usb0;
        glyph.usb1 = this.usb1;
        glyph.usb2 = this.usb2;
        glyph.usb3 = this.usb3;
        
        return glyph;
    }

    @Override
    public String toString()
    {
        // The element is emitted even when every field is null, giving <w:sig/>. Each non-null
        // value is XML-escaped and written as it is, with no check of its format.
        String result = "<w:sig";

        if (csb0 != null)
        {
            result += " w:csb0=\"" + Util.escapeXml(csb0) + "\"";
        }

        if (csb1 != null)
        {
            result += " w:csb1=\"" + Util.escapeXml(csb1) + "\"";
        }

        if (usb0 != null)
        {
            result += " w:usb0=\"" + Util.escapeXml(usb0) + "\"";
        }

        if (usb1 != null)
        {
            result += " w:usb1=\"" + Util.escapeXml(usb1) + "\"";
        }

        if (usb2 != null)
        {
            result += " w:usb2=\"" + Util.escapeXml(usb2) + "\"";
        }

        if (usb3 != null)
        {
            result += " w:usb3=\"" + Util.escapeXml(usb3) + "\"";
        }

        result += "/>";

        return result;
    }
}
