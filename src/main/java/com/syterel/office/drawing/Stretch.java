/*
 * Holds an optional fill rectangle and writes it inside an a:stretch element. copy duplicates the
 * rectangle when present.
 */
package com.syterel.office.drawing;

public class Stretch {

    private FillRectangle fillRectangle;

    @Override
    public Object clone() throws CloneNotSupportedException {
        return copy();
    }

    public Stretch copy() {
        Stretch copy = new Stretch();

        if (fillRectangle != null) {
            copy.fillRectangle = fillRectangle.copy();
        }

        return copy;
    }

    /**
     * With no fill rectangle set the result is <a:stretch></a:stretch>. Otherwise the rectangle's
     * own toString supplies the child.
     */
    public String toString() {
        String s = "";

        if (fillRectangle != null) {
            s += fillRectangle.toString();
        }

        s += "</a:stretch>";

        return "<a:stretch>" + s;

     }

}
