/*
 * Maps a script to a typeface and writes the pair as an a:font element. copy shares the immutable
 * strings.
 */
package com.syterel.office.drawing;

import com.syterel.office.Util;

public class SupplementalFont {

    private String script;
    private String typeface;

    @Override
    public Object clone() throws CloneNotSupportedException {
        return copy();
    }

    public SupplementalFont copy() {
        SupplementalFont copy = new SupplementalFont();
        copy.script = script;
        copy.typeface = typeface;

        return copy;
    }


    /**
     * Both values go through Util.encodeXml before they are placed in attributes. A null value
     * leaves its attribute out, so an empty instance writes <a:font/>.
     */
    public String toString() {
        String s = "";

        if (script != null) {
            s += " script=\"" + Util.encodeXml(script) + "\"";
        }

        if (typeface != null) {
            s += " typeface=\"" + Util.encodeXml(typeface) + "\"";
        }

        s += "/>";

        return "<a:font" + s;
      }

}
