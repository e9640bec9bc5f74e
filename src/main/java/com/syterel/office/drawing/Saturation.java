/*
 * A color transform that holds one saturation value, copied field by field and written as an empty
 * a:sat element.
 */
package com.syterel.office.drawing;

public class Saturation extends ColorTransform {

    /**
     * Integer.MIN_VALUE marks the value as unset, and toString then writes <a:sat/> with no val
     * attribute.
     */
    private int value = Integer.MIN_VALUE;

    public ColorTransform copyTransform() {
        return copy();
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        return copy();
    }

    public Saturation copy() {
        Saturation copy = new Saturation();
        copy.value = value;

        return copy;
    }

    public String toString() {
        String s = "";

        if (value > Integer.MIN_VALUE) {
            s += " val=\"" + value +"\"";
        }

        s += "/>";

        return "<a:sat" + s;

    }

}
