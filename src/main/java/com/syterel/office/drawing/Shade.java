/*
 * A color transform that holds one shade value, copied field by field and written as an empty
 * a:shade element.
 */
package com.syterel.office.drawing;

public class Shade extends ColorTransform {

    /**
     * Integer.MIN_VALUE marks the value as unset, and toString then writes <a:shade/> with no val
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

    public Shade copy() {
        Shade copy = new Shade();
        copy.value = value;

        return copy;
    }

    public String toString() {
        String s = "";

        if (value > Integer.MIN_VALUE) {
            s += " val=\"" + value +"\"";
        }

        s += "/>";

        return "<a:shade" + s;

    }

}
