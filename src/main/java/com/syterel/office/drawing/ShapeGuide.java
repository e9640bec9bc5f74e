/*
 * Holds a shape guide's name and formula and writes them as an a:gd element. copy shares the
 * immutable strings.
 */
package com.syterel.office.drawing;

import com.syterel.office.Util;

public class ShapeGuide {

    private String formula;
    private String name;

    @Override
    public Object clone() throws CloneNotSupportedException {
        return copy();
    }

    public ShapeGuide copy() {
        ShapeGuide copy = new ShapeGuide();
        copy.formula = formula;
        copy.name = name;

        return copy;
    }


    /**
     * Both strings go through Util.encodeXml before they are placed in attributes. A null name or
     * formula leaves that attribute out, so an empty guide writes <a:gd/>.
     */
    public String toString() {
        String s = "";

        if (name != null) {
            s += " name=\"" + Util.encodeXml(name) + "\"";
        }

        if (formula != null) {
            s += " fmla=\"" + Util.encodeXml(formula) + "\"";
        }

        s += "/>";

        return "<a:gd" + s;
      }

}
