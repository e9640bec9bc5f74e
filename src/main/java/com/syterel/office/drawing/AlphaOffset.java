/*
 * A ColorTransform that writes its integer value as val on a self-closing <a:alphaOff> element;
 * copy, clone and duplicate differ only in declared return type and each carry the value over.
 */
package com.syterel.office.drawing;

public class AlphaOffset extends ColorTransform {

    private int value;

    public AlphaOffset() {
        value = Integer.MIN_VALUE;
    }

    @Override
    public ColorTransform copy() {
        AlphaOffset alphaOffset = new AlphaOffset();
        alphaOffset.value = this.value;

        return alphaOffset;
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        AlphaOffset alphaOffset = new AlphaOffset();
        alphaOffset.value = this.value;

        return alphaOffset;
    }

    public AlphaOffset duplicate() {
        AlphaOffset alphaOffset = new AlphaOffset();
        alphaOffset.value = this.value;

        return alphaOffset;
    }

    @Override
    public String toString() {
        String result = "<a:alphaOff";

        // The attribute is skipped only for Integer.MIN_VALUE, so an offset of 0 still writes
        // val="0".
        if (value > Integer.MIN_VALUE) {
            result += " val=\"" + value + "\"";
        }

        result += "/>";

        return result;
    }
}
