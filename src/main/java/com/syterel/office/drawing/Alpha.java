/*
 * A ColorTransform holding one integer that is written as the val attribute of a self-closing
 * <a:alpha> element; copy, clone and duplicate each return a new Alpha with the same value.
 */
package com.syterel.office.drawing;

public class Alpha extends ColorTransform {

    private int value;

    public Alpha() {
        value = Integer.MIN_VALUE;
    }

    @Override
    public ColorTransform copy() {
        Alpha alpha = new Alpha();
        alpha.value = this.value;

        return alpha;
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        Alpha alpha = new Alpha();
        alpha.value = this.value;

        return alpha;
    }

    public Alpha duplicate() {
        Alpha alpha = new Alpha();
        alpha.value = this.value;

        return alpha;
    }

    @Override
    public String toString() {
        String result = "<a:alpha";

        // Integer.MIN_VALUE is the constructor's unset marker and the only value that drops val,
        // so 0 writes <a:alpha val="0"/>.
        if (value > Integer.MIN_VALUE) {
            result += " val=\"" + value + "\"";
        }

        result += "/>";

        return result;
    }
}
