/*
 * Wraps the inherited colorChoice in an <a:accent5> element. copy, clone and duplicate each make a
 * new Accent5 and set colorChoice.copy() on it when a choice is present; clone builds the instance
 * directly instead of calling super.clone().
 */
package com.syterel.office.drawing;

public class Accent5 extends Color {

    @Override
    public Accent5 copy() {
        Accent5 accent5 = new Accent5();

        if (colorChoice != null) {
            accent5.colorChoice = colorChoice.copy();
        }

        return accent5;
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        Accent5 accent5 = new Accent5();

        if (colorChoice != null) {
            accent5.colorChoice = colorChoice.copy();
        }

        return accent5;
    }

    public Accent5 duplicate() {
        Accent5 accent5 = new Accent5();

        if (colorChoice != null) {
            accent5.colorChoice = colorChoice.copy();
        }

        return accent5;
    }

    @Override
    public String toString() {
        // With no colorChoice the output is the empty pair "<a:accent5></a:accent5>", not a
        // self-closing tag.
        String result = "<a:accent5>";

        if (colorChoice != null) {
            result += colorChoice.toString();
        }

        result += "</a:accent5>";

        return result;
    }
}
