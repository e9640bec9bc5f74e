/*
 * Wraps an optional ColorChoice in an <a:alphaInv> element. clone and copy each make a new
 * instance that takes color.copy() when a colour is present.
 */
package com.syterel.office.drawing;

public class AlphaInverseEffect {

    private ColorChoice color;

    public AlphaInverseEffect() {

    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        AlphaInverseEffect alphaInverseEffect = new AlphaInverseEffect();

        if (color != null) {
            alphaInverseEffect.color = color.copy();
        }

        return alphaInverseEffect;
    }

    public AlphaInverseEffect copy() {
        AlphaInverseEffect alphaInverseEffect = new AlphaInverseEffect();

        if (color != null) {
            alphaInverseEffect.color = color.copy();
        }

        return alphaInverseEffect;
    }

    @Override
    public String toString() {
        // With no color the element is written as an empty open and close pair rather than
        // self-closing.
        String result = "<a:alphaInv>";

        if (color != null) {
            result += color.toString();
        }

        result += "</a:alphaInv>";

        return result;
    }
}
