/*
 * Holds the line, fill, effect and font references of a shape style and writes them as an a:style
 * element. copy deep-copies whichever references are set.
 */
package com.syterel.office.drawing;

public class ShapeStyle {

    private EffectReference effectReference;
    private FillReference fillReference;
    private FontReference fontReference;
    private LineReference lineReference;

    @Override
    public Object clone() throws CloneNotSupportedException {
        return copy();
    }

    public ShapeStyle copy() {
        ShapeStyle copy = new ShapeStyle();

        if (effectReference != null) {
            copy.effectReference = effectReference.copy();
        }

        if (fillReference != null) {
            copy.fillReference = fillReference.copy();
        }

        if (fontReference != null) {
            copy.fontReference = fontReference.copy();
        }

        if (lineReference != null) {
            copy.lineReference = lineReference.copy();
        }

        return copy;
    }

    /**
     * References are written in the order line, fill, effect, font, which differs from field
     * order. Unset references are skipped, so with none set the result is <a:style></a:style>.
     */
    public String toString() {
        String s = "";

        if (lineReference != null) {
            s += lineReference.toString();
        }

        if (fillReference != null) {
            s += fillReference.toString();
        }

        if (effectReference != null) {
            s += effectReference.toString();
        }

        if (fontReference != null) {
            s += fontReference.toString();
        }

        s += "</a:style>";

        return "<a:style>" + s;

    }

}
