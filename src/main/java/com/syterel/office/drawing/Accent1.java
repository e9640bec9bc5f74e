/*
 * Wraps the inherited colorChoice in an <a:accent1> element. copy, clone and duplicate all build a
 * new Accent1 holding colorChoice.copy() when a choice is set, and clone builds the instance
 * directly instead of calling super.clone().
 */
package com.syterel.office.drawing;

public class Accent1 extends Color {

    @Override
    public Accent1 copy() {
        Accent1 accent1 = new Accent1();

        if (colorChoice != null) {
            accent1.colorChoice = colorChoice.copy();
        }

        return accent1;
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        Accent1 accent1 = new Accent1();

        if (colorChoice != null) {
            accent1.colorChoice = colorChoice.copy();
        }

        return accent1;
    }

    public Accent1 duplicate() {
        Accent1 accent1 = new Accent1();

        if (colorChoice != null) {
            accent1.colorChoice = colorChoice.copy();
        }

        return accent1;
    }

    @Override
    public String toString() {
        // With no colorChoice the output is the empty pair "<a:accent1></a:accent1>", not a
        // self-closing tag.
        String result = "<a:accent1>";

        if (colorChoice != null) {
            result += colorChoice.toString();
        }

        result += "</a:accent1>";

        return result;
    }
}
