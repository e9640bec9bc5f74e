/*
 * A color transform that holds one saturation offset value, copied field by field and written as
 * an empty a:satOff element.
 */
package com.syterel.office.drawing;

public class SaturationOffset extends ColorTransform {

    /**
     * Integer.MIN_VALUE means unset, so no val is written. Any other value, negatives included, is
     * written, e.g. <a:satOff val="-5000"/>.
     */
    private int value = Integer.MIN_VALUE;

    public ColorTransform copyTransform() {
        return copy();
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        return copy();
    }

    public SaturationOffset copy() {
        SaturationOffset copy = new SaturationOffset();
        copy.value = value;

        return copy;
    }

    public String toString() {
        String s = "";

        if (value > Integer.MIN_VALUE) {
            s += " val=\"" + value +"\"";
        }

        s += "/>";

        return "<a:satOff" + s;

    }

}
