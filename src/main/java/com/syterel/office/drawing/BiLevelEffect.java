/*
 * Writes a self-closing <a:biLevel> element with an optional thresh attribute; clone and copy each
 * pass the threshold to a new instance.
 */
package com.syterel.office.drawing;

public class BiLevelEffect {

    private int threshold;

    public BiLevelEffect() {
        threshold = -1;
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        BiLevelEffect biLevelEffect = new BiLevelEffect();
        biLevelEffect.threshold = this.threshold;

        return biLevelEffect;
    }

    public BiLevelEffect copy() {
        BiLevelEffect biLevelEffect = new BiLevelEffect();
        biLevelEffect.threshold = this.threshold;

        return biLevelEffect;
    }

    @Override
    public String toString() {
        String result = "<a:biLevel";

        // The constructor's -1 means unset; any value of 0 or more is written.
        if (threshold >= 0) {
            result += " thresh=\"" + threshold + "\"";
        }

        result += "/>";

        return result;
    }
}
