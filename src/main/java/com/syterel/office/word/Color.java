/*
 * Holds a color as either automatic or a value string and produces the text used as a color
 * attribute value, for example by Border.
 */
package com.syterel.office.word;

public class Color {

    private boolean auto;
    private String value;

    @Override
    public Object clone() throws CloneNotSupportedException {
        return copy();
    }

    public Color copy() {
        final Color copy = new Color();
        copy.value = value;
        copy.auto = auto;
        return copy;
    }

    /**
     * auto wins over value, and a null value also gives "auto"; otherwise "ff0000" is written as
     * "FF0000".
     */
    public String toString() {
        if (auto) {
            return "auto";
        }

        if (value != null) {
            return value.toUpperCase();
        } else {
            return "auto";
        }
    }
}
