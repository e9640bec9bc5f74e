/*
 * Holds one optional color choice and writes it inside an a:clrRepl element. copy duplicates the
 * color when present.
 */
package com.syterel.office.drawing;

public class SolidColorReplacement {

    private ColorChoice color;

    @Override
    public Object clone() throws CloneNotSupportedException {
        return copy();
    }

    public SolidColorReplacement copy() {
        SolidColorReplacement copy = new SolidColorReplacement();

        if (color != null) {
            // copy keeps the color's concrete subclass.
            copy.color = color.copy();
        }

        return copy;
    }

    /**
     * The color's own toString supplies the child element. With no color set the result is an
     * empty <a:clrRepl></a:clrRepl>.
     */
    public String toString() {
        String s = "";

        if (color != null) {
            s += color.toString();
        }

        s += "</a:clrRepl>";

        return "<a:clrRepl>" + s;

     }

}
