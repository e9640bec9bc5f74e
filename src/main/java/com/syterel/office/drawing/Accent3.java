/*
 * Wraps the inherited colorChoice in an <a:accent3> element. copy, clone and duplicate share one
 * body: a new Accent3 that takes colorChoice.copy() when a choice is set; clone builds the
 * instance directly instead of calling super.clone().
 */
package com.syterel.office.drawing;

public class Accent3 extends Color {

    @Override
    public Accent3 copy() {
        Accent3 accent3 = new Accent3();

        if (colorChoice != null) {
            accent3.colorChoice = colorChoice.copy();
        }

        return accent3;
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        Accent3 accent3 = new Accent3();

        if (colorChoice != null) {
            accent3.colorChoice = colorChoice.copy();
        }

        return accent3;
    }

    public Accent3 duplicate() {
        Accent3 accent3 = new Accent3();

        if (colorChoice != null) {
            accent3.colorChoice = colorChoice.copy();
        }

        return accent3;
    }

    @Override
    public String toString() {
        // With no colorChoice the output is the empty pair "<a:accent3></a:accent3>", not a
        // self-closing tag.
        String result = "<a:accent3>";

        if (colorChoice != null) {
            result += colorChoice.toString();
        }

        result += "</a:accent3>";

        return result;
    }
}
