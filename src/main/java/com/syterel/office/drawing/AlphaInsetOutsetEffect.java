/*
 * Carries an optional radius Unit and writes it as a self-closing element with a rad attribute.
 * clone and copy do the same work: each returns a new instance holding radius.copy() when a radius
 * is set, and a null radius otherwise.
 */
package com.syterel.office.drawing;

import com.syterel.office.Unit;

public class AlphaInsetOutsetEffect {

    /**
     * Null until set, with no default radius, so a fresh instance writes no rad attribute.
     */
    private Unit radius;

    public AlphaInsetOutsetEffect() {

    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        AlphaInsetOutsetEffect alphaInsetOutsetEffect = new AlphaInsetOutsetEffect();

        if (radius != null) {
            alphaInsetOutsetEffect.radius = radius.copy();
        }

        return alphaInsetOutsetEffect;
    }

    public AlphaInsetOutsetEffect copy() {
        AlphaInsetOutsetEffect alphaInsetOutsetEffect = new AlphaInsetOutsetEffect();

        if (radius != null) {
            alphaInsetOutsetEffect.radius = radius.copy();
        }

        return alphaInsetOutsetEffect;
    }

    @Override
    public String toString() {
        // The tag written is <a:alphaOutset>, and rad comes from Unit.toXmlValue(). With no
        // radius the output is "<a:alphaOutset/>".
        String result = "<a:alphaOutset";

        if (radius != null) {
            result += " rad=\"" + radius.toXmlValue() + "\"";
        }

        result += "/>";

        return result;
    }

}
