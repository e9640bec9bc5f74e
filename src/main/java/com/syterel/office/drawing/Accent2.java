/*
 * Wraps the inherited colorChoice in an <a:accent2> element. copy, clone and duplicate each create
 * a new Accent2 and give it colorChoice.copy() when a choice is set; clone builds the instance
 * directly instead of calling super.clone().
 */
package com.syterel.office.drawing;

public class Accent2 extends Color {

    @Override
    public Accent2 copy() {
        Accent2 accent2 = new Accent2();

        if (colorChoice != null) {
            accent2.colorChoice = colorChoice.copy();
        }

        return accent2;
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        Accent2 accent2 = new Accent2();

        if (colorChoice != null) {
            accent2.colorChoice = colorChoice.copy();
        }

        return accent2;
    }

    public Accent2 duplicate() {
        Accent2 accent2 = new Accent2();

        if (colorChoice != null) {
            accent2.colorChoice = colorChoice.copy();
        }

        return accent2;
    }

    @Override
    public String toString() {
        // With no colorChoice the output is the empty pair "<a:accent2></a:accent2>", not a
        // self-closing tag.
        String result = "<a:accent2>";

        if (colorChoice != null) {
            result += colorChoice.toString();
        }

        result += "</a:accent2>";

        return result;
    }
}
