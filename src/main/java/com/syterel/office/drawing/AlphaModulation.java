/*
 * A ColorTransform that writes one integer as the val attribute of a self-closing <a:alphaMod>
 * element. copy, clone and duplicate each return a new AlphaModulation with the same value; copy
 * is typed as ColorTransform, duplicate as AlphaModulation.
 */
package com.syterel.office.drawing;

public class AlphaModulation extends ColorTransform {

    private int value;

    public AlphaModulation() {
        value = Integer.MIN_VALUE;
    }

    @Override
    public ColorTransform copy() {
        AlphaModulation alphaModulation = new AlphaModulation();
        alphaModulation.value = this.value;

        return alphaModulation;
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        AlphaModulation alphaModulation = new AlphaModulation();
        alphaModulation.value = this.value;

        return alphaModulation;
    }

    public AlphaModulation duplicate() {
        AlphaModulation alphaModulation = new AlphaModulation();
        alphaModulation.value = this.value;

        return alphaModulation;
    }

    @Override
    public String toString() {
        String result = "<a:alphaMod";

        // Only Integer.MIN_VALUE, the constructor's unset marker, suppresses val.
        if (value > Integer.MIN_VALUE) {
            result += " val=\"" + value + "\"";
        }

        result += "/>";

        return result;
    }
}
