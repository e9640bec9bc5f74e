/*
 * Writes a self-closing <a:alphaBiLevel> element whose optional thresh attribute comes from the
 * threshold field; clone and copy each produce a new instance with the same threshold.
 */
package com.syterel.office.drawing;

public class AlphaBiLevelEffect {

    private int threshold;

    public AlphaBiLevelEffect() {
        threshold = -1;
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        AlphaBiLevelEffect alphaBiLevelEffect = new AlphaBiLevelEffect();
        alphaBiLevelEffect.threshold = this.threshold;

        return alphaBiLevelEffect;
    }

    public AlphaBiLevelEffect copy() {
        AlphaBiLevelEffect alphaBiLevelEffect = new AlphaBiLevelEffect();
        alphaBiLevelEffect.threshold = this.threshold;

        return alphaBiLevelEffect;
    }

    @Override
    public String toString() {
        String result = "<a:alphaBiLevel";

        // The constructor's -1 marks the attribute as absent, and any other negative value is
        // dropped too, while 0 is written as thresh="0".
        if (threshold >= 0) {
            result += " thresh=\"" + threshold + "\"";
        }

        result += "/>";

        return result;
    }
}
