/*
 * Wraps the inherited colorChoice in an <a:accent4> element. copy, clone and duplicate all return
 * a fresh Accent4 holding colorChoice.copy() when a choice is set; clone builds the instance
 * directly instead of calling super.clone().
 */
package com.syterel.office.drawing;

public class Accent4 extends Color {

    @Override
    public Accent4 copy() {
        Accent4 accent4 = new Accent4();

        if (colorChoice != null) {
            accent4.colorChoice = colorChoice.copy();
        }

        return accent4;
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        Accent4 accent4 = new Accent4();

        if (colorChoice != null) {
            accent4.colorChoice = colorChoice.copy();
        }

        return accent4;
    }

    public Accent4 duplicate() {
        Accent4 accent4 = new Accent4();

        if (colorChoice != null) {
            accent4.colorChoice = colorChoice.copy();
        }

        return accent4;
    }

    @Override
    public String toString() {
        // With no colorChoice the output is the empty pair "<a:accent4></a:accent4>", not a
        // self-closing tag.
        String result = "<a:accent4>";

        if (colorChoice != null) {
            result += colorChoice.toString();
        }

        result += "</a:accent4>";

        return result;
    }
}
